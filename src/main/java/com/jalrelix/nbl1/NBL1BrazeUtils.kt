package com.jalrelix.nbl1

import android.content.Context
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import kotlinx.coroutines.CoroutineScope

object NBL1BrazeUtils {

    // Braze's push registration goes through Firebase Cloud Messaging with the app's sender id
    fun init(context: Context, scope: CoroutineScope) {
        Braze.configure(
            context,
            BrazeConfig.Builder()
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey(BuildConfig.SENDER_ID)
                .build()
        )
        Braze.getInstance(context)
    }
}
