/*
 * Shows one IMA ad in an inflated overlay and reports its start, finish or error to the listener.
 * onCreateAdView stores the ad, group and listener and defers loadAd. loadAd builds a loader that
 * plays into the overlay and requests the ad tag. onAdsManagerLoaded takes the manager and calls
 * init, the LOADED event starts it, and STARTED or ALL_ADS_COMPLETED are passed on to the
 * listener. destroy is called before each new view, each new manager, on completion and on error,
 * so at most one manager is held at a time.
 */
package ag.sportradar.avvplayer.player.advertisement.ima

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.advertisement.AVVAdOverlayListener
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisement
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementOverlayDelegate
import ag.sportradar.avvplayer.player.advertisement.AdGroup
import ag.sportradar.avvplayer.util.AVVLog
import ag.sportradar.avvplayer.util.AVVUrlUtil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

class AVVIMAOverlay: AVVAdvertisementOverlayDelegate, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener {
    private var adsLoader: AdsLoader? = null
    private var manager: AdsManager? = null
    private val TAG = "AVVIMAOverlay"
    /**
     * True only from the STARTED event until the next destroy.
     */
    private var isPlaying: Boolean = false
    /**
     * These lateinit fields are set in onCreateAdView; every SDK callback reads them, so no ad may
     * load before that call.
     */
    lateinit var ad: AVVAdvertisement
    lateinit var group: AdGroup
    lateinit var observer: AVVAdOverlayListener

    override fun onCreateAdView(parent: ViewGroup, ad: AVVAdvertisement, group: AdGroup, listener: AVVAdOverlayListener): View {
        AVVLog.d(TAG, "onCreateAdView: ${ad.id}")
        // This releases the manager and loader listeners of any earlier ad, so their events cannot
        // reach the new observer.
        destroy()
        
        this.observer = listener
        this.ad = ad
        this.group = group

        val view = LayoutInflater.from(parent.context).inflate(R.layout.avv_ad_overlay, parent, false)
        val adOverlay = view.findViewById<View>(R.id.adOverlay) as ViewGroup

        // The load is posted so it runs later from the view's message queue rather than during
        // inflation.
        view.post {
            loadAd(ad, adOverlay)
        }

        return view
    }

    override fun adIsPlaying(): Boolean {
        return isPlaying;
    }

    override fun pauseAd() {
        // Until a manager has loaded, and after destroy, pause and resume do nothing.
        manager?.pause()
    }

    override fun resumeAd() {
        manager?.resume()
    }

    private fun loadAd(ad: AVVAdvertisement, adUiContainer: ViewGroup) {
        val sdkFactory = ImaSdkFactory.getInstance()
        // The SDK-owned player draws the ad inside the overlay container, not in the main video
        // player.
        val player = ImaSdkFactory.createSdkOwnedPlayer(adUiContainer.context, adUiContainer)

        val adDisplayContainer: AdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adUiContainer, player)
        val settings = sdkFactory.createImaSdkSettings()

        // Each load replaces the loader field; the destroy in onCreateAdView has already removed
        // this object from the previous loader.
        adsLoader = sdkFactory.createAdsLoader(adUiContainer.context, settings, adDisplayContainer)

        val url = AVVUrlUtil.addHttpToUrl(ad.url)
        val request = sdkFactory.createAdsRequest()

        request.adTagUrl = url

        AVVLog.v(TAG, "Load Ad ${ad.id}: $url")

        // Listeners are added before requestAds so the load result or an error is not missed.
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)
        adsLoader?.requestAds(request)
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        AVVLog.d(TAG, "onAdEvent: ${adEvent?.type}")
        // A null event matches no branch and is ignored.
        when(adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                manager?.start()
            }
            AdEvent.AdEventType.STARTED -> {
                isPlaying = true
                observer.onAdStart(group, ad)
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // destroy runs before the observer is told, so adIsPlaying already returns false
                // during onAdFinish.
                destroy()
                observer.onAdFinish(group, ad)
            }
            else -> {}
        }
    }

    override fun destroy() {
        AVVLog.d(TAG, "destroy")
        adsLoader?.removeAdErrorListener(this)
        adsLoader?.removeAdsLoadedListener(this)
        isPlaying = false
        // Clearing the manager makes pauseAd and resumeAd no-ops until another manager arrives.
        manager?.destroy()
        manager = null
    }

    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        AVVLog.e(TAG, "onAdError: ${adErrorEvent?.error?.message}")
        destroy()
        // The ad is torn down before the observer hears of the error, the same order as on
        // completion.
        observer.onAdError(group, ad)
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        AVVLog.d(TAG, "onAdsManagerLoaded")
        // This drops any older manager and the loader's listeners, so from here on errors arrive
        // only through the manager's listener added below.
        destroy()
        manager = adsManagerLoadedEvent.adsManager
        manager?.addAdErrorListener(this)
        manager?.addAdEventListener(this)
        // After init the LOADED event is handled in onAdEvent, and that is what starts playback.
        manager?.init()
    }
}
