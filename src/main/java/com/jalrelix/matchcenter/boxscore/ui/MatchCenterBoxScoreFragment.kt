/*
 * Shows a match's box score as pages in a view pager, with tab titles taken from the team in each
 * page's cell. The view model is scoped to the parent fragment and built with the parent's
 * MatchObserver. The view model's state feeds the adapter and the refresh spinner. Its legend and
 * player-click events are sent to a flow router found by walking up the fragment tree.
 */
package com.jalrelix.matchcenter.boxscore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.ui.cell.MatchCenterBoxScoreCell
import com.jalrelix.matchcenter.boxscore.ui.databinding.MatchCenterBoxScoreFragmentBinding
import com.jalrelix.matchcenter.boxscore.ui.router.MatchCenterBoxScoreRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterBoxScoreFragment : BaseFragment<MatchCenterBoxScoreFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MatchCenterBoxScoreFragmentBinding {
        return MatchCenterBoxScoreFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requireParentFragment = requireParentFragment()
        // The view model is keyed to the parent fragment, so this fragment shares its instance
        // with whatever else uses that parent.
        val vm = requireParentFragment.getViewModel<MatchCenterBoxScoreViewModel> {
            // The parent must be an AndroidScopeComponent, or this cast throws a
            // ClassCastException.
            parametersOf((requireParentFragment as AndroidScopeComponent).scope.get<MatchObserver>())
        }
        // Walk up from this fragment to the nearest one that holds the flow router
        var parent: Fragment = this
        while (true) {
            if (parent is FlowRouterHolder) {
                break
            }
            // If no ancestor is a FlowRouterHolder, requireParentFragment throws once it passes
            // the top fragment.
            parent = parent.requireParentFragment()
        }

        // The holder's router must be a MatchCenterBoxScoreRouter, or this cast throws.
        val flowRouter = (parent as FlowRouterHolder).flowRouter as MatchCenterBoxScoreRouter

        vm.openLegendData.nonNullObserve(viewLifecycleOwner) {
            // Only a true value opens the legend, and false is ignored.
            if (it) {
                flowRouter.openLegendFromMatchCenterBox()
            }
        }

        vm.playerClickedLiveData.nonNullObserve(viewLifecycleOwner) { data ->
            val personId = data.personId
            val fullName = data.fullName
            // A click is dropped unless both the id and the name are non-null and non-empty.
            if (!personId.isNullOrEmpty() && !fullName.isNullOrEmpty()) {
                flowRouter.openPlayerDetailsFromMatchCenterBox(personId, fullName)
            }
        }
        requireViewBinding().apply {
            // Users cannot swipe between teams.
            viewPager.isUserInputEnabled = false
            val boxScoreAdapter =
                CompositeAdapter().apply {
                    // Restoring the saved scroll state waits until the adapter has items.
                    stateRestorationPolicy =
                        RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
            viewPager.initViewPager(
                boxScoreAdapter,
                tabLayout,
                { tab, position: Int ->
                    val activeTeams = (boxScoreAdapter.getItem(position) as? MatchCenterBoxScoreCell)?.data?.team?.name
                    tab.text = activeTeams
                },
                swipeRefreshLayout,
                vm,
                viewLifecycleOwner
            ) { viewPager, adapter, state ->
                viewPager.submitAdapterData(
                    adapter, swipeRefreshLayout, state.scene.isRefreshing,
                    state.cells,
                )
            }
        }
    }

    companion object {
        fun newInstance() = MatchCenterBoxScoreFragment()
    }
}
