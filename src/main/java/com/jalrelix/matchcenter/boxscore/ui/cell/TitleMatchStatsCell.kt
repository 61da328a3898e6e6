/*
 * Builds the header row of a box score player stats table in code: a horizontal LinearLayoutCompat
 * holding one bold TextView per PlayerMatchStatFieldUI.Type value, in enum order.
 * onCreateViewHolder builds the columns once and gives each TextView its field's id.
 * onBindViewHolder then finds the NAME column by that id and labels it from the Boolean data:
 * starters when true, bench when false. Column labels come from the private textId extension.
 */
package com.jalrelix.matchcenter.boxscore.ui.cell

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.boxscore.ui.R
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatFieldUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatFieldUI.Type.*
import com.jalrelix.nbl.ui.cell.CellViewHolder
import com.jalrelix.nbl.ui.cell.ViewBindingCell

/**
 * data picks the header variant, true for starters and false for bench, and is read by both
 * uniqueId and onBindViewHolder.
 */
data class TitleMatchStatsCell(
        override val data: Boolean,
        override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<Boolean> {

    override val layoutId = R.layout.title_match_stats_cell

    /**
     * Including data keeps the two variants distinct, giving "TitleMatchStatsCelltrue" and
     * "TitleMatchStatsCellfalse".
     */
    override val uniqueId: String
        get() = "TitleMatchStatsCell$data"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LinearLayoutCompat(inflater.context).apply {
            setBackgroundColor(context.getColorInt(R.color.iceBLue))
            // The row is fixed at 30dp high, and its width wraps the sum of its column widths.
            val height = inflater.context.dpToPx(30f).toInt()
            layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, height)
        }
        // The NAME column gets 120dp and every other column 40dp, so for example five visible
        // columns give 120 + 4 × 40 = 280dp.
        val nameWidth = view.context.dpToPx(120f).toInt()
        val otherWidth = view.context.dpToPx(40f).toInt()

        val textColor = parent.context.getColorInt(R.color.nbl_black)

        // This resource flag is read once per view holder and decides whether the SUPER_COACH
        // column is created at all.
        val isConferenceEnabled = parent.context.resources.getBoolean(R.bool.is_conferences_enabled)
        for (field in PlayerMatchStatFieldUI.Type.values()) {
            // The super coach column is hidden when conferences are enabled
            if (field != SUPER_COACH || !isConferenceEnabled) {
                // Only NAME is start-aligned and wide; every other column is centered.
                val (gravity, width) = if (field == NAME) {
                    Gravity.START or Gravity.CENTER_VERTICAL to nameWidth
                } else {
                    Gravity.CENTER to otherWidth
                }

                view.addView(TextView(parent.context).apply {
                    // onBindViewHolder finds the NAME label through this id, so field ids must be
                    // distinct within the row.
                    id = field.id
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Bold)
                    // Only the start padding is cleared; the view's existing top, right and bottom
                    // padding is kept.
                    setPadding(0, paddingTop, paddingRight, paddingBottom)
                    setTextColor(textColor)
                    textSize = 12f
                    this.gravity = gravity
                    // NAME starts with the starters label, which onBindViewHolder overwrites for
                    // bench rows.
                    setText(field.textId)
                }, getLayoutParams(width))
            }
        }
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as LinearLayoutCompat
        // NAME is never filtered out in onCreateViewHolder, so this lookup always finds a view
        // built by this class.
        val name = view.findViewById<TextView>(PlayerMatchStatFieldUI.Type.NAME.id)
        name.setText(if (data) R.string.boxscore_starters else R.string.boxscore_bench)
    }

    private fun getLayoutParams(width: Int): LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(width, MATCH_PARENT)

    private val PlayerMatchStatFieldUI.Type.textId
        @StringRes
        get() = when (this) {
            NAME -> R.string.boxscore_starters
            PLAYING_POSITION -> R.string.boxscore_playingPosition
            SUPER_COACH -> R.string.boxscore_super_coach
            MINUTES -> R.string.boxscore_sMinutes
            POINTS -> R.string.boxscore_sPoints
            REBOUNDS_TOTAL -> R.string.boxscore_SReboundsTotal
            ASSISTS -> R.string.boxscore_sAssists
            STEALS -> R.string.boxscore_sSteals
            BLOCKS -> R.string.boxscore_sBlocks
            FIELD_GOALS_MADE -> R.string.boxscore_sFieldGoalsMade
            FIELD_GOALS_ATTEMPTED -> R.string.boxscore_sFieldGoalsAttempted
            FIELD_GOALS_PERCENTAGE -> R.string.boxscore_sFieldGoalsPercentage
            TWO_POINTERS_MADE -> R.string.boxscore_sTwoPointersMade
            TWO_POINTERS_ATTEMPTED -> R.string.boxscore_sTwoPointersAttempted
            TWO_POINTERS_PERCENTAGE -> R.string.boxscore_sTwoPointersPercentage
            THREE_POINTERS_MADE -> R.string.boxscore_sThreePointersMade
            THREE_POINTERS_ATTEMPTED -> R.string.boxscore_sThreePointersAttempted
            THREE_POINTERS_PERCENTAGE -> R.string.boxscore_sThreePointersPercentage
            FREE_THROWS_MADE -> R.string.boxscore_sFreeThrowsMade
            FREE_THROWS_ATTEMPTED -> R.string.boxscore_sFreeThrowsAttempted
            FREE_THROWS_PERCENTAGE -> R.string.boxscore_sFreeThrowsPercentage
            REBOUNDS_OFFENSIVE -> R.string.boxscore_sReboundsOffensive
            REBOUNDS_DEFENSIVE -> R.string.boxscore_sReboundsDefensive
            TURNOVERS -> R.string.boxscore_sTurnovers
            FOULS_PERSONAL -> R.string.boxscore_sFoulsPersonal
            PLUS_MINUS_POINTS -> R.string.boxscore_sPlusMinusPoints
            JERSEY -> R.string.player_profile_number
        }
}
