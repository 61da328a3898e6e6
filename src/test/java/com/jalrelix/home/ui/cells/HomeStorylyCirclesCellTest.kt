/*
 * Binds one HomeStorylyCirclesCell in a laid-out RecyclerView. It checks through the recorded
 * callbacks that the story bar reports loading and then two loaded groups. It also checks that the
 * bar's inner list shows two items.
 */
package com.jalrelix.home.ui.cells

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.StorylyView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.entity.HomeStorylyUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeStorylyCirclesCellTest {

    @Test
    fun `home story bar loads the stand-in's groups for its token and reports them`() {
        val context = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        // The three lambdas append loading, loaded with their argument, or failed, so events keeps
        // the callback order.
        val data = HomeStorylyUI(0, context.getString(R.string.storyly_circles_id), "user-1", true, emptyList(),
            { events += "loading" }, { events += "loaded $it" }, { events += "failed" })
        val adapter = CompositeAdapter()
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(listOf(HomeStorylyCirclesCell(data, null)))
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Layout creates and binds the cell; idling the main looper then runs any work it posted
        // before the callbacks are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loading", "loaded 2"), events)
        val bar = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<StorylyView>(R.id.storyly)
        // The bar's first child is a RecyclerView whose item count matches the two groups
        // reported.
        assertEquals(2, (bar.getChildAt(0) as RecyclerView).adapter!!.itemCount)
    }
}
