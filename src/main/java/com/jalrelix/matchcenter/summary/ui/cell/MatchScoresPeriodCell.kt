/*
 * Renders one column of the score card: a period label with the home and away scores beneath it. A
 * bind reuses the view binding cached on the item view's tag, or creates and caches it. It then
 * builds the label from the period type and styles each score, making whichever one is flagged as
 * highest bold.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoreEntity
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.MatchScoresPeriodCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.MatchScoresPeriodUI
import com.jalrelix.matchcenter.summary.ui.entity.MatchScoresPeriodUI.Period
import com.jalrelix.nbl.core.extensions.addText
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchScoresPeriodCell(
    override val data: MatchScoresPeriodUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<MatchScoresPeriodUI> {

    /**
     * The id comes from the period's string form, so two cells for the same period share an id.
     */
    override val uniqueId: String = data.period.toString()

    override val layoutId: Int = R.layout.match_scores_period_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first bind creates the binding from the existing views and caches it on the tag;
        // later binds reuse it.
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
            ?: MatchScoresPeriodCellBinding.bind(holder.itemView).also { binding -> holder.setViewBinding(binding) }
        binding as MatchScoresPeriodCellBinding

        // The when has no else branch, so any new Period subtype must get its own label case here.
        binding.period.text = when (val period = data.period) {
            is Period.Quarter -> "${binding.period.context.getString(R.string.match_scores_quarter)}${period.number}"
            is Period.Overtime -> buildString {
                // The overtime label and number are appended through addText, not joined directly
                // as the quarter label is.
                addText(binding.period.context.getString(R.string.match_scores_overtime))
                addText(period.number)
            }
            is Period.Total -> binding.period.context.getString(R.string.match_scores_total)
        }

        binding.homeTeamScore.bindScore(data.homeTeam)
        binding.awayTeamScore.bindScore(data.awayTeam)
    }

    private fun TextView.bindScore(score: MatchScoreEntity?) {
        // A null score, or one not marked highest, gets the regular style.
        TextViewCompat.setTextAppearance(
            this,
            if (score?.isHighest == true) R.style.TextAppearance_Bold else R.style.TextAppearance_Regular
        )
        // Color and size are set after the text appearance, which can set them itself, so these
        // values take effect.
        setTextColor(context.getColorInt(R.color.warmGrey))
        textSize = 13f
        // A null score leaves the text empty.
        text = score?.points
    }

}
