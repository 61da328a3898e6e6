package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.braze.Braze
import com.braze.coroutine.BrazeCoroutineScope
import com.braze.events.SessionStateChangedEvent
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.I
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.DateTimeUtils
import com.braze.support.IntentUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionManager(
  private val applicationContext: Context,
  private val sessionStorageManager: SessionStorageManager,
  private val internalEventPublisher: EventPublisher,
  private val externalEventPublisher: EventPublisher,
  private val alarmManager: AlarmManager,
  private val sessionTimeoutSeconds: Int,
  private val sessionStartBasedTimeoutEnabled: Boolean,
) {
  private var currentSession: MutableSession? = null
  private val lock = ReentrantLock()
  private var sessionJob: Job = Job()

  /**
   * This action string intent is used to trigger the session seal broadcast.
   */
  private val sealIntentAction: String

  init {
    val brazeSessionShouldSealReceiver: BroadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        brazelog(V) { "Session seal broadcast received." }
        val result = goAsync()
        BrazeCoroutineScope.launch {
          lock.withLock {
            refreshSessionState()
          }
          result.finish()
        }
      }
    }
    sealIntentAction = applicationContext.packageName + ".intent.BRAZE_SESSION_SHOULD_SEAL"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      applicationContext.registerReceiver(
        brazeSessionShouldSealReceiver,
        IntentFilter(sealIntentAction),
        Context.RECEIVER_NOT_EXPORTED
      )
    } else {
      applicationContext.registerReceiver(
        brazeSessionShouldSealReceiver, IntentFilter(
          sealIntentAction
        )
      )
    }
  }

  private fun scheduleSealAlarm() {
    val session = currentSession
    if (session != null) {
      val delayMillis = calculateSealDelayMillis(session, sessionTimeoutSeconds, sessionStartBasedTimeoutEnabled)
      brazelog { "Scheduling session seal in $delayMillis ms" }

      try {
        val intent = Intent(sealIntentAction)
        intent.putExtra("session_id", session.toString())
        val flags = PendingIntent.FLAG_ONE_SHOT or IntentUtils.getImmutablePendingIntentFlags()
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, flags)
        alarmManager[AlarmManager.RTC, DateTimeUtils.nowInMilliseconds() + delayMillis] = pendingIntent
      } catch (e: Exception) {
        brazelog(E, e) { "Failed to schedule session seal alarm" }
      }
    }
  }

  /**
   * Creates a new session if needed, deleting a sealed one from storage,
   * or reopens the current session by clearing its end time.
   *
   * @return `true` if a session is present at the end of the method
   */
  private fun refreshSessionIfNeeded(): Boolean {
    lock.withLock {
      refreshSessionState()

      // Create or recycle a session if needed
      val sessionToSave = currentSession
      if (sessionToSave == null || sessionToSave.isSealed) {
        startNewSession()
        if (sessionToSave != null && sessionToSave.isSealed) {
          brazelog { "Clearing sealed session $sessionToSave" }
          sessionStorageManager.deleteSession(sessionToSave.sessionId.toString())
        }
      } else if (sessionToSave.endTime == null) {
        return false
      } else {
        // Re-open the session by wiping the end time
        sessionToSave.endTime = null
      }
      return true
    }
  }

  private fun startNewSession() {
    val newSession = MutableSession()
    currentSession = newSession
    brazelog(I) { "New session created with ID: ${newSession.sessionId}" }
    internalEventPublisher.publish(SessionStartedEvent(newSession), SessionStartedEvent::class.java)
    externalEventPublisher.publish(SessionStateChangedEvent(newSession.sessionId.toString(), SessionStateChangedEvent.ChangeType.SESSION_STARTED), SessionStateChangedEvent::class.java)
  }

  /**
   * Loads the session from storage if none is in memory, and ends it if it has expired.
   */
  private fun refreshSessionState() {
    lock.withLock {
      if (currentSession == null) {
        brazelog { "No session in memory, loading it from storage" }
        val loadedSession = sessionStorageManager.loadSession()
        currentSession = loadedSession?.toMutableSession()
      }

      val localSession = currentSession ?: return

      brazelog { "Checking session state for $localSession" }

      val localSessionEndTime = localSession.endTime
      if (localSessionEndTime != null) {
        if (localSession.isSealed ||
          !isSessionExpired(
            localSession.startTime,
            localSessionEndTime,
            sessionTimeoutSeconds,
            sessionStartBasedTimeoutEnabled
          )
        ) {
          return
        }
        brazelog(I) { "Session expired, ending $localSession" }
        endSession()
        sessionStorageManager.deleteSession(currentSession?.sessionId.toString())
        currentSession = null
      }
    }
  }

  fun getCurrentSessionId(): SessionId? {
    lock.withLock {
      refreshSessionState()
      return currentSession?.sessionId
    }
  }

  fun isSessionSealed(): Boolean {
    lock.withLock {
      return currentSession?.isSealed ?: false
    }
  }

  fun endSession() {
    currentSession?.let { localCurrentSession ->
      lock.withLock {
        localCurrentSession.end()
        sessionStorageManager.saveSession(localCurrentSession)
        internalEventPublisher.publish(SessionEndedEvent(localCurrentSession), SessionEndedEvent::class.java)
        externalEventPublisher.publish(SessionStateChangedEvent(localCurrentSession.sessionId.toString(), SessionStateChangedEvent.ChangeType.SESSION_ENDED), SessionStateChangedEvent::class.java)
      }
    }
  }

  fun stop() {
    lock.withLock {
      if (refreshSessionIfNeeded()) {
        // Always write the latest start/end times to disk if we have a session
        currentSession?.let { currentSession ->
          sessionStorageManager.saveSession(currentSession)
        }
      }
      cancelFlushJob()
      cancelSealAlarm()
      internalEventPublisher.publish(SessionStopEvent, SessionStopEvent::class.java)
    }
  }

  fun scheduleDelayedFlush() {
    sessionJob.cancel()
    sessionJob = BrazeCoroutineScope.launch {
      delay(flushDelayMillis)
      brazelog { "Requesting data flush after session close" }
      Braze.getInstance(applicationContext).requestImmediateDataFlush()
    }
  }

  fun sealCurrentSession() {
    lock.withLock {
      refreshSessionIfNeeded()
      currentSession?.let { localCurrentSession ->
        localCurrentSession.endTime = DateTimeUtils.nowInSecondsPrecise()
        sessionStorageManager.saveSession(localCurrentSession)
        scheduleDelayedFlush()
        scheduleSealAlarm()
        internalEventPublisher.publish(SessionSealedEvent, SessionSealedEvent::class.java)
        brazelog { "Closed session with ID ${localCurrentSession.sessionId}" }
      }
    }
  }

  private fun cancelSealAlarm() {
    brazelog { "Cancelling session seal alarm" }
    try {
      val intent = Intent(sealIntentAction)
      intent.putExtra("session_id", currentSession.toString())
      val flags = PendingIntent.FLAG_ONE_SHOT or IntentUtils.getImmutablePendingIntentFlags()
      val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, flags)
      alarmManager.cancel(pendingIntent)
    } catch (e: Exception) {
      brazelog(E, e) { "Failed to cancel session seal alarm" }
    }
  }

  fun cancelFlushJob() {
    sessionJob.cancel()
  }

  companion object {
    private val flushDelayMillis: Long = TimeUnit.SECONDS.toMillis(10)

    /**
     * The minimum timeout for a seal to be scheduled.
     */
    val minimumTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(10)

    /**
     * Determines whether a session is expired based on session start or session
     * end timeout and the current time.
     */
    fun isSessionExpired(
      sessionStartTimeMs: Double,
      sessionEndTimeMs: Double,
      sessionTimeoutSeconds: Int,
      sessionStartBasedTimeoutEnabled: Boolean
    ): Boolean {
      val nowMs = DateTimeUtils.nowInMilliseconds()
      val timeoutMs = TimeUnit.SECONDS.toMillis(sessionTimeoutSeconds.toLong())
      return if (sessionStartBasedTimeoutEnabled) {
        // Get the session expiration time
        val sessionExpirationTimeMs = TimeUnit.SECONDS.toMillis(sessionStartTimeMs.toLong()) + timeoutMs

        // Add the minimum timeout as a grace period
        val adjustedSessionExpirationTimeMs = sessionExpirationTimeMs + minimumTimeoutMillis

        // Session expired if now is on or after the adjusted expiration time
        adjustedSessionExpirationTimeMs <= nowMs
      } else {
        // Get the session expiration time
        val sessionExpirationTimeMs = TimeUnit.SECONDS.toMillis(sessionEndTimeMs.toLong()) + timeoutMs

        // Session expired if now is on or after session expiration time
        sessionExpirationTimeMs <= nowMs
      }
    }

    /**
     * Calculates the delay in milliseconds for when a session should be sealed.
     *
     * When [sessionStartBasedTimeoutEnabled] is false, the delay is [sessionTimeoutSeconds].
     *
     * When [sessionStartBasedTimeoutEnabled] is true, the delay is the time left until the
     * session start timeout elapses, but at least [minimumTimeoutMillis].
     *
     * @param session The session to calculate the seal delay for
     * @param sessionTimeoutSeconds The session timeout in seconds
     * @param sessionStartBasedTimeoutEnabled Whether session timeout is based on start time (true)
     * or end time (false) of the session
     * @return The delay in milliseconds when the session should be sealed
     */
    fun calculateSealDelayMillis(
      session: MutableSession,
      sessionTimeoutSeconds: Int,
      sessionStartBasedTimeoutEnabled: Boolean
    ): Long {
      val timeoutMs = TimeUnit.SECONDS.toMillis(sessionTimeoutSeconds.toLong())

      val sealDelayMillis = if (sessionStartBasedTimeoutEnabled) {
        val startTimeMs = TimeUnit.SECONDS.toMillis(session.startTime.toLong())
        val nowMs = DateTimeUtils.nowInMilliseconds()
        val sessionElapsedPastTimeout = startTimeMs + timeoutMs - nowMs
        maxOf(minimumTimeoutMillis, sessionElapsedPastTimeout)
      } else {
        timeoutMs
      }

      return sealDelayMillis
    }
  }
}
