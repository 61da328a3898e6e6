package ag.sportradar.avvplayer.player.ui

import android.content.res.Resources

/**
 * Converts pixels to density-independent pixels.
 */
object PxTpDpConverter {
    @JvmStatic
    fun convert(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
