package com.jalrelix.preferences.ui.extensions

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner

import com.jalrelix.preferences.ui.PreferencesViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

// The view model is scoped to the hosting activity, so all its fragments share it
val Fragment.preferencesViewModel: PreferencesViewModel
    get() {
        val activityOrFragment = requireActivity()
        val fragmentOwner = {
            ViewModelOwner.from(activityOrFragment, (activityOrFragment as? SavedStateRegistryOwner))
        }
        return activityOrFragment.getViewModel(
            owner = fragmentOwner,
            clazz = PreferencesViewModel::class
        )
    }
