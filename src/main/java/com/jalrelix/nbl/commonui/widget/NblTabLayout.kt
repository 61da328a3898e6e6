/*
 * A Material TabLayout whose tabs are centered TextViews of up to two lines, ending in an ellipsis
 * when longer. The selection listener swaps each tab's text appearance between the selected and
 * unselected styles, and newTab applies the unselected style when a tab is created. The indicator
 * is the same 8dp drawable the centered variant uses, but here tab widths are left to TabLayout's
 * own layout.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.nbl.commonui.R

class NblTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    /**
     * Applied to every tab when it is created and when it loses selection.
     */
    @StyleRes
    private val textAppearanceUnselected = R.style.NblTabUnselected

    @StyleRes
    private val textAppearanceSelected = R.style.NblTabSelected

    init {
        // The drawable gets 8dp square bounds; a missing drawable leaves the indicator null.
        setSelectedTabIndicator(AppCompatResources.getDrawable(context, R.drawable.nbl_tablayout_ic_indicator)?.also {
            val size = context.dpToPx(8f).toInt()
            it.setBounds(0, 0, size, size)
        })
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // Reselection reapplies the selected style, so nothing changes visually.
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
    }

    override fun newTab(): Tab {
        return super.newTab().apply {
            // The text1 id lets TabLayout put the tab's text into this TextView.
            customView = TextView(context).apply {
                id = android.R.id.text1
                maxLines = 2
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.END
            }
            // New tabs start unselected; TabLayout's selection callback later applies the selected
            // style.
            updateStyles(this, false)
        }
    }

    private fun updateStyles(tab: Tab?, selected: Boolean) {
        (tab?.customView as? TextView)?.apply {
            // Only the text appearance changes, so size and color come entirely from the two style
            // resources.
            TextViewCompat.setTextAppearance(
                this, if (selected) {
                    textAppearanceSelected
                } else {
                    textAppearanceUnselected
                }
            )
        }
    }
}
