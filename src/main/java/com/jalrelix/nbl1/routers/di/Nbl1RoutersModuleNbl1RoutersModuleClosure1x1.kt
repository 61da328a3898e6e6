package com.jalrelix.nbl1.routers.di

import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Nbl1RoutersModuleNbl1RoutersModuleClosure1x1 : (Scope, ParametersHolder) -> NavigationFlowNavigator {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NavigationFlowNavigator = NavigationFlowNavigatorImpl()
}
