/*
 * Builds the watermark view. It inflates the layout, pins the image to the configured corner
 * through its gravity, and starts loading the image when a url is given.
 */
package ag.sportradar.avvplayer.player.watermark

import ag.sportradar.avvplayer.R
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * The watermark image in the corner the config names.
 */
class AVVDefaultWatermarkOverlay : AVVWatermarkOverlayDelegate {
    override fun onCreateView(context: Context, parent: ViewGroup, watermark: AVVWaterMark): View {
        // The layout is inflated with attachToRoot set to false, so the caller must add the
        // returned root to parent itself.
        val root = LayoutInflater.from(context).inflate(R.layout.avv_watermark, parent, false)
        val image = root.findViewById<ImageView>(R.id.watermarkImage)
        (image.layoutParams as FrameLayout.LayoutParams).gravity = when (watermark.position) {
            // START and END follow the layout direction, so in right-to-left layouts the watermark
            // moves to the mirrored corner.
            AVVWaterMark.Position.TopLeft -> Gravity.TOP or Gravity.START
            AVVWaterMark.Position.TopRight -> Gravity.TOP or Gravity.END
            AVVWaterMark.Position.BottomLeft -> Gravity.BOTTOM or Gravity.START
            AVVWaterMark.Position.BottomRight -> Gravity.BOTTOM or Gravity.END
        }
        // Picasso loads the image asynchronously; an empty url leaves the image as the layout
        // defines it.
        if (watermark.imageUrl.isNotEmpty()) Picasso.get().load(watermark.imageUrl).into(image)
        return root
    }
}
