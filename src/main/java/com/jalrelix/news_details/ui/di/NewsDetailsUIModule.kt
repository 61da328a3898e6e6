/*
 * Koin registrations: a new NewsUIMapper per request, and NewsDetailsViewModel with its
 * repository, mapper and analytics resolved by type.
 */
package com.jalrelix.news_details.ui.di

import com.jalrelix.news_details.ui.NewsDetailsViewModel
import com.jalrelix.news_details.ui.mapper.NewsUIMapper

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val newsDetailsUIModule: Module
    get() = module {
        factory { NewsUIMapper(get()) }
        viewModel { NewsDetailsViewModel(get(), get(), get()) }
    }
