/*
 * Shows team statistics as two side-by-side lists that scroll together, backed by a view model
 * scoped to the parent fragment. The view model comes from the parent's Koin scope and is given
 * the parent's StatisticSeasonObserver. The router is found by walking up the fragment tree. Both
 * lists render the same view model state: the main list gets the stat cells, refresh state, error
 * text and loader, and the team list gets only the team cells. An average/total switch drives the
 * view model and is kept in step with the state it emits.
 */
package com.jalrelix.statistic.teams.ui

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.teams.ui.databinding.StatisticTeamsFragmentBinding
import com.jalrelix.statistic.teams.ui.router.StatsTeamsRouter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class StatisticTeamsFragment :
    BaseFragment<StatisticTeamsFragmentBinding>() {

    /**
     * Tag of the list the user last touched; it stays null until the first touch, so no scroll is
     * mirrored before that.
     */
    private var mTouchedRvTag = null as Int?

    // Mirrors the scroll of the touched recycler onto the other one (tags 0 and 1)
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only the touched list passes its scroll on. The scrollBy on the other list fires
            // onScrolled there too, but that list's tag differs from mTouchedRvTag, so the scroll
            // does not bounce back in a loop.
            if (recyclerView.tag as Int == mTouchedRvTag) {
                // Loops over tags 0 and 1 and skips the sender. For example, dragging
                // teamsRecycler (tag 1) by dy=30 calls recyclerView.scrollBy(0, 30).
                repeat(2) {
                    if (it != recyclerView.tag as Int) {
                        when (it) {
                            0 -> viewBinding?.recyclerView?.scrollBy(dx, dy)
                            1 -> viewBinding?.teamsRecycler?.scrollBy(dx, dy)
                        }
                    }
                }
            }
        }
    }
    private val recyclersTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Records which list is being touched and returns false, so the touch is never
            // consumed and normal scrolling and item clicks still work.
            mTouchedRvTag = rv.tag as Int
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val parent: ComponentCallbacks = requireParentFragment()
        val viewModel =
            parent.getViewModel<StatisticTeamsViewModel>(parameters = {
                parametersOf(
                    parent.get<StatisticSeasonObserver>()
                )
            })

        var fragment: Fragment = this
        // requireParentFragment throws if no ancestor is a FlowRouterHolder, and the cast below
        // throws if its flowRouter is not a StatsTeamsRouter.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = (fragment as FlowRouterHolder).flowRouter as StatsTeamsRouter

        viewModel.teamClickedLiveData.observe(viewLifecycleOwner) {
            router.openTeamDetailsFromStatistics(it.teamId)

        }

        requireViewBinding().apply {

            // These tags must be 0 and 1 to match the when in scrollListener. They are set before
            // the listeners are added, so `as Int` never meets a null tag.
            recyclerView.tag = 0
            teamsRecycler.tag = 1
            recyclerView.addOnScrollListener(scrollListener)
            teamsRecycler.addOnScrollListener(scrollListener)
            recyclerView.addOnItemTouchListener(recyclersTouchListener)
            teamsRecycler.addOnItemTouchListener(recyclersTouchListener)

            // Checked means total, so the view model receives isAverage = !isChecked. The bold
            // style marks whichever label is active.
            switchType.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setIsAverage(!isChecked)
                if (isChecked) {
                    TextViewCompat.setTextAppearance(
                        avarage,
                        R.style.TextStyleStatsSwitch
                    )
                    TextViewCompat.setTextAppearance(
                        total,
                        R.style.TextStyleStatsSwitchBold
                    )
                } else {
                    TextViewCompat.setTextAppearance(
                        avarage,
                        R.style.TextStyleStatsSwitchBold
                    )
                    TextViewCompat.setTextAppearance(
                        total,
                        R.style.TextStyleStatsSwitch
                    )
                }
            }

            legend.setOnClickListener {
                router.openLegendFromStatistic()
            }

            recyclerView.initRecyclerView(
                swipeRefreshLayout = refreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
            ) { recycler, adapter, state ->
                recycler.submitAdapterData(
                    adapter = adapter,
                    swipeRefreshLayout = refreshLayout,
                    isRefreshing = state.scene.isRefreshing,
                    cells = state.cells,
                )

                // The error text shows on an error, or when data loaded but produced no cells.
                errorText.isVisible =
                    state.scene is Scene.Error || (state.scene is Scene.Data && state.cells.isEmpty())

                if (state.scene is Scene.Loading) {
                    loaderProgress.show()
                } else {
                    loaderProgress.hide()
                }

                headerView.isAverage = state.isAvarage
                // Keeps the switch in step with the state. The change listener fires only if this
                // actually changes the checked value.
                switchType.isChecked = !state.isAvarage
            }

            // Shares the same view model and state, but takes only teamsCells and has no
            // swipe-to-refresh.
            teamsRecycler.initRecyclerView(
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recycler, adapter, state ->
                recycler.submitAdapterData(
                    adapter = adapter,
                    cells = state.teamsCells,
                )
            }

        }

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatisticTeamsFragmentBinding = StatisticTeamsFragmentBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance() = StatisticTeamsFragment()

    }

}
