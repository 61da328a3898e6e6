/*
 * Offers an init that does nothing and an interceptor property that always returns null.
 */
package com.jalrelix.nbl.data

import android.app.Application
import okhttp3.Interceptor

class FlipperWrapper {
    companion object {

        fun init(application: Application) {

        }

        val interceptor: Interceptor?
            get() = null
    }
}
