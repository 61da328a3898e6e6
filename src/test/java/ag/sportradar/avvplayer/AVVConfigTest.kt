/*
 * Checks the player config two ways against a local LeagueServer that starts with each test
 * instance. One test loads a player-setting answer by url. It then builds a stream url provider
 * through a factory from the config's provider info, and resolves the stream with the request data
 * set on that info. The other test parses a JSON string of config parts and runs ConfigAdaptation
 * over the result. There the callback runs first, then access rights, then validation, and the
 * asserts read the one config those steps changed in place.
 */
package ag.sportradar.avvplayer

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigAdaptationCallback
import ag.sportradar.avvplayer.config.AVVConfigParser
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
import com.jalrelix.stubserver.League
import com.jalrelix.stubserver.LeagueServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player-setting config: the stand-in league server's answer loaded, its stream resolved; the parts it doesn't send
 * (ads, DRM, heartbeat, casting, captions) parsed, and the app's adaptation.
 */
@RunWith(RobolectricTestRunner::class)
class AVVConfigTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own League, server
     * and base url; the server starts here, during construction, not in a setup method.
     */
    private val league = League()
    private val server = LeagueServer(league)
    private val base = server.start()

    /**
     * Stops the server started at construction, so the next instance can start its own.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Raw JSON with one entry for each part the parse test checks: a preroll, a midroll at 30, a
     * DRM license url, a heartbeat with only a validation url, a cast credentials url and one
     * English caption.
     */
    private val settingParts = """
        {"videoid": 42, "premiumFeatures": ["casting"],
         "advertisement": {"enabled": true, "prerolls": [{"id": "pre", "url": "https://ads.example/pre"}],
            "invideos": [{"id": "mid", "url": "https://ads.example/mid", "time": 30}], "premium": {"prerolls": []}},
         "drmData": {"enabled": true, "licenseType": {"widevine": {"licenseAcquisitionUrl": "https://drm.example/wv"}}},
         "heartbeat": {"enabled": true, "time": 30, "url": "https://hb.example/validate"},
         "casting": {"chromecast": {"enabled": true, "credentialsUrl": "https://cast.example/credentials"}},
         "captions": {"enabled": true, "type": "vtt", "url": [{"language": "en", "label": "English", "url": "https://cc.example/en.vtt"}]}}
    """

    @Test
    fun standInPlayerSettingIsLoadedAndItsStreamAccessResolvesTheStreamWithTheRequestData() {
        // first throws if the League holds no video that is not live.
        val video = league.videos.first { !it.live }
        val url = "$base/api/v2/content/${video.id}/player-setting"
        val config = AVVConfigUrl(url).asPlayerConfig().blockingGet()
        // videoId is the id's digits read as one number: an id such as "v42" gives 42, while an id
        // without digits would make toInt throw.
        assertEquals(video.id.filter { it.isDigit() }.toInt(), config.videoId)
        // The cast config url must equal the player-setting url the config was loaded from.
        assertEquals(url, config.casting.chromecast.configUrl)
        val info = config.streamUrlProviderInfo
        assertEquals("StreamAccess", info.providerClass)

        // Request data is set on the provider info before any provider exists; it reaches the
        // provider only when it is copied over below.
        info.setRequestData(AVVPostRequestData(mutableMapOf("Authorization" to "Bearer secret")))
        // Maps provider class names to classes; the name read from the config picks which class
        // createStreamUrlProvider builds.
        val factory = AVVStreamUrlProviderFactory().apply {
            add("StreamAccess", AVVStreamUrlProviderStreamAccess::class.java)
            add("Base", AVVStreamUrlProviderBase::class.java)
        }
        // Hands the info's request data to the new provider, which the header assert further down
        // reads back.
        val provider = factory.createStreamUrlProvider(info.providerClass).apply { requestData = info.getRequestData() }
        // blockingGet waits for the single result; the info's data map and the config's DRM data
        // go in together.
        val result = provider.streamUrl(info.data, config.drmData).blockingGet()
        assertEquals("$base/stream/${video.id}.m3u8", result.getStreamUrl(Type.Main))
        assertEquals("Bearer secret", provider.requestData.headers["Authorization"])
        // A refused stream access (no such video) is an error, not a url
        val refused = factory.createStreamUrlProvider("StreamAccess")
            .streamUrl(hashMapOf("streamAccessUrl" to "$base/api/v2/stream-access/none"), config.drmData)
        // runCatching turns the error thrown out of blockingGet into a failed Result instead of
        // failing the test.
        assertTrue(runCatching { refused.blockingGet() }.isFailure)
    }

    @Test
    fun partsAreParsedAndAdaptationAddsTheBearerHeaderAndAutoplayAndLocksPremiumFeatures() {
        // Parses the JSON string directly, with no server involved.
        val config = AVVConfigParser().parse(settingParts)
        assertEquals(listOf("pre"), config.advertisement.ads.preRolls.map { it.id })
        assertEquals(30, config.advertisement.ads.midRolls.single().time)
        assertTrue(config.drmData.enabled)
        assertEquals(DrmType.WIDEWINE, config.drmData.drmType)
        assertEquals("https://drm.example/wv", config.drmData.getDrmLiceneAquisitionUrl())
        assertEquals(HeartbeatType.DEFAULT, config.heartbeat.type)
        assertEquals("https://hb.example/validate", config.heartbeat.validationRequest.url)
        assertEquals("https://cast.example/credentials", config.casting.chromecast.credentialsRequest?.url)
        assertEquals("https://cc.example/en.vtt", config.captions.captionList.single().url)

        // The steps run in this order on the one config object: the app's callback, then feature
        // locking by access rights, then validation.
        ConfigAdaptation(config).apply {
            adaptTo(object : AVVConfigAdaptationCallback {
                override fun adaptConfig(config: AVVConfig) {
                    config.streamUrlProviderInfo.setRequestData(AVVPostRequestData(mutableMapOf("Authorization" to "Bearer secret")))
                    config.playbackOptions.autoPlay = true
                }
            })
            adaptConfigFeatureItemsToAccessRights()
            // An empty object compiles only because every ConfigValidationAdapter member has a
            // default, so validation runs with those defaults.
            validate(object : ConfigValidationAdapter {})
        }
        // Both values set in the callback survive the later access-rights and validation steps.
        assertTrue(config.playbackOptions.autoPlay)
        assertEquals("Bearer secret", config.streamUrlProviderInfo.getRequestData().headers["Authorization"])
        // Casting is premium and not granted, and without a cast receiver id it is off anyway
        assertFalse(config.casting.chromecast.enabled)
        // A default heartbeat without an initialize url can't run
        assertFalse(config.heartbeat.enabled)
    }
}
