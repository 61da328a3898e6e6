package com.jalrelix.nbl.data.di

import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x6 : (Scope, ParametersHolder) -> FavoriteTeamsDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteTeamsDao =
        scope.get<AppDatabase>().favoriteTeamsDao()
}
