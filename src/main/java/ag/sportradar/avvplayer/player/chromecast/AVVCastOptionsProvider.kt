/*
 * Supplies the Cast framework configuration: subclasses give the receiver application id, and
 * getCastOptions builds CastOptions whose media notification and expanded controller both open the
 * same activity class. That class name defaults to AVVDefaultCastExpandedController and subclasses
 * can override it through the open property. No extra session providers are added.
 */
package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.player.chromecast.widgets.AVVDefaultCastExpandedController

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

abstract class AVVCastOptionsProvider : OptionsProvider {

    /**
     * Called on every getCastOptions call with the context the framework passes in.
     */
    abstract fun getReceiverApplicationId(context: Context): String


    override fun getCastOptions(context: Context): CastOptions {
        // Read once into a local so the notification target and the expanded controller use the
        // same value, even if an override computes it each time.
        val expandedControlsActivityName = expandedControlsActivityName
        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(expandedControlsActivityName)
                .build()
        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(expandedControlsActivityName)
                .build()

        return CastOptions.Builder()
                .setReceiverApplicationId(getReceiverApplicationId(context))
                .setCastMediaOptions(mediaOptions)
                .build()

    }

    open val expandedControlsActivityName: String
        get() = AVVDefaultCastExpandedController::class.java.name

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
        return ArrayList()
    }
}
