/*
 * Hosts an ad view as a layer sized and placed as percentages of the safe frame, and passes pause,
 * resume and layer maps on to that ad view. adView must be assigned before applySafeFrame, which
 * attaches it to fill the layer. resetLayer detaches and drops it.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fentavio.storyly.ad.StorylyAdView
import com.fentavio.storyly.data.StorylyAdLayer
import com.fentavio.storyly.data.StorylyLayerItem
import kotlin.math.roundToInt

internal class AdLayerView(context: Context) : LayerEntry(context) {

    var adView: StorylyAdView? = null

    var storylyLayer: StorylyAdLayer? = null

    override fun applySafeFrame(safeFrame: SafeFrame) {
        val width = safeFrame.width()
        val height = safeFrame.height()

        // Sizes are percentages of the safe frame: width 25 on a 1000 px frame gives 250 px.
        val layoutParams = FrameLayout.LayoutParams(
            (width * (storylyLayerItem.width / 100f)).roundToInt(),
            (height * (storylyLayerItem.height / 100f)).roundToInt()
        )
        layoutParams.marginStart = storylyLayerItem.position().x
        layoutParams.topMargin = storylyLayerItem.position().y

        this.layoutParams = layoutParams
        measure(0, 0)

        addView(
            adView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onPause() {
        adView?.pause()
    }

    override fun onResume() {
        adView?.resume()
    }

    fun setLayers(layers: Map<String, View?>) {
        adView?.setLayers(layers)
    }

    override fun resetLayer() {
        super.resetLayer()
        removeAllViews()
        // The click callback is cleared before the reset, and the reference is dropped afterwards,
        // so a new adView must be assigned before the next applySafeFrame.
        adView?.setOnActionClicked(null)
        adView?.reset()
        adView = null
    }

    internal lateinit var onUserActionClick: (StorylyLayerItem) -> Unit
    internal lateinit var onAdReady: (Int) -> Unit
}
