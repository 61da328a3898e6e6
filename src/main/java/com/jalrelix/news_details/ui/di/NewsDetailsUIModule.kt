package com.jalrelix.news_details.ui.di

import com.jalrelix.news_details.ui.NewsDetailsViewModel
import com.jalrelix.news_details.ui.mapper.NewsUIMapper

import org.koin.core.module.Module
import org.koin.dsl.module

val newsDetailsUIModule: Module
    get() = module {
        factory { NewsUIMapper(get()) }
        factory { NewsDetailsViewModel(get(), get(), get()) }
    }
