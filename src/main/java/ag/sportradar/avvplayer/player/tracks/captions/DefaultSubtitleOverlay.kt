package ag.sportradar.avvplayer.player.tracks.captions

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.skin.AVVColor
import ag.sportradar.avvplayer.player.skin.Skin
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView

/**
 * Simple default implementation of SubtitleOverlayDelegate.
 */
class DefaultSubtitleOverlay : SubtitleOverlayDelegate {

    var subtitleView: SubtitleView? = null

    override fun onCreateView(context: Context, parent: ViewGroup, skin: Skin): View {
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.avv_videoplayer_subtitles, parent, false)
        subtitleView = rootView.findViewById(R.id.subtitleView)
        subtitleView?.setStyle(getOutlineStyle(skin.colors.label.graphicalColor))

        return rootView
    }

    /**
     * @param textColor The color for the text
     *
     * @return CaptionStyleCompat with given @param [textColor] as text color and an outline as EdgeType
     */
    private fun getOutlineStyle(
        @ColorInt textColor: Int
    ): CaptionStyleCompat {
        // semi-transparent black outline around the text
        val outlineColor = AVVColor("rgba(0, 0, 0, 0.5)").graphicalColor
        return CaptionStyleCompat(
            textColor, Color.TRANSPARENT,
            Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, outlineColor, null
        )
    }

    override fun onCues(cues: MutableList<Cue>) {
        subtitleView?.onCues(cues)
    }
}
