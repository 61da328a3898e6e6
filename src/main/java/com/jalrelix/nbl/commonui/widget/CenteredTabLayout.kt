/*
 * A Material TabLayout whose tabs are single-line centered TextViews, bold when selected and
 * regular otherwise, always 14sp and black. The selection listener restyles tabs as selection
 * changes, and newTab sets the starting unselected style. One layout-change listener is attached
 * both to the layout and to each tab's TextView, so any relayout calls layoutTabs again and stores
 * the width it returns in maxWidth.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.nbl.commonui.R
import com.jalrelix.nbl.ui.extensions.layoutTabs

class CenteredTabLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private val black = context.getColorInt(R.color.nbl_black)
    /**
     * Passed to layoutTabs and replaced by its return value on every layout change, so it carries
     * over between passes.
     */
    private var maxWidth = 0
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        maxWidth = layoutTabs(maxWidth)
    }

    init {
        // The indicator drawable is given fixed 8dp square bounds before use; if the drawable
        // resolves to null, null is passed.
        setSelectedTabIndicator(AppCompatResources.getDrawable(context, R.drawable.nbl_tablayout_ic_indicator)?.also {
            val size = context.dpToPx(8f).toInt()
            it.setBounds(0, 0, size, size)
        })
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // A reselected tab is restyled as selected too, so its text stays bold.
            override fun onTabReselected(tab: Tab) {
                updateStyles(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateStyles(tab, false)
            }

            override fun onTabSelected(tab: Tab) {
                updateStyles(tab, true)
            }
        })
        addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun newTab(): Tab {
        return super.newTab().apply {
            // TabLayout writes the tab's text into a custom view's TextView with the id
            // android.R.id.text1, so this id is needed for the label to appear.
            customView = TextView(context).apply {
                id = android.R.id.text1
                setLines(1)
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.END
                // Each tab's text layout also triggers layoutTabs, so a label changing width
                // updates maxWidth.
                addOnLayoutChangeListener(layoutChangeListener)
            }
            updateStyles(this, false)
        }
    }

    private fun updateStyles(tab: Tab?, selected: Boolean) {
        (tab?.customView as? TextView)?.apply {
            // Size and color are set after the text appearance so they override whatever the style
            // defines.
            TextViewCompat.setTextAppearance(this, if (selected) R.style.TextAppearance_Bold else R.style.TextAppearance_Regular)
            textSize = 14f
            setTextColor(black)
        }
    }
}
