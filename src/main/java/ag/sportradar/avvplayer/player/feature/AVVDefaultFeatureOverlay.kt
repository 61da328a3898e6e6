/*
 * Inflates one fixed layout and wires two buttons: close only dismisses, while the more link opens
 * the premium page in another app and then dismisses.
 */
package ag.sportradar.avvplayer.player.feature

import ag.sportradar.avvplayer.R
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A message with a link to the premium page ([AVVFeatureConfig.url]) and a close button.
 */
open class AVVDefaultFeatureOverlay : AVVFeatureOverlayDelegate {
    override fun onCreateFeatureView(
        parent: ViewGroup,
        featureConfig: AVVFeatureConfig,
        featureType: AVVFeatureType?,
        callback: AVVFeatureCallback
    ): View {
        // Not attached to parent; the caller adds the returned view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.avv_feature_default, parent, false)
        view.findViewById<View>(R.id.featureClose).setOnClickListener { callback.close() }
        view.findViewById<TextView>(R.id.featureMore).apply {
            // Hidden when there is no url, so the click handler below is only reachable with a
            // non-empty url.
            visibility = if (featureConfig.url.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // ACTION_VIEW lets the system choose the app that opens the link. Closing right
                // after means the overlay is gone when the user comes back.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(featureConfig.url)))
                callback.close()
            }
        }
        return view
    }
}
