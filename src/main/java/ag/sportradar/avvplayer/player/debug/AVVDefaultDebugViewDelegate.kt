/*
 * Inflates a debug layout and starts ExoPlayer's DebugTextViewHelper, which keeps the layout's
 * debug_info text view updated from the given player. The returned view is not attached to parent.
 */
package ag.sportradar.avvplayer.player.debug

import ag.sportradar.avvplayer.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.DebugTextViewHelper

class AVVDefaultDebugViewDelegate : AVVDebugViewDelegate {
    override fun onCreateDebugInfo(
        parent: ViewGroup,
        player: SimpleExoPlayer
    ): View {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.avv_video_debug_info,
                parent,
                false
            )
        val debugInfoView = layoutView.findViewById<TextView>(R.id.debug_info)
        // The helper is not kept in a variable, so this method returns no handle to it.
        DebugTextViewHelper(player, debugInfoView).start()
        return layoutView
    }
}
