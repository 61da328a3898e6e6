package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

/** The related video played next: the first one. */
internal fun getNextVideo(endscreen: AVVEndscreen): AVVRelatedVideo? = endscreen.relatedVideos.firstOrNull()

/** The related videos listed besides the next one. */
internal fun getRelatedVideosWithoutNextVideo(endscreen: AVVEndscreen): List<AVVRelatedVideo> = endscreen.relatedVideos.drop(1)
