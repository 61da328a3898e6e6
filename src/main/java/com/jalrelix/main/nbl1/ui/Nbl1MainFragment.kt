/*
 * Hosts a bottom menu and a child container in which `NavigationHelper` shows one page per menu
 * item, with selection and deep links fed in from the bottom-menu and main-navigation view models.
 * Once menu items arrive, the helper's graphs are initialised and a shared back-stack listener is
 * attached to whatever fragment the container currently holds. That fragment's own child back
 * stack decides whether the bottom menu is shown. The fragment also turns GAMES open-screen
 * requests into menu selections and opens onboarding through the nearest parent flow router when
 * it has not been shown yet.
 */
package com.jalrelix.main.nbl1.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalrelix.bottommenu.nbl1.ui.Nbl1BottomMenuViewModel
import com.jalrelix.bottommenu.nbl1.ui.entity.Nbl1BottomMenuTypeUI
import com.jalrelix.bottommenu.ui.navigation.NavigationHelper
import com.jalrelix.bottommenu.ui.navigation.NavigationPage
import com.jalrelix.main.nbl1.ui.databinding.Nbl1MainFragmentBinding
import com.jalrelix.main.nbl1.ui.router.Nbl1MainRouter
import com.jalrelix.navigation.ui.MainNavigationViewModel
import com.jalrelix.navigation.ui.extensions.mainNavigationViewModel
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.navigation.ui.routers.base.CustomNavHostFragment
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.preferences.ui.extensions.preferencesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class Nbl1MainFragment : BaseFragment<Nbl1MainFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Nbl1MainFragmentBinding = Nbl1MainFragmentBinding.inflate(inflater, container, false)

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireViewBinding()

        val containerId = binding.fragmentContainer.id
        val mainNavigationVM = this.mainNavigationViewModel
        val bottomMenuViewModel = requireActivity().getViewModel<Nbl1BottomMenuViewModel>()
        val preferencesVM = preferencesViewModel

        val navigationHelper = NavigationHelper(
            fragmentManager = childFragmentManager,
            containerId = containerId,
            lifecycleOwner = this,
            navigateToMenuItemData = bottomMenuViewModel.navigateToMenuItemData,
            openDeepLinkData = mainNavigationVM.openDeepLinkData,
            selectedMenuItemFlow = bottomMenuViewModel.selectedFlow,
            deepLinkHandler = { pages, deepLink ->
                handleDeepLink(pages, deepLink)
            }
        )

        // Looks the fragment up on each call, since the fragment in the container changes when the
        // selected page changes.
        val hostFragmentDelegate = { childFragmentManager.findFragmentById(containerId) }

        // Kept as one instance so `addBackStackListener` can remove it before adding it, which
        // leaves at most one registration per host fragment.
        val onBackStackChangeListener = FragmentManager.OnBackStackChangedListener {
            changeMenuVisibility(binding, hostFragmentDelegate())
        }

        // Syncs the menu at once; while the container is still empty the host is null, so the size
        // counts as 0 and the menu shows.
        changeMenuVisibility(binding, hostFragmentDelegate())

        // Listen backstack changes for menu visibility
        childFragmentManager.addOnBackStackChangedListener {
            val hostFragment = hostFragmentDelegate()
            changeMenuVisibility(binding, hostFragment)
            // A change in the container's own back stack means a different host may now be
            // current, so the shared listener is attached to that host.
            addBackStackListener(hostFragment, onBackStackChangeListener)
        }

        viewLifecycleOwner.observeFlow(bottomMenuViewModel.stateFlow) {
            val items = it.scene.getDataOrNull().orEmpty()
            if (items.isNotEmpty()) {
                // HOME becomes the primary graph when present, e.g. items [GAMES, HOME] pick HOME;
                // with no HOME item the first item is used, and an empty list skips setup.
                navigationHelper.initGraphs(
                    pages = items,
                    primaryGraphId = items.find { item -> item.type == Nbl1BottomMenuTypeUI.HOME } ?: items.first()
                )
                addBackStackListener(hostFragmentDelegate(), onBackStackChangeListener)
            }
        }

        mainNavigationVM.openScreenData.nonNullObserve(viewLifecycleOwner) {
            // Only GAMES requests are acted on; every other type is ignored.
            when (it.type) {
                MainNavigationViewModel.OpenScreen.Type.GAMES ->
                    bottomMenuViewModel.openMenuByType(Nbl1BottomMenuTypeUI.GAMES)
                else -> { /* Ignoring */
                }
            }
        }

        preferencesVM.isNbl1OnboardingShown().nonNullObserve(viewLifecycleOwner) { isNbl1OnboardingShown ->
            if (isNbl1OnboardingShown.not()) {
                // Find the nearest parent holding a flow router
                var parent: Fragment = this
                // `requireParentFragment` throws if no ancestor implements `FlowRouterHolder`, and
                // the cast below throws if the router is not an `Nbl1MainRouter`.
                while (parent !is FlowRouterHolder) {
                    parent = parent.requireParentFragment()
                }
                (parent as FlowRouterHolder).flowRouter.let { router ->
                    (router as Nbl1MainRouter).openOnboarding()
                }
            }
        }
    }

    private fun handleDeepLink(
        bottomNavStates: List<NavigationPage<Nbl1BottomMenuTypeUI>>,
        deepLink: Uri
    ): NavigationHelper.DeepLinkResult<Nbl1BottomMenuTypeUI> {
        // For a "news" host, a link with a last path segment such as "42" is passed on; with no
        // segment, only the HOME page opens. Links with any other host go to HOME with the full
        // link.
        return if (deepLink.host == "news") {
            val articleId = deepLink.lastPathSegment
            NavigationHelper.DeepLinkResult(
                bottomNavStates.findMenu(Nbl1BottomMenuTypeUI.HOME),
                if (articleId.isNullOrEmpty()) null else deepLink
            )
        } else {
            NavigationHelper.DeepLinkResult(bottomNavStates.findMenu(Nbl1BottomMenuTypeUI.HOME), deepLink)
        }
    }

    private fun List<NavigationPage<Nbl1BottomMenuTypeUI>>.findMenu(
        type: Nbl1BottomMenuTypeUI
    ) = this.first { it.menu.type == type }

    private fun changeMenuVisibility(binding: Nbl1MainFragmentBinding, hostFragment: Fragment?) {
        // A missing host or child manager counts as 0. The menu shows only at 0 entries, so one
        // pushed entry hides it.
        val backStackSize = hostFragment?.childFragmentManager?.backStackEntryCount ?: 0
        binding.bottomMenuFragment.isVisible = backStackSize < 1
    }

    private fun addBackStackListener(
        hostFragment: Fragment?,
        listener: FragmentManager.OnBackStackChangedListener
    ) {
        hostFragment?.childFragmentManager?.removeOnBackStackChangedListener(listener)
        hostFragment?.childFragmentManager?.addOnBackStackChangedListener(listener)
    }

    override fun onBackPressed(): Boolean {
        // Returns false, meaning not handled, while no view binding exists.
        val binding = viewBinding ?: return false
        val currentFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // The hosted `CustomNavHostFragment` handles back first; any other fragment, or none,
        // falls back to the base class.
        return (currentFragment as? CustomNavHostFragment)?.onBackPressed() ?: super.onBackPressed()
    }
}
