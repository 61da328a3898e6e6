/*
 * Helpers in a companion object that normalize scheme-relative URLs to https, check whether a
 * string parses as both a java.net.URL and a URI, re-serialize a URL through OkHttp's HttpUrl, and
 * collect the strings in an array that fail the parse check; areAllUrlsValid builds on isValidUrl.
 */
package ag.sportradar.avvplayer.util

import java.net.URI
import java.net.URL
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class AVVUrlUtil {
    companion object {
        fun addHttpToUrl(url: String) : String {
            return when {
                url.startsWith("https") -> url
                url.startsWith("//") -> "https:$url"
                else -> url
            }
        }

        fun isValidUrl(url: String?): Boolean {
            if (url == null) return false
            try {
                // Both parsers must accept the string: URL rejects unknown protocols, and URI
                // rejects characters outside its syntax.
                URL(url)
                URI(url)
            } catch (ex: Exception) {
                return false
            }
            return true
        }

        fun encodeUrl(url: String) : String? {
            // Null when OkHttp cannot parse the string as an http or https URL.
            return url.toHttpUrlOrNull()
                ?.toString()
        }

        /**
         * Returns the non-null entries that fail isValidUrl, so an empty list means no non-null
         * entry failed; null entries are skipped.
         */
        fun areAllUrlsValid(urls: Array<out String?>): List<String> {
            val invalidUrls = mutableListOf<String>()
            urls.forEach { url ->
                if (!AVVUrlUtil.isValidUrl(url) && url != null) {
                    invalidUrls.add(url)
                }
            }
            return invalidUrls
        }
    }
}
