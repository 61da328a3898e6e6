/*
 * Screen that plays one video, named by an id passed in its launch intent. onCreate inflates the
 * layout, builds an AVVPlayer into the player container and then starts the licence check. Only
 * the licence callback reads the id and calls player.setup, so playback waits for that check to
 * report back. The config URL is built from the id, and an adaptation callback adds a bearer
 * header to stream URL requests and turns on autoplay. Lifecycle and configuration events are
 * forwarded to the player, so it must exist before any of them arrive.
 */
package com.jalrelix.sportradarplayer.ui

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigAdaptationCallback
import ag.sportradar.avvplayer.config.AVVConfigUrl
import ag.sportradar.avvplayer.player.AVVPlayer
import ag.sportradar.avvplayer.player.AVVPlayerBuilder
import ag.sportradar.avvplayer.player.licencing.AVVLicence
import ag.sportradar.avvplayer.player.licencing.AVVLicenceCheckListener
import ag.sportradar.avvplayer.player.settings.AVVSettings
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.google.android.gms.cast.framework.CastContext
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl.ui.activity.BaseActivity
import com.jalrelix.sportradarplayer.ui.databinding.VideoPlayerActivityBinding

class VideoPlayerActivity : BaseActivity() {

    /**
     * Assigned in onCreate and used by every lifecycle override below, so it has to be built
     * before they run.
     */
    private lateinit var player: AVVPlayer
    private lateinit var binding: VideoPlayerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without Play services there is no CastContext: the player then plays locally only
        runCatching { CastContext.getSharedInstance(this) }

        binding = VideoPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        player =
            AVVPlayerBuilder(this)
                .setPlayerContainer(viewGroup = findViewById(R.id.playerContainer))
                .build()

        // Comes after the player is built, because the licence callback ends in player.setup.
        checkLicence()

    }

    private fun checkLicence() {

        val licence: AVVLicence =
            AVVLicence.Builder(this, getString(R.string.licenceKey))
                .domain(domain = getString(R.string.domain))
                .listener(object : AVVLicenceCheckListener {
                    override fun onLicenceValidated(isValid: Boolean) {

                        // A missing extra leaves the player without a video; getLaunchIntent is
                        // how callers supply it.
                        val videoFromId = intent.getStringExtra(EXTRA_VIDEO_ID)
                        videoFromId?.let { setVideo(videoId = it) }
                    }
                })
                .build()

        // Hands the licence to the shared settings instance, whose result arrives through the
        // listener above.
        AVVSettings.getInstance().checkLicence(licence)
    }

    /**
     * Builds the URL config and the adaptation callback, then gives both to the player in one
     * setup call.
     */
    private fun setVideo(videoId: String) {
        val videoConfig = getVideoConfig(videoId)
        player.setup(
            videoConfigConvertible = videoConfig,
            configAdaptationCallback = getConfigAdaptation()
        )
    }

    private fun getVideoConfig(videoId: String): AVVConfigUrl {
        // Example: id 123 gives the content base URL followed by 123/player-setting, which is then
        // passed through onServer.
        val videoUrl = (BASE_VIDEO_URL + videoId + BASE_VIDEO_URL_END).onServer()
        return AVVConfigUrl(configUrl = videoUrl)
    }

    private fun getConfigAdaptation(): AVVConfigAdaptationCallback {
        return object : AVVConfigAdaptationCallback {
            override fun adaptConfig(config: AVVConfig) {
                // Every stream URL request gets an Authorization header built from a string
                // resource.
                config.streamUrlProviderInfo.setRequestData(
                    AVVPostRequestData(
                        headers = mutableMapOf(
                            Pair(
                                "Authorization",
                                "Bearer " + getString(R.string.tokenSecret)
                            )
                        )
                    )
                )
                // Playback begins as soon as the config is loaded, without a user tap.
                config.playbackOptions.autoPlay = true
            }
        }
    }

    /**
     * The player gets each lifecycle event before the base class handles it.
     */
    override fun onPause() {
        player.onActivityPause()
        super.onPause()
    }

    override fun onResume() {
        player.onActivityResume()
        super.onResume()
    }

    override fun onDestroy() {
        player.onActivityDestroy()
        super.onDestroy()
    }

    /**
     * If the player throws, the exception is dropped and super is still called, which Android
     * requires for this override.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            player.onConfigurationChanged(newConfig)
            super.onConfigurationChanged(newConfig)
        } catch (e: Exception) {
            super.onConfigurationChanged(newConfig)
        }
    }

    companion object {
        private const val BASE_VIDEO_URL = "https://ott.league.example/api/v2/content/"
        private const val BASE_VIDEO_URL_END = "/player-setting"

        /**
         * Intent extra key read by the licence callback; public so callers can build the intent
         * themselves.
         */
        const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
        /**
         * Pairs this activity with the video id extra in one intent.
         */
        fun getLaunchIntent(context: Context, videoId: String): Intent =
            Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
