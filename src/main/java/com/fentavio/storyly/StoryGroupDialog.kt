package com.fentavio.storyly

import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.storylypresenter.storylylayer.ActionClickedAction
import com.fentavio.storyly.storylypresenter.storylylayer.LayerActionListener
import com.fentavio.storyly.storylypresenter.storylylayer.LayerRemoveAction
import com.fentavio.storyly.storylypresenter.storylylayer.ProductListPresenter
import com.fentavio.storyly.storylypresenter.storylylayer.UpdateLayersFunction

/**
 * The stories of a tapped [group], full screen over the app from its first story: the story presenter builds each
 * story's layers; a tap moves to the next story, and past the last one (or on back) the dialog closes.
 * A layer's call to action reaches [onActionClicked] with its story.
 */
internal class StoryGroupDialog(
    context: Context,
    private val group: StoryGroup,
    private val config: StorylyConfig,
    private val onActionClicked: (Story) -> Unit
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val container = FrameLayout(context).apply { setOnClickListener { showStory(index + 1) } }
    private var presenter: ProductListPresenter? = null
    private var index = 0

    init {
        setContentView(container)
        setOnDismissListener { removeLayers() }
        showStory(0)
    }

    private fun showStory(index: Int) {
        removeLayers()
        val story = group.stories.getOrNull(index) ?: return dismiss()
        this.index = index
        presenter = ProductListPresenter(context, config, container, group, story).apply {
            listener = LayerActionListener { action ->
                when (action) {
                    is LayerRemoveAction -> action.presenter.removeLayerView(action.layerItem)
                    is ActionClickedAction -> onActionClicked(story)
                    else -> Unit
                }
            }
            UpdateLayersFunction(this)(story.media.layerItems, emptyList())
        }
    }

    /** The shown story's layers leave it. */
    private fun removeLayers() {
        presenter?.let { UpdateLayersFunction(it)(emptyList(), it.layers.keys.toList()) }
        presenter = null
    }
}
