/*
 * Shows a match's play-by-play as two paged lists, all plays and scoring plays, with a chart and
 * team logos above them and two tabs that switch the visible list. onViewCreated gets a view model
 * kept by the parent fragment, sets up the tabs, recyclers and scroll listeners once, then redraws
 * from every State the view model emits. Scrolling either list, or the chart, moves the other list
 * to the matching play using the view model's index mapping. Each page's header shows the period
 * of its first visible play.
 */
package com.jalrelix.matchcenter.playbyplay.ui

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.ui.cell.PlayByPlayCell
import com.jalrelix.matchcenter.playbyplay.ui.databinding.MatchCenterPlayByPlayFragmentBinding
import com.jalrelix.matchcenter.playbyplay.ui.databinding.PlayByPlayPageIncludeBinding
import com.jalrelix.nbl.ui.extensions.initTabsContainer
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.extensions.selectButton
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.initSwipeRefresh
import com.jalrelix.nbl.ui.utils.observeCellViewModel
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterPlayByPlayFragment : BaseFragment<MatchCenterPlayByPlayFragmentBinding>() {

    companion object {

        fun newInstance(): MatchCenterPlayByPlayFragment = MatchCenterPlayByPlayFragment()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): MatchCenterPlayByPlayFragmentBinding {
        return MatchCenterPlayByPlayFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is shared with the parent match center fragment
        val parentFragment = requireParentFragment()
        // requireParentFragment throws if this fragment has no parent. The casts below need that
        // parent to be a ViewModelStoreOwner and an AndroidScopeComponent whose Koin scope
        // provides a MatchObserver, and the view model is stored in the parent's store.
        val callbacks: ComponentCallbacks = parentFragment
        val vm: MatchCenterPlayByPlayViewModel = callbacks.getViewModel(
            null,
            { ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner) }
        ) {
            parametersOf(
                (parentFragment as AndroidScopeComponent).scope.get<MatchObserver>()
            )
        }

        with(requireViewBinding()) {
            swipeRefreshLayout.initSwipeRefresh(vm::onRefresh)

            // Stops the container's layout-change animation from also animating its ancestor
            // layouts.
            container.layoutTransition.setAnimateParentHierarchy(false)

            // Tab index equals the index into this list: 0 is all plays (true) and 1 is scoring
            // plays (false). selectedTabIndex from State is used to index it below, so it must be
            // 0 or 1.
            val modes = listOf(true, false)
            val tabSpace = view.context.dpToPx(5f).toInt()
            val tabHeight = view.context.dpToPx(24f).toInt()

            val activeColor = view.context.getColorInt(R.color.nbl_black)
            val inactiveColor = view.context.getColorInt(R.color.warmGrey)
            // Each tab is built by getTab with a 24dp height and 5dp side margins. The first mode
            // starts selected, and clicks are passed to vm.onTabSelected.
            buttons.initTabsContainer(
                data = modes,
                initialModeId = modes.firstOrNull(),
                onTabClick = vm::onTabSelected,
                addView = {
                    val tab = it.context.getTab()
                    val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, tabHeight)
                    params.setMargins(tabSpace, 0, tabSpace, 0)
                    it.addView(tab, params)
                },
                bindMode = { position, tabView ->
                    val isAllPlays = modes[position]
                    val resourceString =
                        if (isAllPlays) R.string.play_by_play_all_plays else R.string.play_by_play_scoring_plays
                    (tabView as AppCompatTextView).setText(resourceString)
                }
            )
            // Each list has its own adapter and layout manager, kept as locals so that one list's
            // scroll listeners can reposition the other list.
            val allPlaysAdapter = CompositeAdapter()
            val allPlaysLayoutManager = LinearLayoutManager(view.context)

            val scoringingAdapter = CompositeAdapter()
            val scoringingLayoutManager = LinearLayoutManager(view.context)

            allPlays.bindRecycler(vm, true, allPlaysAdapter, allPlaysLayoutManager)
            scoringPlays.bindRecycler(vm, false, scoringingAdapter, scoringingLayoutManager)

            // The chart's position is used directly as a scoring-plays index and goes through
            // getAllPlaysPosition for the all-plays list. A page is moved only when its root view
            // is not INVISIBLE.
            playByPlayChart.onScrollListener = { position, playByPlayItem ->
                if (allPlays.root.visibility != View.INVISIBLE) {
                    allPlaysLayoutManager.scrollToPositionWithOffset(vm.getAllPlaysPosition(playByPlayItem), 0)
                }
                if (scoringPlays.root.visibility != View.INVISIBLE) {
                    scoringingLayoutManager.scrollToPositionWithOffset(position, 0)
                }
            }

            allPlays.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (allPlays.root.visibility != View.INVISIBLE) {
                        // The first visible all-plays row is mapped to a scoring-plays index, and
                        // that list is pinned to it at offset 0, so it already matches when the
                        // user switches tabs.
                        val indexToDisplay = vm.getScoringPlaysPosition(allPlaysLayoutManager.findFirstVisibleItemPosition())
                        scoringingLayoutManager.scrollToPositionWithOffset(indexToDisplay, 0)
                    }
                }
            })

            scoringPlays.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val currentScrollPosition = recyclerView.computeVerticalScrollOffset()
                    val totalScrollRange = recyclerView.computeVerticalScrollRange()
                    // Gives the chart a scroll fraction, for example an offset of 300 in a range
                    // of 1200 gives 0.25. coerceAtLeast(1) keeps an empty list with a range of 0
                    // from dividing by zero.
                    playByPlayChart.onScrolledToPercentage(currentScrollPosition.toFloat() / totalScrollRange.coerceAtLeast(1))
                    if (scoringPlays.root.visibility != View.INVISIBLE) {
                        val indexToDisplay = vm.getAllPlaysPosition(scoringingLayoutManager.findFirstVisibleItemPosition())
                        allPlaysLayoutManager.scrollToPositionWithOffset(indexToDisplay, 0)
                    }
                }
            })

            vm.observeCellViewModel(viewLifecycleOwner, { state: MatchCenterPlayByPlayViewModel.State ->
                homeTeamLogo.loadTeamLogo(state.match?.homeTeam?.logo)
                awayTeamLogo.loadTeamLogo(state.match?.awayTeam?.logo)
                swipeRefreshLayout.isRefreshing = state.isRefreshing
                playByPlayChart.setData(state.chart)
                // The logos and the divider follow the chart, so all four are shown only when
                // state.chart is not null.
                playByPlayChart.isVisible = state.chart != null
                homeTeamLogo.isVisible = playByPlayChart.isVisible
                awayTeamLogo.isVisible = playByPlayChart.isVisible
                teamsDivider.isVisible = playByPlayChart.isVisible

                // Restyles every tab so that only the one at selectedTabIndex is bold and in the
                // active color.
                buttons.selectButton(state.selectedTabIndex) { view: View, isSelected: Boolean, _: Int ->
                    view.bindTab(isSelected, activeColor, inactiveColor)
                }

                val showScoringPlays = !modes[state.selectedTabIndex]
                // The hidden page is made INVISIBLE rather than GONE, so it keeps its layout and
                // the scroll listeners above can still position it.
                allPlays.container.visibility = if (showScoringPlays) View.INVISIBLE else View.VISIBLE
                scoringPlays.container.visibility = if (!showScoringPlays) View.INVISIBLE else View.VISIBLE

                // Both pages get their data on every state, whichever tab is showing.
                allPlays.bindData(allPlays.recyclerView, allPlaysAdapter, state.allPlaysPage)
                scoringPlays.bindData(scoringPlays.recyclerView, scoringingAdapter, state.scoringPlaysPage)
            })
        }
    }


    /**
     * Makes a single-line, ellipsized, centered tab with 20dp of horizontal padding. bindMode sets
     * its text and bindTab sets its style.
     */
    private fun Context.getTab(): TextView {
        return AppCompatTextView(this).apply {
            setBackgroundResource(R.drawable.buttons_tab_background)
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            val padding = dpToPx(20f).toInt()
            setPadding(padding, 0, padding, 0)
        }
    }

    /**
     * The receiver must be a TextView, or the cast throws.
     */
    internal fun View.bindTab(isSelected: Boolean, activeColor: Int, inactiveColor: Int) {
        this as TextView
        TextViewCompat.setTextAppearance(
            this,
            if (isSelected) R.style.TextAppearance_Bold else R.style.TextAppearance_Regular
        )
        // Set after setTextAppearance so that any size in the applied style is replaced by 14sp.
        textSize = 14f

        setTextColor(if (isSelected) activeColor else inactiveColor)
    }

    /**
     * Sets up one page. Its scroll listener updates the period header and reports the last visible
     * index, along with which list it is, to vm.onScrolled.
     */
    private fun PlayByPlayPageIncludeBinding.bindRecycler(
        vm: MatchCenterPlayByPlayViewModel,
        isAllPlays: Boolean,
        adapter: CompositeAdapter,
        layoutManager: LinearLayoutManager
    ) {
        with(container) {
            layoutTransition.setAnimateParentHierarchy(false)
        }

        recyclerView.initRecyclerView(adapter, layoutManager)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                // Falls back to the previous item when the first visible one is not a play
                val item = getItem(adapter, firstVisiblePos) as? PlayByPlayCell ?: run {
                    getItem(adapter, firstVisiblePos - 1) as? PlayByPlayCell
                }

                // When neither the first visible cell nor the one before it is a play, item is
                // null and the period text is cleared.
                period.bindPeriod(item)
                vm.onScrolled(layoutManager.findLastVisibleItemPosition(), isAllPlays)
            }
        })
    }

    /**
     * The adapter receives page.content, while the header's visibility depends on page.data, so
     * the header stays hidden until there are loaded plays.
     */
    internal fun PlayByPlayPageIncludeBinding.bindData(
        recyclerView: RecyclerView,
        adapter: CompositeAdapter,
        page: PaginationMapper.State<Int, List<PlayByPlayEntity>>
    ) {
        recyclerView.submitAdapterData(adapter, page.content)
        period.isVisible = page.data.isNotEmpty()
    }

    /**
     * Returns null for any index outside 0 until itemCount, such as -1 from firstVisiblePos - 1 at
     * the top of the list or from an empty list.
     */
    internal fun getItem(adapter: CompositeAdapter, index: Int): Cell<*>? {
        return if (index < 0 || adapter.itemCount <= index) {
            null
        } else {
            adapter.getItem(index)
        }
    }

    /**
     * The when covers null, Quarters and Overtime, and as an expression it must be exhaustive.
     * Quarters gives the quarter label followed by its number. Overtime appends its number only
     * when it is not null, otherwise only the overtime label is shown.
     */
    internal fun TextView.bindPeriod(data: PlayByPlayCell?) {
        text = when (val period = data?.data?.period) {
            null -> null
            is PeriodEntity.Quarters -> {
                context.getString(R.string.play_by_play_quarter) + period.period
            }
            is PeriodEntity.Overtime -> {
                context.getString(R.string.play_by_play_overtime) + (period.period ?: "")
            }
        }
    }
}
