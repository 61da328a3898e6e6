package com.jalrelix.nbl1.routers.di

import com.jalrelix.deeplink.ui.router.DeepLinksRouter
import com.jalrelix.nbl1.routers.features.deeplinks.Nbl1DeepLinksRouterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Nbl1RoutersModuleNbl1RoutersModuleClosure1x3 : (Scope, ParametersHolder) -> DeepLinksRouter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinksRouter =
        Nbl1DeepLinksRouterImpl()
}
