/*
 * Shared base for cells that show a Storyly view beside a recycler view. bindStoryly reads the
 * index and user id stored as tags on the view. On a user change it runs a full setup through the
 * subclass's setupInit, and on an index change it only refreshes. The listener reports load
 * outcomes back through callbacks on the current data, and every change yields the same payload.
 */
package com.jalrelix.home.ui.cells

import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.StorylyListener
import com.fentavio.storyly.StorylyView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.entity.HomeStorylyUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.submitAdapterData

abstract class HomeStorylyBaseCell : ViewBindingCell<HomeStorylyUI> {

    protected fun getViewType(data: HomeStorylyUI): Int {
        // Mixes uniqueId and userId so each user gets its own view type; if the hashes were 2 and
        // 5, the type would be 2*31+5 = 67, and large values wrap around in Int.
        return uniqueId.hashCode() * 31 + data.userId.hashCode()
    }

    // The current index and user id are kept as view tags to detect when a refresh is needed
    private fun StorylyView.setParameters(data: HomeStorylyUI) {
        setTag(R.id.storyly_index_tag, data.index)
        setTag(R.id.storyly_user_id_tag, data.userId)
    }

    private fun StorylyView.getCurrentIndex(): Int? {
        return getTag(R.id.storyly_index_tag) as Int?
    }

    private fun StorylyView.getCurrentUserId(): String? {
        return getTag(R.id.storyly_user_id_tag) as String?
    }

    protected fun bindStoryly(storylyView: StorylyView, data: HomeStorylyUI) = with(storylyView) {
        // A fresh view has no user tag, so it always takes the full setup path. With tags of user
        // "a" and index 1, data for "a" at index 2 refreshes, while index 1 does nothing.
        if (this.getCurrentUserId() == data.userId) {
            val currentIndex = getCurrentIndex()
            val index = data.index
            if (currentIndex == null || currentIndex != index) {
                setParameters(data)
                data.onStorylyLoading()
                refresh()
            }
        } else {
            setupStoryly(this, data)
        }
    }

    /**
     * The tags are written before setupInit, so a later bindStoryly sees this user and index even
     * before loading finishes.
     */
    protected fun setupStoryly(storylyView: StorylyView, data: HomeStorylyUI) = with(storylyView) {
        setParameters(data)
        data.onStorylyLoading()
        setupInit(this, data)
    }

    protected fun bindRecyclerView(recyclerView: RecyclerView, data: HomeStorylyUI) {
        recyclerView.submitAdapterData(data.stateCells)
    }

    /**
     * The data is read through a lambda at callback time, so a listener made once reports to the
     * data bound most recently.
     */
    protected fun getStorylyListener(getData: () -> HomeStorylyUI): StorylyListener = object : StorylyListener {

        override fun storylyLoaded(
            storylyView: StorylyView,
            storyGroupList: List<StoryGroup>,
            dataSource: StorylyDataSource
        ) {
            val size = storyGroupList.size
            // Local data only counts as loaded when it actually contains groups
            if (size > 0 && dataSource == StorylyDataSource.Local || dataSource != StorylyDataSource.Local) {
                getData().onStorylyLoaded(size)
            }
        }

        override fun storylyLoadFailed(
            storylyView: StorylyView,
            errorMessage: String
        ) {
            getData().onStorylyLoadFailed()
        }

        override fun storylyActionClicked(
            storylyView: StorylyView,
            story: Story
        ) {
            val context = storylyView.context
            // Opens the story's action URL in a custom tab, using the view's context.
            WebUtils.openCustomTab(context, story.media.actionUrl)
        }
    }

    override fun getChangePayload(newItem: Cell<*>): Any? {
        // The same constant is returned whatever newItem is.
        return "RECYCLER_AND_STORYLY"
    }

    /**
     * Subclasses perform the initial Storyly configuration here, after the tags are set and
     * loading is signalled.
     */
    protected abstract fun setupInit(storylyView: StorylyView, data: HomeStorylyUI)

}
