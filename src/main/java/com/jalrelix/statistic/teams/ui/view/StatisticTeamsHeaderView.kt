/*
 * Header row for the team statistics table, inflated into this ConstraintLayout and painted with
 * the standings background. Setting isAverage swaps which shooting columns show; until it is first
 * assigned, visibility follows the layout XML, because the default false never runs the setter.
 */
package com.jalrelix.statistic.teams.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jalrelix.statistic.teams.ui.R
import com.jalrelix.statistic.teams.ui.databinding.StatisticTeamsHeaderViewBinding

class StatisticTeamsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as parent attaches the inflated header views directly to this layout.
     */
    private val binding =
        StatisticTeamsHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.standings_background_color))
    }

    // Averages show only percentage columns; totals show made/attempted columns.
    var isAverage: Boolean = false
        set(value) {
            field = value

            // Every assignment reapplies all nine toggles, even when the value is unchanged;
            // isVisible false means GONE, so hidden columns give up their width.
            binding.apply {
                fieldGoalsMade.isVisible = !value
                fieldGoalsAttempted.isVisible = !value
                fieldGoalsPercentage.isVisible = value

                threePointersMade.isVisible = !value
                threePointersAttempted.isVisible = !value
                threePointersPercentage.isVisible = value

                freeThrowsMade.isVisible = !value
                freeThrowsAttempted.isVisible = !value
                freeThrowPercentage.isVisible = value
            }
        }


}
