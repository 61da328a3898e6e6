/*
 * Declares a Koin module that builds a new MatchUIMapper, given the Android application, on each
 * request.
 */
package com.jalrelix.match.ui.di

import com.jalrelix.match.ui.mapper.MatchUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val matchUIModule: Module
    get() = module {
        factory { MatchUIMapper(androidApplication()) }
    }
