/*
 * Registers with Koin the nbl1 navigation pieces: a navigator, splash and deep-link routers, the
 * main navigation view model, and one flow router per navigation graph, each found by its graph
 * resource id.
 */
package com.jalrelix.nbl1.routers.di

import com.jalrelix.deeplink.ui.router.DeepLinksRouter
import com.jalrelix.navigation.ui.MainNavigationViewModel
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigatorImpl
import com.jalrelix.navigation.ui.routers.di.NavGraphQualifier
import com.jalrelix.nbl1.R
import com.jalrelix.nbl1.routers.features.deeplinks.Nbl1DeepLinksRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1GamesRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1HomeRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1MainRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1MoreRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1StandingsRouterImpl
import com.jalrelix.nbl1.routers.features.main.Nbl1VideosRouterImpl
import com.jalrelix.nbl1.routers.features.splash.Nbl1SplashRouterImpl
import com.jalrelix.splash.ui.router.SplashRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1RoutersModule: Module = module {

    // factory builds a new instance on every request, so injectors share no navigator state.
    factory<NavigationFlowNavigator> { NavigationFlowNavigatorImpl() }

    factory<SplashRouter> { Nbl1SplashRouterImpl() }

    factory<DeepLinksRouter> { Nbl1DeepLinksRouterImpl() }

    // viewModel ties the instance to the requesting Android owner's lifecycle, keeping it across
    // configuration changes.
    viewModel { MainNavigationViewModel() }

    // Each single is built once, on first lookup, and keyed by its graph id. get() resolves the
    // constructor argument at that moment and fails if nothing matching is registered. A new graph
    // needs its own qualifier.
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_main_navigation)) { Nbl1MainRouterImpl(get()) }
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_bottom_menu_home_navigation)) { Nbl1HomeRouterImpl(get()) }
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_bottom_menu_games_navigation)) { Nbl1GamesRouterImpl(get()) }
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_bottom_menu_videos_navigation)) { Nbl1VideosRouterImpl(get()) }
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_bottom_menu_standings_navigation)) { Nbl1StandingsRouterImpl(get()) }
    single<FlowRouter>(NavGraphQualifier(R.id.nbl1_bottom_menu_more_navigation)) { Nbl1MoreRouterImpl(get()) }
}
