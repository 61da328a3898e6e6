// Stand-in for the OneSignal push SDK (not served here): it keeps the app id it is given and delivers no pushes.
package com.onesignal

import android.content.Context

object OneSignal {

    var appId: String? = null
        private set

    fun initWithContext(context: Context) = Unit

    fun setAppId(appId: String) {
        this.appId = appId
    }
}
