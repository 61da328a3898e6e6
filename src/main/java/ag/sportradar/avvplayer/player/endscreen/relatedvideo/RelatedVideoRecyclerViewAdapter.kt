/*
 * Supplies related videos to a RecyclerView and hands each row to a RelatedVideoViewHolder, which
 * reports clicks through the shared callback. The whole list uses one layout, chosen by the
 * adapter-wide itemViewType. Assigning relatedVideos redraws every row.
 */
package ag.sportradar.avvplayer.player.endscreen.relatedvideo

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.endscreen.AVVEndscreenCallback

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

public class RelatedVideoRecyclerViewAdapter(public val itemViewType: Int = 1, public val callback: AVVEndscreenCallback) : RecyclerView.Adapter<RelatedVideoViewHolder>() {

    /**
     * Setting this, including to null, calls notifyDataSetChanged so the list redraws; a null list
     * counts as zero items.
     */
    public var relatedVideos: List<AVVRelatedVideo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedVideoViewHolder {
        // view type 1 selects the vertical layout
        val layoutId = if (viewType == 1) {
            R.layout.avv_relatedvideo_vertical
        } else {
            R.layout.avv_relatedvideo_horizontal
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return RelatedVideoViewHolder(view, callback)
    }


    /**
     * Every position reports the same type, so onCreateViewHolder inflates one layout for the
     * whole list: vertical when itemViewType is 1, which is the default, and horizontal for any
     * other value.
     */
    override fun getItemViewType(position: Int): Int {
        return this.itemViewType
    }

    override fun getItemCount(): Int {
        return relatedVideos?.size ?: 0
    }

    override fun onBindViewHolder(holder: RelatedVideoViewHolder, position: Int) {
        relatedVideos?.get(position)?.let { relatedVideo ->
            holder.bind(relatedVideo)
        }
    }

}
