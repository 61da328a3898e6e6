package ag.sportradar.avvplayer

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigAdaptationCallback
import ag.sportradar.avvplayer.config.AVVConfigUrl
import ag.sportradar.avvplayer.config.ConfigAdaptation
import ag.sportradar.avvplayer.config.ConfigValidationAdapter
import ag.sportradar.avvplayer.player.drm.DrmType
import ag.sportradar.avvplayer.player.mediasession.heartbeat.HeartbeatType
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderFactory
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult.Type
import ag.sportradar.avvplayer.streamurlproviding.impl.AVVStreamUrlProviderBase
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.AVVStreamUrlProviderStreamAccess
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/**
 * The player-setting config as the league server sends it: loading, parsing, adaptation, stream url.
 */
@RunWith(RobolectricTestRunner::class)
class AVVConfigTest {
    private val requests = mutableListOf<Pair<String, String?>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path to exchange.requestHeaders.getFirst("Authorization")
            val body = when (exchange.requestURI.path) {
                "/api/v2/content/42/player-setting" -> playerSetting()
                "/stream-access" -> """{"status":"success","data":{"stream":"https://cdn.example/42/master.m3u8"}}"""
                else -> """{"status":"error","message":"no access","code":401}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun tearDown() = server.stop(0)

    private fun playerSetting(streamAccess: String = "$base/stream-access") = """
        {"videoid": 42, "title": "Highlights", "isLivestream": false, "autoplay": false,
         "streamUrlProviderInfo": {"providerClass": "StreamAccess", "data": {"streamAccessUrl": "$streamAccess"}},
         "advertisement": {"enabled": true, "prerolls": [{"id": "pre", "url": "https://ads.example/pre"}],
            "invideos": [{"id": "mid", "url": "https://ads.example/mid", "time": 30}], "premium": {"prerolls": []}},
         "drmData": {"enabled": true, "licenseType": {"widevine": {"licenseAcquisitionUrl": "https://drm.example/wv"}}},
         "heartbeat": {"enabled": true, "time": 30, "url": "https://hb.example/validate"},
         "casting": {"chromecast": {"enabled": true, "credentialsUrl": "https://cast.example/credentials"}},
         "premiumFeatures": ["casting"], "captions": {"enabled": true, "type": "vtt", "url": [{"language": "en", "label": "English", "url": "https://cc.example/en.vtt"}]}}
    """

    private fun load(): AVVConfig = AVVConfigUrl("$base/api/v2/content/42/player-setting").asPlayerConfig().blockingGet()

    @Test
    fun playerSettingIsLoadedAndParsedIntoEachPart() {
        val config = load()
        assertEquals(42, config.videoId)
        assertEquals("StreamAccess", config.streamUrlProviderInfo.providerClass)
        assertEquals(listOf("pre"), config.advertisement.ads.preRolls.map { it.id })
        assertEquals(30, config.advertisement.ads.midRolls.single().time)
        assertTrue(config.drmData.enabled)
        assertEquals(DrmType.WIDEWINE, config.drmData.drmType)
        assertEquals("https://drm.example/wv", config.drmData.getDrmLiceneAquisitionUrl())
        assertEquals(HeartbeatType.DEFAULT, config.heartbeat.type)
        assertEquals("https://hb.example/validate", config.heartbeat.validationRequest.url)
        assertEquals("https://cast.example/credentials", config.casting.chromecast.credentialsRequest?.url)
        assertEquals("$base/api/v2/content/42/player-setting", config.casting.chromecast.configUrl)
        assertEquals("https://cc.example/en.vtt", config.captions.captionList.single().url)
    }

    @Test
    fun adaptationAddsTheBearerHeaderAndAutoplayAndLocksPremiumFeatures() {
        val config = load()
        ConfigAdaptation(config).apply {
            adaptTo(object : AVVConfigAdaptationCallback {
                override fun adaptConfig(config: AVVConfig) {
                    config.streamUrlProviderInfo.setRequestData(AVVPostRequestData(mutableMapOf("Authorization" to "Bearer secret")))
                    config.playbackOptions.autoPlay = true
                }
            })
            adaptConfigFeatureItemsToAccessRights()
            validate(object : ConfigValidationAdapter {})
        }
        assertTrue(config.playbackOptions.autoPlay)
        assertEquals("Bearer secret", config.streamUrlProviderInfo.getRequestData().headers["Authorization"])
        // Casting is premium and not granted, and without a cast receiver id it is off anyway
        assertFalse(config.casting.chromecast.enabled)
        // A default heartbeat without an initialize url can't run
        assertFalse(config.heartbeat.enabled)
    }

    @Test
    fun streamAccessProviderSendsTheRequestDataAndResolvesTheStreamUrl() {
        val config = load()
        val info = config.streamUrlProviderInfo
        info.setRequestData(AVVPostRequestData(mutableMapOf("Authorization" to "Bearer secret")))
        val factory = AVVStreamUrlProviderFactory().apply {
            add("StreamAccess", AVVStreamUrlProviderStreamAccess::class.java)
            add("Base", AVVStreamUrlProviderBase::class.java)
        }
        val provider = factory.createStreamUrlProvider(info.providerClass).apply { requestData = info.getRequestData() }

        val result = provider.streamUrl(info.data, config.drmData).blockingGet()

        assertEquals("https://cdn.example/42/master.m3u8", result.getStreamUrl(Type.Main))
        assertEquals("/stream-access" to "Bearer secret", requests.last())
        // A refused stream access is an error, not a url
        val refused = factory.createStreamUrlProvider("StreamAccess")
            .streamUrl(hashMapOf("streamAccessUrl" to "$base/refused"), config.drmData)
        assertTrue(runCatching { refused.blockingGet() }.isFailure)
    }
}
