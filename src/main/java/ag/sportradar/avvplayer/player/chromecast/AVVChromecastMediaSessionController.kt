/*
 * Drives playback of one media item on a Chromecast receiver through the RemoteMediaClient of the
 * cast session that is current when the controller is built, and reports state and progress to a
 * MediaSessionControllerListener. prepare either joins media already running on the receiver with
 * the same id, or first fetches credentials on a background thread and then loads a MediaInfo with
 * matching load options. Receiver status callbacks are mapped to MediaPlaybackState values. While
 * playing, the controller registers on the shared AVVCastConnection singleton for progress; that
 * singleton also carries seeks and error codes. release undoes the registrations and drops a
 * pending credentials request.
 */
package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastErrorListener
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgress
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgressListener
import ag.sportradar.avvplayer.player.chromecast.credentials.CastCredentialsManager
import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.mediasession.AVVMediaSessionPlaybackData
import ag.sportradar.avvplayer.player.mediasession.AVVStreamType
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.mediasession.MediaSessionController
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerListener
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerPreparedListener
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerType
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeat
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.StateError
import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack
import ag.sportradar.avvplayer.util.AVVLog

import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * midPlaybackSwitchToCC only affects the start position chosen in determinePlayPosition; the two
 * listener interfaces let AVVCastConnection call back into this controller.
 */
class AVVChromecastMediaSessionController(private val playbackData: AVVMediaSessionPlaybackData,
                                          private val midPlaybackSwitchToCC: Boolean,
                                          override val mediaSessionControllerListener: MediaSessionControllerListener,
                                          val config: AVVConfig) : MediaSessionController, AVVCastMediaProgressListener, AVVCastErrorListener {


    override val type: MediaSessionControllerType
        get() {
            return MediaSessionControllerType.CHROMECAST
        }

    private val chromecastConfig: Chromecast = config.casting.chromecast
    private val heartbeatConfig: AVVHeartbeat = config.heartbeat

    /**
     * Autoplay is always on, and credentials may be null and are passed through as given; position
     * and receiver custom data come from the helpers below.
     */
    private fun buildMediaOptions(credentials: String?): MediaLoadOptions {
        val castCustomData = buildCustomData(chromecastConfig)
        return MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setCredentials(credentials)
                .setPlayPosition(determinePlayPosition())
                .setCustomData(castCustomData)
                .build()
    }

    /**
     * There are four cases. A live stream with the switch flag gets -1, and so does a live stream
     * whose data has isLive set. A live stream with isLive false starts at initialPlayPosition.
     * On-demand media with the flag resumes at progressMs, so progressMs 42000 starts the receiver
     * at 42 s. On-demand media without the flag uses initialPlayPosition.
     */
    private fun determinePlayPosition(): Long {
        return if (isLiveStream()) {
            if (midPlaybackSwitchToCC) {
                -1L
            } else {
                if (playbackData.isLive) -1 else playbackData.initialPlayPosition
            }
        } else {
            if (midPlaybackSwitchToCC) {
                playbackData.progressMs
            } else {
                playbackData.initialPlayPosition
            }
        }

    }

    /**
     * forceMediaUrl is always written. videoConfigUrl is added only when forceMediaUrl is false
     * and configUrl is set, so forceMediaUrl true with a configUrl yields just
     * {"forceMediaUrl":true}.
     */
    private fun buildCustomData(castConfig: Chromecast): JSONObject? {
        val customData = JSONObject()
        customData.put("forceMediaUrl", castConfig.forceMediaUrl)
        if (!castConfig.forceMediaUrl && castConfig.configUrl != null) {
            customData.put("videoConfigUrl", castConfig.configUrl)
        }
        return customData
    }

    /**
     * The media id is stored under this metadata key, and isVideoPlayingOnCastAlready reads it
     * back to recognise the same item on the receiver.
     */
    private val videoIdKey = "id"

    /**
     * Null title and subtitle become empty strings, and an image is added only when present.
     * Extras are written last, so an extra whose key equals a standard key overwrites that value.
     * The content type is fixed to the HLS MIME type, and the stream type follows isLiveStream.
     */
    private fun buildMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata()
        movieMetadata.putInt(videoIdKey, playbackData.mediaId)
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE,
                playbackData.subTitle ?: "")
        movieMetadata.putString(MediaMetadata.KEY_TITLE,
                playbackData.title ?: "")
        if (playbackData.image != null) {
            movieMetadata.addImage(WebImage(Uri.parse(playbackData.image)))
        }
        for ((key, value) in playbackData.extras) {
            movieMetadata.putString(key, value)
        }

        return MediaInfo.Builder(playbackData.mediaUrl)
                .setStreamType(if (isLiveStream()) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegURL")
                .setMetadata(movieMetadata)
                .build()
    }

    /**
     * Uses streamType, not the separate isLive flag of the playback data.
     */
    private fun isLiveStream(): Boolean {
        return playbackData.streamType == AVVStreamType.LIVE
    }

    /**
     * Only written by setActive and read by isActive.
     */
    private var isControllerActive: Boolean = false


    /**
     * Holds the credentials subscription so release can cancel it; clear keeps the container
     * usable for a later prepare.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Session and client are captured once at construction; without a current session both are
     * null and most calls here become no-ops.
     */
    private val castContext = CastContext.getSharedInstance()
    private val castSession: CastSession? = castContext?.sessionManager?.currentCastSession
    private val remoteMediaClient: RemoteMediaClient? = castSession?.remoteMediaClient
    /**
     * Becomes true only after a load or a join has been issued.
     */
    private var prepared = false


    override fun isPlaying(): Boolean {
        return remoteMediaClient?.isPlaying ?: false
    }

    /**
     * The status callback and error listener are registered before any load, so the first receiver
     * status after loading is seen.
     */
    override fun prepare(listener: MediaSessionControllerPreparedListener) {
        remoteMediaClient?.registerCallback(remoteMediaClientListener)
        AVVCastConnection.getInstance().addCastErrorListener(this)

        castSession?.let {
            AVVCastConnection.getInstance().subscribeMessageChannels(castSession)
        }


        if (isVideoPlayingOnCastAlready(remoteMediaClient)) {
            joinMediaSessionOnRemoteMediaClient(listener)
        } else {
            // Credentials are fetched on the io scheduler and delivered on the main thread. On
            // failure the error is reported and nothing is loaded. An empty string loads with null
            // credentials. A null result without an error loads nothing, and the prepared listener
            // is never called.
            val castCredentialsManager = CastCredentialsManager(heartbeatConfig, chromecastConfig).start()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s: String?, e: Throwable? ->
                        if (e != null)
                            stateChange(StateError(e as? AVVError ?: AVVError.create(AVVError.Type.ChromecastError)))

                        if (s != null) {
                            if (s.isNotEmpty()) {
                                loadMediaSessionOnRemoteMediaClient(s, listener)
                            } else {
                                loadMediaSessionOnRemoteMediaClient(null, listener)
                            }
                        }
                    }
                    )
            compositeDisposable.add(castCredentialsManager)
        }


    }

    /**
     * Every state change is forwarded with this controller as its source.
     */
    private fun stateChange(state: AVVPlayerState) {
        mediaSessionControllerListener.onControllerStateChange(this, state)
    }

    private val remoteMediaClientListener = object : RemoteMediaClient.Callback() {

        // Starts at -1 so the first real player state is reported.
        private var lastPlayerState: Int = -1

        override fun onStatusUpdated() {
            // A missing status maps to -1 and idle reason 0, which match no branch below.
            val playerState = this@AVVChromecastMediaSessionController.remoteMediaClient?.mediaStatus?.playerState ?: -1
            val idleReason = this@AVVChromecastMediaSessionController.remoteMediaClient?.mediaStatus?.idleReason ?: 0

            // Repeated updates with the same player state are dropped; for example, a second
            // PLAYING is ignored, and a changed idle reason while still idle is not reported.
            if (lastPlayerState == playerState) {
                return
            } else {
                lastPlayerState = playerState
            }

            // Progress is listened to only while playing; player states not listed here produce no
            // change.
            when (playerState) {
                MediaStatus.PLAYER_STATE_BUFFERING ->  {
                    stateChange(MediaPlaybackState.BUFFERING)
                    stopSendingProgressUpdates()
                }
                MediaStatus.PLAYER_STATE_IDLE -> {
                    // Only a finished idle reason means ENDED; interrupted, cancelled or error
                    // reasons are reported as IDLE.
                    if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                        stateChange(MediaPlaybackState.ENDED)
                    } else {
                        stateChange(MediaPlaybackState.IDLE)
                    }
                    stopSendingProgressUpdates()
                }
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    stateChange(MediaPlaybackState.PAUSED)
                    stopSendingProgressUpdates()
                }
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    stateChange(MediaPlaybackState.PLAYING)
                    startSendingProgressUpdates()

                }
            }

            super.onStatusUpdated()
        }

    }

    override fun onActivityPaused() {
        AVVLog.d(javaClass.simpleName, "chromecast mediasessions actvitiy paused")
    }

    override fun onActivityResumed() {
        AVVLog.d(javaClass.simpleName, "chromecast mediasessions actvitiy resumed")

    }

    /**
     * Destroying the activity fully releases the controller.
     */
    override fun onActivityDestroyed() {
        release()
    }

    /**
     * With no session it returns without notifying the listener. Otherwise prepared is set and the
     * listener is told as soon as load is issued, without waiting for the receiver's result.
     */
    private fun loadMediaSessionOnRemoteMediaClient(credentials: String?,
                                                    listener: MediaSessionControllerPreparedListener) {

        if (castSession == null)
            return

        remoteMediaClient?.load(buildMediaInfo(), buildMediaOptions(credentials))

        prepared = true

        listener.onMediaSessionControllerPrepared(this)
    }

    /**
     * No load is sent; the receiver's current state is mirrored, and any state other than playing
     * is reported as PAUSED.
     */
    private fun joinMediaSessionOnRemoteMediaClient(listener: MediaSessionControllerPreparedListener) {
        if (castSession == null)
            return


        remoteMediaClient?.run {
            if (isPlaying) {
                stateChange(MediaPlaybackState.PLAYING)
                startSendingProgressUpdates()
            } else {
                stateChange(MediaPlaybackState.PAUSED)
                stopSendingProgressUpdates()

            }
        }

        prepared = true
        listener.onMediaSessionControllerPrepared(this)
    }


    /**
     * A null client yields false through the second operand; otherwise the receiver must be
     * non-idle and its metadata id must equal mediaId.
     */
    private fun isVideoPlayingOnCastAlready(remoteMediaClient: RemoteMediaClient?): Boolean {
        return (remoteMediaClient?.playerState != MediaStatus.PLAYER_STATE_IDLE
                && (remoteMediaClient != null && remoteMediaClient.mediaInfo?.metadata?.getInt(videoIdKey) == playbackData.mediaId)
                )
    }

    override fun switchAudio(languageTrack: AVVLanguageTrack) {
        //no need to implement
    }

    override fun switchSubtitle(languageTrack: AVVLanguageTrack) {
        //no need to implement
    }

    override fun switchVideoQuality(bitrateTrack: AVVBitrateTrack) {
        //no need to implement
    }

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    /**
     * Restarts through the connection's seek to 0, and issues play only when the client reports no
     * media session.
     */
    override fun replay() {
        seekTo(0)
        if (remoteMediaClient?.hasMediaSession() == false)
            remoteMediaClient?.play()
    }

    override fun release() {
        // unregister callback from media client
        remoteMediaClient?.unregisterCallback(remoteMediaClientListener)

        // remove error listener from cast connection
        AVVCastConnection.getInstance().removeCastErrorListener(this)

        // unset prepared
        prepared = false

        // stop progress updates
        stopSendingProgressUpdates()

        // unsubscribe credentials
        compositeDisposable.clear()

    }

    /**
     * Called on every PLAYING status, so the controller may be added again while already
     * registered.
     */
    private fun startSendingProgressUpdates() {
        AVVCastConnection.getInstance().addMediaProgressListener(this)
    }

    private fun stopSendingProgressUpdates() {
        AVVCastConnection.getInstance().removeMediaProgressListener(this)
    }

    /**
     * Non-positive amounts are ignored; the jump relative to the current position is done by the
     * connection.
     */
    override fun rewind(rewindMs: Long) {
        if (rewindMs <= 0) return
        AVVCastConnection.getInstance().seekBackward(rewindMs)
    }

    override fun fastForward(fastForwardMs: Long) {
        if (fastForwardMs <= 0) return
        AVVCastConnection.getInstance().seekForward(fastForwardMs)
    }

    override fun seekTo(positionMs: Long) {
        AVVCastConnection.getInstance().seekTo(positionMs)
    }

    override fun seekToPercentage(percentage: Double) {
        // The target is taken from the connection's last known duration; for example, a 600000 ms
        // duration at 25.0 gives 150000 ms.
        AVVCastConnection.getInstance().seekTo((AVVCastConnection.getInstance().currentCastProgress.duration / 100 * percentage).toLong())
    }

    /**
     * The time bar position is treated as an absolute position.
     */
    override fun seekToTimeBarPosition(positionMs: Long) {
        seekTo(positionMs)
    }

    /**
     * Long.MAX_VALUE is sent as the target and left to the connection; this does nothing unless
     * streamType is LIVE.
     */
    override fun seekToLive() {
        if (isLiveStream())
            seekTo(Long.MAX_VALUE)
    }

    override fun setActive(active: Boolean) {
        isControllerActive = active
    }

    override fun isActive(): Boolean {
        return isControllerActive
    }

    override fun isPrepared(): Boolean {
        return prepared
    }

    /**
     * The receiver's position and duration are passed through, and the third argument is always 0.
     */
    override fun onCastMediaProgressUpdate(progress: AVVCastMediaProgress) {
        mediaSessionControllerListener.onMediaSessionControllerProgressChanged(this, progress.currentPosition, 0, progress.duration,
                progress.isLiveStream)
    }

    /**
     * Any other code is wrapped as a ChromecastError that carries the code.
     */
    override fun onCastError(code: Int) {
        if (code == 1) {// code 1 signals a failed heartbeat validation
            stateChange(StateError(AVVError.create(AVVError.Type.HeartbeatValidationError)))
        } else {
            stateChange(StateError(AVVError.create(AVVError.Type.ChromecastError, code)))
        }
    }

}
