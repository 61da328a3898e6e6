package com.jalrelix.nbl1.routers.di

import com.jalrelix.nbl1.routers.features.splash.Nbl1SplashRouterImpl
import com.jalrelix.splash.ui.router.SplashRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Nbl1RoutersModuleNbl1RoutersModuleClosure1x2 : (Scope, ParametersHolder) -> SplashRouter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SplashRouter =
        Nbl1SplashRouterImpl()
}
