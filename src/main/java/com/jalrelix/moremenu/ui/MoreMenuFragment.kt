/*
 * Root screen of the MORE menu, driven by MoreMenuViewModel. It fills in the app version, the
 * social icons and the recycler of menu cells. It then observes the view model's LiveData for
 * native screens, web pages and social links. For each of these it records analytics through the
 * view model and then navigates through the MoreMenuRouter of the nearest ancestor
 * FlowRouterHolder; the stats and preferences items record nothing.
 */
package com.jalrelix.moremenu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.core.entity.MoreMenuSocialEntity
import com.jalrelix.moremenu.ui.databinding.MoreMenuFragmentBinding
import com.jalrelix.moremenu.ui.router.MoreMenuRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MoreMenuFragment : BaseFragment<MoreMenuFragmentBinding>() {

    override val isRootFragment: Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): MoreMenuFragmentBinding =
        MoreMenuFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<MoreMenuViewModel>()
        var parentFragment: Fragment = this
        // Walk up the fragment hierarchy until the holder of the flow router is found
        while (parentFragment !is FlowRouterHolder) {
            parentFragment = parentFragment.requireParentFragment()
        }
        // Throws ClassCastException if the holder's flowRouter is not a MoreMenuRouter.
        val router = (parentFragment as FlowRouterHolder).flowRouter as MoreMenuRouter
        with(requireViewBinding()) {
            appVersion.text = view.context.packageManager.getPackageInfo(view.context.packageName, 0).versionName
            // Socials are read once, when the view is created; later changes to them in the state
            // do not update the icons.
            val socials = viewModel.stateFlow.value.socials
            mapOf(
                MoreMenuSocialEntity.Type.FACEBOOK to facebook,
                MoreMenuSocialEntity.Type.INSTAGRAM to instagram,
                MoreMenuSocialEntity.Type.TIKTOK to tiktok,
                MoreMenuSocialEntity.Type.TWITTER to twitter,
                MoreMenuSocialEntity.Type.YOUTUBE to youtube,
            ).forEach { (type, icon) ->
                val social = socials.firstOrNull { it.type == type }
                // An icon whose type has no social entry is hidden, and its click listener does
                // nothing.
                icon.isVisible = social != null
                icon.setOnClickListener { social?.let(viewModel::onSocialClicked) }
            }
            recyclerView.initRecyclerView(
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
            ) { recycler, adapter, state ->
                recycler.submitAdapterData(adapter, state.cells)
            }
        }
        viewModel.openNativeData.observe(viewLifecycleOwner) { type ->
            when (type) {
                MoreMenuItemEntity.Native.Type.STATS -> router.openStats()
                MoreMenuItemEntity.Native.Type.TEAMS -> {
                    viewModel.openTeams()
                    router.openTeamsList()
                }
                MoreMenuItemEntity.Native.Type.PREFERENCES -> router.openPreferences(false)
            }
        }
        viewModel.openBrowserData.observe(viewLifecycleOwner) { web ->
            viewModel.onMenuWebClick(web)
            // The click is always recorded, but navigation only happens when the item has a URL.
            web.url?.let(router::openWebFromMoreMenu)
        }
        viewModel.openSocialData.observe(viewLifecycleOwner) { type ->
            viewModel.onMenuSocialClick(type)
            // The URL is looked up again by type in the current state and is null when no entry
            // matches.
            WebUtils.openCustomTab(view.context, viewModel.stateFlow.value.socials.firstOrNull { it.type == type }?.url)
        }
    }
}
