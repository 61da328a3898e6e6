package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess

/**
 * A stream access answer: status "success" or "error", and the stream or the urls to fetch its token from.
 */
internal class AVVStreamAccess {
    var status: String? = null
    var message: String? = null
    var code: Int = 0
    var data: Data? = null

    class Data {
        var streamAccess: List<String>? = null
        var stream: String? = null
    }

    override fun toString(): String = "status: $status, message: $message, code: $code, stream: ${data?.stream}, stream-access: ${data?.streamAccess}"
}
