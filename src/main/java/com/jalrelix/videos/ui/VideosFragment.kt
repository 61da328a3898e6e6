/*
 * Shows the videos screen as a root fragment with a dark status bar, feeding view-model state into
 * a refreshable recycler view. When the view is created it gets the view model, then walks up the
 * parent fragments to find the flow router, which it casts to VideosRouter. Window insets move the
 * toolbar below the status bar. A "see more" click and a single video click both open video
 * details, and only the video click passes an id. The conferences toolbar is wired only when a
 * resource flag enables conferences.
 */
package com.jalrelix.videos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.setup
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.widget.ConferencesToolbar
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.videos.ui.databinding.VideosFragmentBinding
import com.jalrelix.videos.ui.router.VideosRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VideosFragment : BaseFragment<VideosFragmentBinding>() {

    override val isLightStatusBar: Boolean
        get() = false
    override val isRootFragment: Boolean
        get() = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VideosFragmentBinding = VideosFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel<VideosViewModel>()

        // The router comes from the nearest fragment up the hierarchy that holds a flow router
        var fragment: Fragment = this
        // Any fragment that is not nested under a FlowRouterHolder makes requireParentFragment
        // throw once the top of the hierarchy is reached.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // A holder whose router is not a VideosRouter fails here with a ClassCastException.
        val videosRouter = (fragment as FlowRouterHolder).flowRouter as VideosRouter

        with(requireViewBinding()) {

            root.doOnApplyWindowInsets { _, insets, padding ->
                toolbar.updatePadding(
                    top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + padding.top
                )
                insets.consumeSystemWindowInsetsTop()
            }

            initToolbar(toolbar, videosRouter)
            toolbar.setClickListeners(null)

            recyclerView.initRecyclerView(
                refreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { view, adapter, state ->
                view.submitAdapterData(
                    adapter = adapter,
                    swipeRefreshLayout = refreshLayout,
                    isRefreshing = state.scene.isRefreshing,
                    cells = state.cells
                )
            }

            // Passing null as the id opens the category's details without a chosen video.
            viewModel.seeMoreClicked.observe(viewLifecycleOwner) {
                videosRouter.openVideoDetails(it.videoCategory, null)
            }

            viewModel.videoClicked.observe(viewLifecycleOwner) {
                videosRouter.openVideoDetails(it.videoCategory, it.id)
            }
        }
    }

    private fun initToolbar(toolbar: ConferencesToolbar, videosRouter: VideosRouter) {
        // When the flag is false the toolbar gets no conferences setup, and no profile navigation
        // is attached.
        if (!resources.getBoolean(R.bool.is_conferences_enabled)) {
            return
        }
        getConferencesViewModel().apply {
            setup(this@VideosFragment) {
                videosRouter.openProfileFromVideos(closeAfterLogin = false)
            }
            toolbar.setup(conferencesViewModel = this, viewLifecycleOwner = viewLifecycleOwner)
        }
    }
}
