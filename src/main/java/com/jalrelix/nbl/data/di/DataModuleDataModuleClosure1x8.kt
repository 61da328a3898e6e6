package com.jalrelix.nbl.data.di

import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x8 : (Scope, ParametersHolder) -> FavoriteTeamsOneDatabaseSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteTeamsOneDatabaseSource =
        FavoriteTeamsOneDatabaseSource(scope.get<FavoriteTeamsDao>())
}
