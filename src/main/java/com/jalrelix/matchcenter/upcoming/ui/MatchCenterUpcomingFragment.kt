/*
 * Shows upcoming-match details as a refreshable recycler list nested inside a parent fragment. On
 * view creation it takes the view model from the parent fragment, so the parent and this fragment
 * share one state. It then finds the flow router by climbing the ancestor fragments and binds the
 * list to the view model's state. Each match-opening argument the view model emits goes to the
 * router. All observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.jalrelix.matchcenter.upcoming.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.upcoming.ui.router.MatchCenterUpcomingRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterUpcomingFragment :
    SimpleRecyclerFragment() {

    companion object {
        fun newInstance(): MatchCenterUpcomingFragment = MatchCenterUpcomingFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentFragment = requireParentFragment()
        // The MatchObserver parameter comes from the parent's Koin scope; the cast throws
        // ClassCastException if the parent is not an AndroidScopeComponent.
        val viewModel = parentFragment.getViewModel<MatchCenterUpcomingViewModel>(
            parameters = { parametersOf((parentFragment as AndroidScopeComponent).scope.get<MatchObserver>()) }
        )
        // Walk up the fragment hierarchy until the holder of the flow router is found
        var fragment: Fragment = this
        while (fragment !is FlowRouterHolder) {
            // requireParentFragment throws IllegalStateException if the top is reached with no
            // FlowRouterHolder above.
            fragment = fragment.requireParentFragment()
        }
        // Throws ClassCastException if the holder's router is of another type.
        val router = (fragment as FlowRouterHolder).flowRouter as MatchCenterUpcomingRouter
        with(requireViewBinding()) {
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recyclerView, adapter, state ->
                recyclerView.submitAdapterData(
                    adapter = adapter,
                    swipeRefreshLayout = swipeRefreshLayout,
                    isRefreshing = state.scene.isRefreshing,
                    cells = state.cells
                )
            }
        }
        viewModel.openMatchData.nonNullObserve(viewLifecycleOwner) { matchArguments ->
            router.openMatchFromMatchCenterUpcoming(matchArguments)
        }
    }
}
