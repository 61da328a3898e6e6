/*
 * Koin module binding StatisticPlayersRepository to its implementation, which is built anew on
 * every request.
 */
package com.jalrelix.statistic.players.data.di

import com.jalrelix.statistic.players.core.repository.StatisticPlayersRepository
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper
import com.jalrelix.statistic.players.data.repository.StatisticPlayersRepositoryImpl
import org.koin.dsl.module

val statisticPlayersDataModule = module {
    factory<StatisticPlayersRepository> {
        // getOrNull leaves the last argument null when nothing is registered for it, instead of
        // failing resolution.
        StatisticPlayersRepositoryImpl(get(), StatisticPlayersDataMapper(), get(), getOrNull())
    }
}
