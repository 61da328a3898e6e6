// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): only the members the app calls.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context) = Unit
}
