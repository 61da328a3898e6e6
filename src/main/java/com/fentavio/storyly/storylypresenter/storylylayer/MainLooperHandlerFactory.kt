/*
 * Creates a Handler on the main looper, reached through the supplied context.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.os.Handler

internal class MainLooperHandlerFactory(private val context: Context) : () -> Handler {
    override fun invoke(): Handler {
        return Handler(context.mainLooper)
    }
}
