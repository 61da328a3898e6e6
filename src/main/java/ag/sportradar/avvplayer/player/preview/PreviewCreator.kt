/*
 * Decides whether to show a preview overlay before playback or to start the stream at once, and
 * for a pending stream runs a countdown to its start time followed by periodic stream-status
 * polling. create() is the entry point. The overlay delegate builds the view and receives ticks
 * and status changes, while the adapter hosts the view and starts playback. Countdown and polling
 * subscriptions share one CompositeDisposable, which is disposed when playback begins.
 */
package ag.sportradar.avvplayer.player.preview

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.metadata.AVVStreamMetaData
import ag.sportradar.avvplayer.player.metadata.StreamStatus
import ag.sportradar.avvplayer.player.metadata.StreamStatusObservable
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.util.CountdownObservable
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class PreviewCreator(
    private val config: AVVConfig,
    private val previewOverlayDelegate: AVVPreviewOverlayDelegate,
    private val adapter: Adapter,
) {
    interface Adapter {
        val parentView: ViewGroup
        fun onPreviewViewCreated(view: View)
        fun onPlayStream()
        fun onRemovePreviewView()
    }

    /**
     * Disposing this stops both the countdown and the status polling; a disposed
     * CompositeDisposable also disposes anything added to it later.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Read once at construction; status changes from polling are written back into this object.
     */
    private val metadata: AVVStreamMetaData = config.streamMetaData

    fun create() {
        if (PreviewAvailability().isAvailable(
                config.playbackOptions.autoPlay,
                config.streamMetaData.status
            )
        ) {
            createPreviewScreen(config)
        } else {

            // Without a preview, playback starts right away and no timers need to stay alive.
            adapter.onPlayStream()
            compositeDisposable.dispose()
        }
    }

    private fun createPreviewScreen(config: AVVConfig) {
        // The overlay calls playVideo to remove itself, start playback and stop every running
        // timer, in that order.
        val callback: AVVPreviewCallback = object : AVVPreviewCallback {
            override fun playVideo() {
                adapter.onRemovePreviewView()
                adapter.onPlayStream()
                compositeDisposable.dispose()
            }
        }
        val preview: View =
            previewOverlayDelegate.onCreatePreview(adapter.parentView, config, callback)
        adapter.onPreviewViewCreated(preview)

        // The countdown runs only for a PRE stream with a known start time; otherwise the preview
        // stays static.
        if (metadata.status == StreamStatus.PRE) {
            val startTime = metadata.date?.dateTime
            if (startTime != null) {
                previewOverlayDelegate.onCountdownStarted()
                startCountdown(startTime, object : Observer<Long> {
                    // When the countdown ends, status polling takes over; with no request to poll,
                    // the delegate gets the failure hook instead.
                    override fun onComplete() {
                        if (metadata.streamStatusRequest == null) {
                            previewOverlayDelegate.onStreamStatusUpdateFailed()
                        } else {
                            startStreamStatusUpdate(metadata.streamStatusRequest!!)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering here lets playVideo cancel a countdown that is still
                        // running.
                        compositeDisposable.add(d)
                    }

                    override fun onNext(t: Long) {
                        previewOverlayDelegate.onCountdownTick(t)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
            }
        }
    }

    /**
     * Counts from now to the start time at the delegate's interval, working on the io scheduler
     * and delivering to the main thread so the delegate can touch views.
     */
    private fun startCountdown(startDateTime: DateTime, observer: Observer<Long>) {
        CountdownObservable()
            .start(
                DateTime.now(),
                startDateTime,
                previewOverlayDelegate.countDownIntervallMs
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun startStreamStatusUpdate(statusUpdateRequestDef: AVVRequestDef) {
        StreamStatusObservable(
            previewOverlayDelegate.statusUpdateIntervalMs,
            statusUpdateRequestDef
        )
            .start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<StreamStatus> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(status: StreamStatus) {
                    // Only changes are forwarded: once a new status is stored, later emissions of
                    // that same status send nothing.
                    if (status == metadata.status) {
                        return
                    }
                    metadata.status = status

                    previewOverlayDelegate.onStreamStatusUpdate(status)
                }

                // A polling error uses the same delegate hook as a missing status request.
                override fun onError(e: Throwable) {
                    previewOverlayDelegate.onStreamStatusUpdateFailed()

                }

                override fun onComplete() {
                }
            })
    }
}
