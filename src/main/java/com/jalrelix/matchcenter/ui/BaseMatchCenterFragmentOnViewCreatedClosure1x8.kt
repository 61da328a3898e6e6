package com.jalrelix.matchcenter.ui

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.ui.databinding.MatchCenterFragmentBinding
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.utils.setSwipeEnabled
import com.jalrelix.nbl.ui.utils.submitAdapterData

internal class BaseMatchCenterFragmentOnViewCreatedClosure1x8(
    private val binding: MatchCenterFragmentBinding,
    private val headerAdapter: CompositeAdapter,
    private val recyclerAdapter: CompositeAdapter,
    private val fragment: BaseMatchCenterFragment<*>,
    private val viewModel: BaseMatchCenterViewModel
) : (ViewPager2, BaseMatchCenterAdapter, BaseMatchCenterViewModel.State) -> Unit {
    override fun invoke(
        pager: ViewPager2,
        stateViewPagerAdapter: BaseMatchCenterAdapter,
        state: BaseMatchCenterViewModel.State
    ) {
        with(binding) {
            val details: MatchDetailsUI? = state.detailsScene.getDataOrNull()
            headerRecyclerView.submitAdapterData(headerAdapter, state.headerCells)
            tabLayout.isVisible = ((details?.tabs) ?: listOf()).size > 1

            tabLayout.tabMode = if (((details?.tabs) ?: listOf()).size > 4) {
                TabLayout.MODE_SCROLLABLE
            } else {
                TabLayout.MODE_FIXED
            }

            recyclerView.submitAdapterData(
                recyclerAdapter,
                swipeRefreshLayout,
                state.detailsScene.isRefreshing,
                state.cells
            )

            swipeRefreshLayout.setSwipeEnabled(state.cells.isNotEmpty())

            details?.let { detailsUI ->
                detailsUI.match?.match?.let { match ->
                    with(fragment) {
                        with(viewModel) {
                            stateViewPagerAdapter.setData(
                                match,
                                detailsUI.tabs
                            )
                            // The requested page type is applied once, then removed from the arguments
                            val pageType = requireArguments()
                                .getSerializable("EXTRA_PAGE_TYPE") as MatchDetailsArguments.PageType?
                            pageType?.let {
                                val position = getScrollPositionForType(detailsUI.tabs, it)
                                binding.viewPager.setCurrentItem(
                                    position,
                                    false
                                )
                                requireArguments().remove("EXTRA_PAGE_TYPE")
                            }
                            if (match.status == MatchEntity.Status.LIVE) {
                                liveMatchOpened()
                            }
                        }
                    }
                }
            }

            fragment.checkAdsVisibility(binding, viewModel)
        }
    }
}
