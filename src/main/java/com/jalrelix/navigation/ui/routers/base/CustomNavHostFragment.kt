/*
 * A NavHostFragment that resolves its flow router from Koin by the loaded graph's id and hands
 * that router's navigator its view and view lifecycle once the view exists. It forwards back
 * presses to a child fragment. When its view is destroyed inside a parent fragment, it re-attaches
 * another NavHostFragment's controller to the shared container view.
 */
package com.jalrelix.navigation.ui.routers.base

import android.os.Bundle
import android.view.View

import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.navigation.ui.routers.di.NavGraphQualifier
import com.jalrelix.nbl.ui.fragment.BackPressObserver

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CustomNavHostFragment : NavHostFragment(), KoinComponent, FlowRouterHolder, BackPressObserver {

    companion object {

        fun newInstance(graphResId: Int): CustomNavHostFragment =
            newInstance(graphResId, null)

        /**
         * Borrows the arguments NavHostFragment.create builds from the graph id and start
         * arguments, so the base class reads them as it would for a host it created.
         */
        fun newInstance(graphResId: Int, startDestinationArgs: Bundle?): CustomNavHostFragment {
            val navHostFragment = NavHostFragment.create(graphResId, startDestinationArgs)
            val fragment = CustomNavHostFragment()
            fragment.arguments = navHostFragment.arguments
            return fragment
        }
    }

    private var viewParent: View? = null

    /**
     * Resolved on every access, so navController must already have a graph; each graph id selects
     * its own Koin definition.
     */
    override val flowRouter: FlowRouter
        get() {
            val qualifier = NavGraphQualifier(navController.graph.id)
            return get<FlowRouter>(qualifier = qualifier)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so onDestroyView can find the container by id; null when the parent is not a View.
        viewParent = view.parent as? View
        flowRouter.navigator.setNavigatorContainerAndOwner(view, viewLifecycleOwner)
    }

    override fun onDestroyView() {
        // Only for nested hosts: the controller of the fragment the manager lists for the
        // container is re-attached unless that fragment is this one.
        if (parentFragment != null) {
            viewParent?.let { parent ->
                val fragment = parentFragmentManager.findFragmentById(parent.id) as? NavHostFragment
                if (fragment != null && fragment != this) {
                    Navigation.setViewNavController(parent, fragment.findNavController())
                }
            }
        }

        viewParent = null
        super.onDestroyView()
    }

    /**
     * Only the first child that observes back presses is asked; the result is false when there is
     * none or it declines.
     */
    override fun onBackPressed(): Boolean =
        childFragmentManager.fragments.find { it is BackPressObserver }
            ?.let { (it as BackPressObserver).onBackPressed() } == true
}
