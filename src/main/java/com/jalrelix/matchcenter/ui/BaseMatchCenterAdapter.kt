/*
 * Supplies one ViewPager2 page per tab and creates each fragment through subclass hooks from the
 * tab and the current match. setData must run before any page is created, because createFragment
 * dereferences match with !!.
 */
package com.jalrelix.matchcenter.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

abstract class BaseMatchCenterAdapter<TAB : MatchDetailsTab>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var match: MatchEntity? = null
    private var tabs: List<TAB> = emptyList()

    abstract fun getTitle(tab: TAB): String

    abstract fun createFragment(tab: TAB, match: MatchEntity): Fragment

    fun getTitle(position: Int): String = getTitle(tabs[position])

    fun setData(match: MatchEntity, tabs: List<TAB>) {
        this.match = match
        // Tabs are compared by list equality. When the lists are equal only match is updated, so
        // existing pages keep their fragments and only pages created later see the new match.
        if (this.tabs != tabs) {
            this.tabs = tabs
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Item ids come from tab ids so that containsItem can tell FragmentStateAdapter which saved
     * fragments still belong after the tabs change.
     */
    override fun getItemId(position: Int): Long = tabs[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = createFragment(tabs[position], match!!)
}
