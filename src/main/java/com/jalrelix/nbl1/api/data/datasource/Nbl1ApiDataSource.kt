/*
 * Serves as the single NBL1 data source behind many feature-level data-source interfaces. It does
 * no work of its own: each override passes its arguments unchanged to one of two injected
 * delegates and returns whatever that delegate returns. Video calls go to the OTT delegate. These
 * are the game-of-week, latest, match, match-header, team, by-id and by-category videos, plus the
 * condensedGame, fullGame and hightlights properties. Every other call goes to the CDN delegate,
 * including account deletion and the edit-profile URL. The class holds no state besides the two
 * delegates, so calls need no particular order.
 */
package com.jalrelix.nbl1.api.data.datasource

import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.upcoming.nbl1.data.datasource.Nbl1MatchCenterUpcomingApiDataSource
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiDataSource
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiDataSource
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.standings.data.datasource.StandingsApiDataSource
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.teams.data.datasource.StatisticTeamsApiDataSource
import com.jalrelix.videos.data.datasource.VideosApiDataSource

/**
 * One instance satisfies every interface listed below, so all those features read through the same
 * pair of delegates. Moving a call to the other source only means changing which delegate its
 * override calls.
 */
class Nbl1ApiDataSource(
    private val cdnApiDataSource: Nbl1CdnApiDataSource,
    private val ottApiDataSource: Nbl1OttApiDataSource,
) : Nbl1HomeApiDataSource,
    NewsApiDataSource,
    Nbl1CalendarApiDataSource,
    StandingsApiDataSource,
    StatisticApiDataSource,
    StatisticPlayersApiDataSource,
    StatisticTeamsApiDataSource,
    StatisticComparisonApiDataSource,
    FullstatsApiDataSource,
    NblOneTeamsApiDataSource,
    NblOneTeamInfoDataSource,
    NblOneTeamScheduleDataSource,
    NblOneTeamPlayersApiDataSource,
    Nbl1MatchCenterApiDataSource,
    Nbl1MatchCenterUpcomingApiDataSource,
    Nbl1MatchCenterSummaryApiDataSource,
    Nbl1MatchCenterBoxScoreApiDataSource,
    Nbl1MatchCenterPlayByPlayApiDataSource,
    VideosApiDataSource,
    Nbl1MatchCenterHeaderApiDataSource,
    MatchCenterVideosApiDataSource,
    MatchCenterRecapApiDataSource,
    ProfileApiDataSource {

    /**
     * Overrides use expression bodies, so each return type is inferred from the delegate call.
     * Kotlin then requires it to match the return type the interface declares, which ties a
     * delegate's signature to the interface. A null seasonId is forwarded as null, not replaced.
     */
    override suspend fun getHomeMatches(seasonId: String?) =
        cdnApiDataSource.getHomeMatches(seasonId)

    override suspend fun getHero(conference: String?, tag: String?) =
        cdnApiDataSource.getHero(conference, tag)

    /**
     * Arguments keep the interface's order. Four of them are nullable Strings, so swapping two,
     * such as tag and conference, would still compile and silently send the wrong filter.
     */
    override suspend fun getNews(
        page: Int,
        tag: String?,
        relatedPlayer: String?,
        conference: String?,
        playerName: String?
    ) =
        cdnApiDataSource.getNews(page, tag, relatedPlayer, conference, playerName)

    override suspend fun getSeasonMatches(seasonId: String) =
        cdnApiDataSource.getSeasonMatches(seasonId)

    override suspend fun getTeamFixtures(teamId: String, seasonId: String) =
        cdnApiDataSource.getTeamFixtures(teamId, seasonId)

    /**
     * The first call routed to the OTT delegate rather than the CDN one. The conference filter may
     * be null and is passed as is.
     */
    override suspend fun getGameOfWeekVideos(conference: String?) =
        ottApiDataSource.getGameOfWeekVideos(conference)

    /**
     * Account deletion is routed through the CDN delegate, and the token is handed over untouched.
     */
    override suspend fun deleteAccount(token: String) =
        cdnApiDataSource.deleteAccount(token)

    /**
     * team1Id and team2Id are both Strings, so their order must stay as written to keep each team
     * on its side of the comparison.
     */
    override suspend fun getComparison(seasonId: String, team1Id: String, team2Id: String) =
        cdnApiDataSource.getComparison(seasonId, team1Id, team2Id)

    /**
     * A custom getter with no backing field reads the delegate's property on every access rather
     * than copying it once at construction.
     */
    override val condensedGame get() = ottApiDataSource.condensedGame

    /**
     * This is not a suspend function, so the URL is produced synchronously by the CDN delegate.
     */
    override fun getEditProfileUrl(authToken: String) =
        cdnApiDataSource.getEditProfileUrl(authToken)

    override suspend fun getFiltersSeasons(conferenceCompetitionId: String?) =
        cdnApiDataSource.getFiltersSeasons(conferenceCompetitionId)

    override val fullGame get() = ottApiDataSource.fullGame

    override suspend fun getFullstats(seasonId: String, teamId: String?, type: String) =
        cdnApiDataSource.getFullstats(seasonId, teamId, type)

    /**
     * The property name must stay spelled exactly as the interface declares it for the override to
     * compile.
     */
    override val hightlights get() = ottApiDataSource.hightlights

    override suspend fun getLast5Games(seasonId: String) =
        cdnApiDataSource.getLast5Games(seasonId)

    override suspend fun getLatestVideos(conference: String?) =
        ottApiDataSource.getLatestVideos(conference)

    override suspend fun getMatch(id: String) = cdnApiDataSource.getMatch(id)

    override suspend fun getMatchHeaderVideos(matchId: String) =
        ottApiDataSource.getMatchHeaderVideos(matchId)

    /**
     * The isLive flag only travels through. Any live versus finished choice is made inside the CDN
     * delegate, and the same holds for the other match calls taking isLive.
     */
    override suspend fun getMatchLeaders(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getMatchLeaders(matchId, isLive)

    /**
     * isLive and isAllPlays are adjacent Booleans, so swapping them would compile without error.
     * page is a plain Int passed straight through.
     */
    override suspend fun getMatchPlayByPlay(
        matchId: String,
        isLive: Boolean,
        page: Int,
        isAllPlays: Boolean
    ) =
        cdnApiDataSource.getMatchPlayByPlay(matchId, isLive, page, isAllPlays)

    override suspend fun getMatchScores(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getMatchScores(matchId, isLive)

    override suspend fun getMatchTeamStats(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getMatchTeamStats(matchId, isLive)

    override suspend fun getMatchTeamsShots(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getMatchTeamsShots(matchId, isLive)

    override suspend fun getMatchTeamsShotsStats(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getMatchTeamsShotsStats(matchId, isLive)

    override suspend fun getMatchVideos(matchId: String, page: Int) =
        ottApiDataSource.getMatchVideos(matchId, page)

    override suspend fun getNewsDetails(id: String) = cdnApiDataSource.getNewsDetails(id)

    override suspend fun getMatchRecup(matchId: String) = cdnApiDataSource.getMatchRecup(matchId)

    /**
     * This getter and the next are synchronous and come from the same CDN delegate that serves
     * getMatchPlayByPlay. As a result, the starting page and the page size match the source that
     * answers the paged request.
     */
    override fun getPlayByPlayInitialPage() = cdnApiDataSource.getPlayByPlayInitialPage()

    override fun getPlayByPlayItemsPerPage() = cdnApiDataSource.getPlayByPlayItemsPerPage()

    override suspend fun getPlayersMatchStats(matchId: String, isLive: Boolean) =
        cdnApiDataSource.getPlayersMatchStats(matchId, isLive)

    /**
     * Not a suspend function. Whatever the CDN delegate returns is handed back directly, with no
     * wrapping.
     */
    override fun observeStandingsTeamsBetting() =
        cdnApiDataSource.observeStandingsTeamsBetting()

    override suspend fun getSeasonInfo() = cdnApiDataSource.getSeasonInfo()

    override suspend fun getSeasons(conferenceCompetitionId: String) =
        cdnApiDataSource.getSeasons(conferenceCompetitionId)

    /**
     * The live flag is passed to the CDN delegate unchanged.
     */
    override suspend fun getStandings(seasonId: String, live: Boolean) =
        cdnApiDataSource.getStandings(seasonId, live)

    override suspend fun getStatsPlayers(seasonId: String) =
        cdnApiDataSource.getStatsPlayers(seasonId)

    override suspend fun getStatsTeams(seasonId: String) =
        cdnApiDataSource.getStatsTeams(seasonId)

    override suspend fun getStatsTeamsOrder(seasonId: String) =
        cdnApiDataSource.getStatsTeamsOrder(seasonId)

    /**
     * All three parameters are Strings, so the order teamId, division, conference must match the
     * delegate's order.
     */
    override suspend fun getTeamHeader(teamId: String, division: String, conference: String) =
        cdnApiDataSource.getTeamHeader(teamId, division, conference)

    override suspend fun getTeamLogo(teamId: String) =
        cdnApiDataSource.getTeamLogo(teamId)

    override suspend fun getTeamPlayers(teamId: String, seasonId: String) =
        cdnApiDataSource.getTeamPlayers(teamId, seasonId)

    override suspend fun getTeamRoasterDetails(seasonId: String, playerId: String) =
        cdnApiDataSource.getTeamRoasterDetails(seasonId, playerId)

    override suspend fun getTeamRoasterFullStats(playerId: String) =
        cdnApiDataSource.getTeamRoasterFullStats(playerId)

    override suspend fun getTeamRoasterSocials(playerId: String) =
        cdnApiDataSource.getTeamRoasterSocials(playerId)

    override suspend fun getTeamRoasterStats(seasonId: String, playerId: String) =
        cdnApiDataSource.getTeamRoasterStats(seasonId, playerId)

    override suspend fun getTeamSocials(clubDomain: String) =
        cdnApiDataSource.getTeamSocials(clubDomain)

    override suspend fun getTeamStats(teamId: String, seasonId: String) =
        cdnApiDataSource.getTeamStats(teamId, seasonId)

    override suspend fun getTeamVideos(page: Int, teamVideoId: String) =
        ottApiDataSource.getTeamVideos(page, teamVideoId)

    /**
     * Three-argument overload taking conference before division.
     */
    override suspend fun getTeams(seasonId: String, conference: String, division: String) =
        cdnApiDataSource.getTeams(seasonId, conference, division)

    /**
     * The two-argument overload takes division before conference, the reverse of the
     * three-argument one. Kotlin picks the overload by argument count, so the order mix-up is easy
     * to miss.
     */
    override suspend fun getTeams(division: String, conference: String) =
        cdnApiDataSource.getTeams(division, conference)

    /**
     * Same three Strings in the same order as the three-argument getTeams.
     */
    override suspend fun getTeamsForPlayersStats(
        seasonId: String,
        conference: String,
        division: String
    ) = cdnApiDataSource.getTeamsForPlayersStats(seasonId, conference, division)

    /**
     * Single-item video lookup, served by the OTT delegate like the other video calls.
     */
    override suspend fun getVideoById(id: String) = ottApiDataSource.getVideoById(id)

    /**
     * Four nullable String filters follow page. Any of them may be null, and the OTT delegate
     * receives them in this exact order.
     */
    override suspend fun getVideosByCategory(
        page: Int,
        conference: String?,
        contentSourceId: String?,
        contentTypeId: String?,
        metadata: String?
    ) =
        ottApiDataSource.getVideosByCategory(page, conference, contentSourceId, contentTypeId, metadata)

}
