package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.util.DimensionUtils

/** The story's area on screen, in which the layers are placed. */
internal class SafeFrame(private val frame: Rect = DimensionUtils.safeFrame()) {
    fun width() = frame.width()
    fun height() = frame.height()
    fun offsetX() = frame.left
    fun offsetY() = frame.top
}

/** Target of a layer's show animation. */
internal class VisibilityTarget(val view: View)

/**
 * The view of one story layer: binds its [StorylyLayerItem], reports to the presenter when it is loaded
 * ([onLayerLoad]) and lays itself out in the safe frame ([applySafeFrame]).
 */
internal abstract class LayerEntry(context: Context) : FrameLayout(context) {
    lateinit var storylyLayerItem: StorylyLayerItem
    var onLayerLoad: () -> Unit = {}
    var onLayerLoadFail: () -> Unit = {}
    var onImageReady: () -> Unit = {}
    /** The user answered the layer (poll option, quiz option, text, rating). */
    var onUserReaction: (StorylyLayerItem, String) -> Unit = { _, _ -> }

    abstract fun applySafeFrame(safeFrame: SafeFrame)

    open fun resetLayer() {}

    open fun onPause() {}

    open fun onResume() {}

    /** The story's play time moved to [time] ms. */
    open fun updateTime(time: Long) {}

    /** The story's play time jumped by [time] ms. */
    open fun offsetTime(time: Long) {}

    open fun stop() {}

    open fun release() = resetLayer()

    /** Places the layer at ([x], [y]) of the safe frame that starts at ([offsetX], [offsetY]). */
    protected fun LayoutParams.layoutAt(x: Int, y: Int, offsetX: Int, offsetY: Int) {
        leftMargin = x + offsetX
        topMargin = y + offsetY
    }

    /** Size of this layer in the safe frame, from its item's percentages. */
    protected fun layerParams(safeFrame: SafeFrame) = LayoutParams(
        (storylyLayerItem.width / 100f * safeFrame.width()).toInt(),
        (storylyLayerItem.height / 100f * safeFrame.height()).toInt()
    ).apply {
        val position = storylyLayerItem.position()
        layoutAt(position.x, position.y, safeFrame.offsetX(), safeFrame.offsetY())
    }
}

/** A layer the user can act on: a call to action, or touches that pause the story. */
internal abstract class BaseLayerView(context: Context) : LayerEntry(context) {
    var onUserActionClick: (StorylyLayerItem) -> Unit = {}
    var onUserInteractionStarted: () -> Unit = {}
    var onUserInteractionEnded: () -> Unit = {}
}
