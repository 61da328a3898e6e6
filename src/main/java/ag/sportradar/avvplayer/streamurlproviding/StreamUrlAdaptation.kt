/*
 * Appends a "dw" query parameter to live stream URLs when a DVR window is configured; adaptTo
 * decides the value and appendQueryParamToUrl rebuilds the URI around it.
 */
package ag.sportradar.avvplayer.streamurlproviding

import ag.sportradar.avvplayer.config.AVVConfig

import java.net.URI

class StreamUrlAdaptation(val streamUrl: String) {

    fun adaptTo(config: AVVConfig): String {
        var url = streamUrl

        // A dvrSeconds of -1 or below adds nothing; if DVR is disallowed the value is 0, giving
        // dw=0.
        if (config.streamMetaData.isLiveStream && config.dvr.dvrSeconds > -1) {
            url = appendQueryParamToUrl(
                url,
                "dw=" + if (config.dvr.allowDvr) config.dvr.dvrSeconds else 0
            )
        }

        return url
    }

    private fun urlStringToURI(url: String): URI {
        return URI.create(url.trim())
    }

    private fun appendQueryParamToUrl(uri: String, query: String): String {
        if (query.isEmpty()) {
            return uri
        }
        val uriObject = urlStringToURI(uri)
        var newQuery = uriObject.rawQuery
        // An existing query is kept and joined with "&", so "a?x=1" becomes "a?x=1&dw=30".
        newQuery = when {
            (newQuery != null) -> newQuery + "&" + query
            else -> query
        }
        // Reusing raw parts keeps already encoded characters from being encoded twice, and any
        // fragment stays after the query.
        val getUrl = URI(
            (uriObject.scheme?.let { "$it:" } ?: "") +
                (uriObject.rawAuthority?.let { "//$it" } ?: "") +
                (uriObject.rawPath ?: "") +
                "?" + newQuery +
                (uriObject.rawFragment?.let { "#$it" } ?: "")
        )

        return getUrl.toString()
    }
}
