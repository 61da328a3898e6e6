/*
 * Forwards the incoming deep link URI to the main screen if the app is already alive, else to the
 * splash screen, then finishes itself.
 */
package com.jalrelix.deeplink.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrelix.deeplink.ui.router.DeepLinksRouter
import org.koin.android.ext.android.get

class DeepLinksActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val router: DeepLinksRouter = get()
        // Throws ClassCastException unless the Application class implements AppAliveCheckerHolder.
        val appAlive = (applicationContext as AppAliveCheckerHolder).appAliveChecker.isAppAlive()

        if (appAlive) {
            router.openMainActivity(this, intent.data)
        } else {
            router.openSplashActivity(this, intent.data)
        }

        finish()
    }

}
