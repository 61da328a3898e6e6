package com.jalrelix.nbl.data.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

object DataModuleDataModuleClosure1x4 : (Scope, ParametersHolder) -> GsonConverterFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GsonConverterFactory =
        GsonConverterFactory.create(scope.get<Gson>())
}
