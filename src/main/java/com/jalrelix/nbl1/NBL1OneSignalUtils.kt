/*
 * Starts the OneSignal SDK: the app context is given first, then the app id from the build config.
 */
package com.jalrelix.nbl1

import android.content.Context
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope

object NBL1OneSignalUtils {

    fun init(context: Context, scope: CoroutineScope) {
        OneSignal.initWithContext(context)
        OneSignal.setAppId(BuildConfig.ONE_SIGNAL_APP_ID)
    }
}
