/*
 * Registers PreferencesViewModel with Koin, which resolves its PrefsRepository from a binding in
 * another loaded module.
 */
package com.jalrelix.preferences.ui.di

import com.jalrelix.preferences.ui.PreferencesViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Being a getter, this builds a fresh module object on each access.
 */
val prefsUIModule: Module
    get() = module {
    viewModel {
        PreferencesViewModel(
            prefsRepository = get()
        )
    }
}
