package com.jalrelix.nbl.data.di

import com.galvimex.curl.NetcoCurlInterceptor
import com.jalrelix.nbl.core.di.IS_NOT_PRODUCTION_RELEASE
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataModuleDataModuleClosure1x1 : (Scope, ParametersHolder) -> NetcoCurlInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetcoCurlInterceptor =
        providerNetcoCurlInterceptor(enable = IS_NOT_PRODUCTION_RELEASE)
}
