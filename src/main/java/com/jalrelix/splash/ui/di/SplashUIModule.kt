/*
 * Koin module that builds SplashViewModel, resolving both constructor arguments from the Koin
 * graph.
 */
package com.jalrelix.splash.ui.di

import com.jalrelix.splash.ui.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val splashUIModule: Module
    get() = module {
    viewModel {
        SplashViewModel(
            get(),
            get()
        )
    }
}
