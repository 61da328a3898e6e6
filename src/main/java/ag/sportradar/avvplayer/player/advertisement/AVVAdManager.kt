/*
 * Plays pre-roll, mid-roll and post-roll ads one at a time as an advertisement overlay layer on
 * the player view. Each start path copies its ads into currentAds, sets currentAdIndex to 0 and
 * calls startAd, which asks the overlay delegate for a view. The delegate's callbacks either
 * advance to the next ad or report a final state to the listener. Mid-rolls come from the timer
 * callback or from timed ID3 metadata events, which fetch ads on an IO thread and start them on
 * the main thread. Because currentAds and currentAdIndex are shared, starting any group replaces
 * the group that is showing.
 */
package ag.sportradar.avvplayer.player.advertisement

import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.ui.AVVPlayerView
import ag.sportradar.avvplayer.player.ui.OverlayType
import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import android.view.ViewGroup
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder

@SuppressWarnings("TooManyFunctions")
internal class AVVAdManager(
    private val adConfig: AVVAdvertisementConfiguration,
    private val layerManger: AVVPlayerView,
    private val adOverlayDelegate: AVVAdvertisementOverlayDelegate
) : AVVMidRollTimer.AVVAdTimerUpdateListener, MetadataOutput {

    private val midRollAdTimer: AVVMidRollTimer = AVVMidRollTimer(this, adConfig.ads.midRolls)
    /**
     * ArrayList(...) copies the configured lists, so the clear() after a group starts empties only
     * this instance's copy and each group plays once.
     */
    private var preRolls: ArrayList<AVVAdvertisement> = ArrayList(adConfig.ads.preRolls)
    private var postRolls: ArrayList<AVVAdvertisement> = ArrayList(adConfig.ads.postRolls)

    private var currentAds: MutableList<AVVAdvertisement> = mutableListOf()
    /**
     * -1 means no ad is selected; every start path sets it to 0 before startAd reads
     * currentAds[currentAdIndex].
     */
    private var currentAdIndex: Int = -1

    var midRollListener: AVVAdvertisementListener? = null
    private var disposables = CompositeDisposable()

    fun destroy() {
        disposables.clear()
        currentAds.clear()

        layerManger.removeLayer(OverlayType.ADVERTISEMENT)
        adOverlayDelegate.destroy()

        midRollAdTimer.reset()
    }

    /**
     * Unlike destroy, this keeps currentAds and only pauses the mid-roll timer instead of
     * resetting it, so resume can restart the timer; clearing disposables drops any pending
     * trigger fetch.
     */
    fun interrupt() {
        disposables.clear()

        layerManger.removeLayer(OverlayType.ADVERTISEMENT)
        adOverlayDelegate.destroy()

        pauseMidRollAdTimer()
    }

    fun resume() {
        startMidRollAdTimer()
    }

    fun startPreRolls(listener: AVVAdvertisementListener) {
        // Returns without any listener callback, whereas post-rolls report onNoAdsForGroup in the
        // same case.
        if (preRolls.isEmpty() || !adConfig.enabled) {
            return
        }

        currentAds = ArrayList(preRolls)

        // After this, a second call finds the list empty and returns at once.
        preRolls.clear()
        currentAdIndex = 0

        startAd(AdGroup.PRE_ROLL, listener)
    }

    private fun startInstantMidRolls(ads: List<AVVAdvertisement>) {
        if (ads.isEmpty() || !adConfig.enabled) {
            return
        }

        currentAds = ArrayList(ads)
        currentAdIndex = 0

        startAd(AdGroup.MID_ROLL, midRollListener)
    }

    fun startPostRolls(listener: AVVAdvertisementListener) {
        if (postRolls.isEmpty() || !adConfig.enabled) {
            listener.onNoAdsForGroup(AdGroup.POST_ROLL)
            return
        }

        currentAds = ArrayList(postRolls)

        postRolls.clear()
        currentAdIndex = 0

        startAd(AdGroup.POST_ROLL, listener)
    }

    override fun onMidRollTimeReached(ad: AVVAdvertisement) {
        // Pausing stops other mid-rolls from firing while this one shows; nothing here restarts
        // the timer.
        midRollAdTimer.pause()

        currentAds = mutableListOf(ad)
        currentAdIndex = 0

        startAd(AdGroup.MID_ROLL, midRollListener)
    }

    private fun startAd(group: AdGroup, listener: AVVAdvertisementListener?) {

        val overlayEventListener = object : AVVAdOverlayListener {
            override fun onAdStart(group: AdGroup, ad: AVVAdvertisement) {
                // STARTED is reported only for the first ad, so a group of three ads reports one
                // start.
                if (currentAdIndex == 0) {
                    listener?.onAdStateChanged(AdState(ad.id, group, AdState.State.STARTED))
                }
            }

            override fun onAdFinish(group: AdGroup, ad: AVVAdvertisement) {
                // With 3 ads, finishing index 0 or 1 advances and shows the next ad; finishing
                // index 2 clears the group and reports FINISHED with the last ad's id.
                if (currentAdIndex < currentAds.size - 1) {
                    currentAdIndex++
                    startAd(group, listener)
                } else {
                    removeCurrentAd()
                    listener?.onAdStateChanged(AdState(ad.id, group, AdState.State.FINISHED))
                }
            }

            // An error in any ad ends the whole group, and the remaining ads are skipped.
            override fun onAdError(group: AdGroup, ad: AVVAdvertisement) {
                removeCurrentAd()
                listener?.onAdStateChanged(AdState(ad.id, group, AdState.State.ERROR))
            }
        }

        val ad = currentAds[currentAdIndex]
        // The cast throws if the player view is not a ViewGroup.
        val view = adOverlayDelegate.onCreateAdView(layerManger as ViewGroup, ad, group, overlayEventListener)
        layerManger.addLayer(OverlayType.ADVERTISEMENT, view)
    }

    fun startMidRollAdTimer() {
        if (adConfig.enabled) {
            midRollAdTimer.start()
        }
    }

    fun pauseMidRollAdTimer() {
        midRollAdTimer.pause()
    }

    override fun onMetadata(metadata: Metadata) {
        val data = HashMap<String, String>()

        for (i in 0 until metadata.length()) {
            // Frames that are not text frames are skipped.
            val frame: TextInformationFrame = metadata[i] as? TextInformationFrame ?: continue

            frame.description?.let { key ->
                data[key] = frame.value
            }
        }

        // The comparison is case-sensitive. For example, frames type=event and name=goal 1 give
        // the URL adTriggerUrl + "goal+1".
        if (data.containsKey("type") && data["type"].equals("event", false) && data.containsKey("name")) {
            val triggerUrl = adConfig.adTriggerUrl + URLEncoder.encode(data["name"], "utf-8")
            val single = Single.create<List<AVVAdvertisement>> { emitter ->
                loadAdTriggers(triggerUrl, emitter)
            }
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<AVVAdvertisement>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(t: List<AVVAdvertisement>) {
                        startInstantMidRolls(t)
                    }

                    // A failed fetch is dropped, so no mid-roll plays for that event.
                    override fun onError(e: Throwable) {
                        // ignore
                    }
                })
        }
    }

    private fun loadAdTriggers(triggerUrl: String, emitter: SingleEmitter<List<AVVAdvertisement>>) {
        try {
            val requestDef = AVVRequestDef(triggerUrl)
            val data = AVVHttpRequest(requestDef)
                .load()
                .parseBody(AVVAdTriggerParser())

            // The subscription may already be disposed by destroy or interrupt clearing
            // disposables; in that case nothing is emitted.
            if (emitter.isDisposed) {
                return
            }

            data?.let {
                emitter.onSuccess(it)
            }
            // A null parse result becomes an AdTriggerNotLoaded error.
            data ?: run {
                emitter.onError(AVVError.create(AVVError.Type.AdTriggerNotLoaded))
            }

        } catch (exception: Exception) {
            if (emitter.isDisposed) {
                return
            }
            emitter.onError(exception)
        }
    }

    /**
     * currentAdIndex is left as is, because every start path resets it before use.
     */
    private fun removeCurrentAd() {
        currentAds.clear()

        layerManger.removeLayer(OverlayType.ADVERTISEMENT)
    }
}
