/*
 * Contract for leaving the splash screen for home, forwarding an optional deep link.
 */
package com.jalrelix.splash.ui.router

import android.content.Context
import android.net.Uri

interface SplashRouter {
    fun openHome(context: Context, deeplink: Uri?)
}
