/*
 * Shows the match summary as a recycler list with swipe-to-refresh and turns view model events
 * into navigation. The view model is fetched from the parent fragment's scope, and a router is
 * found by climbing the fragment tree. List state and both navigation streams are observed only
 * for the view's lifecycle.
 */
package com.jalrelix.matchcenter.summary.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.summary.ui.router.MatchCenterSummaryRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterSummaryFragment : SimpleRecyclerFragment() {

    companion object {
        fun newInstance() = MatchCenterSummaryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentFragment = requireParentFragment()
        // Scoping to the parent lets the view model outlive this view; the parent must be an
        // AndroidScopeComponent, or the cast throws.
        val viewModel: BaseMatchCenterSummaryViewModel = parentFragment.getViewModel(
            parameters = { parametersOf((parentFragment as AndroidScopeComponent).scope.get<MatchObserver>()) }
        )

        // Walk up to the nearest fragment that holds the flow router
        var fragment: Fragment = this
        // The search starts at this fragment itself; if no ancestor is a FlowRouterHolder,
        // requireParentFragment throws at the root.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The cast fails if the holder's router is not a MatchCenterSummaryRouter.
        val router = (fragment as FlowRouterHolder).flowRouter as MatchCenterSummaryRouter
        requireViewBinding().run {
            // Keeping clipToPadding off lets items draw into the 20dp bottom padding while the
            // last cell can still scroll clear of the edge.
            recyclerView.clipToPadding = false
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                recyclerView.context.dpToPx(20f).toInt()
            )
            // Each state emission submits its cells and refresh flag to the adapter.
            recyclerView.initRecyclerView(swipeRefreshLayout, viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { list, adapter, state ->
                list.submitAdapterData(adapter, swipeRefreshLayout, state.isRefreshing, state.cells)
            }
        }
        // Sub router
        viewModel.openLegendData.nonNullObserve(viewLifecycleOwner) { shouldOpenLegend ->
            if (shouldOpenLegend) {
                // A false value is ignored, so only true opens the legend.
                router.openLegendFromMatchCenterSummary()
            }
        }
        viewModel.openPlayerDetailsData.nonNullObserve(viewLifecycleOwner) { leaderEntity ->
            val personId = leaderEntity.personId ?: return@nonNullObserve
            // The first name is preferred over the family name; if either name or the ID is
            // missing, nothing opens.
            val personName = leaderEntity.firstName ?: leaderEntity.familyName ?: return@nonNullObserve
            router.openPlayerDetailsFromMatchCenterSummary(personId, personName)
        }
    }
}
