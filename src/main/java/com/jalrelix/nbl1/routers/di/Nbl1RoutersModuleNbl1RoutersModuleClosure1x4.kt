package com.jalrelix.nbl1.routers.di

import com.jalrelix.navigation.ui.MainNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Nbl1RoutersModuleNbl1RoutersModuleClosure1x4 : (Scope, ParametersHolder) -> MainNavigationViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainNavigationViewModel =
        MainNavigationViewModel()
}
