package com.jalrelix.nbl.data.di

import com.jalrelix.nbl.data.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x5 : (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDatabase =
        provideRoomDatabase(scope.androidContext())
}
