/*
 * Navigation targets for DeepLinksActivity; deeplink is null when the launching intent carries no
 * data.
 */
package com.jalrelix.deeplink.ui.router

import android.content.Context
import android.net.Uri

interface DeepLinksRouter {

    fun openMainActivity(context: Context, deeplink: Uri?)

    fun openSplashActivity(context: Context, deeplink: Uri?)
}
