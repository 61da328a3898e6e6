/*
 * Tests four player rules apart from the config, each on its own. They cover ad trigger parsing
 * with the midroll timer on the main looper, and the status read from token answers. They also
 * cover the heartbeat's initialize and validate cycle against a local HTTP server, and the end
 * screen's split into a next video and the rest. No test waits in real time: the looper is idled
 * for set spans and the heartbeat runs on a TestScheduler.
 */
package ag.sportradar.avvplayer

import ag.sportradar.avvplayer.player.advertisement.AVVAdTriggerParser
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisement
import ag.sportradar.avvplayer.player.advertisement.AVVMidRollTimer
import ag.sportradar.avvplayer.player.endscreen.AVVEndscreenConfigParser
import ag.sportradar.avvplayer.player.endscreen.getNextVideo
import ag.sportradar.avvplayer.player.endscreen.getRelatedVideosWithoutNextVideo
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeat
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatManager
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatState
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai.AVVAkamaiStreamAccessParser
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai.AVVAkamaiStreamAccessStatus
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Rules the player rests on beyond its config: ads, Akamai tokens, heartbeat, end screen.
 */
@RunWith(RobolectricTestRunner::class)
class AVVPlayerRulesTest {

    @Test
    fun adTriggersKeepTheActiveSlotsAndTheMidRollTimerFiresAtItsSecond() {
        // Three slots go in, but only "a", the one given both a url and a time, comes back.
        val ads = AVVAdTriggerParser().parse(
            """{"activeSlots": 2, "trigger": {"slots": [{"id": "a", "url": "u1", "time": 2}, {"id": "b"}, {"id": "c", "url": "u3"}]}}"""
        )
        assertEquals(listOf("a"), ads.map { it.id })

        val reached = mutableListOf<String>()
        // The listener records the id of each ad whose midroll time is reached.
        val timer = AVVMidRollTimer(object : AVVMidRollTimer.AVVAdTimerUpdateListener {
            override fun onMidRollTimeReached(ad: AVVAdvertisement) {
                reached += ad.id
            }
        }, ads)
        timer.start()
        // The paused main looper runs only what falls due within the idled span, and 1.5 s is
        // short of slot a's time of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(emptyList<String>(), reached)
        // 1.5 s plus 1 s makes 2.5 s, past 2, so a fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf("a"), reached)
        timer.pause()
    }

    @Test
    fun akamaiTokenAnswersGiveTheirStatus() {
        // A token element with status 0 parses to SUCCESS and keeps its url and auth values.
        val granted = AVVAkamaiStreamAccessParser().parse(
            """<token auth="exp=1~hmac=ab" url="https://cdn.example/live.m3u8" status="0" statustext="ok" comment=""/>"""
        )
        assertEquals(AVVAkamaiStreamAccessStatus.SUCCESS, granted.status)
        assertEquals("https://cdn.example/live.m3u8" to "exp=1~hmac=ab", granted.streamUrl to granted.authentication)
        // Status 301 maps to GEO_BLOCKED, and an HTML page that is no token at all maps to
        // ACCESS_DENIED.
        assertEquals(AVVAkamaiStreamAccessStatus.GEO_BLOCKED,
            AVVAkamaiStreamAccessParser().parse("""<token auth="" url="" status="301" statustext="geo" comment=""/>""").status)
        assertEquals(AVVAkamaiStreamAccessStatus.ACCESS_DENIED, AVVAkamaiStreamAccessParser().parse("<HTML><body/></HTML>").status)
    }

    @Test
    fun heartbeatInitializesThenBeatsAndFailsWhenTheServerRefuses() {
        // The handler reads this var on each request, so reassigning it later changes the next
        // answer.
        var answer = """{"status": "success", "data": "ticket-1"}"""
        // Port 0 lets the system pick a free port; the real port is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = answer.toByteArray()
                // The content length is set from the byte count before the body is written.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            val heartbeat = AVVHeartbeat.Builder().enabled(true).time(60)
                .initializePath("$base/init").validationPath("$base/validate").build()
            // TestScheduler holds all scheduled work until triggerActions or advanceTimeBy runs
            // it.
            val scheduler = TestScheduler()
            val observer = AVVHeartbeatManager(heartbeat).start(scheduler).test()
            // Runs all work due at virtual time zero, which here yields three states.
            scheduler.triggerActions()
            observer.assertValues(AVVHeartbeatState.Initializing, AVVHeartbeatState.Active, AVVHeartbeatState.Beating)

            // The next validation is refused: the heartbeat ends in an error with the server's message
            answer = """{"status": "error", "message": "stream on another device", "code": 201}"""
            // Moving the clock by the 60 s heartbeat time set above triggers the next validation,
            // which now gets the error answer.
            scheduler.advanceTimeBy(60, TimeUnit.SECONDS)
            observer.assertError { it.message == "stream on another device" }
        } finally {
            // stop(0) closes the server without a grace period; being in finally, it runs even
            // when an assert fails.
            server.stop(0)
        }
    }

    @Test
    fun endScreenPlaysTheFirstRelatedVideoNextAndListsTheOthers() {
        val endscreen = AVVEndscreenConfigParser().parse(JSONObject(
            """{"endscreen": {"enabled": true, "related": [{"id": 1, "title": "Next"}, {"id": 2, "title": "Other"}, {"id": 3, "title": "More"}]}}"""
        ))
        // The first related entry becomes the next video.
        assertEquals("Next", getNextVideo(endscreen)?.title)
        // The remaining related videos keep their order, with id 1 left out.
        assertEquals(listOf(2, 3), getRelatedVideosWithoutNextVideo(endscreen).map { it.id })
    }
}
