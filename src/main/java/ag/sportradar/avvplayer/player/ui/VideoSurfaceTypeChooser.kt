package ag.sportradar.avvplayer.player.ui

import ag.sportradar.avvplayer.player.exoplayer.AVVVideoSurfaceType
import android.os.Build

/**
 * The preferred surface, except a TextureView before API 24 where it can't be rotated reliably.
 */
class VideoSurfaceTypeChooser(private val sdkInt: Int, private val preferredSurfaceType: AVVVideoSurfaceType) {
    fun determineSurfaceType(): AVVVideoSurfaceType =
        if (preferredSurfaceType == AVVVideoSurfaceType.TEXTURE_VIEW && sdkInt < Build.VERSION_CODES.N) {
            AVVVideoSurfaceType.SURFACE_VIEW
        } else {
            preferredSurfaceType
        }
}
