package com.jalrelix.nbl.analytics.di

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
import com.jalrelix.nbl.analytics.ProfileAnalyticsImpl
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

internal object AnalyticsModuleAnalyticsModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<FirebaseAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x1)
        module.single<HomeAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x2)
        module.single<MenuAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x3)
        module.single<NewsAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x4)
        module.single<VideosAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x5)
        module.single<CalendarAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x6)
        module.single<StandingAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x7)
        module.single<MatchCenterAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x8)
        module.single<MatchCenterBoxScoreAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x9)
        module.single<MatchCenterPlayByPlayAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x10)
        module.single<MatchCenterRecupAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x11)
        module.single<MatchCenterSummaryAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x12)
        module.single<MatchCenterUpcomingAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x13)
        module.single<MatchCenterVideosAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x14)
        module.single<TeamDetailsAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x15)
        module.single<PlayerDetailsAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x16)
        module.single<StatisticPlayersAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x17)
        module.single<StatisticComparisonAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x18)
        module.single<StatisticTeamsAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x19)
        module.single<StatisticFullstatsAnalytics>(definition = AnalyticsModuleAnalyticsModuleClosure1x20)
        // One instance serves both profile screens
        module.single<ProfileAnalyticsImpl>(definition = AnalyticsModuleAnalyticsModuleClosure1x21) binds
            arrayOf(ProfileAnalytics::class, ProfilePreferencesAnalytics::class)
    }
}
