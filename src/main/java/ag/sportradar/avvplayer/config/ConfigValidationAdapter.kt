package ag.sportradar.avvplayer.config

import com.google.android.gms.cast.framework.CastContext

/**
 * What [ConfigAdaptation.validate] checks the config against; by default the app's cast set-up.
 */
interface ConfigValidationAdapter {

    /** Whether the app has a cast receiver id (no CastContext, no casting). */
    fun hasCastReceiverId(): Boolean = try {
        !CastContext.getSharedInstance()?.castOptions?.receiverApplicationId.isNullOrEmpty()
    } catch (e: RuntimeException) {
        false
    }
}
