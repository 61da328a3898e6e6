/*
 * Starts the splash or main activity, handing an optional deep link Uri to each screen's own
 * launch intent builder.
 */
package com.jalrelix.nbl1.routers.features.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalrelix.deeplink.ui.router.DeepLinksRouter
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity

class Nbl1DeepLinksRouterImpl : DeepLinksRouter {

    override fun openSplashActivity(context: Context, deeplink: Uri?) {
        val intent = Nbl1SplashActivity.getLaunchIntent(context, deeplink)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun openMainActivity(context: Context, deeplink: Uri?) {
        val intent = Nbl1MainActivity.getLaunchIntent(context, deeplink)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
