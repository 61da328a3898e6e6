/*
 * Builds a new AVVError from an existing one, keeping its internal and external codes but
 * resolving the user-facing and technical messages afresh. Both messages come from string
 * resources looked up by name from the internal code in the calling app's package, so no generated
 * R constants are needed. The technical message is the resource text or empty; the user message
 * follows a fixed order of precedence.
 */
package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.player.customMessage.CustomUserMessages

import android.content.Context
import android.content.res.Resources

class DefaultErrorTranslator : ErrorTranslator {
    override fun translate(
        context: Context,
        error: AVVError,
        customUserMessages: CustomUserMessages?
    ): AVVError {

        val resources = context.resources
        val packageName = context.packageName

        val technicalResId = getTechnicalResId(resources, error, packageName)
        val technicalMessage =
            if (technicalResId > 0) resources.getString(technicalResId) else ""
        val localizedResId = getLocalizedResId(resources, error, packageName)
        // The first non-empty source wins: a custom message for the code, then the error's own
        // description, then the string resource.
        val localizedMessage = when {
            customUserMessages?.getErrorMessageByErrorCode(error.internalErrorCode)?.isNotEmpty() == true -> {
                customUserMessages?.getErrorMessageByErrorCode(error.internalErrorCode) ?: ""
            }
            error.localizedDescription.isNotEmpty() -> {
                error.localizedDescription
            }
            localizedResId > 0 -> {
                resources.getString(localizedResId)
            }
            else -> {
                error.localizedDescription
            }
        }
        return AVVError.create(
            error.internalErrorCode,
            localizedMessage,
            technicalMessage,
            error.externalErrorCode
        )
    }

    /**
     * For internal code 1003 this looks up avv_error_1003; getIdentifier returns 0 when no such
     * string exists, which the caller tests with > 0.
     */
    private fun getLocalizedResId(resources: Resources, error: AVVError, packageName: String): Int {
        return resources.getIdentifier(
            "avv_error_${error.internalErrorCode}",
            "string",
            packageName
        )
    }

    private fun getTechnicalResId(resources: Resources, error: AVVError, packageName: String): Int {
        return resources.getIdentifier(
            "avv_error_technical_${error.internalErrorCode}",
            "string",
            packageName
        )
    }

}
