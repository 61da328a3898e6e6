/*
 * A single home-list cell that holds a horizontal RecyclerView of matches, a men/women switch and
 * a see-all-games button, all driven by Nbl1HomeMatchesUI. The inner list gets its layout manager
 * once, when the view holder is created. Each bind rewires the switch and button, submits the
 * match cells and scrolls to the selected match once they are in.
 */
package com.jalrelix.home.nbl1.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.home.nbl1.ui.R
import com.jalrelix.home.nbl1.ui.databinding.Nbl1HomeMatchesCellBinding
import com.jalrelix.home.nbl1.ui.entity.Nbl1HomeMatchesUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

/** The match strip: men/women switch, the matches scrolled to the current one, "see all games". */
data class Nbl1HomeMatchesCell(
    val ui: Nbl1HomeMatchesUI,
    val itemDecoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<Nbl1HomeMatchesUI> {
    override val data: Nbl1HomeMatchesUI = ui
    override val decoration: ItemDecoration<out Cell<*>>? = itemDecoration
    /**
     * A constant id: with CellItemCallback, any two cells of this class count as the same item, so
     * new data updates the strip in place instead of replacing it.
     */
    override val uniqueId: String = "Nbl1HomeMatchesCell"
    override val layoutId: Int = R.layout.nbl1_home_matches_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
            with(holder.getViewBinding(Nbl1HomeMatchesCellBinding::bind).recyclerView) {
                // Set here and not in onBindViewHolder, so a rebind keeps the existing layout
                // manager.
                initRecyclerView(layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(Nbl1HomeMatchesCellBinding::bind)) {
            // The listener is removed first so that setting isChecked from data does not report a
            // change to the view model.
            leagueSwitch.setOnCheckedChangeListener(null)
            // Checked means women, so isMenSelected = true leaves the switch off.
            leagueSwitch.isChecked = !data.isMenSelected
            leagueSwitch.setOnCheckedChangeListener { _, isWomen -> data.onDivisionTypeChanged(!isWomen) }
            seeAllGames.setOnClickListener(data.onSeeAllGamesClicked)
            // The scroll runs after submission. A position of -1 becomes 0, so the strip starts at
            // its first match.
            recyclerView.submitAdapterData(data.cells, fixScroll = false) {
                recyclerView.scrollToPosition(data.selectedMatchPosition.coerceAtLeast(0))
            }
        }
    }

    /**
     * Always non-null, so every content change carries a payload, and RecyclerView rebinds the
     * same view holder instead of animating a replacement.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = data
}
