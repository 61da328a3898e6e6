/*
 * Base screen for one match: it reads the match id, the game-of-week flag and an optional page
 * type from the arguments, gets a view model and a tabs adapter from the subclass, and wires a
 * collapsing header, a ViewPager2 of tabs, a refreshable list and an anchored ad banner. Each
 * state the view model emits refreshes the header cells, the tab bar, the list and the tab pages,
 * then rechecks the banner. One-shot view model events are sent to a router found by walking up
 * the parent fragments. Arguments must come from getArguments, because the keys are private.
 */
package com.jalrelix.matchcenter.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.ui.databinding.MatchCenterFragmentBinding
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.observeCellViewModel
import com.jalrelix.nbl.ui.utils.setSwipeEnabled
import com.jalrelix.nbl.ui.utils.submitAdapterData
import kotlin.math.absoluteValue
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * TAB is the tab type that the view model, the tabs adapter and isAdsVisible all share, so the
 * unchecked cast in checkAdsVisibility relies on it.
 */
abstract class BaseMatchCenterFragment<TAB : MatchDetailsTab> :
    BaseFragment<MatchCenterFragmentBinding>(),
    AndroidScopeComponent {

    override val isRootFragment: Boolean = true

    override val isLightStatusBar: Boolean = false

    override val scope: Scope by fragmentScope()

    protected abstract fun getViewModel(
        matchId: String,
        isGameOfWeek: Boolean
    ): BaseMatchCenterViewModel<TAB>

    protected abstract fun getTabsAdapter(
        context: Context,
        childFragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ): BaseMatchCenterAdapter<TAB>

    /**
     * Decides per tab whether the banner shows; checkAdsVisibility calls it with the tab at the
     * pager's current page.
     */
    protected abstract fun isAdsVisible(tab: TAB): Boolean

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MatchCenterFragmentBinding {
        return MatchCenterFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getArguments always writes this key; a bundle built some other way without it makes the
        // !! throw.
        val matchId: String = requireArguments().getString(EXTRA_MATCH_ID)!!
        val isGameOfWeek = requireArguments().getBoolean(EXTRA_IS_GAME_OF_WEEK)

        val viewModel: BaseMatchCenterViewModel<TAB> = getViewModel(matchId, isGameOfWeek)

        // Walks up the fragment tree until it reaches a FlowRouterHolder; requireParentFragment
        // throws if no ancestor is one, and the cast below throws if that holder's router is not a
        // MatchCenterRouter.
        var parent: Fragment = this
        while (parent !is FlowRouterHolder) {
            parent = parent.requireParentFragment()
        }
        val flowRouter = parent.flowRouter as MatchCenterRouter

        requireViewBinding().apply binding@{
            // The status bar inset becomes the toolbar's top padding; returning CONSUMED stops the
            // insets from reaching child views.
            root.doOnApplyWindowInsets { _, windowInsets, _ ->
                toolbar.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                WindowInsetsCompat.CONSUMED
            }

            toolbar.setClickListeners(
                onBackClicked = { activity?.onBackPressed() }
            )

            toolbar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val toolbarHeight = toolbar.height
                // Keeps fakeToolbar exactly as tall as the real toolbar; the equality check avoids
                // setting layoutParams, and so requesting layout, on every toolbar layout pass.
                if (fakeToolbar.layoutParams.height != toolbarHeight) {
                    fakeToolbar.layoutParams = fakeToolbar.layoutParams.apply {
                        height = toolbarHeight
                    }
                }
            }
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val scrollProgress = verticalOffset.absoluteValue / appBar.totalScrollRange.toFloat()
                toolbar.translationY = (header.height - toolbar.height) * scrollProgress
            })

            val headerAdapter = CompositeAdapter()
            val tabsAdapter = getTabsAdapter(
                context = view.context,
                childFragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle
            )
            // Pager state restoration waits until the adapter has items, so a restored page is not
            // lost before setData supplies the tabs.
            tabsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            // Swiping between pages is off; pages change only through the tab bar or
            // setCurrentItem.
            viewPager.isUserInputEnabled = false
            // autoRefresh true rebuilds the tabs whenever the adapter's data changes; smoothScroll
            // false makes tab clicks jump without animation.
            val tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager,
                true,
                false
            ) { tab, position -> tab.text = tabsAdapter.getTitle(position) }

            val adapter = CompositeAdapter()

            headerRecyclerView.initRecyclerView(headerAdapter)

            recyclerView.initRecyclerView(
                adapter = adapter,
                swipeRefreshLayout = swipeRefreshLayout,
                onRefresh = { viewModel.onRefresh() }
            )

            // A change in banner size updates the pager's bottom padding.
            bannerContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateAdsPadding() }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    checkAdsVisibility(viewModel)
                }
            })
            // Banner visibility is checked here once, then on each page change and after each
            // state emission.
            checkAdsVisibility(viewModel)

            AdUtils.loadBanner(bannerContainer, getString(R.string.match_center_summary_anchored_id))

            viewPager.initViewPager(adapter = tabsAdapter, tabLayoutMediator = tabLayoutMediator)
            viewModel.observeCellViewModel(viewLifecycleOwner, { state ->
                val details: MatchDetailsUI<TAB>? = state.detailsScene.getDataOrNull()
                headerRecyclerView.submitAdapterData(headerAdapter, state.headerCells)
                // The tab bar shows only with two or more tabs and scrolls from five tabs up; five
                // tabs give a visible scrollable bar, one tab hides it.
                tabLayout.isVisible = ((details?.tabs) ?: listOf()).size > 1

                tabLayout.tabMode = if (((details?.tabs) ?: listOf()).size > 4) {
                    TabLayout.MODE_SCROLLABLE
                } else {
                    TabLayout.MODE_FIXED
                }

                recyclerView.submitAdapterData(
                    adapter,
                    swipeRefreshLayout,
                    state.detailsScene.isRefreshing,
                    state.cells
                )

                // Pull-to-refresh is disabled while the list has no cells.
                swipeRefreshLayout.setSwipeEnabled(state.cells.isNotEmpty())

                details?.let { detailsUI ->
                    detailsUI.match.match.let { match ->
                        tabsAdapter.setData(
                            match,
                            detailsUI.tabs
                        )
                        // The requested page type is applied once, then removed from the arguments
                        val pageType = requireArguments()
                            .getSerializable(EXTRA_PAGE_TYPE) as MatchDetailsArguments.PageType?
                        pageType?.let {
                            // The view model maps the requested page type to a pager index, which
                            // is selected without animation.
                            val position = viewModel.getScrollPositionForType(detailsUI.tabs, it)
                            viewPager.setCurrentItem(
                                position,
                                false
                            )
                            // Arguments survive fragment recreation, so removing the key stops
                            // later emissions or a recreated fragment from forcing this tab again.
                            requireArguments().remove(EXTRA_PAGE_TYPE)
                        }
                        // Runs on every emission whose match is live, not only the first.
                        if (match.status == MatchEntity.Status.LIVE) {
                            viewModel.liveMatchOpened()
                        }
                    }
                }

                checkAdsVisibility(viewModel)
            })

            viewModel.openCustomTabsData.nonNullObserve(viewLifecycleOwner) { url ->
                WebUtils.openCustomTab(
                    root.context,
                    url
                )
            }

            viewModel.openMatchData.nonNullObserve(viewLifecycleOwner) {
                flowRouter.openMatchFromMatchCenter(it)
            }

            viewModel.openVideoData.nonNullObserve(viewLifecycleOwner) {
                flowRouter.openVideoFromMatchCenterHeader(
                    videoId = it.video.id
                )
            }

            viewModel.openVideoByIdData.nonNullObserve(viewLifecycleOwner) {
                flowRouter.openVideoFromMatchCenterHeader(
                    videoId = it
                )
            }

            // Only a true value shows the login popup; confirming it opens the profile flow with
            // true.
            viewModel.openLoginData.observe(viewLifecycleOwner) { show ->
                if (show) {
                    LoginPopupUtils.show(view.context) {
                        flowRouter.openProfileFromMatchCenter(true)
                    }
                }
            }
        }
    }

    /**
     * The pager's bottom padding equals the banner's height while the banner is visible, otherwise
     * 0, so page content is not covered by the banner; padding is only updated when the value
     * differs.
     */
    private fun MatchCenterFragmentBinding.updateAdsPadding() {
        val bottomPadding = if (bannerContainer.visibility == View.VISIBLE) bannerContainer.height else 0
        if (bottomPadding != viewPager.paddingBottom) {
            viewPager.updatePadding(bottom = bottomPadding)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun MatchCenterFragmentBinding.checkAdsVisibility(viewModel: BaseMatchCenterViewModel<TAB>) {
        // Reads the view model's current state rather than a passed-in one; the tab is null when
        // there is no data yet or the page index is outside the tab list, and then the banner is
        // hidden.
        val currentTab: MatchDetailsTab? = viewModel.stateFlow.value.detailsScene.getDataOrNull()
            ?.tabs
            ?.getOrNull(viewPager.currentItem)

        // The cast restores TAB, because the tab list comes from MatchDetailsUI<TAB> but is typed
        // here as MatchDetailsTab.
        bannerContainer.isVisible = currentTab?.let { isAdsVisible(it as TAB) } ?: false
        updateAdsPadding()
    }

    companion object {
        /**
         * pageType may be null; onViewCreated then reads null and leaves the pager on its current
         * page.
         */
        fun getArguments(matchDetailsArguments: MatchDetailsArguments): Bundle {
            return Bundle().apply {
                putString(EXTRA_MATCH_ID, matchDetailsArguments.matchId)
                putBoolean(EXTRA_IS_GAME_OF_WEEK, matchDetailsArguments.isGameOfWeek)
                putSerializable(EXTRA_PAGE_TYPE, matchDetailsArguments.pageType)
            }
        }

        private const val EXTRA_MATCH_ID = "EXTRA_MATCH_ID"
        private const val EXTRA_IS_GAME_OF_WEEK = "EXTRA_IS_GAME_OF_WEEK"
        private const val EXTRA_PAGE_TYPE = "EXTRA_PAGE_TYPE"
    }
}
