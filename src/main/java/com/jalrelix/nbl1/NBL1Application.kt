/*
 * Starts the application process by preparing debugging and ad tooling, starting the Koin
 * container with an app-specific module plus the shared feature modules, and then starting the
 * push-notification and messaging helpers. The order matters: the coroutine scope resolves its
 * dispatcher from Koin, so nothing may touch it until startKoin has run. The app module adds
 * build-type flags, a logger and a FirebaseAuth instance on top of the feature modules. The class
 * also exposes an AppAliveChecker through AppAliveCheckerHolder so other code can reach it from
 * the Application.
 */
package com.jalrelix.nbl1

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.bottommenu.data.di.bottomMenuDataModule
import com.jalrelix.bottommenu.nbl1.ui.di.nbl1BottomMenuUIModule
import com.jalrelix.calendar.nbl1.data.di.nbl1CalendarDataModule
import com.jalrelix.calendar.nbl1.ui.di.nbl1CalendarUIModule
import com.jalrelix.conferences.ui.di.conferencesUIModule
import com.jalrelix.deeplink.ui.AppAliveChecker
import com.jalrelix.deeplink.ui.AppAliveCheckerHolder
import com.jalrelix.home.nbl1.data.di.nbl1HomeDataModule
import com.jalrelix.home.nbl1.ui.di.nbl1HomeUIModule
import com.jalrelix.legend.data.di.legendDataModule
import com.jalrelix.legend.ui.di.legendUIModule
import com.jalrelix.main.ui.di.mainUIModule
import com.jalrelix.match.nbl1.data.di.nbl1MatchDataModule
import com.jalrelix.match.ui.di.matchUIModule
import com.jalrelix.matchcenter.boxscore.nbl1.data.di.nbl1MatchCenterBoxScoreDataModule
import com.jalrelix.matchcenter.boxscore.ui.di.matchCenterBoxScoreUIModule
import com.jalrelix.matchcenter.nbl1.data.di.nbl1MatchCenterDataModule
import com.jalrelix.matchcenter.nbl1.ui.di.nbl1MatchCenterUIModule
import com.jalrelix.matchcenter.playbyplay.nbl1.data.di.nbl1MatchCenterPlayByPlayDataModule
import com.jalrelix.matchcenter.playbyplay.ui.di.matchCenterPlayByPlayUIModule
import com.jalrelix.matchcenter.recup.data.di.matchCenterRecapDataModule
import com.jalrelix.matchcenter.recup.ui.di.matchCenterRecupUIModule
import com.jalrelix.matchcenter.summary.nbl1.data.di.nbl1MatchCenterSummaryDataModule
import com.jalrelix.matchcenter.summary.nbl1.ui.di.nbl1MatchCenterSummaryUIModule
import com.jalrelix.matchcenter.upcoming.nbl1.data.di.nbl1MatchCenterUpcomingDataModule
import com.jalrelix.matchcenter.upcoming.ui.di.matchCenterUpcomingUIModule
import com.jalrelix.matchcenter.videos.data.di.matchCenterVideosDataModule
import com.jalrelix.matchcenter.videos.ui.di.matchCenterVideosUIModule
import com.jalrelix.moremenu.data.di.moreMenuDataModule
import com.jalrelix.moremenu.ui.di.moreMenuUIModule
import com.jalrelix.nbl.analytics.di.analyticsModule
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.core.AppLogger
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.di.IS_DEBUG_QUALIFIER
import com.jalrelix.nbl.core.di.IS_DEVELOPMENT_QUALIFIER
import com.jalrelix.nbl.core.di.IS_NOT_PRODUCTION_RELEASE_QUALIFIER
import com.jalrelix.nbl.core.di.IS_PRODUCTION_BETA_QUALIFIER
import com.jalrelix.nbl.core.di.coreModule
import com.jalrelix.nbl.data.FlipperWrapper
import com.jalrelix.nbl.data.di.dataModule
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.nbl1.api.data.datasource.cdn.di.teamsOneDataModule
import com.jalrelix.nbl1.api.data.di.nbl1ApiDataModule
import com.jalrelix.nbl1.config.configDataModule
import com.jalrelix.nbl1.routers.di.nbl1RoutersModule
import com.jalrelix.news_details.data.di.newsDataModule
import com.jalrelix.news_details.ui.di.newsDetailsUIModule
import com.jalrelix.onboarding.nbl1.data.di.nbl1OnboardingDataModule
import com.jalrelix.onboarding.nbl1.ui.di.nbl1OnboardingUIModule
import com.jalrelix.preferences.data.di.prefsDataModule
import com.jalrelix.preferences.ui.di.prefsUIModule
import com.jalrelix.profile.data.di.profileDataModule
import com.jalrelix.profile.preferences.nbl1.data.di.nbl1ProfilePreferencesDataModule
import com.jalrelix.profile.preferences.nbl1.ui.di.nbl1ProfilePreferencesUIModule
import com.jalrelix.profile.screen.data.di.profileScreenDataModule
import com.jalrelix.profile.screen.ui.di.profileScreenUIModule
import com.jalrelix.splash.ui.di.splashUIModule
import com.jalrelix.standings.data.di.standingsDataModule
import com.jalrelix.standings.ui.di.standingsUIModule
import com.jalrelix.statistic.compariosn.ui.di.statisticComparisonUIModule
import com.jalrelix.statistic.comparison.data.di.statisticComparisonDataModule
import com.jalrelix.statistic.data.di.statisticDataModule
import com.jalrelix.statistic.fullstats.data.di.fullstatsDataModule
import com.jalrelix.statistic.fullstats.ui.di.fullstatsUIModule
import com.jalrelix.statistic.players.data.di.statisticPlayersDataModule
import com.jalrelix.statistic.players.ui.di.statisticPlayersUIModule
import com.jalrelix.statistic.teams.data.di.statisticTeamsDataModule
import com.jalrelix.statistic.teams.ui.di.statisticTeamsUIModule
import com.jalrelix.statistic.ui.di.statisticUIModule
import com.jalrelix.teams.data.di.teamsDataModule
import com.jalrelix.teams.ui.di.teamsUiModule
import com.jalrelix.ui.di.teamsOneUiModule
import com.jalrelix.video.data.di.videoDataModule
import com.jalrelix.video.ui.di.videoUIModule
import com.jalrelix.videos.data.di.videosDataModule
import com.jalrelix.videos.ui.di.videosUIModule
import com.jalrelix.videos_details.ui.di.videoDetailsUIModule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module

class NBL1Application : Application(), AppAliveCheckerHolder {

    /**
     * Lazy so the dispatcher lookup is deferred until first use; Koin is not started when the
     * Application object is built, so an eager lookup would fail. Its first access is the
     * OneSignal init in onCreate, after startKoin.
     */
    private val applicationScope by lazy {
        // The SupervisorJob keeps one failing child coroutine from cancelling its siblings, so a
        // failure in one helper does not stop work the other has launched on this shared scope.
        CoroutineScope(SupervisorJob() + get<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER))
    }

    /**
     * Built during construction, before onCreate, with the two activity names below passed in as
     * its whiteList; how that list is used is decided inside AppAliveChecker.
     */
    override val appAliveChecker = AppAliveChecker(
        context = this,
        whiteList = listOf(
            "Nbl1SplashActivity",
            "DeepLinksActivity"
        )
    )

    override fun onCreate() {
        super.onCreate()

        // Flipper and ads are set up before Koin starts, so neither may resolve anything from the
        // container during init.
        FlipperWrapper.init(this)

        AdUtils.init(this)

        // Must run before any get() call, including the lazy applicationScope, since those lookups
        // need a started container.
        startKoin {
            androidContext(this@NBL1Application)
            // Registers the full module list on this KoinApplication.
            setupModules()
        }

        // Both helpers share applicationScope; this line is what first forces the lazy scope and
        // its dispatcher lookup.
        NBL1OneSignalUtils.init(this, applicationScope)
        NBL1BrazeUtils.init(this, applicationScope)
    }

    /**
     * Bindings that depend on this Application or its BuildConfig, so they are built here rather
     * than in a shared module.
     */
    private fun appModule() = module {
        single<Boolean>(IS_DEBUG_QUALIFIER) { BuildConfig.DEBUG }
        // The comparison ignores case, so a BUILD_TYPE of "debug" gives true and "Release" gives
        // false.
        single<Boolean>(IS_DEVELOPMENT_QUALIFIER) {
            !BuildConfig.BUILD_TYPE.equals("release", true)
        }
        // Evaluates to the same value as the development flag: false only when BUILD_TYPE is
        // "release" in any case.
        single<Boolean>(IS_PRODUCTION_BETA_QUALIFIER) {
            !BuildConfig.BUILD_TYPE.equals("release", true)
        }
        // Checked against "releaseProd" instead of "release". For BUILD_TYPE "releaseProd" this
        // flag is false while the two flags above are true, because "releaseProd" does not equal
        // "release". For "release" it is true while those two are false.
        single<Boolean>(IS_NOT_PRODUCTION_RELEASE_QUALIFIER) {
            !BuildConfig.BUILD_TYPE.equals("releaseProd", true)
        }

        single { AppLogger() }

        // Koin singles are created on first request, so Firebase is initialized here only when
        // FirebaseAuth is first injected. The !! throws if initializeApp returns null.
        single { FirebaseAuth.getInstance(FirebaseApp.initializeApp(this@NBL1Application)!!) }
    }

    /**
     * An extension on KoinApplication so it can be called inside the startKoin block, where
     * modules() is in scope.
     */
    private fun KoinApplication.setupModules() {
        // All modules are loaded in one call. appModule() is built on each call to this function,
        // while the other entries are shared module values from the feature packages.
        modules(
            appModule(),
            dataModule,
            coreModule,
            uiModule,
            nbl1RoutersModule,
            configDataModule,
            conferencesUIModule,
            nbl1ApiDataModule,
            splashUIModule,
            mainUIModule,
            bottomMenuDataModule,
            nbl1BottomMenuUIModule,
            nbl1MatchDataModule,
            matchUIModule,
            analyticsModule,
            prefsDataModule,
            prefsUIModule,
            nbl1HomeDataModule,
            nbl1HomeUIModule,
            videoDataModule,
            videoUIModule,
            videosDataModule,
            videosUIModule,
            videoDetailsUIModule,
            moreMenuDataModule,
            moreMenuUIModule,
            teamsDataModule,
            teamsUiModule,
            teamsOneDataModule,
            teamsOneUiModule,
            newsDataModule,
            newsDetailsUIModule,
            nbl1CalendarDataModule,
            nbl1CalendarUIModule,
            nbl1MatchCenterDataModule,
            nbl1MatchCenterUIModule,
            nbl1MatchCenterUpcomingDataModule,
            matchCenterUpcomingUIModule,
            nbl1MatchCenterSummaryDataModule,
            nbl1MatchCenterSummaryUIModule,
            nbl1MatchCenterBoxScoreDataModule,
            matchCenterBoxScoreUIModule,
            nbl1MatchCenterPlayByPlayDataModule,
            matchCenterPlayByPlayUIModule,
            matchCenterRecapDataModule,
            matchCenterRecupUIModule,
            matchCenterVideosDataModule,
            matchCenterVideosUIModule,
            standingsUIModule,
            standingsDataModule,
            statisticDataModule,
            statisticUIModule,
            statisticPlayersDataModule,
            statisticPlayersUIModule,
            statisticTeamsDataModule,
            statisticTeamsUIModule,
            fullstatsDataModule,
            fullstatsUIModule,
            statisticComparisonDataModule,
            statisticComparisonUIModule,
            profileDataModule,
            profileScreenDataModule,
            profileScreenUIModule,
            nbl1ProfilePreferencesDataModule,
            nbl1ProfilePreferencesUIModule,
            legendDataModule,
            legendUIModule,
            nbl1OnboardingUIModule,
            nbl1OnboardingDataModule
        )
    }
}
