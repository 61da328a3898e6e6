/*
 * Registers the app's analytics objects in a Koin dependency container so that screens can obtain
 * them by interface. One FirebaseAnalytics instance is created from the Android Context already in
 * the container. Each screen's analytics implementation is built with one constructor argument,
 * which Koin resolves from the declared parameter type. Every definition is a singleton, so all
 * callers share one instance per interface for as long as the container lives. This module must be
 * loaded together with a module that provides Context, or resolution fails the first time one of
 * these objects is requested.
 */
package com.jalrelix.nbl.analytics.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.home.ui.HomeAnalytics
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalytics
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayAnalytics
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupAnalytics
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryAnalytics
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingAnalytics
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosAnalytics
import com.jalrelix.moremenu.ui.MenuAnalytics
import com.jalrelix.nbl.analytics.CalendarAnalyticsImpl
import com.jalrelix.nbl.analytics.HomeAnalyticsImpl
import com.jalrelix.nbl.analytics.MenuAnalyticsImpl
import com.jalrelix.nbl.analytics.NewsAnalyticsImpl
import com.jalrelix.nbl.analytics.PlayerDetailsAnalyticsImpl
import com.jalrelix.nbl.analytics.ProfileAnalyticsImpl
import com.jalrelix.nbl.analytics.StandingsAnalyticsImpl
import com.jalrelix.nbl.analytics.TeamDetailsAnalyticsImpl
import com.jalrelix.nbl.analytics.VideosAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterBoxScoreAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterPlayByPlayAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterRecupAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterSummaryAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterUpcomingAnalyticsImpl
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterVideosAnalyticsImpl
import com.jalrelix.nbl.analytics.statistic.StatisticComparisonAnalyticsImpl
import com.jalrelix.nbl.analytics.statistic.StatisticFullstatsAnalyticsImpl
import com.jalrelix.nbl.analytics.statistic.StatisticPlayersAnalyticsImpl
import com.jalrelix.nbl.analytics.statistic.StatisticTeamsAnalyticsImpl
import com.jalrelix.news_details.ui.NewsAnalytics
import com.jalrelix.profile.preferences.ui.ProfilePreferencesAnalytics
import com.jalrelix.profile.screen.ui.ProfileAnalytics
import com.jalrelix.standings.ui.StandingAnalytics
import com.jalrelix.statistic.compariosn.ui.StatisticComparisonAnalytics
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalytics
import com.jalrelix.statistic.players.ui.StatisticPlayersAnalytics
import com.jalrelix.statistic.teams.ui.StatisticTeamsAnalytics
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics
import com.jalrelix.videos.ui.VideosAnalytics
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Loading the module only registers these definitions; each object is created lazily on its first
 * request, not at startup.
 */
val analyticsModule: Module = module {
    // get<Context>() names the type explicitly for getInstance; if no Context definition exists,
    // Koin throws when this singleton is first built.
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get<Context>()) }
    // Declaring the type as the interface registers the object only under HomeAnalytics, so a
    // request for HomeAnalyticsImpl itself would find no definition; the same holds for each
    // single<...> line below.
    single<HomeAnalytics> { HomeAnalyticsImpl(get()) }
    single<MenuAnalytics> { MenuAnalyticsImpl(get()) }
    single<NewsAnalytics> { NewsAnalyticsImpl(get()) }
    single<VideosAnalytics> { VideosAnalyticsImpl(get()) }
    single<CalendarAnalytics> { CalendarAnalyticsImpl(get()) }
    single<StandingAnalytics> { StandingsAnalyticsImpl(get()) }
    // Seven match center bindings follow, one for the main screen and one for each tab interface,
    // each a separate singleton.
    single<MatchCenterAnalytics> { MatchCenterAnalyticsImpl(get()) }
    single<MatchCenterBoxScoreAnalytics> { MatchCenterBoxScoreAnalyticsImpl(get()) }
    single<MatchCenterPlayByPlayAnalytics> { MatchCenterPlayByPlayAnalyticsImpl(get()) }
    single<MatchCenterRecupAnalytics> { MatchCenterRecupAnalyticsImpl(get()) }
    single<MatchCenterSummaryAnalytics> { MatchCenterSummaryAnalyticsImpl(get()) }
    single<MatchCenterUpcomingAnalytics> { MatchCenterUpcomingAnalyticsImpl(get()) }
    single<MatchCenterVideosAnalytics> { MatchCenterVideosAnalyticsImpl(get()) }
    single<TeamDetailsAnalytics> { TeamDetailsAnalyticsImpl(get()) }
    single<PlayerDetailsAnalytics> { PlayerDetailsAnalyticsImpl(get()) }
    single<StatisticPlayersAnalytics> { StatisticPlayersAnalyticsImpl(get()) }
    single<StatisticComparisonAnalytics> { StatisticComparisonAnalyticsImpl(get()) }
    single<StatisticTeamsAnalytics> { StatisticTeamsAnalyticsImpl(get()) }
    // Each line above binds exactly one interface; the profile binding that follows instead
    // registers one instance under two interfaces.
    single<StatisticFullstatsAnalytics> { StatisticFullstatsAnalyticsImpl(get()) }
    // One instance serves both profile screens
    single { ProfileAnalyticsImpl(get()) } binds arrayOf(ProfileAnalytics::class, ProfilePreferencesAnalytics::class)
}
