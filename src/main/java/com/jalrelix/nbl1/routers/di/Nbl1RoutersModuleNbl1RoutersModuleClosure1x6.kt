package com.jalrelix.nbl1.routers.di

import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.routers.features.main.Nbl1HomeRouterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Nbl1RoutersModuleNbl1RoutersModuleClosure1x6 : (Scope, ParametersHolder) -> FlowRouter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FlowRouter =
        Nbl1HomeRouterImpl(scope.get<NavigationFlowNavigator>())
}
