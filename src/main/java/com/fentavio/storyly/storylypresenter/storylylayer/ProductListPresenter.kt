package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList.StorylyProductListLayer
import java.util.concurrent.atomic.AtomicInteger

/** What the layers of a story tell the story's viewer. */
internal sealed class LayerAction

/** A layer left the story: the viewer removes its view ([ProductListPresenter.removeLayerView]). */
internal class LayerRemoveAction(val layerItem: StorylyLayerItem, val presenter: ProductListPresenter) : LayerAction()

/** Building the layers stopped because the story was stopped. */
internal object FinishedAction : LayerAction()
internal object ReadyAction : LayerAction()
internal object ShownAction : LayerAction()
internal object LoadFailedAction : LayerAction()
internal class ActionClickedAction(val layerItem: StorylyLayerItem) : LayerAction()
internal class ReactionAction(val layerItem: StorylyLayerItem, val reaction: String) : LayerAction()
internal class InteractionAction(val started: Boolean) : LayerAction()
internal object TapPointAction : LayerAction()
internal object ExtractBackgroundAction : LayerAction()
internal class BufferAction(val started: Boolean) : LayerAction()
internal class SessionTimeAction(val time: Long) : LayerAction()

internal fun interface LayerActionListener {
    fun dispatch(action: LayerAction)
}

/**
 * Presents the layers of [story] (of group [storylyItem]) in [container]: builds a view per layer
 * ([UpdateLayersFunction]), counts them loaded, and passes what the user does to [listener].
 */
internal class ProductListPresenter(
    val context: Context,
    val config: StorylyConfig,
    private val container: ViewGroup,
    val storylyItem: StoryGroup?,
    val story: Story?
) {
    var listener: LayerActionListener? = null
    var trackLoads = true
    var loadCount = AtomicInteger(0)
    var readyCount = AtomicInteger(0)
    var isStopped = false
    var isReady = false
    var shown = false
    var onReady: () -> Unit = { listener?.dispatch(ReadyAction) }

    /** The layer views by layer item, in story order. */
    val layers = linkedMapOf<StorylyLayerItem, LayerEntry>()

    val onBufferStart: () -> Unit = { listener?.dispatch(BufferAction(true)) }
    val onBufferEnd: () -> Unit = { listener?.dispatch(BufferAction(false)) }
    val onSessionTimeUpdated: (Long) -> Unit = { listener?.dispatch(SessionTimeAction(it)) }

    fun addLayerView(item: StorylyLayerItem, view: LayerEntry) {
        layers[item] = view
        container.addView(view)
    }

    fun removeLayerView(item: StorylyLayerItem) {
        layers.remove(item)?.let {
            it.release()
            container.removeView(it)
        }
    }

    fun updateItem(item: StorylyLayerItem, visible: Boolean = true) {
        layers[item]?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun userActionClickCallback(): (StorylyLayerItem) -> Unit = { listener?.dispatch(ActionClickedAction(it)) }

    fun userReactionCallback(): (StorylyLayerItem, String) -> Unit = { item, reaction -> listener?.dispatch(ReactionAction(item, reaction)) }

    fun userInteractionStartedCallback(): () -> Unit = { listener?.dispatch(InteractionAction(true)) }

    fun userInteractionEndedCallback(): () -> Unit = { listener?.dispatch(InteractionAction(false)) }

    fun onShown(): () -> Unit = { listener?.dispatch(ShownAction) }

    fun onUserTapPoint() {
        listener?.dispatch(TapPointAction)
    }

    fun onExtractBackgroundBitmap() {
        listener?.dispatch(ExtractBackgroundAction)
    }

    /** A layer is bound: it takes its place in the safe frame and counts as loaded. */
    fun onLayerLoad(layer: LayerEntry) {
        layer.applySafeFrame(SafeFrame())
        refresh(layer)
    }

    fun onLayerLoadFail() {
        listener?.dispatch(LoadFailedAction)
    }

    fun onImageReady(layer: LayerEntry) = refresh(layer, ready = true)

    fun onVideoReady(layer: LayerEntry) = refresh(layer, ready = true)

    fun onAdReady(layer: LayerEntry) = refresh(layer, ready = true)

    /** The story's duration when a layer sets it (an ad's), in ms. */
    var duration: Int? = null
        private set

    /** Counts [layer] loaded, or its media [ready], then checks whether the story is ready. */
    fun refresh(layer: LayerEntry, duration: Int? = null, ready: Boolean = false) {
        duration?.let { this.duration = it }
        if (trackLoads) (if (ready) readyCount else loadCount).decrementAndGet()
        checkReady(false)
    }

    /** The story is ready once every layer is loaded, and with [waitForMedia] once every media is ready too. */
    fun checkReady(waitForMedia: Boolean): Boolean {
        if (!isReady && loadCount.get() <= 0 && (!waitForMedia || readyCount.get() <= 0)) {
            isReady = true
            onReady()
        }
        return isReady
    }

    /** Binds the product list layer's products again (after they changed). */
    fun bindProduct(layer: StorylyProductListLayer) = layer.bindLayerItem(layer.storylyLayerItem)
}
