package com.jalrelix.profile.preferences.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object PreferencesUtils {

    /** Opens an e-mail to the feedback address. */
    fun shareFeedback(context: Context, feedbackEmail: String) {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$feedbackEmail")), null))
    }

    /** Opens the app's page in Google Play, or in the browser without the store. */
    fun openAppOnGooglePlay(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
