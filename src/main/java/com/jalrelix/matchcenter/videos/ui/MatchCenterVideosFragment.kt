/*
 * Shows a match's videos in a swipe-to-refresh list, driven by a view model held by the parent
 * fragment. On view creation it builds that view model with the parent's MatchObserver. It sends
 * video clicks to the enclosing flow router and binds each view model state into the adapter. It
 * also reports the last visible row on every scroll.
 */
package com.jalrelix.matchcenter.videos.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.videos.ui.router.MatchCenterVideosRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterVideosFragment : SimpleRecyclerFragment() {

    companion object {
        fun newInstance(): MatchCenterVideosFragment = MatchCenterVideosFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val matchCenterFragment = requireParentFragment()
        // The view model is stored against the parent fragment, not this one; the parent must be
        // an AndroidScopeComponent whose scope supplies a MatchObserver, or the cast or lookup
        // fails.
        val viewModel: MatchCenterVideosViewModel = matchCenterFragment.getViewModel(
            parameters = { parametersOf((matchCenterFragment as AndroidScopeComponent).scope.get<MatchObserver>()) }
        )
        // Walk up the fragment hierarchy to the one holding the flow router
        var fragment: Fragment = this
        // requireParentFragment throws if no ancestor is a FlowRouterHolder.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        (fragment.flowRouter as MatchCenterVideosRouter).run {
            // Observing with the view lifecycle stops click routing once this view is destroyed.
            viewModel.videoClicked.observe(viewLifecycleOwner) {
                openVideoFromMatchCenterVideos(it.id)
            }
        }

        requireViewBinding().run {
            val manager = LinearLayoutManager(recyclerView.context)
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                layoutManager = manager,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
            ) { view, adapter, state ->
                view.submitAdapterData(adapter, swipeRefreshLayout, state.scene.isRefreshing, state.content)
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Called on every scroll event, including small ones; the reported position is
                    // -1 when no item is visible.
                    viewModel.onScrolled(manager.findLastVisibleItemPosition())
                }
            })
        }
    }
}
