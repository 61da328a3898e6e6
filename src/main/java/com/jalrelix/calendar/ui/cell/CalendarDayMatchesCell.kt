/*
 * Renders one calendar day as a RecyclerView cell. On bind it writes the day's shortened name and
 * number into the view binding, dims both when the day has no matches, and fades a selection
 * indicator in or out.
 */
package com.jalrelix.calendar.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.calendar.ui.R
import com.jalrelix.calendar.ui.databinding.CalendarDayCellBinding
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class CalendarDayMatchesCell(
    override val data: CalendarDayMatchesUI,
    override val onClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit
) : ViewBindingCell<CalendarDayMatchesUI> {

    /**
     * Uses the day's index as its identity, so two cells with the same index count as the same
     * item even if their days differ.
     */
    override val uniqueId: String = data.index.toString()

    override val layoutId: Int = R.layout.calendar_day_cell

    override fun getChangePayload(newItem: Cell<*>): Any {
        // Returns the same non-null payload whatever newItem holds.
        return "CELLS_LIST_INSIDE"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: CalendarDayCellBinding = holder.getViewBinding(CalendarDayCellBinding::bind)

        // Keeps only the first three characters, for example "Monday" becomes "Mon"; shorter names
        // stay whole.
        binding.dayName.text = data.day.dayName.take(3)
        binding.dayNumber.text = data.day.dayNumber.toString()
        // Days without matches drop to 30% opacity but still show.
        val cellsAlpha = if (data.hasMatches) 1f else 0.3f
        binding.dayName.alpha = cellsAlpha
        binding.dayNumber.alpha = cellsAlpha

        val selectedViewAlpha = if (data.isSelected) 1f else 0f
        // Animates the indicator instead of setting alpha directly, so selection changes fade;
        // alpha 0 hides it but keeps its space.
        binding.indicator.animate().alpha(selectedViewAlpha).start()
    }
}
