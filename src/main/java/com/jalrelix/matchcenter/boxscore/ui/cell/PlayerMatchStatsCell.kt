/*
 * Renders one player's match stats as a horizontal row of text columns built in code rather than
 * inflated. View holder creation adds one TextView per stat type in enum order, with a wide blue
 * name column and narrow black stat columns. Binding then fills those views by position from the
 * player's field list. The set of columns depends on the is_conferences_enabled resource, so the
 * data's field order has to match the columns actually created.
 */
package com.jalrelix.matchcenter.boxscore.ui.cell

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.boxscore.ui.R
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatFieldUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatsUI
import com.jalrelix.nbl.ui.cell.CellViewHolder
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class PlayerMatchStatsCell(
    override val data: PlayerMatchStatsUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<PlayerMatchStatsUI>) -> Unit)?
) : ViewBindingCell<PlayerMatchStatsUI> {
    /**
     * A null personId maps to an empty string, so every player without an id gets the same unique
     * id.
     */
    override val uniqueId: String = data.personId ?: ""
    override val layoutId: Int = R.layout.player_match_stats_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LinearLayoutCompat(inflater.context)
        val height = inflater.context.dpToPx(34f).toInt()
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)

        // With the companion sizes, the name column is 120dp wide and each stat column is 40dp
        // wide.
        val nameWidth = layout.context.dpToPx(bigSize).toInt()
        val statWidth = layout.context.dpToPx(smallSize).toInt()
        val nblBlue = parent.context.getColorInt(R.color.nbl_blue)
        val nblBlack = parent.context.getColorInt(R.color.nbl_black)
        val isConferencesEnabled = parent.context.resources.getBoolean(R.bool.is_conferences_enabled)

        // Columns are added in the enum's declaration order, and onBindViewHolder relies on that
        // order to place values.
        for (type in PlayerMatchStatFieldUI.Type.values()) {
            // The super coach column is left out when conferences are enabled
            if (type == PlayerMatchStatFieldUI.Type.SUPER_COACH && isConferencesEnabled) continue
            val width = if (type == PlayerMatchStatFieldUI.Type.NAME) nameWidth else statWidth
            val color = if (type == PlayerMatchStatFieldUI.Type.NAME) nblBlue else nblBlack
            val gravity = if (type == PlayerMatchStatFieldUI.Type.NAME) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
            val textView = TextView(parent.context)
            textView.id = type.id
            TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Regular)
            // Only the left padding is set to zero; the top, right and bottom padding keep their
            // values.
            textView.setPadding(0, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
            textView.setTextColor(color)
            textView.textSize = 13f
            textView.gravity = gravity
            layout.addView(textView, getLayoutParams(width))
        }
        return CellViewHolder(layout)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layout = holder.itemView as LinearLayoutCompat
        for (index in 0 until layout.childCount) {
            val textView = layout.getChildAt(index) as TextView
            // Fields are read by child index, so fields needs at least childCount entries, ordered
            // like the columns. When the super coach column is skipped, each column after it reads
            // the entry one position below its enum ordinal.
            textView.text = data.fields[index].value
        }
    }

    /**
     * Each column has a fixed width, and its height fills the 34dp row.
     */
    private fun getLayoutParams(size: Int) = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)

    companion object {
        const val smallSize = 40f
        const val bigSize = 120f
        const val namePadding = 20f
    }
}
