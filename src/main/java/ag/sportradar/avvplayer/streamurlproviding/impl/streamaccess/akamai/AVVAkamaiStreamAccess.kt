package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai

/**
 * An Akamai token answer: the stream url and the token to append to it.
 */
class AVVAkamaiStreamAccess {
    var authentication: String = ""
    var streamUrl: String = ""
    var status: AVVAkamaiStreamAccessStatus = AVVAkamaiStreamAccessStatus.UNKNOWN
    var statusText: String? = null
    var comment: String? = null
}
