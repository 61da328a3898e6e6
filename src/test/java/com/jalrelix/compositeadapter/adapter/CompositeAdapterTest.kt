/*
 * Runs CompositeAdapter inside a real RecyclerView under Robolectric. Two private cell classes,
 * TextCell and NumberCell, give two distinct view types. recyclerView wires the adapter to a
 * LinearLayoutManager and a CompositeItemDecoration, and layOut forces measure and layout so that
 * view holders exist to inspect. The first test checks view types by cell class, binding, the item
 * lookup on a view, per-item decoration and click delivery. The second test submits a second list
 * through a differ that diffs on the calling thread and records the observer callbacks that
 * follow.
 */
package com.jalrelix.compositeadapter.adapter

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.CompositeItemDecoration
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.compositeadapter.diffutil.CellItemCallback
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompositeAdapterTest {

    /**
     * Bare holder. Both cell classes wrap a view built in code rather than inflated, which is why
     * layoutId can stay 0.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Being a data class, two TextCells with the same uniqueId and data are equal. That lets the
     * second test resubmit an equal cell and expect no event for it. getChangePayload always
     * returns "text", the payload the change event is expected to carry.
     */
    private data class TextCell(
        override val uniqueId: String,
        override val data: String,
        override val decoration: ItemDecoration<out Cell<*>>? = null,
        override val onClickListener: ((ClickItem<String>) -> Unit)? = null
    ) : Cell<String> {
        override val layoutId = 0
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            Holder(TextView(parent.context))
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = data
        }
        override fun getChangePayload(newItem: Cell<*>) = "text"
    }

    /**
     * Second cell class. It binds its number to contentDescription of a FrameLayout so the test
     * can read the bound value without a TextView.
     */
    private data class NumberCell(override val uniqueId: String, override val data: Int) : Cell<Int> {
        override val layoutId = 0
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            Holder(FrameLayout(parent.context))
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.contentDescription = data.toString()
        }
    }

    /**
     * Built on the Robolectric application context. CompositeItemDecoration is added so that the
     * per-cell SpaceItemDecoration shows up in the layout manager's decoration heights.
     */
    private fun recyclerView(adapter: CompositeAdapter) = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        addItemDecoration(CompositeItemDecoration())
    }

    /**
     * Exact 1000x1000 measure and layout make the layout manager create and bind holders. Before
     * this, findViewHolderForAdapterPosition has nothing to return.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    @Test
    fun cellsOfEachClassGetTheirViewTypeAndBindTheirItemsDecorationsAndClicks() {
        val clicks = mutableListOf<ClickItem<String>>()
        val first = TextCell("1", "first", SpaceItemDecoration(top = 7), clicks::add)
        val adapter = CompositeAdapter()
        val recycler = recyclerView(adapter)
        // The assertions below run without idling the main looper, so this first list is expected
        // to be in place immediately.
        adapter.submitList(listOf(first, NumberCell("2", 42), TextCell("3", "third")))
        recycler.layOut()

        // The view type follows the cell class, not the item: positions 0 and 2 are both TextCell
        // and share a type, while the NumberCell at 1 gets another.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))
        val views = (0 until 3).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("first", "third"), listOf(views[0], views[2]).map { (it as TextView).text.toString() })
        assertEquals("42", views[1].contentDescription)
        // The lookup returns the very cell instance bound to the view, checked by identity.
        assertSame(first, views[0].getCompositeAdapterItem<TextCell>())
        // Only the first cell has SpaceItemDecoration(top = 7), so its row gets a 7 px top inset
        // and the NumberCell row gets 0.
        assertEquals(listOf(7, 0), views.take(2).map { recycler.layoutManager!!.getTopDecorationHeight(it) })

        // The click reaches the first cell's listener wrapped as a ClickItem of the cell's data,
        // here ClickItem("first").
        views[0].performClick()
        assertEquals(listOf(ClickItem("first")), clicks)
    }

    @Test
    fun listUpdateDispatchesChangesByUniqueIdClassAndContent() {
        // The background executor runs the diff on the calling thread. Only the posting of the
        // result is left to the main looper, which is idled below.
        val config = AsyncDifferConfig.Builder<Cell<*>>(CellItemCallback()).setBackgroundThreadExecutor { it.run() }.build()
        val adapter = CompositeAdapter(config)
        val events = mutableListOf<String>()
        adapter.submitList(listOf(TextCell("1", "a"), TextCell("2", "b"), NumberCell("3", 3)))
        // Registered after the first submit, so only the second list's events are recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { events += "changed $start $count $payload" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "inserted $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "removed $start $count" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { events += "moved $from $to" }
        })

        // Same content stays, new content of the same item is a change, the same id in another cell class is another item
        adapter.submitList(listOf(TextCell("1", "a"), TextCell("2", "c"), TextCell("3", "x")))
        shadowOf(Looper.getMainLooper()).idle()

        // Old [Text 1 a, Text 2 b, Number 3] becomes new [Text 1 a, Text 2 c, Text 3 x]. Item 1 is
        // unchanged and gives nothing. Item 2 has the same id and class but new data, giving a
        // change at 1 with payload text. Id 3 switched class, so it is removed at 2 and inserted
        // at 2. The order of remove and insert is not fixed, hence the set.
        assertEquals(setOf("changed 1 1 text", "removed 2 1", "inserted 2 1"), events.toSet())
        // The size check catches repeated events that the set would merge.
        assertEquals(3, events.size)
        assertTrue(adapter.getItem(2) is TextCell)
    }
}
