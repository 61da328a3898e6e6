package ag.sportradar.avvplayer.player.tracks.captions

import ag.sportradar.avvplayer.player.skin.Skin
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.text.TextOutput

/**
 * Shows the subtitles the player outputs ([TextOutput.onCues]). See [DefaultSubtitleOverlay].
 */
interface SubtitleOverlayDelegate : TextOutput {
    fun onCreateView(context: Context, parent: ViewGroup, skin: Skin): View
}
