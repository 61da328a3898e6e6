/*
 * Koin module that binds the onboarding repository contract to its implementation, built with the
 * preferences repository.
 */
package com.jalrelix.onboarding.nbl1.data.di

import com.jalrelix.onboarding.nbl1.core.repository.Nbl1OnboardingRepository
import com.jalrelix.onboarding.nbl1.data.repository.Nbl1OnboardingRepositoryImpl
import com.jalrelix.preferences.core.repository.PrefsRepository

import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1OnboardingDataModule: Module get() = module {
    // factory creates a new instance on every injection rather than sharing one.
    factory<Nbl1OnboardingRepository> {
        Nbl1OnboardingRepositoryImpl(prefsRepository = get<PrefsRepository>())
    }
}
