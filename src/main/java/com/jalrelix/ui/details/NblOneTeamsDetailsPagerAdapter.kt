/*
 * Supplies the pages of a team details pager: each TeamDetailsTab in tabs becomes one page
 * fragment and one title string. The team must be set before pages are created, since
 * createFragment reads it for every page. Replacing tabs diffs the old list against the new one,
 * so the pager receives targeted insert, remove and move notifications.
 */
package com.jalrelix.ui.details

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.R
import com.jalrelix.ui.details.info.NblOneTeamInfoFragment
import com.jalrelix.ui.details.players.NblOneTeamPlayersFragment
import com.jalrelix.ui.details.schedule.NblOneTeamsScheduleFragment

class NblOneTeamsDetailsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Starts empty, so the pager shows no pages until a list is assigned. Going from [INFO,
     * ROSTER] to [INFO, SCHEDULE, ROSTER], for example, yields a single insertion at position 1.
     */
    var tabs = listOf<TeamDetailsTab>()
        set(newList) {
            // The callback is built before field is overwritten, so it still sees the old list.
            val diffCallback = TabsDiffUtilCallback(oldList = field, newList = newList)
            // Assigned before dispatching, so getItemCount already reports the new size when the
            // notifications arrive.
            field = newList
            val result = DiffUtil.calculateDiff(diffCallback)
            result.dispatchUpdatesTo(this)
        }

    /**
     * Must be assigned before any page is created; reading it earlier throws.
     */
    lateinit var team: TeamEntity

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Every tab gets params built from the current team, so each page is created with the
        // team's id, tag text, conference and division name.
        val params = TeamInfoParams(
            team.id,
            team.tag.toString(),
            team.conferenceName,
            team.division.name
        )


        // Position indexes tabs directly, so it must be below getItemCount; each tab value maps to
        // exactly one fragment type.
        return when (tabs[position]) {
            TeamDetailsTab.INFO -> NblOneTeamInfoFragment.newInstance(params)
            TeamDetailsTab.SCHEDULE -> NblOneTeamsScheduleFragment.newInstance(params)
            TeamDetailsTab.ROSTER -> NblOneTeamPlayersFragment.newInstance(params)
        }
    }

    fun getTitle(position: Int): String {
        val textId = when (tabs[position]) {
            TeamDetailsTab.INFO -> R.string.team_info
            TeamDetailsTab.SCHEDULE -> R.string.team_schedule
            TeamDetailsTab.ROSTER -> R.string.team_roster
        }
        return context.getString(textId)
    }

    /**
     * Compares tabs only by enum name, and both checks are identical. A tab present in both lists
     * is therefore never reported as changed, only as inserted, removed or moved.
     */
    private class TabsDiffUtilCallback(
        private val oldList: List<TeamDetailsTab>,
        private val newList: List<TeamDetailsTab>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
        }

    }
}
