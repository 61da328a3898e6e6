package ag.sportradar.avvplayer.streamurlproviding

import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestData
import java.util.HashMap

/**
 * Which [AVVStreamUrlProvider] gives the stream url ([providerClass] as registered in [AVVStreamUrlProviderFactory]),
 * its input [data], and the request data it sends (an empty POST unless set).
 */
class StreamUrlProviderInfo(
    val providerClass: String,
    val data: HashMap<String, Any>
) {
    private var requestData: AVVRequestData = AVVPostRequestData()

    fun setRequestData(requestData: AVVRequestData) {
        this.requestData = requestData
    }

    fun getRequestData(): AVVRequestData = requestData
}
