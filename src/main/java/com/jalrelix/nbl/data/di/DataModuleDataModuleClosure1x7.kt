package com.jalrelix.nbl.data.di

import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x7 : (Scope, ParametersHolder) -> FavoriteTeamsDatabaseSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteTeamsDatabaseSource =
        FavoriteTeamsDatabaseSource(scope.get<FavoriteTeamsDao>())
}
