/*
 * Shows image layers loaded with Glide. Where a class has setItem, it keeps the layer item only
 * when its layer has the expected type, then calls onLayerLoad. applySafeFrame sizes the view with
 * layerParams and adds the image views, and resetLayer removes them. StorylyImageView adds one
 * image per URL, each with a load listener that is handed this view. StorylyGifView loads one
 * animated URL, and StorylyBrandImageView reuses a single image view made at construction.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import com.bumptech.glide.Glide
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyBrandImageLayer
import com.fentavio.storyly.data.StorylyGifLayer
import com.fentavio.storyly.data.StorylyImageLayer
import com.fentavio.storyly.data.StorylyLayerItem
import java.util.concurrent.atomic.AtomicInteger

/** Image layer: its images stacked in the layer's frame; [onImageReady] once all are loaded. */
internal class StorylyImageView(context: Context, private val config: StorylyConfig) : LayerEntry(context) {
    /**
     * Only setItem sets this, and applySafeFrame reads it, so calling applySafeFrame before a
     * successful setItem throws UninitializedPropertyAccessException.
     */
    lateinit var storylyLayer: StorylyImageLayer
    /**
     * The two counters are public and atomic, so the LayerImageLoadListener that each image
     * receives along with this view can reach them.
     */
    val failedLoadCount = AtomicInteger(0)
    val loadedCount = AtomicInteger(0)

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        // A layer of another type returns here before anything is stored, so storylyLayer stays
        // unset and onLayerLoad is not called.
        storylyLayer = storylyLayerItem.layer as? StorylyImageLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        rotation = storylyLayerItem.rotation
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        // Each URL gets one full-size image view, added after the previous one, so later URLs draw
        // on top; an empty list adds no image and starts no load.
        storylyLayer.imageUrls.forEach { url ->
            val image = FitCenterImageViewFactory(context)()
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            Glide.with(image).load(url).listener(LayerImageLoadListener(this)).into(image)
        }
    }

    override fun resetLayer() = removeAllViews()
}

/** Animated image layer. */
internal class StorylyGifView(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    /**
     * Nothing in this class sets it, so it must be assigned before applySafeFrame reads gifUrl
     * from it.
     */
    lateinit var storylyLayer: StorylyGifLayer
    var onExtractBackgroundBitmap: () -> Unit = {}

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        val image = FitCenterImageViewFactory(context)()
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        Glide.with(image).load(storylyLayer.gifUrl).into(image)
    }

    override fun resetLayer() = removeAllViews()
}

/** The brand's logo over story [storyId] of group [storylyItem]. */
internal class StorylyBrandImageView(
    context: Context,
    private val storylyItem: StoryGroup?,
    private val storyId: String,
    private val config: StorylyConfig
) : LayerEntry(context) {
    /**
     * The same image view lasts as long as this view. setItem starts its load before it is
     * attached, and applySafeFrame attaches it. Because a view takes only one parent, resetLayer
     * must detach it before applySafeFrame can add it again.
     */
    private val image = PlainImageViewFactory(context)()

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyBrandImageLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        // A null group leaves the image without a content description.
        image.contentDescription = storylyItem?.title
        Glide.with(image).load(layer.imageUrl).into(image)
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}
