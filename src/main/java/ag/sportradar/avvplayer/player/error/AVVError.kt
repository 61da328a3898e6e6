package ag.sportradar.avvplayer.player.error

import com.google.android.exoplayer2.ExoPlaybackException

/**
 * Representation of an error thrown by the player
 *
 * @property internalErrorCode error code from internal functions
 * @property localizedDescription a description of the error to be displayed in a localized form
 * @property technicalDescription a more technical description to identify the cause of the error
 * @property externalErrorCode an error code thrown by an external component (e.g. Akamai)
 */
public class AVVError private constructor(
        public val internalErrorCode: Int,
        public val localizedDescription: String = "",
        public val technicalDescription: String = "",
        public val externalErrorCode: Int = -1
) : Error(localizedDescription) {

    public companion object {
        /**
         * Creates an AVVError from an AVVError.Type
         *
         * @param type The type that best describes the error
         * @return an AVVError instance describing the situation using the supplied [Type]
         */
        public fun create(type: Type): AVVError {
            return AVVError(type.errorCode)
        }

        /**
         * Creates an AVVError describing an error in an external component
         *
         * @param type The type that best describes the error
         * @param externalErrorCode the source component's error code
         * @return an AVVError instance describing the situation using the supplied [Type] and external code
         */
        public fun create(type: Type, externalErrorCode: Int): AVVError {
            return AVVError(type.errorCode, externalErrorCode = externalErrorCode)
        }

        /**
         * Creates an AVVError with a localized description
         *
         * @param type An AVVError.Type that describes the error in an internal fashion
         * @param errorLocalized A non-technical explanation of the error that may be shown to the user
         * @param externalErrorCode the source component's error code
         * @return an AVVError instance describing the situation using the supplied parameters
         */
        public fun create(type: Type, errorLocalized: String, externalErrorCode: Int): AVVError {
            return AVVError(type.errorCode, errorLocalized, externalErrorCode = externalErrorCode)
        }

        /**
         * Creates an AVVError with a localized description
         *
         * @param internalErrorCode An internal error code that describes the error
         * @param errorLocalized A non-technical explanation of the error that may be shown to the user
         * @param errorTechnical A more technical explanation of the error
         * @param externalErrorCode the source component's error code
         * @return an AVVError instance describing the situation using the supplied parameters
         */
        public fun create(internalErrorCode: Int, errorLocalized: String, errorTechnical: String, externalErrorCode: Int): AVVError {
            return AVVError(internalErrorCode, errorLocalized, errorTechnical, externalErrorCode)
        }

        /**
         * Converts common Error types to an AVVError instance
         */
        fun create(t: Throwable): AVVError {
            return if (t is ExoPlaybackException) {
                when (t.type) {
                    ExoPlaybackException.TYPE_SOURCE   -> AVVError(Type.ExoPlayerSourceError.errorCode, t.sourceException.localizedMessage
                                                                              ?: t.sourceException.message
                                                                              ?: "Unknown TYPE_SOURCE error")
                    ExoPlaybackException.TYPE_RENDERER -> AVVError(Type.ExoPlayerRendererError.errorCode, t.rendererException.localizedMessage
                                                                              ?: t.rendererException.message
                                                                              ?: "Unknown TYPE_RENDERER error")
                    ExoPlaybackException.TYPE_UNEXPECTED -> AVVError(
                            Type.ExoPlayerUnexpectedError.errorCode,
                            t.unexpectedException.localizedMessage
                                    ?: t.unexpectedException.message
                                    ?: "Unknown TYPE_UNEXPECTED error")
                    else                               -> AVVError(Type.ExoPlayerUnknownError.errorCode, "Unknown error", "Unknown ExoPlayer error")
                }
            } else {
                AVVError(Type.UnknownError.errorCode, t.localizedMessage ?: "")
            }
        }
    }

    /**
     * A list of error types the player may occur into. Each type has an assigned error code:
     * <p>
     * <ul>
     * <li> 300-399 AKAMAI stream access</li>
     * <li> 500-599 heartbeat</li>
     * <li> 600-699 chromecast</li>
     * <li> 2000 ExoPlayer</li>
     * </ul>
     */
    public enum class Type(public val errorCode: Int) {
        ConfigLoadError(100),
        ConfigError(101),
        NoValidLicence(103),

        StreamAccessLoadError(200),
        StreamNotAllowedOnMultipleDevices(201),
        StreamNotAllowedOnMobile(202),
        StreamAccessError(203),
        StreamAccessResourceNotFound(204),
        StreamAccessMethodNotAllowed(205),
        StreamAccessApplicationError(206),
        StreamAccessBadRequest(207),
        StreamAccessStreamNotAvailable(208),
        StreamAccessGeoBlock(209),
        StreamAccessStreamNotFound(210),

        StreamAccessConfigInputError(220),

        StreamAccessInvalidStreamUrlError(230),

        AkamaiStreamAccessStreamDataLoadError(300),
        AkamaiStreamAccessGeoBlockError(301),
        AkamaiStreamAccessTokenNotValidError(302),
        AkamaiStreamAccessStreamNotAvailableError(303),
        AkamaiStreamAccessTokenExpiredError(304),
        AkamaiStreamAccessStreamRemovedError(306),
        AkamaiStreamAccessStreamDataError(307),
        AkamaiStreamAccessUnknownError(308),


        HeartbeatInitError(500),
        HeartbeatValidationError(501),
        HeartbeatIOError(505),

        ChromecastCredentialsNotLoaded(604),
        ChromecastError(605),

        ExoPlayerUnknownError(2000),
        ExoPlayerSourceError(2001),
        ExoPlayerRendererError(2002),
        ExoPlayerUnexpectedError(2003),

        DrmTokenError(3000),

        AdTriggerNotLoaded(4000),

        ConfigStreamStatusUpdateError(5001),

        UnknownError(6001)
    }
}
