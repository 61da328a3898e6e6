/*
 * Default navigator that holds the container view from binding until its owner is destroyed and
 * runs navigation actions against that view's context or NavController, doing nothing while no
 * view is held.
 */
package com.jalrelix.navigation.ui.routers.base

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.jalrelix.navigation.ui.routers.FlowNavigator

interface NavigationFlowNavigator : FlowNavigator {
    var view: View?

    override fun setNavigatorContainerAndOwner(
        view: View,
        lifecycleOwner: LifecycleOwner
    ) {
        this.view = view
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view = null
    }

    fun navigate(delegate: (Context) -> Unit) {
        view?.context?.let { delegate(it) }
    }

    /**
     * Exceptions thrown inside delegate are logged with this navigator as the tag instead of
     * propagating.
     */
    fun safeNavigate(delegate: NavController.() -> Unit) {
        view
            ?.findNavController()
            ?.safeNavigate(this, delegate)
    }

    /**
     * Exceptions from delegate propagate to the caller, unlike safeNavigate.
     */
    fun requireNavigate(delegate: (NavController) -> Unit) {
        view
            ?.findNavController()
            ?.let(delegate)
    }
}
