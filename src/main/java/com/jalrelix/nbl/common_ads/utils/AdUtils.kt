/*
 * Loads Google Mobile Ads banners into a container view and keeps a related view's bottom padding
 * equal to the banner's height. Both public loaders pass their size to load(). load() first checks
 * the container's existing ad views, then creates a new AdManagerAdView and starts its request.
 * Next it swaps the new view into the container and, if a related container is given, adds a
 * layout listener. MobileAds should be initialized through init() before ads are requested.
 */
package com.jalrelix.nbl.common_ads.utils

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jalrelix.nbl.core.log

object AdUtils {
    fun init(application: Application) {
        MobileAds.initialize(application)
    }

    fun loadBanner(
        bannerContainer: ViewGroup,
        adUnitId: String,
        relatedContainer: ViewGroup? = null
    ) {
        // AdSize.BANNER is not used as a fixed size: load() replaces it with an adaptive size
        // fitted to the container width.
        load(bannerContainer, relatedContainer, adUnitId, AdSize.BANNER)
    }

    fun loadLargeBanner(
        bannerContainer: ViewGroup,
        adUnitId: String,
        relatedContainer: ViewGroup? = null
    ) {
        // LARGE_BANNER is kept at its fixed size, because only BANNER is swapped for an adaptive
        // size.
        load(bannerContainer, relatedContainer, adUnitId, AdSize.LARGE_BANNER)
    }

    private fun load(
        bannerContainer: ViewGroup,
        relatedContainer: ViewGroup?,
        adUnitId: String,
        optimalSize: AdSize
    ) {
        bannerContainer.run {
            if (childCount > 0) {
                // if ad unit id is same as last load ad unit id, skip
                for (i in 0 until childCount) {
                    getChildAt(i).let { view ->
                        if (view is AdManagerAdView) {
                            // The return leaves load() completely, so a repeat call with the same
                            // ad unit id keeps the current ad and does not send a new request. Ad
                            // views with other ids are destroyed here and detached later by
                            // removeAllViews().
                            if (view.adUnitId == adUnitId) return
                            else view.destroy()
                        }
                    }
                }
            }
        }
        val adView = getAdView(bannerContainer.context).apply {
            this.adUnitId = adUnitId
            adSize = if (optimalSize == AdSize.BANNER)
                getAdaptiveAdSize(bannerContainer)
            else optimalSize

            adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    log(AdUtils, " onAdFailedToLoad ${adError.message} $adUnitId")
                    // Clearing the container on failure means the next load() finds no child with
                    // this id and requests a fresh ad.
                    bannerContainer.removeAllViews()
                }
            }

            log(this, "loadAd $adUnitId")
            loadAd(AdManagerAdRequest.Builder().build())
        }
        bannerContainer.run {
            removeAllViews()
            addView(adView)
        }
        relatedContainer?.also { container ->
            with(container) {
                // With clipToPadding off, the related container still draws its content inside the
                // bottom padding that is reserved for the banner.
                clipToPadding = false
                bannerContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val bannerHeight = bannerContainer.height
                    // The banner height is read on each layout change, so a 150 px banner gives a
                    // bottom padding of 150 px. setPadding runs only when the value differs, which
                    // avoids triggering extra layout passes.
                    if (paddingBottom != bannerHeight) {
                        setPadding(paddingLeft, paddingTop, paddingRight, bannerHeight)
                    }
                }
            }
        }
    }

    private fun getAdView(context: Context): AdManagerAdView {
        return AdManagerAdView(context).apply {
            // Blocking descendant focus keeps views inside the ad from taking focus.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * Determines the size of an adaptive banner ad based on the orientation and width
     * of the container, falling back to the device width.
     */
    private fun getAdaptiveAdSize(container: ViewGroup): AdSize {
        val context = container.context
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Get device density
        val density = displayMetrics.density
        // Get container width in pixels, or device width if not measured yet
        val adWidthPixels =
            if (container.width != 0) container.width.toFloat() else displayMetrics.widthPixels
                .toFloat()
        // The adaptive size API takes its width in dp. For example, a 1080 px container at density
        // 2.75 gives 392.7, which is truncated to 392. A container that has not been measured yet
        // has width 0, so the display width is used instead.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
