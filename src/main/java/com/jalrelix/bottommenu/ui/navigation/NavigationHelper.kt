/*
 * Keeps one navigation host fragment per bottom-menu page in a single container and switches
 * between them by attaching and detaching. `initGraphs` must run first: it builds the pages,
 * reuses or creates the hosts, and only then subscribes to the menu-item LiveData, the deep-link
 * LiveData and the fragment back stack. A selection pops back to the primary page, then attaches
 * the target host in a back stack entry named after the primary tag, so Back returns to the
 * primary page. Each back stack change publishes the visible host's menu item to
 * `selectedMenuItemFlow` and applies any deep link parked in `pendingDeepLink`.
 */
package com.jalrelix.bottommenu.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jalrelix.bottommenu.ui.R
import com.jalrelix.bottommenu.ui.entity.BottomMenuUI
import com.jalrelix.navigation.ui.routers.base.CustomNavHostFragment
import com.jalrelix.navigation.ui.routers.base.safeNavigate
import com.jalrelix.nbl.core.log
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * `deepLinkHandler` maps a URI to the page that should show it, plus an optional link to navigate
 * to inside that page's host.
 */
class NavigationHelper<TYPE : BottomMenuUI.Type>(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val navigateToMenuItemData: LiveData<BottomMenuUI<TYPE>?>,
    private val openDeepLinkData: LiveData<Uri>,
    private val selectedMenuItemFlow: MutableStateFlow<BottomMenuUI<TYPE>?>,
    private val deepLinkHandler: (List<NavigationPage<TYPE>>, deepLink: Uri) -> DeepLinkResult<TYPE>,
) {
    // region fields
    private var pendingDeepLink: Uri? = null

    /**
     * Set by `initGraphs`; any observer or lookup that runs before that call throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var pages: List<NavigationPage<TYPE>>
    private lateinit var primaryPage: NavigationPage<TYPE>
    // endregion


    // region observers
    private val navigateToMenuItemDataObserver: Observer<BottomMenuUI<TYPE>?> =
        Observer { menuItem ->
            if (menuItem == null) return@Observer

            // Throws `NoSuchElementException` if the item's `graphId` belongs to no page passed to
            // `initGraphs`.
            val newPage = getPageByGraphId(menuItem.type.graphId)
            // `NavigationPage` is a data class, so two pages are equal when they wrap equal menu
            // items.
            if (newPage == getCurrentFragment()?.getPage()) {
                onItemReselected(
                    fragmentManager,
                    newPage,
                )
            } else {
                onItemSelected(
                    fragmentManager,
                    newPage,
                )
            }
        }

    private val navigateToDeepLinkObserver: Observer<Uri> =
        Observer { deepLink ->
            if (deepLink == null) return@Observer

            // Both lookups below call `getCurrentFragment` afresh, so they see the host that is in
            // the container at this moment.
            val deepLinkResult = deepLinkHandler(pages, deepLink)
            // The target page is already on screen, so the link is applied at once and any older
            // pending link is dropped.
            if (deepLinkResult.page == getCurrentFragment()?.getPage()) {
                getCurrentFragment()?.let {
                    if (deepLinkResult.withDeepLink != null) handleDeepLink(
                        it,
                        deepLinkResult.withDeepLink
                    )
                }
                pendingDeepLink = null
            } else {
                // the deep link is applied once the new page is on screen
                onItemSelected(
                    fragmentManager,
                    deepLinkResult.page,
                )
                // Set after `onItemSelected` because `popBackStack` and `commit` run later. The
                // back stack listener then picks up this value once the new host is in place.
                pendingDeepLink = deepLinkResult.withDeepLink
            }
        }

    private val onBackStackChangeListener = FragmentManager.OnBackStackChangedListener {
        log("backstack=${getCurrentFragment()?.getPage()?.fragmentTag}")
        getCurrentFragment()?.let { currentHost ->
            notifySelection(currentHost)
        }

        // Runs after `notifySelection`, so the menu already shows the right item when the link is
        // followed.
        pendingDeepLink
            ?.let {
                getCurrentFragment()?.let { currentHost ->
                    handleDeepLink(currentHost, it)
                }
                pendingDeepLink = null
            }
    }
    // endregion


    // region initialization
    private fun getCurrentFragment(): CustomNavHostFragment? {
        // Returns null when the container holds nothing, or holds a fragment that is not a
        // `CustomNavHostFragment`.
        return (fragmentManager.findFragmentById(containerId) as? CustomNavHostFragment)
    }

    fun initGraphs(pages: List<BottomMenuUI<TYPE>>, primaryGraphId: BottomMenuUI<TYPE>) {
        this.pages = pages.map { NavigationPage(it) }

        // Throws `NoSuchElementException` if `primaryGraphId` is not among `pages`. The second
        // lookup returns the first page with the same `graphId`.
        this.primaryPage =
            getPageByGraphId(this.pages.first { it.menu == primaryGraphId }.graphId)

        // If a host is already in the container, the existing hosts are reused and only the
        // selection is published. Otherwise every page's host is created here.
        getCurrentFragment()
            ?.let { notifySelection(it) }
            ?: run {
                // Each host gets its own `commitNow`. The primary host stays attached as the
                // primary navigation fragment, and the others are added and detached at once.
                this.pages.forEach { page ->
                    if (page == primaryPage) {
                        notifySelection(
                            createNavHostFragment(
                                fragmentManager,
                                primaryPage,
                                withDetach = false,
                            )
                        )
                    } else {
                        createNavHostFragment(
                            fragmentManager,
                            page,
                            withDetach = true,
                        )
                    }
                }
            }

        setupWithCustomGraphs(
            fragmentManager,
            lifecycleOwner,
            navigateToMenuItemData,
            openDeepLinkData
        )
    }
    // endregion


    // region handling observers from view model
    private fun setupWithCustomGraphs(
        manager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        navigateToMenuItemData: LiveData<BottomMenuUI<TYPE>?>,
        navigateToDeepLinkData: LiveData<Uri>,
    ) {
        navigateToMenuItemData.observe(lifecycleOwner, navigateToMenuItemDataObserver)
        navigateToDeepLinkData.observe(lifecycleOwner, navigateToDeepLinkObserver)

        // Removing first keeps a repeated `initGraphs` call from registering the listener twice.
        manager.removeOnBackStackChangedListener(onBackStackChangeListener)
        manager.addOnBackStackChangedListener(onBackStackChangeListener)
    }

    private fun onItemSelected(
        manager: FragmentManager,
        newPage: NavigationPage<TYPE>,
    ) {
        log("onItemSelected=${newPage.fragmentTag}}")

        // Throws if the container holds no host, for example when a selection arrives before
        // `initGraphs`.
        val currentFragment = getCurrentFragment()!!

        log("popup to home")
        // Flag 1 is `FragmentManager.POP_BACK_STACK_INCLUSIVE`: it pops the entry named with the
        // primary tag and everything above it, which restores the primary page. The pop is queued,
        // not run immediately.
        manager.popBackStack(primaryPage.fragmentTag, 1)

        // For the primary page, the queued pop already brings it back.
        if (primaryPage.fragmentTag == newPage.fragmentTag) return

        navigateTo(
            manager = manager,
            popupToHome = true,
            currentFragment = currentFragment,
            newFragment = getNavHostFragment(manager, newPage),
        )
    }

    private fun navigateTo(
        manager: FragmentManager,
        popupToHome: Boolean,
        currentFragment: CustomNavHostFragment,
        newFragment: CustomNavHostFragment,
    ) {
        log("attach=${newFragment.tag}")

        manager.beginTransaction()
            .run {
                if (popupToHome) {
                    setCustomAnimations(
                        R.anim.anim_right_to_center, R.anim.anim_center_to_left,
                        R.anim.anim_left_to_center, R.anim.anim_center_to_right
                    )
                } else {
                    setCustomAnimations(
                        R.anim.anim_right_to_center, R.anim.anim_hide,
                        R.anim.anim_show, R.anim.anim_center_to_right
                    )
                }
            }
            .attach(newFragment)
            .setPrimaryNavigationFragment(newFragment)
            .apply {
                if (popupToHome) {
                    log("detach=${primaryPage.fragmentTag}")
                    // Detaches the primary host rather than `currentFragment`: this transaction
                    // runs after the queued pop, when the primary host is the attached one. The
                    // `!!` throws if no fragment carries the primary tag.
                    detach(manager.findFragmentByTag(primaryPage.fragmentTag)!!)
                    // Naming the entry with the primary tag lets the next `onItemSelected` pop it
                    // by that name.
                    addToBackStack(primaryPage.fragmentTag)
                } else {
                    log("detach=${currentFragment.tag}")
                    detach(currentFragment)
                    addToBackStack(currentFragment.tag)
                }
            }
            .setReorderingAllowed(true)
            .commit()
    }

    private fun onItemReselected(
        manager: FragmentManager,
        page: NavigationPage<TYPE>
    ) {
        log("onItemReselected=${page.fragmentTag}}")
        // Throws if no fragment carries the page's tag.
        val navController = getNavHostFragment(manager, page).navController
        // `false` keeps the start destination, so the page returns to its root screen.
        navController.popBackStack(
            navController.graph.startDestination,
            false
        )
    }

    private fun handleDeepLink(
        currentHost: CustomNavHostFragment,
        deepLink: Uri
    ) {
        currentHost.navController.safeNavigate(this) { navigate(deepLink) }
    }
    // endregion


    // region helpers
    data class DeepLinkResult<TYPE : BottomMenuUI.Type>(
        val page: NavigationPage<TYPE>,
        val withDeepLink: Uri?,
    )

    /**
     * Reading the flow gives the menu item of the host currently on screen.
     */
    private fun notifySelection(fragment: CustomNavHostFragment) {
        log("notify=${fragment.getPage().fragmentTag}")
        selectedMenuItemFlow.value = fragment.getPage().menu
    }

    private fun getNavHostFragment(
        manager: FragmentManager,
        page: NavigationPage<TYPE>,
    ): CustomNavHostFragment {
        // An unsafe cast: a missing tag or a fragment of another type throws here.
        return (manager.findFragmentByTag(page.fragmentTag)) as CustomNavHostFragment
    }

    /**
     * Looks up the tag first, so calling this again for a page returns the existing host instead
     * of adding a second one.
     */
    private fun createNavHostFragment(
        manager: FragmentManager,
        page: NavigationPage<TYPE>,
        withDetach: Boolean,
        startArgs: Bundle? = null,
    ): CustomNavHostFragment {
        var fragment: CustomNavHostFragment? =
            manager.findFragmentByTag(page.fragmentTag) as CustomNavHostFragment?
        if (fragment == null) {
            log("creating=${page.fragmentTag}")
            fragment = (CustomNavHostFragment.newInstance(page.graphId, startArgs))
                .also { fragment ->
                    manager.beginTransaction()
                        .add(containerId, fragment, page.fragmentTag)
                        .apply {
                            // Adding and detaching in one transaction creates the fragment without
                            // ever showing it.
                            if (withDetach) {
                                detach(fragment)
                            } else {
                                setPrimaryNavigationFragment(fragment)
                            }
                        }
                        .setReorderingAllowed(true)
                        .commitNow()
                }
        } else {
            log("existing=${page.fragmentTag}")
        }
        return fragment
    }

    private fun CustomNavHostFragment.getPage(): NavigationPage<TYPE> {
        // Matches the host's `graph.id` against each page's `destinationId`; throws if no page
        // matches.
        return getPageByDestinationId(navController.graph.id)
    }

    private fun getPageByGraphId(graphId: Int): NavigationPage<TYPE> {
        return pages.first { it.graphId == graphId }
    }

    private fun getPageByDestinationId(destinationId: Int): NavigationPage<TYPE> {
        return pages.first { it.destinationId == destinationId }
    }
    // endregion
}
