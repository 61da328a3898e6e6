/*
 * Serves NBL1 data for many screens by turning repository calls into route strings on
 * Nbl1CdnApiService and returning the data part of each response. Most methods build a route from
 * season, team, match or player ids, and the match-centre methods append "/live" when live figures
 * are requested. Match lists pass through addMatchDetails, which fetches live summaries and live
 * videos for live matches in parallel and copies clock, scores, status and video id onto each
 * match. Statistics and standings rows are enriched by parsing the response's includes resources
 * with resourcesHelper.gson and attaching the team or player details found by id. The class keeps
 * no state between calls apart from the injected base URL, service and helper.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchSummaryData
import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayPageData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchLeaderData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchScoreData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotsStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchStatsData
import com.jalrelix.matchcenter.upcoming.nbl1.data.datasource.Nbl1MatchCenterUpcomingApiDataSource
import com.jalrelix.matchcenter.upcoming.nbl1.data.entity.Nbl1Last5TeamGamesData
import com.jalrelix.nbl.core.extensions.getDefaultCalendar
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.extensions.toStartOfDay
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamLogoData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamDetailsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.profile.screen.data.entity.ProfileDeleteAccountRequestData
import com.jalrelix.sportsbet.data.entity.SportsBetOutcomeData
import com.jalrelix.standings.data.datasource.StandingsApiDataSource
import com.jalrelix.standings.data.entity.SeasonData
import com.jalrelix.standings.data.entity.StandingsOneData
import com.jalrelix.standings.data.entity.TeamDetailsStandingsData
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.entity.EntityData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneItemData
import com.jalrelix.statistic.teams.data.datasource.StatisticTeamsApiDataSource
import com.jalrelix.statistic.teams.data.entity.StatisticTeamsOrderData
import com.jalrelix.teams.data.entity.TeamInfoData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import com.jalrelix.video.data.entity.VideoData

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope

/**
 * Implements many feature data-source interfaces from one class, so any of those interfaces can be
 * given this one instance. cdnBaseUrl is used only to build the profile edit URL; all network
 * access goes through cdnApiService.
 */
class Nbl1CdnApiDataSource(
    private val cdnBaseUrl: String,
    internal val cdnApiService: Nbl1CdnApiService,
    internal val resourcesHelper: Nbl1ResourcesHelper,
) : NewsApiDataSource,
    StandingsApiDataSource,
    StatisticApiDataSource,
    StatisticPlayersApiDataSource,
    StatisticTeamsApiDataSource,
    StatisticComparisonApiDataSource,
    FullstatsApiDataSource,
    NblOneTeamsApiDataSource,
    NblOneTeamInfoDataSource,
    NblOneTeamPlayersApiDataSource,
    Nbl1MatchCenterApiDataSource,
    Nbl1MatchCenterUpcomingApiDataSource,
    Nbl1MatchCenterSummaryApiDataSource,
    Nbl1MatchCenterBoxScoreApiDataSource,
    Nbl1MatchCenterPlayByPlayApiDataSource,
    MatchCenterRecapApiDataSource,
    ProfileApiDataSource {
    /**
     * Requests the season's fixtures from the start of yesterday onward, so a match that began
     * late yesterday is still returned. Live details are then merged through addMatchDetails.
     */
    suspend fun getHomeMatches(seasonId: String?): List<Nbl1MatchData> {
        return addMatchDetails(
            cdnApiService.getHomeMatches(
                fromTimeUTC = getDefaultDateFormatter("yyyy-MM-dd'T'HH:mm:ss").format(getYesterdayDate()),
                route = "seasons/$seasonId/fixtures",
            ).data
        )
    }

    /**
     * The field list is sent as one comma-joined string, so the response carries only these
     * properties.
     */
    suspend fun getHero(conference: String?, tag: String?): List<MediaItemData> {
        val fields = mutableListOf(
            "feature_news",
            "id",
            "title",
            "excerpt",
            "body",
            "format",
            "sub_headline",
            "featured_image_url",
            "slug",
            "modified_on",
            "published_date",
            "tags",
        ).joinToString(separator = ",")
        // A null or empty conference sends no conference filter. Otherwise the filter is "all,"
        // plus the conference, so both general items and that conference's items are requested.
        return if (conference.isNullOrEmpty()) {
            cdnApiService.getHero(fields, null, tag)
        } else {
            cdnApiService.getHero(fields, "all,$conference", tag)
        }.data
    }

    /**
     * Uses the same base field list as getHero. It is extended only when a player name is given.
     */
    suspend fun getNews(
        page: Int,
        tag: String?,
        relatedPlayer: String?,
        conference: String?,
        playerName: String?,
    ): List<MediaItemData> {
        val fieldsList = mutableListOf(
            "feature_news",
            "id",
            "title",
            "excerpt",
            "body",
            "format",
            "sub_headline",
            "featured_image_url",
            "slug",
            "modified_on",
            "published_date",
            "tags",
        )
        // A player-specific request adds three extra fields and sends 0 in the first argument. Any
        // other request sends null there.
        val tenant = if (playerName != null) {
            fieldsList.add("tenant")
            fieldsList.add("promotional_url")
            fieldsList.add("promotional_url_type")
            0
        } else {
            null
        }
        val fields = fieldsList.joinToString(",")
        // Builds the same "all,<conference>" filter as getHero, and sends null when the conference
        // is null or empty.
        val relatedPlayerId = if (conference.isNullOrEmpty()) {
            null
        } else {
            "all,$conference"
        }
        return cdnApiService.getNews(tenant, fields, page, relatedPlayerId, tag, playerName).data
    }

    /**
     * Moves the calendar back one day, then applies toStartOfDay. The formatted result becomes the
     * fromTimeUTC bound in getHomeMatches.
     */
    private fun getYesterdayDate(): Long {
        val calendar = getDefaultCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        calendar.toStartOfDay()
        return calendar.timeInMillis
    }

    private fun getLastDate(): Long {
        val calendar = getDefaultCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        calendar.toStartOfDay()
        return calendar.timeInMillis
    }

    /**
     * Pages through all fixtures of a season, 200 at a time, then merges live details once over
     * the whole list.
     */
    suspend fun getSeasonMatches(seasonId: String?): List<Nbl1MatchData> {
        val itemsPerPage = 200
        val matches = mutableListOf<Nbl1MatchData>()
        var pageNumber = 0
        // The loop also stops if the calling coroutine is no longer active, returning whatever
        // pages have been gathered so far.
        while (currentCoroutineContext().isActive) {
            val result = cdnApiService.getSeasonMatches(
                route = "seasons/$seasonId/fixtures",
                limit = itemsPerPage,
                offset = pageNumber * itemsPerPage,
            ).data
            // The page counter advances before the size check. The offset of the next request is
            // pageNumber * 200, for example 0, 200 and then 400.
            pageNumber++
            if (!result.isNullOrEmpty()) {
                matches.addAll(result)
            }
            // A short or null page ends the loop. With 450 fixtures, the pages hold 200, 200 and
            // 50 items, and the third page (50 < 200) stops the loop. With exactly 400 fixtures,
            // one extra request returns an empty page and stops it.
            if ((result?.size ?: 0) < itemsPerPage) {
                break
            }
        }
        return addMatchDetails(matches)
    }

    /**
     * Loads one fixture and decorates it with its live summary and live video, both fetched at the
     * same time.
     */
    override suspend fun getMatch(id: String): Nbl1MatchData {
        // first() throws NoSuchElementException when the fixtures response has no items.
        val match = cdnApiService.getMatch("fixtures/$id").data.first()
        return supervisorScope {
            // The live summary is optional: a failed load yields null instead of failing the match.
            val liveMatcheSummaryAsync = async {
                try {
                    getLiveMatchDetails(match)
                } catch (e: Exception) {
                    e.rethrowIfNeeded()
                    null
                }
            }
            // getLiveMatchVideo catches its own failures, so this await only gives a pair or null.
            // That pair becomes a single-entry map keyed by internationalReference, which is the
            // key addMatchDetails looks up.
            val videoAsync = async { getLiveMatchVideo(match) }
            addMatchDetails(match, liveMatcheSummaryAsync.await(), videoAsync.await()?.let { mapOf(it) })
        }
    }

    override suspend fun getTeamPlayers(teamId: String, seasonId: String): List<Nbl1PlayerData> {
        return cdnApiService.getTeamPlayers("seasons/$seasonId/entities/$teamId/roster").data
    }

    override suspend fun getLast5Games(seasonId: String): List<Nbl1Last5TeamGamesData> {
        return cdnApiService.getLast5TeamGames("seasons/$seasonId/standings").data
    }

    /**
     * Each match-centre getter below uses the same rule: the non-live route is used as is, and
     * "/live" is appended when isLive is true.
     */
    override suspend fun getMatchScores(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1MatchScoreData> {
        // Uses the same periods route as getMatchTeamsShotsStats, with a different response type.
        return cdnApiService.getMatchScores(route = "statistics/for/entity/in/fixtures/$matchId/periods" + (if (isLive) "/live" else "")).data
    }

    override suspend fun getMatchLeaders(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1MatchLeaderData> {
        // Shares its route with getPlayersMatchStats. Only the parsed type differs.
        return cdnApiService.getMatchLeaders(route = "statistics/for/person/in/fixtures/$matchId" + (if (isLive) "/live" else "")).data
    }

    override suspend fun getMatchTeamStats(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1MatchStatsData> {
        return cdnApiService.getMatchTeamStats(route = "statistics/for/entity/in/fixtures/$matchId" + (if (isLive) "/live" else "")).data
    }

    override suspend fun getMatchTeamsShots(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1MatchShotData> {
        // Shot data comes from the play-by-play route, the same one getMatchPlayByPlay uses.
        return cdnApiService.getMatchTeamsShots(route = "fixtures/$matchId/playbyplay" + (if (isLive) "/live" else "")).data
    }

    override suspend fun getMatchTeamsShotsStats(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1MatchShotsStatsData> {
        return cdnApiService.getMatchTeamsShotsStats(route = "statistics/for/entity/in/fixtures/$matchId/periods" + (if (isLive) "/live" else "")).data
    }

    override suspend fun getPlayersMatchStats(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1PlayerMatchStatsData> {
        return cdnApiService.getPlayersMatchStats(
            route = "statistics/for/person/in/fixtures/$matchId" + (if (isLive) "/live" else ""),
        ).data
    }

    /**
     * Paging for play-by-play starts at 0, and each request asks for 1000 items.
     */
    override fun getPlayByPlayInitialPage(): Int = 0

    override fun getPlayByPlayItemsPerPage(): Int = 1000

    override suspend fun getMatchPlayByPlay(
        matchId: String,
        isLive: Boolean,
        page: Int,
        isAllPlays: Boolean,
    ): PlayByPlayPageData<Nbl1PlayByPlayData> {
        // The route gets the same live suffix as the other match-centre calls. The second argument
        // is an empty list and the third is null, so those filters are not applied.
        val data = cdnApiService.getMatchPlayByPlay(
            "fixtures/$matchId/playbyplay" + (if (isLive) "/live" else ""),
            emptyList(),
            null,
            page,
            getPlayByPlayItemsPerPage(),
        ).data
        // A page shorter than 1000 items ends paging with a null nextPage.
        return PlayByPlayPageData(
            page = page,
            nextPage = when {
                data.list.size < getPlayByPlayItemsPerPage() -> null
                page == 0 -> getPlayByPlayItemsPerPage() - 1
                else -> getPlayByPlayItemsPerPage() + page
            },
            data = data.list,
        )
    }

    /**
     * Forwards to the three-argument getTeams, so teams for player stats come from the same
     * conference and division filters.
     */
    override suspend fun getTeamsForPlayersStats(
        seasonId: String,
        conference: String,
        division: String,
    ): List<Any> {
        return getTeams(seasonId, conference, division)
    }

    /**
     * An absent list becomes empty. Fixtures are sorted by date before live details are merged, so
     * the returned order follows date and not the server's order.
     */
    suspend fun getTeamFixtures(teamId: String, seasonId: String?): List<Nbl1MatchData> {
        val fixtures = cdnApiService.getTeamFixtures(route = "seasons/$seasonId/entities/$teamId/fixtures").data
            .orEmpty()
            .sortedBy { it.date }
        return addMatchDetails(fixtures)
    }

    override suspend fun getSeasonInfo(): SeasonData? {
        return null
    }

    /**
     * Returns the response object itself, not a data field, unlike most other calls here.
     */
    override suspend fun getNewsDetails(id: String): NewsDetailsData? {
        return cdnApiService.getNewsDetails("news/$id")
    }

    // The recap is the news article tagged with the match id
    override suspend fun getMatchRecup(matchId: String): NewsDetailsData {
        val news = cdnApiService.getNews(offset = null, fields = "id", page = 1, conference = null, tags = matchId, playerName = null)
        return getNewsDetails(news.data.first().id!!)!!
    }

    /**
     * The live flag is not used. The standings route is the same in both cases.
     */
    override suspend fun getStandings(seasonId: String, live: Boolean): List<Any> {
        return addTeamsDetailsToStandings(cdnApiService.getStandings("seasons/$seasonId/standings"))
    }

    /**
     * Emits a single empty list and then completes.
     */
    override fun observeStandingsTeamsBetting(): Flow<List<SportsBetOutcomeData>> {
        return listOf(emptyList<SportsBetOutcomeData>()).asFlow()
    }

    /**
     * getFiltersSeasons uses the same route and returns the same data.
     */
    override suspend fun getSeasons(conferenceCompetitionId: String): List<SeasonStatisticData> {
        return cdnApiService.getSeasons("competitions/$conferenceCompetitionId/seasons").data
    }

    /**
     * Leader lists for the season are enriched with player and team details by addPlayers.
     */
    override suspend fun getStatsPlayers(seasonId: String): Any {
        return addPlayers(cdnApiService.getStatsPlayers("statistics/leaders/in/seasons/$seasonId"))
    }

    override suspend fun getStatsTeamsOrder(seasonId: String): List<StatisticTeamsOrderData> {
        TODO("ONLY FOR NBL")
    }

    /**
     * Season team stats are returned with team details attached by addTeamsDetails.
     */
    override suspend fun getStatsTeams(seasonId: String): List<Any> {
        return addTeamsDetails(cdnApiService.getStatsTeams("statistics/for/entity/in/seasons/$seasonId"))
    }

    /**
     * The seasonId argument is not sent. Only conference and division go to the request. The
     * two-argument overload below takes division first, so mind the argument order when calling
     * either overload.
     */
    override suspend fun getTeams(
        seasonId: String,
        conference: String,
        division: String,
    ): List<Any> {
        return cdnApiService.getTeams(
            conference = conference,
            division = division,
        ).data
    }

    /**
     * Loads both teams' season stats at the same time, each filtered by its team id, and returns
     * team1's rows followed by team2's rows.
     */
    override suspend fun getComparison(
        seasonId: String,
        team1Id: String,
        team2Id: String,
    ): List<Any?> {
        return supervisorScope {
            val team1StatsAsync = async {
                addTeamsDetails(cdnApiService.getStatsTeams("statistics/for/entity/in/seasons/$seasonId", team1Id))
            }
            val team2StatsAsync = async {
                addTeamsDetails(cdnApiService.getStatsTeams("statistics/for/entity/in/seasons/$seasonId", team2Id))
            }
            // If either request fails, its exception is thrown at its await and fails the whole
            // comparison.
            team1StatsAsync.await() + team2StatsAsync.await()
        }
    }

    override suspend fun getFiltersSeasons(conferenceCompetitionId: String?): List<SeasonStatisticData> {
        return cdnApiService.getSeasons("competitions/$conferenceCompetitionId/seasons").data
    }

    /**
     * The type argument is sent as the statistics filter. A null teamId is passed through, so the
     * request is not limited to one team.
     */
    override suspend fun getFullstats(seasonId: String, teamId: String?, type: String): Any {
        return addPlayers(
            cdnApiService.getFullstats(
                route = "statistics/leaders/in/seasons/$seasonId",
                statistics = type,
                teamId = teamId,
            )
        )
    }

    /**
     * Attaches team details to each standing row using the "entities" resource map in the
     * response's includes.
     */
    private fun addTeamsDetailsToStandings(response: Nbl1ApiResponse<List<StandingsOneData>>): List<StandingsOneData> {
        return response.data.map { standing ->
            val teamKey = "b1n81:" + standing.entityId
            // The type token is needed so Gson keeps the generic map type when it deserializes the
            // JsonElement.
            val type: Type = object : TypeToken<Map<String, TeamDetailsStandingsData>>() {}.type
            val element = response.includes?.resources?.get("entities")
            // Malformed resources are treated as missing details
            val teams: Map<String, TeamDetailsStandingsData>? = if (element != null) {
                try {
                    resourcesHelper.gson.fromJson(element, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // The lookup key is the fixed prefix joined to entityId. A row whose key is not in the
            // map, or a response without entities, gets null teamDetails.
            standing.copy(teamDetails = teams?.get(teamKey))
        }
    }

    /**
     * Unlike standings, the resource group is chosen per row from entity.resourceType, and the map
     * is indexed by the bare entity id.
     */
    internal fun addTeamsDetails(response: Nbl1ApiResponse<List<StatisticTeamsOneData>>): List<StatisticTeamsOneData> {
        return response.data.map { teamStats ->
            val resourceType = teamStats.entity?.resourceType
            val teamId = teamStats.entity?.id
            val type: Type = object : TypeToken<Map<String, TeamDetailsData>>() {}.type
            val element = response.includes?.resources?.get(resourceType)
            // A missing or unparsable resource group leaves teamDetails null but keeps the row.
            val teams: Map<String, TeamDetailsData>? = if (element != null) {
                try {
                    resourcesHelper.gson.fromJson(element, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            teamStats.copy(teamDetails = teams?.get(teamId))
        }
    }

    /**
     * Only the first item of the response is used. Each leader category list in it is enriched
     * separately with addPlayersDetails. A category that is not listed in this copy keeps its
     * original items without details.
     */
    private fun addPlayers(response: Nbl1ApiResponse<List<StatisticPlayerOneData>>): StatisticPlayerOneData {
        return response.data.firstOrNull()?.let { data ->
            data.copy(
                pointsPerGame = addPlayersDetails(response, data.pointsPerGame),
                points = addPlayersDetails(response, data.points),
                pointsThreeMade = addPlayersDetails(response, data.pointsThreeMade),
                stealsPerGame = addPlayersDetails(response, data.stealsPerGame),
                steals = addPlayersDetails(response, data.steals),
                assistsPerGame = addPlayersDetails(response, data.assistsPerGame),
                assists = addPlayersDetails(response, data.assists),
                blocksPerGame = addPlayersDetails(response, data.blocksPerGame),
                blocks = addPlayersDetails(response, data.blocks),
                reboundsPerGame = addPlayersDetails(response, data.reboundsPerGame),
                rebounds = addPlayersDetails(response, data.rebounds),
                pointsThreePercentage = addPlayersDetails(response, data.pointsThreePercentage),
                minutesPerGame = addPlayersDetails(response, data.minutesPerGame),
                minutes = addPlayersDetails(response, data.minutes),
                efficiencyPerGame = addPlayersDetails(response, data.efficiencyPerGame),
                efficiency = addPlayersDetails(response, data.efficiency),
                fieldGoalsMade = addPlayersDetails(response, data.fieldGoalsMade),
                fieldGoalsAttempted = addPlayersDetails(response, data.fieldGoalsAttempted),
                fieldGoalsPercentage = addPlayersDetails(response, data.fieldGoalsPercentage),
                pointsTwoMade = addPlayersDetails(response, data.pointsTwoMade),
                pointsTwoPercentage = addPlayersDetails(response, data.pointsTwoPercentage),
                freeThrowsMade = addPlayersDetails(response, data.freeThrowsMade),
                freeThrowsPercentage = addPlayersDetails(response, data.freeThrowsPercentage),
                reboundsOffensive = addPlayersDetails(response, data.reboundsOffensive),
                reboundsOffensivePerGame = addPlayersDetails(response, data.reboundsOffensivePerGame),
                reboundsDefensive = addPlayersDetails(response, data.reboundsDefensive),
                reboundsDefensivePerGame = addPlayersDetails(response, data.reboundsDefensivePerGame),
            )
        }!!
    }

    /**
     * Each leader item carries two references: resource gives the player details and entity gives
     * the team details. Each is resolved in the includes group named by its own resourceType.
     */
    private fun addPlayersDetails(
        response: Nbl1ApiResponse<List<StatisticPlayerOneData>>,
        playersList: List<StatisticPlayerOneItemData>?,
    ): List<StatisticPlayerOneItemData>? {
        // A null category list stays null. An empty list stays empty.
        return playersList?.map { player ->
            val resourceType = player.resource?.resourceType
            val resourceId = player.resource?.id
            val resourceMapType: Type = object : TypeToken<Map<String, EntityData>>() {}.type
            val resourceElement = response.includes?.resources?.get(resourceType)
            // A failed parse of the player group only clears playerDetails. The team lookup below
            // still runs.
            val resources: Map<String, EntityData>? = if (resourceElement != null) {
                try {
                    resourcesHelper.gson.fromJson(resourceElement, resourceMapType)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val resourceDetails = resources?.get(resourceId)

            val entityType = player.entity?.resourceType
            val entityId = player.entity?.id
            val entityMapType: Type = object : TypeToken<Map<String, EntityData>>() {}.type
            val entityElement = response.includes?.resources?.get(entityType)
            // The team group is parsed on its own, so an item can end up with player details and
            // no team details, or the other way round.
            val entities: Map<String, EntityData>? = if (entityElement != null) {
                try {
                    resourcesHelper.gson.fromJson(entityElement, entityMapType)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            player.copy(
                playerDetails = resourceDetails,
                teamDetails = entities?.get(entityId),
            )
        }
    }

    /**
     * Same request as the three-argument getTeams, with no season argument. The team list is typed
     * as TeamOneData.
     */
    override suspend fun getTeams(
        division: String,
        conference: String,
    ): List<TeamOneData> {
        return cdnApiService.getTeams(
            conference = conference,
            division = division,
        ).data
    }

    /**
     * Adds a teamId filter to the teams request, so the list holds the header data of that team.
     */
    override suspend fun getTeamHeader(
        teamId: String,
        division: String,
        conference: String,
    ): List<TeamOneData> {
        return cdnApiService.getTeams(
            conference = conference,
            division = division,
            teamId = teamId,
        ).data
    }

    override suspend fun getTeamLogo(teamId: String): List<NblOneTeamLogoData> {
        // A null data field becomes an empty list.
        return cdnApiService.getTeamLogo("entities/$teamId").data.orEmpty()
    }

    override suspend fun getTeamSocials(clubDomain: String): List<TeamInfoData> {
        return cdnApiService.getTeamSocials(clubDomain).data
    }

    override suspend fun getTeamStats(teamId: String, seasonId: String): List<NblOneTeamStatsData> {
        return cdnApiService.getTeamStats("seasons/$seasonId/standings", teamId).data
    }

    /**
     * playerId appears in the route and is also sent as a separate argument.
     */
    override suspend fun getTeamRoasterDetails(seasonId: String, playerId: String): List<Nbl1PlayerData> {
        return cdnApiService.getTeamPlayersDetails("seasons/$seasonId/persons/$playerId/roster", playerId).data
    }

    override suspend fun getTeamRoasterSocials(playerId: String): TeamRoasterSocialsData {
        return cdnApiService.getTeamPlayerSocials(playerId).data
    }

    override suspend fun getTeamRoasterStats(
        seasonId: String,
        playerId: String,
    ): List<NblOneTeamPlayerStatsData> {
        return cdnApiService.getTeamPlayerStats("statistics/for/person/in/seasons/$seasonId", playerId).data
    }

    /**
     * Career stats route, which takes no season.
     */
    override suspend fun getTeamRoasterFullStats(playerId: String): List<NblOneTeamPlayerStatsData> {
        return cdnApiService.getTeamPlayerFullStats("statistics/for/person/in/career/persons/$playerId").data
    }

    /**
     * cdnBaseUrl is joined with no separator, so the base URL has to end with a slash.
     */
    override fun getEditProfileUrl(authToken: String): String {
        return "${cdnBaseUrl}auth/update_profile/nbl?authToken=$authToken"
    }

    override suspend fun deleteAccount(token: String) {
        cdnApiService.deleteAccount(ProfileDeleteAccountRequestData(authToken = token))
    }

    /**
     * Runs one summary request and one video request per match, all at the same time inside a
     * supervisorScope. Non-live matches return null straight away without a request.
     */
    internal suspend fun addMatchDetails(matches: List<Nbl1MatchData>): List<Nbl1MatchData> {
        return supervisorScope {
            val matchesSummaryDeferred = matches.map {
                async {
                    // A failed summary request leaves the match without live details
                    try {
                        getLiveMatchDetails(it)
                    } catch (e: Exception) {
                        e.rethrowIfNeeded()
                        null
                    }
                }
            }
            val matchesVideosDeferred = matches.map { async { getLiveMatchVideo(it) } }
            // All live summaries are flattened into one list, and each match later picks its own
            // from that list by fixture id.
            val matchesSummary = matchesSummaryDeferred.awaitAll().filterNotNull().flatten()
            // Video pairs become a map keyed by internationalReference. If two matches share a
            // reference, toMap keeps the last pair.
            val matchesVideos = matchesVideosDeferred.awaitAll().filterNotNull().toMap()
            // Merge details
            matches.map { addMatchDetails(it, matchesSummary, matchesVideos) }
        }
    }

    /**
     * Copies the live fields onto the match. Missing data sets the fields to null instead of
     * leaving their earlier values.
     */
    internal fun addMatchDetails(
        match: Nbl1MatchData,
        liveMatchesSummary: List<Nbl1MatchSummaryData>?,
        liveMatchesVideos: Map<String, List<VideoData>>?,
    ): Nbl1MatchData {
        // Matching ignores case, so fixture id "AB12" matches a matchId of "ab12". A null matchId
        // never matches.
        val summary = liveMatchesSummary?.firstOrNull { liveSummary ->
            val matchId = match.matchId
            matchId != null && matchId.equals(liveSummary.fixtureId, ignoreCase = true)
        }
        // Only the first video listed for the match's reference is used, and only its id is
        // copied.
        val video = liveMatchesVideos?.get(match.internationalReference)?.firstOrNull()
        return match.copy(
            liveVideoId = video?.id,
            liveClock = summary?.clock,
            liveScores = summary?.teamScores,
            liveStatus = summary?.status,
        )
    }

    /**
     * Returns null for a match that is not live or has no matchId. Request failures are not caught
     * here, so callers wrap this call.
     */
    internal suspend fun getLiveMatchDetails(match: Nbl1MatchData): List<Nbl1MatchSummaryData>? {
        if (!match.isLive) {
            return null
        }
        val matchId = match.matchId ?: return null
        return cdnApiService.getMatchSummary("fixtures/$matchId/summary/live").data
    }

    /**
     * The returned pair holds the reference and its videos, so callers can key the videos by
     * match. Any exception is passed to rethrowIfNeeded and otherwise becomes null, so a video
     * failure never fails the match.
     */
    internal suspend fun getLiveMatchVideo(match: Nbl1MatchData): Pair<String, List<VideoData>>? {
        if (!match.isLive) {
            return null
        }
        val reference = match.internationalReference ?: return null
        return try {
            reference to cdnApiService.getLiveVideosByMatchId(reference).data
        } catch (e: Exception) {
            e.rethrowIfNeeded()
            null
        }
    }
}
