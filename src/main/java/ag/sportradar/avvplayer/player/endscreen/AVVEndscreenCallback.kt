package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

/**
 * What the end screen can ask the player to do.
 */
interface AVVEndscreenCallback {
    fun stopCountdown()
    fun replayVideo()
    fun selectRelatedVideo(relatedVideo: AVVRelatedVideo)
}
