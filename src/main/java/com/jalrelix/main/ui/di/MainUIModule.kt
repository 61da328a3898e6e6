/*
 * Koin module registering MainViewModel, with its ConfigRepository resolved from the container
 * through get().
 */
package com.jalrelix.main.ui.di

import com.jalrelix.main.ui.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mainUIModule: Module
    get() = module {
        viewModel { MainViewModel(get()) }
    }
