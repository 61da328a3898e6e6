/*
 * A base fragment that shows the bottom menu in a grid RecyclerView with one span per cell. It
 * inflates BottomMenuFragmentBinding. Once the view exists, it passes the recycler view to
 * initRecyclerView with the subclass's view model, so each new state resizes the grid and then
 * submits the cells.
 */
package com.jalrelix.bottommenu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jalrelix.bottommenu.ui.databinding.BottomMenuFragmentBinding
import com.jalrelix.bottommenu.ui.entity.BottomMenuUI
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

abstract class BaseBottomMenuFragment<TYPE: BottomMenuUI.Type> :
    BaseFragment<BottomMenuFragmentBinding>() {
    /**
     * Subclasses supply the concrete view model, which onViewCreated reads, so it must be ready by
     * then.
     */
    abstract val viewModel: BaseBottomMenuViewModel<TYPE>

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BottomMenuFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewBinding().recyclerView.initRecyclerView(
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner
        ) { recyclerViewView, adapter, state ->
            (recyclerViewView.layoutManager as? GridLayoutManager)?.run {
                // An existing grid manager is reused and only its span count changes. For example,
                // 5 cells give spanCount 5.
                spanCount = 0.coerceAtLeast(state.cells.size)
            } ?: run {
                // With no GridLayoutManager attached yet, one is created using the same span
                // count.
                recyclerViewView.layoutManager = GridLayoutManager(context, state.cells.size)
            }
            // Cells are submitted after the span count is set, so they are laid out with the new
            // column count.
            recyclerViewView.submitAdapterData(adapter, state.cells)
        }
    }
}
