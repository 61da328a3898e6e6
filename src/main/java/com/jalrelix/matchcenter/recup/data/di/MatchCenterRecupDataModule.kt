/*
 * Registers the recap repository with Koin. Each injection gets a fresh repository built on the
 * data source already bound in the graph and a new NewsDataMapper. Because the property uses a
 * getter, every read builds a new Module instance.
 */
package com.jalrelix.matchcenter.recup.data.di

import com.jalrelix.matchcenter.recup.core.repository.MatchCenterRecapRepository
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.matchcenter.recup.data.repository.MatchCenterRecapRepositoryImpl
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val matchCenterRecapDataModule: Module
    get() = module {

        factory<MatchCenterRecapRepository> {
            MatchCenterRecapRepositoryImpl(
                matchCenterRecapApiDataSource = get<MatchCenterRecapApiDataSource>(),
                mapper = NewsDataMapper()
            )
        }
    }
