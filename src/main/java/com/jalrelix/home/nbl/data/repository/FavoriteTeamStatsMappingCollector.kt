package com.jalrelix.home.nbl.data.repository

import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb

import kotlinx.coroutines.flow.FlowCollector

class FavoriteTeamStatsMappingCollector(
    private val collector: FlowCollector<HomeFavoriteTeamEntity?>,
    private val repository: NblHomeRepositoryImpl
) : FlowCollector<FavoriteTeamDb?> {
    override suspend fun emit(value: FavoriteTeamDb?) {
        val result = if (value == null) null else {
            try {
                val stats = with(repository.homeApiDataSource) {
                    getFavoriteTeamStats(value.id).firstOrNull()
                }
                val opponent = with(repository.homeApiDataSource) {
                    getFavoriteTeamOpponent(
                        value.id,
                        repository.getDateFromToday()
                    ).firstOrNull()
                }
                val news = with(repository.homeApiDataSource) {
                    getNews(1, value.tag)
                }
                repository.homeMapper.mapStats(
                    repository.configTeamDataMapper.mapTeam(value),
                    stats,
                    opponent,
                    news
                )
            } catch (e: Exception) {
                // Any failed request falls back to the team without stats, opponent or news
                repository.homeMapper.mapStats(
                    repository.configTeamDataMapper.mapTeam(value),
                    null,
                    null,
                    listOf()
                )
            }
        }
        collector.emit(result)
    }
}
