package ag.sportradar.avvplayer.task.http

import ag.sportradar.avvplayer.util.AVVUrlUtil

/**
 * A request: its url and what to send with it.
 */
class AVVRequestDef(
    path: String = "",
    val requestData: AVVRequestData = AVVGetRequestData()
) {
    val url: String = AVVUrlUtil.addHttpToUrl(path)

    val isUrlValid: Boolean
        get() = AVVUrlUtil.isValidUrl(url)
}
