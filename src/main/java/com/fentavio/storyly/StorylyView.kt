/*
 * Hosts a horizontal RecyclerView of story groups. Assigning storylyInit applies its bar and group
 * styling. It then fetches the groups from StoryServer with the init's id and custom parameter on
 * a later turn of the main looper. The groups go to the adapter, and success or failure is
 * reported to the listener. A tapped group opens a StoryGroupDialog, whose call-to-action clicks
 * also reach the listener.
 */
package com.fentavio.storyly

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.server.StoryServer

/**
 * The story bar: loads the story groups of [storylyInit]'s token and shows them, one item per group;
 * a tapped group's stories open full screen ([StoryGroupDialog]).
 */
class StorylyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var storylyListener: StorylyListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Uses whichever init is set at the time of the tap; if none is set, the tap does nothing.
     */
    private val groupAdapter = StoryGroupAdapter { group ->
        storylyInit?.let { init ->
            StoryGroupDialog(context, group, init.config) { storylyListener?.storylyActionClicked(this, it) }.show()
        }
    }
    private var itemSpacing = 0

    private val bar = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Lets items scroll into the edge padding that the bar styling sets.
        clipToPadding = false
        adapter = groupAdapter
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every item except the first gets itemSpacing on its left: with a spacing of 8,
                // positions 0, 1 and 2 get 0, 8 and 8.
                if (parent.getChildAdapterPosition(view) > 0) outRect.left = itemSpacing
            }
        })
    }

    var storylyInit: StorylyInit? = null
        set(value) {
            field = value
            // A null init skips the styling, and load then returns at once; every assignment, even
            // of the same init, triggers a reload.
            value?.config?.let { config ->
                bar.setPadding(config.bar.horizontalEdgePadding, 0, config.bar.horizontalEdgePadding, 0)
                itemSpacing = config.bar.horizontalPaddingBetweenItems
                groupAdapter.styling = config.group
            }
            load()
        }

    init {
        addView(bar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setStorylyListener(storylyListener: StorylyListener) {
        this.storylyListener = storylyListener
    }

    /** Reloads the story groups. */
    fun refresh() = load()

    private fun load() {
        val init = storylyInit ?: return
        // Posting defers the request until after the current call has returned; it still runs on
        // the main thread.
        handler.post {
            // Any exception ends in storylyLoadFailed, with the exception's message, or its
            // toString when the message is null.
            runCatching { StoryServer.getStoryGroups(init.storylyId, init.config.customParameter) }
                .onSuccess { groups ->
                    groupAdapter.groups = groups
                    // This view always reports the data source as API.
                    storylyListener?.storylyLoaded(this, groups, StorylyDataSource.API)
                }
                .onFailure { storylyListener?.storylyLoadFailed(this, it.message ?: it.toString()) }
        }
    }
}
