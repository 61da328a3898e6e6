// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): only the members the app calls.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
