/*
 * Shows a placeholder row for a day with no games, with an optional button that leads to the next
 * game. The button's text and click listener are set once, when the view holder is created.
 * Binding then picks the message and shows the button only when the data carries a next-game
 * callback. Both steps reach the views through the private bind helper.
 */
package com.jalrelix.calendar.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.calendar.ui.R
import com.jalrelix.calendar.ui.databinding.CalendarNoMatchesCellBinding
import com.jalrelix.calendar.ui.entity.CalendarNoGamesUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class CalendarNoMatchesCell(
    override val data: CalendarNoGamesUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<CalendarNoGamesUI> {

    /**
     * Keyed by the day's millisecond timestamp, so two placeholders for the same instant share an
     * id.
     */
    override val uniqueId: String = data.dayInMillis.toString()

    override val layoutId: Int = R.layout.calendar_no_matches_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(inflater, parent, viewType)

        viewHolder.bind {
            // Set at creation because this text does not depend on the bound data.
            nextMatch.setText(R.string.game_calendar_next_game)
            nextMatch.setOnClickListener {
                // The holder is reused, so read the cell currently bound to it
                val currentData = root.getCompositeAdapterItem<CalendarNoMatchesCell>().data
                // Passes the day's timestamp to the callback; nothing happens if the bound data
                // has no callback.
                currentData.onNextGameClickListener?.invoke(currentData.dayInMillis)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder.bind {
            // A null callback means there is no next game, so that message is shown instead of the
            // plain no-games one.
            this.noMatches.setText(
                if (data.onNextGameClickListener == null) {
                    R.string.game_calendar_no_next_game
                } else {
                    R.string.game_calendar_no_games
                }
            )

            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            this.nextMatch.visibility =
                if (data.onNextGameClickListener != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Gets the holder's CalendarNoMatchesCellBinding and runs the block with it as receiver.
     */
    private fun RecyclerView.ViewHolder.bind(delegate: CalendarNoMatchesCellBinding.() -> Unit) {
        getViewBinding(CalendarNoMatchesCellBinding::bind).delegate()
    }
}
