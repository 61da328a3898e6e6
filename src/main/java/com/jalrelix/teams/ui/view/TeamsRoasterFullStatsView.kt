/*
 * Shows a team's roster stats as a header list and a row list, each fed by its own
 * CompositeAdapter. Assigning stats runs loadData. loadData picks the total or the average rows
 * from the isChecked flag and changes the column headings, visible columns and toggle styles to
 * match. Both recyclers are set up once in the constructor, before any data can arrive.
 */
package com.jalrelix.teams.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterFullStatsViewBinding
import com.jalrelix.teams.ui.models.roaster.TeamRoasterFullStatsUi

class TeamsRoasterFullStatsView : ConstraintLayout {

    val binding: TeamRoasterFullStatsViewBinding
    private val adapter: CompositeAdapter
    private val headerAdapter: CompositeAdapter

    /**
     * Each non-null assignment redraws the whole view; assigning null stores null but leaves the
     * last shown data on screen.
     */
    var stats: TeamRoasterFullStatsUi? = null
        set(value) {
            field = value
            value?.let { loadData(it) }
        }

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors used by layout
     * inflation and by code.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs
    ) {
        // Inflates the layout with this view as its parent, so the binding's views live inside
        // this ConstraintLayout.
        binding = TeamRoasterFullStatsViewBinding.inflate(LayoutInflater.from(context), this)
        adapter = CompositeAdapter()
        headerAdapter = CompositeAdapter()
        binding.recyclerView.initRecyclerView(adapter)
        binding.headerRecycler.initRecyclerView(headerAdapter)
    }

    private fun loadData(teamRoasterFullStatsItem: TeamRoasterFullStatsUi) {
        val isChecked = teamRoasterFullStatsItem.isChecked

        // A checked switch shows the total rows, and an unchecked switch shows the average rows.
        val teamRoasterStatsUi =
            if (isChecked) teamRoasterFullStatsItem.total else teamRoasterFullStatsItem.average
        val teamRoasterHeaderUi = teamRoasterFullStatsItem.header
        binding.apply {
            switchType.isChecked = isChecked
            // In total mode the attempt columns show and the headings name counts. In average mode
            // the attempt columns are hidden and the headings switch to percent labels; for
            // example, fga disappears and fg uses player_stats_fg_percents.
            fga.isVisible = isChecked
            fg.text = context.getString(
                if (isChecked) R.string.player_stats_fg
                else R.string.player_stats_fg_percents
            )
            twoPA.isVisible = isChecked
            twoP.text = context.getString(
                if (isChecked) R.string.player_stats_2p
                else R.string.player_stats_2p_percents
            )
            threePA.isVisible = isChecked
            threeP.text = context.getString(
                if (isChecked) R.string.player_stats_3p
                else R.string.player_stats_3p_percents
            )
            freeAttempt.isVisible = isChecked
            free.text = context.getString(
                if (isChecked) R.string.player_stats_free
                else R.string.player_stats_free_percents
            )
            // Selection and the bold style both mark the active mode: checked makes total bold and
            // selected, and unchecked does the same for avarage.
            total.isSelected = isChecked
            avarage.isSelected = !isChecked
            if (isChecked) {
                TextViewCompat.setTextAppearance(avarage, R.style.TextStylePlayerSwitch)
                TextViewCompat.setTextAppearance(total, R.style.TextStylePlayerSwitchBold)
            } else {
                TextViewCompat.setTextAppearance(avarage, R.style.TextStylePlayerSwitchBold)
                TextViewCompat.setTextAppearance(total, R.style.TextStylePlayerSwitch)
            }
            // Both lists are resubmitted on every call, so the rows and the header always come
            // from the same stats object.
            recyclerView.submitAdapterData(adapter, teamRoasterStatsUi)
            headerRecycler.submitAdapterData(headerAdapter, teamRoasterHeaderUi)
        }
    }

}
