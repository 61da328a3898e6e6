/*
 * Builds the root calendar screen by finding the flow router up the fragment tree and wiring
 * toolbar, division selector, month arrows, a banner and the match list to two view models. Month
 * arrow clicks go to Nbl1CalendarViewModel. Its list state passes through initRecyclerView into
 * CalendarMonthUtils and the empty-state views. Navigation events from that view model are sent to
 * the router, a custom tab or a login popup. Every observer uses viewLifecycleOwner, so it is tied
 * to the view and not to the fragment.
 */
package com.jalrelix.calendar.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.jalrelix.calendar.nbl1.ui.databinding.Nbl1CalendarFragmentBinding
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.calendar.ui.utils.CalendarMonthUtils
import com.jalrelix.conferences.ui.setup
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class Nbl1CalendarFragment : BaseFragment<Nbl1CalendarFragmentBinding>() {

    override val isLightStatusBar: Boolean = false
    override val isRootFragment: Boolean = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Nbl1CalendarFragmentBinding = Nbl1CalendarFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The walk starts at this fragment, so a fragment that is itself a FlowRouterHolder would
        // use its own router.
        var parentFragment: Fragment = this
        val conferencesViewModel = getConferencesViewModel()
        val viewModel = getViewModel<Nbl1CalendarViewModel>()
        // Walk up the fragment hierarchy until the holder of the flow router is found
        while (true) {
            if (parentFragment is FlowRouterHolder) {
                break
            } else {
                // requireParentFragment throws IllegalStateException once the top is reached with
                // no holder found, so the loop ends with a holder or a crash and never spins
                // forever.
                parentFragment = parentFragment.requireParentFragment()
            }
        }
        // Throws ClassCastException if the holder's router is not an Nbl1CalendarRouter.
        val router = (parentFragment as FlowRouterHolder).flowRouter as Nbl1CalendarRouter
        with(requireViewBinding()) {
            root.doOnApplyWindowInsets { _, windowInsets, _ ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                toolbar.updatePadding(top = insets.top)
                // Only the toolbar is padded by the status bar height, and returning CONSUMED
                // keeps these insets from reaching child views.
                WindowInsetsCompat.CONSUMED
            }
            // Stops layout changes inside container from also animating its ancestor views.
            container.layoutTransition.setAnimateParentHierarchy(false)
            conferencesViewModel.setup(
                this@Nbl1CalendarFragment,
            ) {
                // Passes false here but true after the login popup, so the two entry points call
                // the router differently.
                router.openProfileFromCalendar(false)
            }
            toolbar.setup(
                conferencesViewModel,
                viewLifecycleOwner,
            )
            divisionTypeSelector.setup(conferencesViewModel, viewLifecycleOwner)
            previousMonth.setOnClickListener {
                viewModel.onPreviousMonthClicked()
            }
            nextMonth.setOnClickListener {
                viewModel.onNextMonthClicked()
            }
            AdUtils.loadBanner(bannerContainer, getString(R.string.calendar_anchored_id), recyclerView)
            val calendarMonthUtils =
                CalendarMonthUtils(
                    previousMonth,
                    month,
                    nextMonth,
                    swipeRefreshLayout,
                    daysRecyclerView,
                    recyclerView,
                )
            recyclerView.initRecyclerView(
                swipeRefreshLayout,
                calendarMonthUtils.contentRecyclerAdapter,
                calendarMonthUtils.contentLayoutManager,
                viewModel,
                viewLifecycleOwner,
            ) { _, _, state ->
                val showEmpty =
                    !state.isRefreshing && (state.stateCells.isEmpty()
                            || state.daysCells.isEmpty())
                txtEmpty.isVisible = showEmpty
                groupDisplay.isVisible = !showEmpty
                // Runs for every state, including empty ones, so CalendarMonthUtils always holds
                // the latest cells and refresh flag.
                calendarMonthUtils.setState(
                    state.seasonMatches,
                    state.stateCells,
                    state.isRefreshing,
                    state.daysCells
                )
            }
            viewModel.openMatchData.observe(viewLifecycleOwner) {
                router.openMatchFromCalendar(it)
            }
            viewModel
                .openCustomTabsData
                .observe(viewLifecycleOwner) { WebUtils.openCustomTab(root.context, it) }
            viewModel
                .openVideoByIdData
                .observe(viewLifecycleOwner) { router.openVideoPlayerFromCalendar(it) }
            viewModel
                .openLoginData
                .observe(viewLifecycleOwner) { isOpen ->
                    if (isOpen) {
                        LoginPopupUtils.show(view.context) {
                            router.openProfileFromCalendar(true)
                        }
                    }
                }
        }
    }
}
