// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): only the members the app calls.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) = Unit
}
