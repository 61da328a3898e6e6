package com.jalrelix.preferences.ui.di

import com.jalrelix.preferences.ui.PreferencesViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getPrefsUIModule() = module {
    viewModel {
        PreferencesViewModel(
            prefsRepository = get()
        )
    }
}
