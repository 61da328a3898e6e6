/*
 * Fills one related-video row. Binding sets a click listener that passes the video to the
 * endscreen callback, loads the row's image with Picasso and sets the title text.
 */
package ag.sportradar.avvplayer.player.endscreen.relatedvideo

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.endscreen.AVVEndscreenCallback
import ag.sportradar.avvplayer.util.AVVUrlUtil

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

public class RelatedVideoViewHolder(itemView: View, public val callback: AVVEndscreenCallback) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * Runs on every bind, so a recycled row gets a new listener, image and title for the video it
     * now shows; the views are looked up again each time.
     */
    public fun bind(avvRelatedVideo: AVVRelatedVideo) {
        itemView.setOnClickListener {
            callback.selectRelatedVideo(avvRelatedVideo)
        }
        val imageView = itemView.findViewById<ImageView>(R.id.relatedVideoImage)
        val titleView = itemView.findViewById<TextView>(R.id.relatedVideoTitle)
        val imageUrl = avvRelatedVideo.image
        // An empty or invalid image address falls back to the bundled black_16_9 drawable instead
        // of asking Picasso to load that address.
        if (imageUrl.isNotEmpty() && AVVUrlUtil.isValidUrl(imageUrl)) {
            Picasso.get().load(imageUrl).into(imageView)
        } else {
            Picasso.get().load(R.drawable.black_16_9).into(imageView)
        }

        titleView.text = avvRelatedVideo.title
    }
}
