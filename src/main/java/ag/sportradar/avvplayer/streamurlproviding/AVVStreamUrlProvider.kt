package ag.sportradar.avvplayer.streamurlproviding

import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.task.http.AVVRequestData

import io.reactivex.Single

import java.util.HashMap

/**
 * Obtains the stream URL from various vendors.
 */
interface AVVStreamUrlProvider {

    /**
     * Get type identifier of the stream URL provider.
     * @return Identifier of the provider.
     */
    val type: String


    /**
     * Request data that should be used to obtain stream URL.
     */
    var requestData: AVVRequestData

    /**
     * Get the appropriate stream URL from the vendor.
     * @param data Vendor-specific data
     * @param drmData DRM related data
     * @return Single that is resolved with the stream URL, or with an error otherwise.
     */
    fun streamUrl(
        data: HashMap<String, Any>,
        drmData: AVVDrmData
    ): Single<AVVStreamUrlProviderResult>
}
