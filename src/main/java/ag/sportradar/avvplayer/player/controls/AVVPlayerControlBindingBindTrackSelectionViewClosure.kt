package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.tracks.AVVTrack
import ag.sportradar.avvplayer.player.tracks.AVVTracks

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

class AVVPlayerControlBindingBindTrackSelectionViewClosure(
    override val view: LinearLayout,
    override val itemViewRes: Int,
    private val titleView: View?,
    private val callback: AVVPlayerControlBinding.AVVTrackSelectionCallback,
    private val binding: AVVPlayerControlBinding,
    private val skin: Skin?
) : AVVPlayerControlBinding.TrackSelectionState<LinearLayout> {

    override fun onStateDisabled() {
        view.visibility = View.GONE
        titleView?.visibility = View.GONE
    }

    override fun onStateEnabled() {
        view.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
    }
    
    override fun onClick(v: View?) {
        val track = v?.tag
        if (track is AVVTrack) {
            callback.onTrackSelected(track)
        }
    }

    override fun onUpdateTracks(tracks: AVVTracks) {
        view.removeAllViews()
        callback.getTrackList(tracks).forEach { track ->
            val item = LayoutInflater.from(binding.context)
                .inflate(itemViewRes, view, false) as TextView
            skin?.colors?.let { skinColors ->
                val textColor = if (!track.isSelected)
                    ContextCompat.getColor(binding.context, R.color.avv_grey)
                else
                    skinColors.label.graphicalColor
                item.setTextColor(textColor)
            }
            item.setOnClickListener(this)
            item.text = track.name
            item.tag = track
            view.addView(item)
        }
    }
}
