package com.jalrelix.nbl.data.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvimex.curl.NetcoCurlInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x9 : (Scope, ParametersHolder) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient.Builder =
        provideOkHttpBuilder(
            okHttpBuilder = provideOkHttpBuilderWithTimeout(),
            netcoCurlInterceptor = scope.get<NetcoCurlInterceptor>(),
            chuckerInterceptor = scope.get<ChuckerInterceptor>()
        )
}
