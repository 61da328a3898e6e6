/*
 * A Glide listener that tracks the image loads of one image layer through counters kept on that
 * layer. Failures are reported to the layer once, through the main looper. Successes are counted
 * until every URL in imageUrls has loaded, and then the layer is told it is ready.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class LayerImageLoadListener(private val layer: StorylyImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        val failedCount = layer.failedLoadCount.incrementAndGet()

        // Only the first failure notifies the layer; for example, three failed URLs give a single
        // onLayerLoadFail call, because the counter is never reset here.
        if (failedCount == 1) {
            val handle = Handler(Looper.getMainLooper())
            handle.post { notifyLayerLoadFailed(layer) }
        }

        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val loadedCount = layer.loadedCount.incrementAndGet()
        // With two URLs, the second success reaches 2, so the count goes back to 0 before
        // onImageReady runs, and a later round can count up again.
        if (loadedCount == layer.storylyLayer.imageUrls.size) {
            layer.loadedCount.set(0)
            layer.onImageReady()
        }

        // Returning false lets Glide deliver the drawable to its target as usual.
        return false
    }

    companion object {
        @JvmStatic
        private fun notifyLayerLoadFailed(layer: StorylyImageView) {
            layer.onLayerLoadFail()
        }
    }
}
