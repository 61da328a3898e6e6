package com.jalrelix.splash.ui.di

import com.jalrelix.splash.ui.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getSplashUIModule() = module {
    viewModel {
        SplashViewModel(
            get(),
            get()
        )
    }
}
