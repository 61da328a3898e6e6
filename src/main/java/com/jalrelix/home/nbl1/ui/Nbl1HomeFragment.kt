/*
 * The root NBL1 home screen. In onViewCreated it takes the home and conferences view models, pads
 * the toolbar below the status bar and sets up the conference toolbar. It then drives the
 * RecyclerView and swipe refresh from the view model state and asks for the next news page when
 * the list reaches its bottom. Every one-shot event from the view model is observed with the view
 * lifecycle and turned into a router call, a custom tab, the games tab of the main navigation or
 * the login popup.
 */
package com.jalrelix.home.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.setup
import com.jalrelix.home.nbl1.ui.databinding.Nbl1HomeFragmentBinding
import com.jalrelix.home.nbl1.ui.router.Nbl1HomeRouter
import com.jalrelix.navigation.ui.extensions.findNavigationRouter
import com.jalrelix.navigation.ui.extensions.mainNavigationViewModel
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.androidx.viewmodel.ext.android.getViewModel

class Nbl1HomeFragment : BaseFragment<Nbl1HomeFragmentBinding>() {

    override val isLightStatusBar: Boolean = false
    override val isRootFragment: Boolean = true

    /**
     * A getter, so the router is looked up again on each use.
     */
    private val router: Nbl1HomeRouter get() = findNavigationRouter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        Nbl1HomeFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<Nbl1HomeViewModel>()
        val conferencesViewModel = getConferencesViewModel()
        with(requireViewBinding()) {
            // The status-bar top inset becomes the toolbar's top padding. Returning CONSUMED keeps
            // the insets from reaching child views.
            root.doOnApplyWindowInsets { _, windowInsets, _ ->
                toolbar.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                WindowInsetsCompat.CONSUMED
            }
            conferencesViewModel.setup(this@Nbl1HomeFragment) { router.openProfileFromHome(false) }
            toolbar.setup(conferencesViewModel, viewLifecycleOwner)
            // Each state submits its cells and refreshing flag; fixScroll is false.
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
            ) { recycler, adapter, state ->
                recycler.submitAdapterData(adapter, swipeRefreshLayout, state.isRefreshing, state.cells, fixScroll = false)
            }
            // onScrolled also runs with dx = dy = 0 after a layout changes the visible range, so a
            // list too short to scroll still reaches the end check.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot move further down. This
                    // fires on every scroll event at the bottom, and the view model ignores the
                    // calls it cannot act on.
                    if (!recyclerView.canScrollVertically(1)) viewModel.onScrolledToEnd()
                }
            })
        }
        viewModel.openNewsDetailsData.observe(viewLifecycleOwner) { router.openNewsDetails(it) }
        // The pair is destructured into a video category and an optional video id.
        viewModel.openVideoDetailsData.observe(viewLifecycleOwner) { (category, id) ->
            router.openVideoDetailsFromHome(category, id)
        }
        viewModel.openVideoByIdData.observe(viewLifecycleOwner) { router.openVideoPlayerFromHome(it) }
        viewModel.openMatchData.observe(viewLifecycleOwner) { router.openMatchFromHome(it) }
        viewModel.openCustomTabsData.observe(viewLifecycleOwner) { WebUtils.openCustomTab(view.context, it) }
        // The event's value is ignored; any emission opens the games tab.
        viewModel.openGamesData.observe(viewLifecycleOwner) { mainNavigationViewModel.openGames() }
        // Only a true value shows the popup, whose login action opens the profile with true.
        viewModel.openLoginData.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen) LoginPopupUtils.show(view.context) { router.openProfileFromHome(true) }
        }
    }
}
