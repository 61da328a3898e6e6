/*
 * Shares article text as plain text through the system chooser. The title serves as both the
 * message subject and the chooser heading.
 */
package com.jalrelix.news_details.ui.utils

import android.content.Context
import android.content.Intent

object ShareUtils {
    fun shareNews(context: Context, text: String, title: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
