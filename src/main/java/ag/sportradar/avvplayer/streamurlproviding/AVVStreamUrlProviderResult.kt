package ag.sportradar.avvplayer.streamurlproviding

import java.util.HashMap

/**
 * Represents result of the stream URL provider.
 */
class AVVStreamUrlProviderResult(private val expirationMillis: Long = -1) {

    private val streamUrlMap = HashMap<Type, String>()

    /**
     * Type of the stream URL
     */
    enum class Type {
        Main,
        Backup
    }

    /**
     * Check for expiring URL.
     * @param currentTimeMillis Current time in milliseconds.
     * @return True if the URL is not expired, false otherwise.
     */
    fun isResultValid(currentTimeMillis: Long): Boolean {
        return expirationMillis < 0 || currentTimeMillis < expirationMillis
    }

    /**
     * Add new URL to the result.
     * @param type URL type
     * @param url Stream URL
     */
    fun addStreamUrl(type: Type, url: String) {
        streamUrlMap[type] = url
    }

    /**
     * Get saved URL.
     * @param type URL type
     * @return Stream URL
     */
    fun getStreamUrl(type: Type) : String? {
        return streamUrlMap[type]
    }
}
