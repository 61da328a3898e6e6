package com.jalrelix.conferences.ui.extensions

import androidx.fragment.app.Fragment

import com.jalrelix.conferences.ui.ConferencesViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

// Shared with the host activity so all fragments see the same instance
fun Fragment.getConferencesViewModel(): ConferencesViewModel {
    val activity = requireActivity()

    return activity.getViewModel()
}
