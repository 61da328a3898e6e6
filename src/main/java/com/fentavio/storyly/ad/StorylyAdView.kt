package com.fentavio.storyly.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * An ad shown as a story layer; the app's ad integration extends it.
 */
abstract class StorylyAdView(context: Context) : FrameLayout(context) {
    /** Loads the ad and returns how long it shows, in ms (null: the default). */
    abstract fun load(): Long?
    abstract fun pause()
    abstract fun resume()
    abstract fun reset()
    /** The story's other layer views by layer id, for ads that place themselves relative to them. */
    open fun setLayers(layers: Map<String, View?>) {}

    private var onActionClicked: (() -> Unit)? = null

    fun setOnActionClicked(listener: (() -> Unit)?) {
        onActionClicked = listener
    }

    /** The ad's call to action was tapped. */
    protected fun actionClicked() {
        onActionClicked?.invoke()
    }
}
