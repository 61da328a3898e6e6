/*
 * Each invocation creates a new Handler bound to the main thread's looper.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.os.Handler
import android.os.Looper

internal object MainHandlerHolder : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
