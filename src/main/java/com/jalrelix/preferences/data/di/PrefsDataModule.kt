/*
 * Koin wiring for preferences, binding PrefsRepository to a PrefsRepositoryImpl built from the
 * Application.
 */
package com.jalrelix.preferences.data.di

import android.app.Application
import com.jalrelix.preferences.core.repository.PrefsRepository
import com.jalrelix.preferences.data.repository.PrefsRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val prefsDataModule: Module
    get() = module {
    // factory creates a new repository on every injection.
    factory<PrefsRepository> { PrefsRepositoryImpl(get<Application>()) }
}
