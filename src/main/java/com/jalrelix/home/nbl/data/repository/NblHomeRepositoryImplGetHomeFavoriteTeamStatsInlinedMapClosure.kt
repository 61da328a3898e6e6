package com.jalrelix.home.nbl.data.repository

import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NblHomeRepositoryImplGetHomeFavoriteTeamStatsInlinedMapClosure(
    private val flow: Flow<FavoriteTeamDb?>,
    private val repository: NblHomeRepositoryImpl
) : Flow<HomeFavoriteTeamEntity?> {
    override suspend fun collect(collector: FlowCollector<HomeFavoriteTeamEntity?>) {
        flow.collect(FavoriteTeamStatsMappingCollector(collector, repository))
    }
}
