/*
 * Declares the Koin module that supplies the onboarding view model and its mapper.
 */
package com.jalrelix.onboarding.nbl1.ui.di

import com.jalrelix.onboarding.nbl1.ui.Nbl1OnboardingViewModel
import com.jalrelix.onboarding.nbl1.ui.mapper.Nbl1OnboardingUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1OnboardingUIModule: Module
    get() = module {
        // factory builds a fresh mapper on each request; get() resolves its BaseSceneMapper from
        // the graph.
        factory { Nbl1OnboardingUIMapper(androidApplication(), get()) }
        viewModel { Nbl1OnboardingViewModel(repository = get(), mapper = get()) }
    }
