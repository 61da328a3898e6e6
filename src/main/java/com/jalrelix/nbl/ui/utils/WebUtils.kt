/*
 * Opens web addresses in a Custom Tab tinted with the app's primary color, with a system app
 * chooser as the fallback, and reads text files from the app's assets. Each String overload drops
 * null or empty text, parses it and passes it to its Uri overload. The String overloads and
 * openCustomTab log exceptions instead of throwing them. When launching the tab throws,
 * openCustomTab falls back to openInBrowser with the same Uri.
 */
package com.jalrelix.nbl.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.R
import java.io.IOException

@Suppress("unused") class WebUtils {
    companion object {
        fun openCustomTab(context: Context, url: String?) {
            if(url.isNullOrEmpty())return
            try {
                openCustomTab(context, Uri.parse(url))
            } catch (e: Exception) {
                log(this, "openInBrowser", e)
            }
        }

        fun openCustomTab(context: Context, uri: Uri?) {
            if (uri == null) return
            try {
                val customTabIntent = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .build())
                    .setShowTitle(true)
                    .build()
                // Assigning flags replaces whatever flags the builder put on the intent, leaving
                // only NO_HISTORY, so the tab activity is not kept in the history stack after the
                // user leaves it.
                customTabIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                customTabIntent.intent.data = uri
                context.startActivity(customTabIntent.intent, customTabIntent.startAnimationBundle)
            } catch (e: Exception) {
                log(this, "openCustomTab", e)
                // This overload has no try block, so if no app can open the Uri, the exception
                // from startActivity reaches the caller.
                openInBrowser(context, uri)
            }
        }

        fun openInBrowser(context: Context, url: String?) {
            if(url.isNullOrEmpty())return
            try {
                val uri = Uri.parse(url)
                // A chooser with a null title makes the user pick a viewer each time instead of
                // going straight to a default app.
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null))
            } catch (e: Exception) {
                log(this, "openInBrowser", e)
            }
        }

        fun openInBrowser(context: Context, uri: Uri?) {
            if (uri == null) return
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null))
        }

        fun readHtmlFromAssets(context: Context, path: String): String? {
            return try {
                val inputStream = context.assets.open(path)
                // The buffer is sized from available() and filled by one read call.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                // A missing or unreadable asset gives null, not an exception.
                null
            }
        }
    }
}
