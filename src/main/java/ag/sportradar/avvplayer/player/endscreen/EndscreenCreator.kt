/*
 * Runs the end screen once playback ends. If enabled, it asks the overlay delegate for a view,
 * hands it to the Adapter, and, when the countdown is on and a next video exists, starts a
 * countdown that plays that video on completion. One callback object, shared by the overlay and
 * the countdown observer, routes replay and selection to the Adapter, and each path first disposes
 * the countdown so it cannot fire afterwards. The view is created and added before the countdown
 * starts, so tick updates find the overlay's countdown views.
 */
package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVPlayerConfigConvertible
import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import ag.sportradar.avvplayer.util.CountdownObservable

import android.view.View
import android.view.ViewGroup

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EndscreenCreator(
    private val config: AVVConfig,
    private val endScreenOverlay: AVVEndScreenOverlayDelegate,
    private val adapter: Adapter
) {

    /**
     * Hooks supplied by the host; parentView is where the overlay reads the width that picks its
     * layout.
     */
    interface Adapter {
        val parentView: ViewGroup
        fun onEndscreenViewCreated(view: View)
        fun onRemoveEndscreenView()
        fun onReplayStream()
        fun onPlayStream(configConvertible: AVVPlayerConfigConvertible?)
    }

    private val endscreenConfig = config.endScreen

    /**
     * Holds the countdown subscription; disposing it cancels the countdown, and any subscription
     * added afterwards is disposed right away.
     */
    private val countdownDisposable = CompositeDisposable()

    fun create() {
        if (endscreenConfig.enabled) {
            createEndscreen()
        }
    }

    private fun createEndscreen() {
        val callback = object : AVVEndscreenCallback {
            override fun stopCountdown() {
                countdownDisposable.dispose()
            }

            override fun replayVideo() {
                countdownDisposable.dispose()
                // The end-screen view is removed before the stream is replayed.
                adapter.onRemoveEndscreenView()
                adapter.onReplayStream()
            }

            override fun selectRelatedVideo(relatedVideo: AVVRelatedVideo) {
                countdownDisposable.dispose()
                // Playback is requested before the view is removed, and the config may be null
                // when the video has no config link.
                adapter.onPlayStream(
                    endScreenOverlay.onRelatedVideoSelected(relatedVideo)
                )
                adapter.onRemoveEndscreenView()
            }

        }

        val view = endScreenOverlay.onCreateEndscreen(adapter.parentView, config, callback)

        adapter.onEndscreenViewCreated(view)

        val nextVideoConfig = getNextVideoIfCountdownEnabled()
        if (nextVideoConfig == null) {
            endScreenOverlay.onCountdownNotAvailable()
        } else {
            // The duration is in milliseconds: the default 10 seconds gives 10000 ms, ticking
            // every countDownIntervalMs (1000 ms in the default overlay).
            CountdownObservable()
                .start(
                    (endscreenConfig.countdownSeconds * 1000L),
                    endScreenOverlay.countDownIntervalMs
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        // Completion selects the next video just as a tap on its tile would.
                        callback.selectRelatedVideo(nextVideoConfig)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // If the overlay already called stopCountdown during view creation, as the
                        // mini layout does, this subscription is disposed as soon as it is added.
                        countdownDisposable.add(d)
                    }

                    override fun onNext(t: Long) {
                        endScreenOverlay.onCountdownTick(t)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
            // Called right after subscribing, before the first tick is observed on the main
            // thread.
            endScreenOverlay.onCountdownStarted()
        }
    }

    /**
     * Null either when the countdown is switched off or when getNextVideo finds no video; both
     * lead to onCountdownNotAvailable.
     */
    private fun getNextVideoIfCountdownEnabled(): AVVRelatedVideo? {
        return if (endscreenConfig.countdown) {
            getNextVideo(endscreenConfig)
        } else {
            null
        }
    }
}
