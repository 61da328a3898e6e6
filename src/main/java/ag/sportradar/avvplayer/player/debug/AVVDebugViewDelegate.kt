/*
 * Builds a debug view with direct access to the ExoPlayer instance.
 */
package ag.sportradar.avvplayer.player.debug

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.SimpleExoPlayer

interface AVVDebugViewDelegate {
    fun onCreateDebugInfo(parent: ViewGroup, player: SimpleExoPlayer): View
}
