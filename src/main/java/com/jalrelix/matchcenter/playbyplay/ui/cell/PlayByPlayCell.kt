/*
 * Renders one play-by-play event as a RecyclerView row. onBindViewHolder switches between a period
 * header and an event layout, fills in the logo, clock and score, and asks getDescription for the
 * text line. getDescription decides, per action type, which pieces go into that sentence, and the
 * private StringBuilder helpers append the made/missed word and the sub-type. parseSubType turns
 * raw sub-type codes into localized strings, and its mapping depends on the action type. The cell
 * keeps no mutable state of its own, so each bind reads only the entity it was built with and the
 * view's context.
 */
package com.jalrelix.matchcenter.playbyplay.ui.cell

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity.ActionType
import com.jalrelix.matchcenter.playbyplay.ui.R
import com.jalrelix.matchcenter.playbyplay.ui.databinding.PlayByPlayCellBinding
import com.jalrelix.nbl.core.extensions.addText
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.nbl.ui.extensions.loadTeamLogo

/**
 * Being a data class, equals and hashCode cover both data and decoration. Two cells therefore
 * compare equal only when the entity and the decoration both match.
 */
data class PlayByPlayCell(
    override val data: PlayByPlayEntity,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<PlayByPlayEntity> {
    /**
     * Taken from the entity id once, when the cell is constructed, and used to identify this row
     * in the adapter.
     */
    override val uniqueId: String = data.id ?: ""

    @LayoutRes
    override val layoutId: Int = R.layout.play_by_play_cell

    /**
     * Called for every bind, including binds of recycled holders. Every view touched here is set
     * on each call, in both branches, so no value from a previous row's event is carried over.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the binding cached under the adapter's view-binding tag. If it is absent, the item
        // view is bound once and handed to setViewBinding, so later binds of the same holder skip
        // the bind call.
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
                as PlayByPlayCellBinding?
            ?: PlayByPlayCellBinding.bind(holder.itemView).also(holder::setViewBinding)

        // A sub-type of exactly "Q" marks a period row. Such rows show only the period label and
        // hide the event group; every other row does the opposite.
        val isPeriodType = data.subType == "Q"
        binding.group.isVisible = isPeriodType.not()
        binding.period.isVisible = isPeriodType

        // Concatenates the sub-type with the period number. For example, "Q" and period 2 give
        // "Q2".
        binding.period.text = data.subType + data.period.period

        // The null branch still calls load, so the logo view is always given a new value, even
        // when a recycled holder shows a different team.
        if (data.teamLogo == null) {
            binding.logo.load(null)
        } else {
            binding.logo.loadTeamLogo(data.teamLogo)
        }
        binding.time.text = data.clock
        // The score text is the first score, then the second score passed with "-" as the
        // separator argument to addText.
        val scores = StringBuilder()
        scores.addText(data.score1?.toString())
        scores.addText(data.score2?.toString(), "-")
        binding.scores.text = scores
        val description = StringBuilder().apply {
            addText(data.firstName)
            addText(data.familyName, " ")
            addText(data.actionTypeString, " ")
            addText(data.subType, " (", ")")
        }
        binding.description.text = getDescription(binding.description.context, data)
    }

    /**
     * Builds the row's sentence from the action type. Most branches start with the first name,
     * then the family name, then the action label, and some add a made/missed word and a sub-type.
     * For example, a TWO_PT event with isSuccess true and sub-type "dunk" gives the name, the
     * action label, the made string, then the dunk string in brackets. Any action type not listed
     * returns an empty builder.
     */
    private fun getDescription(context: Context, data: PlayByPlayEntity): StringBuilder {
        val result = StringBuilder()
        when (data.actionType) {
            // Period rows show only the action label and the raw sub-type, which is not translated
            // through parseSubType.
            ActionType.PERIOD -> {
                result.addText(data.actionTypeString)
                result.addText(data.subType, " ")
            }
            // For these two types the translated sub-type follows after a space, without brackets.
            ActionType.JUMP_BALL, ActionType.REBOUND -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(data.actionTypeString, " ")
                result.addSubType(data, false, context)
            }
            ActionType.TWO_PT -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(data.actionTypeString, " ")
                result.addSuccess(context, data)
                result.addSubType(data, true, context)
            }
            // Three-pointers get the made/missed word but no sub-type, unlike two-pointers.
            ActionType.THREE_PT -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(data.actionTypeString, " ")
                result.addSuccess(context, data)
            }
            // The label comes from a string resource instead of actionTypeString, so the entity's
            // own label is not shown for free throws.
            ActionType.FREE_THROW -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(context.getString(R.string.play_by_play_action_type_freethrow), " ")
                result.addSuccess(context, data)
                result.addSubType(data, true, context)
            }
            // These types show only the player and the action label, with no outcome and no
            // sub-type.
            ActionType.BLOCK, ActionType.ASSIST, ActionType.STEAL -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(data.actionTypeString, " ")
            }
            ActionType.FOUL, ActionType.TURNOVER, ActionType.SUBSTITUTION -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(data.actionTypeString, " ")
                result.addSubType(data, true, context)
            }
            // Like free throws, this branch uses a fixed resource label in place of
            // actionTypeString.
            ActionType.FOULON -> {
                result.addText(data.firstName)
                result.addText(data.familyName, " ")
                result.addText(context.getString(R.string.play_by_play_action_type_foulon), " ")
            }
            // Only the action label is shown; no player name is added.
            ActionType.TIMOUT -> {
                result.addText(data.actionTypeString)
            }
            else -> {}
        }
        return result
    }

    /**
     * Appends the localized made or missed word chosen from isSuccess, preceded by a space
     * separator.
     */
    private fun StringBuilder.addSuccess(context: Context, data: PlayByPlayEntity) {
        this.addText(
            context.getString(
                if (data.isSuccess) R.string.play_by_play_success_made
                else R.string.play_by_play_success_missed
            ), " "
        )
    }

    /**
     * withBrackets selects between a bracketed form, " (" and ")", and a form with a plain leading
     * space. Both forms pass the text returned by parseSubType.
     */
    private fun StringBuilder.addSubType(
        data: PlayByPlayEntity,
        withBrackets: Boolean,
        context: Context
    ) {
        if (withBrackets) {
            this.addText(parseSubType(data.subType, data.actionType, context), " (", ")")
        } else {
            this.addText(parseSubType(data.subType, data.actionType, context), " ")
        }
    }

    /**
     * Maps a raw sub-type code to localized text for the given action type. Codes not listed, and
     * action types not listed, return the raw code unchanged, and a null sub-type stays null. The
     * same code can resolve differently by type: "offensive" gives a different string under FOUL,
     * REBOUND and TURNOVER.
     */
    private fun parseSubType(subType: String?, actionType: ActionType, app: Context): String? {
        var myType: String? = subType
        return when (actionType) {
            ActionType.FOUL -> {
                // The null check keeps the string matching away from null; a null code falls
                // through and is returned as-is.
                if (myType != null) when (myType) {
                    "benchTechnical" -> myType = app.getString(R.string.play_by_play_foul_bench_technical)
                    "intentional" -> myType = app.getString(R.string.play_by_play_foul_intentional)
                    "adminTechnical" -> myType = app.getString(R.string.play_by_play_foul_admin_technical)
                    "unsportsmanlike" -> myType = app.getString(R.string.play_by_play_foul_unsportmanlike)
                    "personal" -> myType = app.getString(R.string.play_by_play_foul_personal)
                    "disqualifying" -> myType = app.getString(R.string.play_by_play_foul_disqualifying)
                    "coachTechnical" -> myType = app.getString(R.string.play_by_play_foul_coach_technical)
                    "technical" -> myType = app.getString(R.string.play_by_play_foul_technical)
                    "coachDisqualifying" -> myType = app.getString(R.string.play_by_play_foul_coach_disqualifying)
                    "offensive" -> myType = app.getString(R.string.play_by_play_foul_offensive)
                }
                myType
            }
            // Free-throw codes are written as attempt "of" total, so "2of3" is the second of three
            // attempts.
            ActionType.FREE_THROW -> {
                if (myType != null) when (myType) {
                    "1of2" -> myType = app.getString(R.string.play_by_play_freethrow1_2)
                    "2of2" -> myType = app.getString(R.string.play_by_play_freethrow2_2)
                    "1of3" -> myType = app.getString(R.string.play_by_play_freethrow1_3)
                    "2of3" -> myType = app.getString(R.string.play_by_play_freethrow2_3)
                    "3of3" -> myType = app.getString(R.string.play_by_play_freethrow3_3)
                    "1of1" -> myType = app.getString(R.string.play_by_play_freethrow1_1)
                }
                myType
            }
            ActionType.TWO_PT -> {
                if (myType != null) when (myType) {
                    "drivinglayup" -> myType = app.getString(R.string.play_by_play_drivinglayup)
                    "jumpshot" -> myType = app.getString(R.string.play_by_play_jumpshot)
                    "turnaroundjumpshot" -> myType = app.getString(R.string.play_by_play_turnaroundjumpshot)
                    "dunk" -> myType = app.getString(R.string.play_by_play_dunk)
                    "layup" -> myType = app.getString(R.string.play_by_play_layup)
                    "tipin" -> myType = app.getString(R.string.play_by_play_tipin)
                    "fadeaway" -> myType = app.getString(R.string.play_by_play_fadeaway)
                    "floatingjumpshot" -> myType = app.getString(R.string.play_by_play_floatingjumpshot)
                    "hookshot" -> myType = app.getString(R.string.play_by_play_hookshot)
                    "stepbackjumpshot" -> myType = app.getString(R.string.play_by_play_stepbackjumpshot)
                    "pullupjumpshot" -> myType = app.getString(R.string.play_by_play_pullupjumpshot)
                    "alleyoop" -> myType = app.getString(R.string.play_by_play_alleyoop)
                    "wrongbasket" -> myType = app.getString(R.string.play_by_play_wrongbasket)
                }
                myType
            }
            // "outofbounds" here resolves to a jump-ball string, not the turnover string that
            // TURNOVER uses for the same code.
            ActionType.JUMP_BALL -> {
                if (myType != null) when (myType) {
                    "won" -> myType = app.getString(R.string.play_by_play_won)
                    "lost" -> myType = app.getString(R.string.play_by_play_lost)
                    "outofbounds" -> myType = app.getString(R.string.play_by_play_out_of_bounds)
                    "blocktieup" -> myType = app.getString(R.string.play_by_play_block_tie_up)
                    "outofboundsrebound" -> myType = app.getString(R.string.play_by_play_out_of_bounds_rebound)
                    "startperiod" -> myType = app.getString(R.string.play_by_play_start_period)
                    "unclearposs" -> myType = app.getString(R.string.play_by_play_unclear_possession)
                    "doubleviolation" -> myType = app.getString(R.string.play_by_play_double_violation)
                    "heldball" -> myType = app.getString(R.string.play_by_play_held_ball)
                    "lodgedball" -> myType = app.getString(R.string.play_by_play_lodge_ball)
                }
                myType
            }
            // Each exact code has its own entry, so "defensivedeadball" and "defensive" map to
            // different strings. Matching is by whole-string equality.
            ActionType.REBOUND -> {
                if (myType != null) when (myType) {
                    "defensivedeadball" -> myType = app.getString(R.string.play_by_play_defensive_dead_ball_rebound)
                    "defensive" -> myType = app.getString(R.string.play_by_play_defensive_rebound)
                    "offensivedeadball" -> myType = app.getString(R.string.play_by_play_offensive_dead_ball_rebound)
                    "offensive" -> myType = app.getString(R.string.play_by_play_offensive_rebound)
                }
                myType
            }
            // Time-based violations are listed by literal codes such as "3sec" and "24sec", so a
            // code written any other way is returned raw.
            ActionType.TURNOVER -> {
                if (myType != null) when (myType) {
                    "laneviolation" -> myType = app.getString(R.string.play_by_play_turnover_lane_violation)
                    "shotclock" -> myType = app.getString(R.string.play_by_play_turnover_shot_clock)
                    "dribbling" -> myType = app.getString(R.string.play_by_play_turnover_dribbling)
                    "lostball" -> myType = app.getString(R.string.play_by_play_turnover_lost_ball)
                    "overandback" -> myType = app.getString(R.string.play_by_play_turnover_over_and_back)
                    "travel" -> myType = app.getString(R.string.play_by_play_turnover_travel)
                    "badpass" -> myType = app.getString(R.string.play_by_play_turnover_bad_pass)
                    "offensivegoaltending" -> myType = app.getString(R.string.play_by_play_turnover_offensive_goaltending)
                    "ballhandling" -> myType = app.getString(R.string.play_by_play_turnover_bal_handling)
                    "3sec" -> myType = app.getString(R.string.play_by_play_turnover_3sec)
                    "5sec" -> myType = app.getString(R.string.play_by_play_turnover_5sec)
                    "8sec" -> myType = app.getString(R.string.play_by_play_turnover_8sec)
                    "10sec" -> myType = app.getString(R.string.play_by_play_turnover_10sec)
                    "24sec" -> myType = app.getString(R.string.play_by_play_turnover_24sec)
                    "other" -> myType = app.getString(R.string.play_by_play_turnover_other)
                    "lifting" -> myType = app.getString(R.string.play_by_play_turnover_lifting)
                    "doubledribble" -> myType = app.getString(R.string.play_by_play_turnover_double_dribble)
                    "outofbounds" -> myType = app.getString(R.string.play_by_play_turnover_out_of_bounds)
                    "backcourt" -> myType = app.getString(R.string.play_by_play_turnover_back_court)
                    "offensive" -> myType = app.getString(R.string.play_by_play_turnover_offensive)
                }
                myType
            }
            // Only "in" and "out" are translated; any other value, including null, is returned
            // unchanged.
            ActionType.SUBSTITUTION -> {
                myType = if (myType == "in") app.getString(R.string.play_by_play_substitution_in)
                else if (myType == "out") app.getString(R.string.play_by_play_substitution_out)
                else myType
                myType
            }
            else -> myType
        }
    }
}
