/*
 * Shows two team slots and a refreshable list of comparison cells from a ViewModel shared with the
 * parent fragment. Tapping a slot replaces any open team selector dialog with one for that slot.
 * When either selected-team flow emits, the open dialog is dismissed and that slot's name and logo
 * update. A local variable captured by the listeners tracks the single open dialog.
 */
package com.jalrelix.statistic.compariosn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.base.ui.extensions.getStatisticViewModel
import com.jalrelix.statistic.compariosn.ui.databinding.ComparisonFragmentBinding
import com.jalrelix.statistic.compariosn.ui.dialog.TeamsSelectorDialog

class ComparisonFragment : BaseFragment<ComparisonFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ComparisonFragmentBinding =
        ComparisonFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is resolved through the parent fragment, so sibling fragments share the
        // same instance and selection state.
        val viewModel = getStatisticViewModel<ComparisonViewModel>()
        var dialog: TeamsSelectorDialog? = null
        val hideDialog = {
            dialog?.dismiss()
            dialog = null
        }
        // The flag tells the dialog which slot it fills: true for the first team, false for the
        // second.
        val showDialog: (Boolean) -> Unit = { firstTeam ->
            hideDialog()
            dialog = TeamsSelectorDialog.newInstance(firstTeam).also {
                it.show(childFragmentManager.beginTransaction(), TeamsSelectorDialog.TAG)
            }
        }
        with(requireViewBinding()) {
            team1.setOnClickListener { showDialog(true) }
            team2.setOnClickListener { showDialog(false) }
            recyclerView.initRecyclerView(
                swipeRefreshLayout = refreshLayout, viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recycler, adapter, state ->
                recycler.submitAdapterData(
                    adapter, refreshLayout,
                    state.scene.isRefreshing, state.cells
                )
            }
            // Each emission closes whichever dialog is open and then shows the team's name and
            // logo; a null team leaves the name text empty.
            viewLifecycleOwner.observeFlow(viewModel.firstTeamSelected) { team ->
                hideDialog()
                team1Name.text = team?.nameApi
                team1Image.loadTeamLogo(team?.logo, radius = 20f)
            }
            viewLifecycleOwner.observeFlow(viewModel.secondTeamSelected) { team ->
                hideDialog()
                team2Name.text = team?.nameApi
                team2Image.loadTeamLogo(team?.logo, radius = 20f)
            }
        }
    }

    companion object {
        fun newInstance(): ComparisonFragment = ComparisonFragment()
    }
}
