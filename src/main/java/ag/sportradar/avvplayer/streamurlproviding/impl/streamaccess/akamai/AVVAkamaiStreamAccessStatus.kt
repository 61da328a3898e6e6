/*
 * Maps an Akamai status code to its status and, for every entry except SUCCESS, to the player
 * error type it corresponds to.
 */
package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai

import ag.sportradar.avvplayer.player.error.AVVError

/**
 * The status of an Akamai token answer and the player error it leads to.
 */
enum class AVVAkamaiStreamAccessStatus(val code: Int, val errorType: AVVError.Type?) {
    /**
     * This is the only entry without an error type.
     */
    SUCCESS(0, null),
    STREAM_DATA_LOAD_ERROR(300, AVVError.Type.AkamaiStreamAccessStreamDataLoadError),
    GEO_BLOCKED(301, AVVError.Type.AkamaiStreamAccessGeoBlockError),
    TOKEN_NOT_VALID(302, AVVError.Type.AkamaiStreamAccessTokenNotValidError),
    STREAM_NOT_AVAILABLE(303, AVVError.Type.AkamaiStreamAccessStreamNotAvailableError),
    TOKEN_EXPIRED(304, AVVError.Type.AkamaiStreamAccessTokenExpiredError),
    STREAM_REMOVED(306, AVVError.Type.AkamaiStreamAccessStreamRemovedError),
    STREAM_DATA_ERROR(307, AVVError.Type.AkamaiStreamAccessStreamDataError),
    /**
     * Shares its error type with TOKEN_NOT_VALID.
     */
    ACCESS_DENIED(-1, AVVError.Type.AkamaiStreamAccessTokenNotValidError),
    UNKNOWN(308, AVVError.Type.AkamaiStreamAccessUnknownError);

    companion object {
        /**
         * Returns the first entry whose code matches, or else UNKNOWN. For example, 301 gives
         * GEO_BLOCKED; 305 has no entry and gives UNKNOWN, just as 308 does.
         */
        fun fromAkamaiStatusCode(code: Int): AVVAkamaiStreamAccessStatus =
            values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
