/*
 * Koin bindings for the news data layer. The mapper and the repository are rebuilt on each
 * request, and the repository's two dependencies are resolved by type.
 */
package com.jalrelix.news_details.data.di

import com.jalrelix.news_details.core.repository.NewsRepository
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import com.jalrelix.news_details.data.repository.NewsRepositoryImpl
import org.koin.dsl.module

val newsDataModule = module {
    factory { NewsDataMapper() }
    factory<NewsRepository> { NewsRepositoryImpl(get(), get()) }
}
