package com.jalrelix.nbl1.routers.di

import com.jalrelix.deeplink.ui.router.DeepLinksRouter
import com.jalrelix.navigation.ui.MainNavigationViewModel
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.navigation.ui.routers.di.NavGraphQualifier
import com.jalrelix.nbl1.R
import com.jalrelix.splash.ui.router.SplashRouter
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1RoutersModule: Module = module {

    factory { NavigationFlowNavigator()}

    factory { SplashRouter() }

    factory { DeepLinksRouter() }

    factory { MainNavigationViewModel() }

    single (NavGraphQualifier(R.id.nbl1_main_navigation)) { FlowRouter() }
    single (NavGraphQualifier(R.id.nbl1_bottom_menu_home_navigation)) { FlowRouter() }
    single (NavGraphQualifier(R.id.nbl1_bottom_menu_games_navigation)) { FlowRouter() }
    single (NavGraphQualifier(R.id.nbl1_bottom_menu_videos_navigation)) { FlowRouter() }
    single (NavGraphQualifier(R.id.nbl1_bottom_menu_standings_navigation)) { FlowRouter() }
    single (NavGraphQualifier(R.id.nbl1_bottom_menu_more_navigation)) { FlowRouter() }
}
