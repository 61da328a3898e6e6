/*
 * Counts whole seconds and tells the listener whenever the count equals a mid-roll's time; start
 * begins the count, pause stops it, and reset also rewinds it to zero. The count moves only while
 * started, so it follows ticks of this timer, not the stream position.
 */
package ag.sportradar.avvplayer.player.advertisement

import android.os.Handler

class AVVMidRollTimer(private val updateListener: AVVAdTimerUpdateListener,
                      private var midRolls: List<AVVAdvertisement>) {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this timer, so ticks
     * and listener calls run on that thread.
     */
    private val handler: Handler = android.os.Handler()
    private var isStarted: Boolean = false
    private var seconds: Long = 0

    private fun update() {
        // Only the first ad with a matching time is reported, so two ads sharing a time give one
        // call; ads at 0 and 30 fire on start and 30 ticks later.
        val currentAd = midRolls.find { it.time.toLong() == this.seconds }

        if (currentAd != null) {
            updateListener.onMidRollTimeReached(currentAd)
        }

        this.seconds++

        handler.postDelayed(runnable, 1000)
    }

    private val runnable = Runnable {
        // Checking isStarted stops a tick that was already running when pause was called from
        // posting a new one.
        if (isStarted) { update() }
    }

    fun pause() {
        if (isStarted) {
            this.isStarted = false
            this.handler.removeCallbacks(runnable)
        }
    }

    fun start() {
        if (!isStarted) {
            this.isStarted = true
            // Calling update directly checks second 0 at once instead of after the first
            // one-second delay.
            this.update()
        }
    }

    fun reset() {
        // Pausing first removes the pending tick, so it cannot increment the count after it is set
        // to zero.
        this.pause()
        this.seconds = 0
    }

    interface AVVAdTimerUpdateListener {
        fun onMidRollTimeReached(ad: AVVAdvertisement)
    }
}
