package com.jalrelix.nbl.data.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x2 : (Scope, ParametersHolder) -> ChuckerInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChuckerInterceptor =
        providerChuckerInterceptor(app = scope.androidApplication())
}
