// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): only the members the app calls.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

/** An ad view that never gets an ad: every load reports "no fill" on the main thread, as the SDK does. */
class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill.")) }
    }

    fun destroy() {
        adListener = null
    }

    private companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
