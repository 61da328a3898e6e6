/*
 * Leaves the splash screen by starting Nbl1MainActivity with the given Context, passing the
 * nullable deeplink into its launch intent.
 */
package com.jalrelix.nbl1.routers.features.splash

import android.content.Context
import android.net.Uri
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.splash.ui.router.SplashRouter

class Nbl1SplashRouterImpl : SplashRouter {
    override fun openHome(context: Context, deeplink: Uri?) =
        context.startActivity(Nbl1MainActivity.getLaunchIntent(context, deeplink))
}
