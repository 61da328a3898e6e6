/*
 * Feeds the story bar's RecyclerView. Each item view comes from the styling's custom factory, or
 * else it is the built-in icon-and-title view. Views are filled on bind and cleared on recycle,
 * and a tap passes the item's group to onGroupClick. Styling is read only when a view is created,
 * so changing it later leaves existing item views as they were.
 */
package com.fentavio.storyly

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fentavio.storyly.config.styling.group.StoryGroupView
import com.fentavio.storyly.config.styling.group.StorylyStoryGroupStyling
import com.fentavio.storyly.util.DimensionUtils

/**
 * Items of the story bar: the styling's custom group views, or an icon with a title.
 */
internal class StoryGroupAdapter(
    private val onGroupClick: (StoryGroup) -> Unit
) : RecyclerView.Adapter<StoryGroupAdapter.Holder>() {

    var styling: StorylyStoryGroupStyling = StorylyStoryGroupStyling.Builder().build()

    @SuppressLint("NotifyDataSetChanged")
    var groups: List<StoryGroup> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val groupView: StoryGroupView) : RecyclerView.ViewHolder(groupView)

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The factory's createView receives no parent, and the default view reads the styling
        // once, in its constructor.
        val view = styling.customGroupViewFactory?.createView() ?: DefaultStoryGroupView(parent, styling)
        // RecyclerView children need RecyclerView.LayoutParams; these replace any layout params
        // the custom view already had.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        holder.groupView.populateView(group)
        // The listener captures the group from this bind, and each rebind replaces it.
        holder.groupView.setOnClickListener { onGroupClick(group) }
    }

    /**
     * Passing null clears the view; the default view drops its title and its icon image.
     */
    override fun onViewRecycled(holder: Holder) = holder.groupView.populateView(null)

    private class DefaultStoryGroupView(parent: ViewGroup, styling: StorylyStoryGroupStyling) : StoryGroupView(parent.context) {
        private val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        private val title = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 2
            typeface = styling.titleTypeface
            // The unit falls back to sp and the size to 12: (null, null) gives 12sp, and
            // (COMPLEX_UNIT_PX, null) gives 12px.
            setTextSize(styling.titleTextSize.first ?: TypedValue.COMPLEX_UNIT_SP, (styling.titleTextSize.second ?: 12).toFloat())
        }

        init {
            val defaultSize = DimensionUtils.dpToPx(80).toInt()
            // Only Custom uses the styling's icon size, and a missing side falls back to 80dp. For
            // example, Custom with width 120 and no height gives 120px by the pixel value of 80dp;
            // Large always gives 80dp by 80dp.
            val custom = styling.size == StoryGroupSize.Custom
            val width = if (custom) styling.iconWidth ?: defaultSize else defaultSize
            val height = if (custom) styling.iconHeight ?: defaultSize else defaultSize
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(icon, LinearLayout.LayoutParams(width, height))
                // The title is as wide as the icon, so a long title wraps beneath it, up to two
                // lines.
                addView(title, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            })
        }

        override fun populateView(storyGroup: StoryGroup?) {
            title.text = storyGroup?.title
            // A null group or a null icon url clears the image; otherwise Glide loads the icon
            // circle-cropped, with the request tied to the icon view.
            if (storyGroup?.iconUrl == null) icon.setImageDrawable(null)
            else Glide.with(icon).load(storyGroup.iconUrl).circleCrop().into(icon)
        }
    }
}
