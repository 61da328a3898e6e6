/*
 * Feeds layer items to UpdateLayersFunction over a ProductListPresenter that places its views in a
 * FrameLayout. The container is then laid out at 1080×1920, and views are read back from
 * presenter.layers by item. Every action the presenter emits is collected in order, so tests can
 * check readiness, removal, clicks and reactions. There is one test for each layer kind: text,
 * image, product list and poll.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StoryMedia
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyColor
import com.fentavio.storyly.data.StorylyImageLayer
import com.fentavio.storyly.data.StorylyLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyPollLayer
import com.fentavio.storyly.data.StorylyProductData
import com.fentavio.storyly.data.StorylyProductList
import com.fentavio.storyly.data.StorylyTextLayer
import com.fentavio.storyly.data.managers.product.STRProductItem
import com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList.StorylyProductListLayer
import com.fentavio.storyly.util.font.FontTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateLayersFunctionTest {

    private val context = RuntimeEnvironment.getApplication()
    private val container = FrameLayout(context)
    private val story = Story("s1", "Game day", StoryMedia(null))
    private val presenter = ProductListPresenter(context, StorylyConfig.Builder().build(), container, StoryGroup("g1", "Game day", null, listOf(story)), story)
    /**
     * Actions in the order the presenter emitted them.
     */
    private val actions = mutableListOf<LayerAction>()

    init {
        presenter.listener = LayerActionListener { actions += it }
    }

    /**
     * Builds one item per layer with ids l0, l1 and so on, all with the same frame of x 10, y 20,
     * width 50, height 30. It adds them with no removals, then measures, lays out and idles, so
     * views reach their sizes and posted work runs.
     */
    private fun present(vararg layers: StorylyLayer): List<StorylyLayerItem> {
        val items = layers.mapIndexed { i, layer -> StorylyLayerItem("l$i", layer, x = 10f, y = 20f, width = 50f, height = 30f) }
        UpdateLayersFunction(presenter)(items, emptyList())
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    @Test
    fun `text layer shows its text in its frame, the story is ready once its layers load, removed layers are reported`() {
        val items = present(StorylyTextLayer("Tip-off 7pm", StorylyColor(Color.WHITE), StorylyColor(Color.RED)))
        val view = presenter.layers.getValue(items[0]) as TextLayerView
        val text = view.getChildAt(0) as FontTextView
        assertEquals("Tip-off 7pm", text.text.toString())
        assertEquals(Color.WHITE, text.currentTextColor)
        // A width of 50 comes out as half of SafeFrame's width, so item sizes are read as
        // percentages of that frame.
        assertEquals(SafeFrame().width() / 2, view.layoutParams.width)
        assertTrue(presenter.isReady)
        // The only action after the add is ReadyAction.
        assertEquals(listOf(ReadyAction), actions)

        // Passing the same items as the removed list, with nothing new, yields a LayerRemoveAction
        // for that item.
        UpdateLayersFunction(presenter)(emptyList(), items)
        assertEquals(items[0], (actions.last() as LayerRemoveAction).layerItem)
    }

    @Test
    fun `image layer gets one image per url`() {
        val items = present(StorylyImageLayer(listOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png")))
        val view = presenter.layers.getValue(items[0]) as StorylyImageView
        // Two urls give two ImageView children.
        assertEquals(2, view.childCount)
        assertTrue((0 until 2).all { view.getChildAt(it) is ImageView })
    }

    @Test
    fun `product list layer shows a card per product group and a tapped card's products reach the action click`() {
        val jersey = STRProductItem("Jersey", null, "$80")
        val cap = STRProductItem("Cap", null, "$25")
        // Two map keys give two cards; mapOf keeps insertion order, so position 1 is the cap
        // group.
        val items = present(StorylyProductList(StorylyProductData(mapOf("jersey" to listOf(jersey), "cap" to listOf(cap)))))
        val layer = presenter.layers.getValue(items[0]) as StorylyProductListLayer
        val list = layer.getChildAt(0) as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tap stores the card's products in the layer's selectedProducts and emits
        // ActionClickedAction for the item.
        assertEquals(listOf(cap), (items[0].layer as StorylyProductList).selectedProducts)
        assertEquals(items[0], (actions.last() as ActionClickedAction).layerItem)
    }

    @Test
    fun `poll layer's tapped option is the user's reaction`() {
        val items = present(StorylyPollLayer("Who wins?", listOf("Home", "Away"), StorylyColor(Color.BLACK)))
        val poll = presenter.layers.getValue(items[0]) as StorylyPollView
        assertEquals("Who wins?", poll.titleView.text.toString())
        // The reaction is the tapped option's zero-based index as text, so the second button gives
        // "1".
        poll.secondButton.performClick()
        assertEquals("1", (actions.last() as ReactionAction).reaction)
    }
}
