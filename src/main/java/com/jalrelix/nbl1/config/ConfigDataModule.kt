/*
 * Koin definitions for remote config and conferences. One ConfigRepository combines a remote
 * endpoint, Gson, a background dispatcher, a SharedPreferences-backed local store and a mapper
 * chain, and ConferencesRepository is built on that same instance. Definitions resolve lazily on
 * first request, so their order here does not matter.
 */
package com.jalrelix.nbl1.config

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.datasource.ConfigLocalStore
import com.jalrelix.config.data.entity.RemoteConfigData
import com.jalrelix.config.data.mapper.ConfigTeamDataMapper
import com.jalrelix.config.data.mapper.RemoteConfigDataMapper
import com.jalrelix.config.data.repository.ConfigRepositoryImpl
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl1.BuildConfig

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module instance is built on every access
val configDataModule: Module
    get() = module {

        // As a factory, this gives a fresh mapper on every get(), which the RemoteConfigDataMapper
        // below uses.
        factory<ConfigTeamDataMapper> {
            ConfigTeamDataMapper()
        }

        single<ConfigRepository> {
            // Koin must be started with the Android context; otherwise this throws when the
            // repository is first requested.
            val app = androidApplication()
            // Gson and the dispatcher come from other loaded modules, and one shared Gson serves
            // both the repository and its local store.
            val gson: Gson = get()
            ConfigRepositoryImpl(
                endpoint = BuildConfig.REMOTE_CONFIG_URL.onServer(),
                gson = gson,
                dispatcher = get(BG_DISPATCHER_QUALIFIER),
                configLocalStore = ConfigLocalStore(
                    app = app,
                    gson = gson,
                    prefs = app.getSharedPreferences(
                        "RemoteConfig",
                        Context.MODE_PRIVATE,
                    ),
                    "PREFS_REMOTE_CONFIG",
                    "remote_config.json",
                    RemoteConfigData::class.java,
                ),
                remoteConfigDataMapper = RemoteConfigDataMapper(
                    configTeamDataMapper = get()
                )
            )
        }

        single<ConferencesRepository> {
            ConferencesRepositoryImpl(
                application = get<Application>(),
                configRepository = get<ConfigRepository>(),
            )
        }
    }
