/*
 * Four layer views: an HTML page, a script page loaded from a URL, a stack of text parts, and a
 * weather label. Each setItem returns early when the item's layer is of another type; otherwise it
 * stores the item, fills its content and calls onLayerLoad. applySafeFrame sizes and places the
 * view from the item's percentages and only then adds the content, and resetLayer removes it
 * again. StorylyJsView has no setItem and reads storylyLayer, which must be set before its
 * applySafeFrame runs.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.fentavio.storyly.Story
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyHtmlLayer
import com.fentavio.storyly.data.StorylyJsLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyMultiPartLayer
import com.fentavio.storyly.data.StorylyWeatherLayer

/** HTML layer; a tap is its call to action. */
internal class StorylyHtmlView(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    private val web = WebView(context)

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        // A null layer or one of another type leaves the view unbound, and no load is reported.
        val layer = storylyLayerItem.layer as? StorylyHtmlLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        // The HTML is loaded from the string as UTF-8, with no base URL and no history URL.
        web.loadDataWithBaseURL(null, layer.html, "text/html", "UTF-8", null)
        // A tap on the page reports this item as its call to action.
        web.setOnClickListener { onUserActionClick(storylyLayerItem) }
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        // The content is added only after the layout params are set, and resetLayer removes it
        // again.
        addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * release calls resetLayer, so releasing the view also empties it.
     */
    override fun resetLayer() = removeAllViews()
}

/** Script layer: a page from [StorylyJsLayer.scriptUrl]; a page that fails to load fails the layer. */
internal class StorylyJsView(context: Context, private val config: StorylyConfig) : LayerEntry(context) {
    /**
     * Must be set before applySafeFrame, which reads it; reading it while unset throws.
     */
    lateinit var storylyLayer: StorylyJsLayer

    @SuppressLint("SetJavaScriptEnabled")
    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        val web = WebView(context)
        // Scripts must run for the page of a script layer.
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            // A load error on the page reports the layer as failed through onLayerLoadFail.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) = onLayerLoadFail()
        }
        addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Loading starts only after the WebView has been sized and added.
        web.loadUrl(storylyLayer.scriptUrl)
    }

    override fun resetLayer() = removeAllViews()
}

/** Layer of several text parts, one under the other; a tap is its call to action. */
internal class StorylyMultiPartView(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    private val parts = CenteredLinearLayoutFactory(context)().apply { orientation = LinearLayout.VERTICAL }

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyMultiPartLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        // Each part becomes one single-line text view, appended in list order.
        layer.parts.forEach { part -> parts.addView(SingleLineTextViewFactory(context)().apply { text = part }) }
        // The listener is always set, but a tap is reported only when actionUrl is non-null.
        setOnClickListener { if (layer.actionUrl != null) onUserActionClick(storylyLayerItem) }
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(parts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}

/** Weather sticker: temperature and city. */
internal class StorylyWeatherView(context: Context, private val config: StorylyConfig, private val story: Story?) : LayerEntry(context) {
    private val label = TwoLineTextViewFactory(context)().apply { gravity = Gravity.CENTER }

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyWeatherLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        // Temperature goes on the first line and the city on the second, e.g. 21 and Oslo give
        // "21\nOslo".
        label.text = "${layer.temperature}\n${layer.city}"
        label.typeface = config.story.interactiveTypeface
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        // The label fills the whole layer, and its centered gravity keeps both lines in the
        // middle.
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}
