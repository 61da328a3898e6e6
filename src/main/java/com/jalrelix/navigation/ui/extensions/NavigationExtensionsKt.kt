/*
 * Extension helpers that give fragments the nearest ancestor's flow router and an activity-scoped
 * navigation view model through Koin.
 */
@file:JvmName("NavigationExtensionsKt")

package com.jalrelix.navigation.ui.extensions

import android.content.ComponentCallbacks

import androidx.fragment.app.Fragment

import com.jalrelix.navigation.ui.MainNavigationViewModel
import com.jalrelix.navigation.ui.routers.FlowRouterHolder

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Starts at this fragment itself; requireParentFragment throws if no ancestor is a
 * FlowRouterHolder, and the cast to T throws if the router is another type.
 */
inline fun <reified T> Fragment.findNavigationRouter(): T {
    var parentFragment: Fragment = this
    while (parentFragment !is FlowRouterHolder) {
        parentFragment = parentFragment.requireParentFragment()
    }
    return parentFragment.flowRouter as T
}

// Scoped to the hosting activity so every fragment shares the same instance
internal val Fragment.mainNavigationViewModel: MainNavigationViewModel
    get() = (requireActivity() as ComponentCallbacks).getViewModel()
