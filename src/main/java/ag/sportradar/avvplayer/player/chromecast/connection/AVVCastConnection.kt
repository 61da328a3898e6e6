/*
 * Keeps one process-wide link to the Cast framework's session manager and turns session events and
 * receiver messages into callbacks for registered listeners. The singleton registers itself with
 * the session manager when it is created. A session start or resume notifies connection listeners
 * and attaches callbacks on three custom message channels, while an end, a failed start or a
 * failed resume notifies them and detaches those callbacks. Position messages are parsed into
 * currentCastProgress, which the seek methods then read to turn positions into receiver times, and
 * error messages are parsed into integer codes for the error listeners.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

import ag.sportradar.avvplayer.util.AVVLog
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Log tag shared by the progress and heartbeat logging below.
 */
private const val tag = "AVVCastConnection"

/**
 * The private constructor means the single instance comes only from getInstance, so every caller
 * shares the same listener lists and progress.
 */
internal class AVVCastConnection private constructor(): SessionManagerListener<CastSession> {

    companion object {
        /**
         * Built eagerly when the companion is first loaded, which also runs init and registers
         * with the session manager.
         */
        private val instance: AVVCastConnection = AVVCastConnection()
        @JvmStatic
        fun getInstance(): AVVCastConnection {
            return instance
        }
    }

    /**
     * Read once at construction. If the shared cast context yields null, no session listener is
     * registered, seeks do nothing, and the connection check and lookups return false or an empty
     * string.
     */
    val sessionManager: SessionManager? = CastContext.getSharedInstance()?.sessionManager
    /**
     * Each list holds a listener at most once. The add methods check contains first, so re-adding
     * an equal listener is ignored and one remove detaches it.
     */
    private val castConnectionListeners = mutableListOf<AVVCastConnectionListener>()
    private val castMediaProgressListeners = mutableListOf<AVVCastMediaProgressListener>()
    private val castHeartbeatListeners = mutableListOf<AVVCastHeartbeatListener>()
    private val castErrorListeners = mutableListOf<AVVCastErrorListener>()

    /**
     * Last successfully parsed position message. It starts as all zeros, so seeks before any
     * message use a window start of 0.
     */
    var currentCastProgress: AVVCastMediaProgress = AVVCastMediaProgress()

    init {
        // Registers for CastSession events only; the matching removal is in destroy.
        sessionManager?.addSessionManagerListener(this, CastSession::class.java)
    }

    fun addCastConnectionListener(castConnectionListener: AVVCastConnectionListener) {
        if (!castConnectionListeners.contains(castConnectionListener)) {
            castConnectionListeners.add(castConnectionListener)
        }
    }

    fun removeCastConnectionListener(castConnectionListener: AVVCastConnectionListener) {
        castConnectionListeners.remove(castConnectionListener)
    }


    @Deprecated(message = "Will be removed. Heartbeat Errors will be delivered over CastErrorListener ")
    fun addCastHeartbeatListener(castConnectionListener: AVVCastHeartbeatListener) {
        if (!castHeartbeatListeners.contains(castConnectionListener)) {
            castHeartbeatListeners.add(castConnectionListener)
        }
    }

    @Deprecated(message = "Will be removed. Heartbeat Errors will be delivered over CastErrorListener ")
    fun removeCastHeartbeatListener(castConnectionListener: AVVCastHeartbeatListener) {
        castHeartbeatListeners.remove(castConnectionListener)
    }


    fun addCastErrorListener(castConnectionListener: AVVCastErrorListener) {
        if (!castErrorListeners.contains(castConnectionListener)) {
            castErrorListeners.add(castConnectionListener)
        }
    }

    fun removeCastErrorListener(castConnectionListener: AVVCastErrorListener) {
        castErrorListeners.remove(castConnectionListener)
    }

    fun addMediaProgressListener(castMediaProgressListener: AVVCastMediaProgressListener) {
        if (!castMediaProgressListeners.contains(castMediaProgressListener)) {
            castMediaProgressListeners.add(castMediaProgressListener)
        }
    }

    fun removeMediaProgressListener(castMediaProgressListener: AVVCastMediaProgressListener) {
        castMediaProgressListeners.remove(castMediaProgressListener)
    }

    /**
     * Runs on session start and resume, and each namespace gets a newly built callback every time.
     */
    fun subscribeMessageChannels(castSession: CastSession) {
        castSession.setMessageReceivedCallbacks("urn:x-cast:avvpl.streamPositionData", getStreamPositionMessageCallback())
        castSession.setMessageReceivedCallbacks("urn:x-cast:avvpl.heartbeat", getHeartbeatMessageCallback())
        castSession.setMessageReceivedCallbacks("urn:x-cast:avvpl.error", getErrorMessageCallback())
    }

    private fun getErrorMessageCallback(): Cast.MessageReceivedCallback {
        return Cast.MessageReceivedCallback { castDevice, namespace, message ->
            if (namespace == "urn:x-cast:avvpl.error") {
                // Malformed messages, or messages without a code, reach listeners as -1.
                val errorCode = ErrorChannelParser().parse(message)
                for(listener in castErrorListeners) {
                    listener.onCastError(errorCode)
                }
            }
        }
    }

    private fun getStreamPositionMessageCallback() : Cast.MessageReceivedCallback {
        return Cast.MessageReceivedCallback { castDevice, namespace, message ->
            if (namespace == "urn:x-cast:avvpl.streamPositionData") {
                AVVLog.debugProgress(tag, message)
                // A null parse result (unknown type, missing details, non-positive VOD duration,
                // bad JSON) leaves the previous progress in place and notifies no one.
                MessageChannelParser().parse(message)?.let {
                    // Stored before notifying, so listeners that read currentCastProgress see the
                    // new value.
                    currentCastProgress = it
                    for(listener in castMediaProgressListeners) listener.onCastMediaProgressUpdate(currentCastProgress)
                }
            }
        }
    }

    private fun getHeartbeatMessageCallback(): Cast.MessageReceivedCallback {
        return Cast.MessageReceivedCallback { castDevice, namespace, message ->
            if (namespace == "urn:x-cast:avvpl.heartbeat") {
                AVVLog.d(tag, message)
                // Every message on the heartbeat channel, whatever its content, is reported to
                // heartbeat listeners as invalid.
                for(listener in castHeartbeatListeners) {
                    listener.onCastHeartbeatInvalid()
                }
            }
        }
    }

    private fun unsubscribeMessageChannel(castSession: CastSession) {
        castSession.removeMessageReceivedCallbacks("urn:x-cast:avvpl.streamPositionData")
        castSession.removeMessageReceivedCallbacks("urn:x-cast:avvpl.heartbeat")
        castSession.removeMessageReceivedCallbacks("urn:x-cast:avvpl.error")
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        // Listeners are told of the disconnect before the channel callbacks are removed.
        for(listener in castConnectionListeners) listener.onCastApplicationDisconnected(session)
        unsubscribeMessageChannel(session)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        // The device name comes from the manager's current session, not from the session argument.
        for(listener in castConnectionListeners) listener.onCastApplicationConnected(session, getCastDeviceName())
        subscribeMessageChannels(session)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        for(listener in castConnectionListeners) listener.onCastApplicationDisconnected(session)
        unsubscribeMessageChannel(session)
    }

    /**
     * The resuming, starting, ending and suspending events need no handling; only outcome events
     * change listeners or channels.
     */
    override fun onSessionResuming(session: CastSession, sessionId: String) {

    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        for(listener in castConnectionListeners) listener.onCastApplicationConnected(session, getCastDeviceName())
        subscribeMessageChannels(session)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        for(listener in castConnectionListeners) listener.onCastApplicationDisconnected(session)
        unsubscribeMessageChannel(session)
    }

    override fun onSessionStarting(session: CastSession) {

    }

    override fun onSessionEnding(session: CastSession) {

    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {

    }

    /**
     * Unregisters the session listener but leaves the listener lists and progress as they are.
     * Because init runs once for the singleton, nothing here registers it again.
     */
    fun destroy() {
        sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
    }

    fun seekTo(progress: Long) {
        // Long.MAX_VALUE passes through without the window offset. Other values are relative to
        // liveWindowStart: with start 100000 and progress 30000 the seek goes to 130000, and for
        // VOD the start is 0.
        val time = if (progress < Long.MAX_VALUE) {
            currentCastProgress.liveWindowStart + progress
        } else {
            Long.MAX_VALUE
        }

        val seekOptions =  MediaSeekOptions.Builder()
                .setPosition(time)
                .build()
        // Does nothing when there is no manager, no current session or no remote media client.
        sessionManager?.currentCastSession?.remoteMediaClient?.seek(seekOptions)
    }

    fun seekForward(timeMs: Long) {
        // For live streams currentPosition is relative to the window start, and seekTo adds the
        // start back: position 250000 plus 10000 seeks to liveWindowStart + 260000.
        seekTo(currentCastProgress.currentPosition + timeMs)
    }

    fun seekBackward(timeMs: Long) {
        // The difference goes to seekTo as it is.
        seekTo(currentCastProgress.currentPosition - timeMs)
    }

    fun isCastConnected(): Boolean {
        val session = sessionManager?.currentCastSession
        // A session that is still connecting also counts as connected.
        return (session != null && (session.isConnected || session.isConnecting))
    }

    /**
     * Returns the friendly name of the Chromecast device the user is connected with.
     */
    private fun getCastDeviceName(session: CastSession): String {
        // Empty string when the session has no cast device.
        return session.castDevice?.friendlyName ?: ""
    }

    /**
     * Returns the friendly name of the Chromecast device the user is connected with.
     */
    fun getCastDeviceName(): String {
        sessionManager?.currentCastSession?.let {
            return getCastDeviceName(it)
        }
        return ""
    }

    fun getExtraFromRemoteMediaClient(key: String): String {
        // A missing link anywhere from the session to the metadata, or a missing key, yields an
        // empty string.
        return sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.metadata?.getString(key) ?: ""
    }

}
