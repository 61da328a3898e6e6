/*
 * Profile preferences screen for this app's notification types. Once the view exists, it finds the
 * nearest ancestor that holds the flow router. It then hands the recycler, the Koin view model
 * typed for these notification types, and that router to the inherited init.
 */
package com.jalrelix.profile.preferences.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.ui.BaseProfilePreferencesFragment
import com.jalrelix.profile.preferences.ui.ProfilePreferencesViewModel
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NBL1ProfilePreferencesFragment :
    BaseProfilePreferencesFragment<ProfilePreferencesFragmentBinding, Nbl1ProfilePreferenceNotificationType>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfilePreferencesFragmentBinding =
        ProfilePreferencesFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var parentFragment: Fragment = this
        // Walk up the fragment hierarchy until the holder of the flow router is found
        while (parentFragment !is FlowRouterHolder) {
            // requireParentFragment throws IllegalStateException once no parent fragment is left,
            // so this screen must be nested under a FlowRouterHolder.
            parentFragment = parentFragment.requireParentFragment()
        }
        // The holder's flowRouter is cast to ProfilePreferencesRouter, so a holder with another
        // router type fails here with a ClassCastException.
        init(
            recyclerView = requireViewBinding().recyclerView,
            viewModel = getViewModel<ProfilePreferencesViewModel<Nbl1ProfilePreferenceNotificationType>>(),
            router = (parentFragment as FlowRouterHolder).flowRouter as ProfilePreferencesRouter
        )
    }

    companion object {
        fun newInstance() = NBL1ProfilePreferencesFragment()
    }
}
