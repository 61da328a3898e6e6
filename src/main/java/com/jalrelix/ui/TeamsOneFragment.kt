/*
 * Shows a teams list screen: it pads the toolbar below the status bar, connects the toolbar and
 * selector to a shared conferences view model, and renders the teams view model's cells in a
 * recycler view. Navigation goes through a TeamsRouter found on an ancestor fragment. Team clicks
 * open team details, and the conferences setup callback opens the profile.
 */
package com.jalrelix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.setup
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.ui.router.TeamsRouter
import com.jalrelix.teams_one.ui.databinding.TeamsOneFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TeamsOneFragment : BaseFragment<TeamsOneFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = TeamsOneFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = getViewModel<TeamsOneViewModel>()
        val conferencesViewModel = getConferencesViewModel()
        // Walk up the parent fragments until the one holding the flow router
        var fragment: Fragment = this
        // The loop stops at the first FlowRouterHolder, starting with this fragment itself; if no
        // ancestor holds a router, requireParentFragment throws once the top of the chain is
        // reached.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The cast throws ClassCastException if the holder's router is not a TeamsRouter.
        val router = (fragment as FlowRouterHolder).flowRouter as TeamsRouter
        val binding = requireViewBinding()

        // The toolbar's top padding becomes padding.top plus the status bar inset, e.g. 8 + 24 =
        // 32 px, and the top inset is then consumed.
        binding.root.doOnApplyWindowInsets { _, insets, padding ->
            binding.toolbar.updatePadding(
                top = padding.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            )
            insets.consumeSystemWindowInsetsTop()
        }
        binding.toolbar.setClickListeners(
            onBackClicked = {
                requireActivity().onBackPressed()
            },
        )
        conferencesViewModel.setup(
            parentFragment = this,
        ) {
            router.openProfileFromTeams(closeAfterLogin = false)
        }
        binding.toolbar.setup(
            conferencesViewModel = conferencesViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
        )
        binding.selectorView.setup(
            conferencesViewModel = conferencesViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
        )
        // Each state the view model emits replaces the adapter's data with state.cells.
        binding.recyclerView.initRecyclerView(
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
        ) { recyclerView, adapter, state ->
            recyclerView.submitAdapterData(
                adapter = adapter,
                cells = state.cells,
            )
        }
        // A null value is ignored; otherwise the clicked team's id is passed to the router.
        viewModel.teamClickedLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                router.openTeamDetailsFromTeams(teamId = it.data.team.id)
            }
        }
    }
}
