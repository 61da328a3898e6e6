/*
 * Declares the Retrofit endpoints for the NBL1 backend, where each suspend method makes one HTTP
 * call and returns the decoded body, mostly wrapped in Nbl1ApiResponse. Most reads share the
 * synergy path and pick the resource through the route query value, which the caller builds. The
 * fixed part of each annotation adds the paging, fields, includes and tenant filters. The cms and
 * sportradar paths serve editorial content and video, and these methods must be called from a
 * coroutine, where HTTP and parsing failures arrive as thrown exceptions.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchSummaryData
import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchLeaderData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchScoreData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotsStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchStatsData
import com.jalrelix.matchcenter.upcoming.nbl1.data.entity.Nbl1Last5TeamGamesData
import com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay.Nbl1PlayByPlayDeserializer
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamLogoData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.profile.screen.data.entity.ProfileDeleteAccountRequestData
import com.jalrelix.standings.data.entity.StandingsOneData
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.teams.data.entity.TeamInfoData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import com.jalrelix.video.data.entity.VideoData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface Nbl1CdnApiService {

    /**
     * This overload narrows team statistics to one team through entityId; both overloads send
     * limit=100 and ask for entities in the includes.
     */
    @GET("synergy?format=true&limit=100&include=entities")
    suspend fun getStatsTeams(
        @Query("route") route: String,
        @Query("entityId") teamId: String
    ): Nbl1ApiResponse<List<StatisticTeamsOneData>>

    /**
     * Same request without entityId, so the rows are not narrowed to a single team.
     */
    @GET("synergy?format=true&limit=100&include=entities")
    suspend fun getStatsTeams(
        @Query("route") route: String,
    ): Nbl1ApiResponse<List<StatisticTeamsOneData>>

    /**
     * Returns at most five rows, limited to regular-season fixtures and the listed per-game
     * statistics, so it yields a short leaders-style list rather than full tables.
     */
    @GET("synergy?format=true&limit=5&fixtureType=REGULAR&include=persons,entities&statistics=pointsPerGame,reboundsPerGame,assistsPerGame,blocksPerGame,stealsPerGame,pointsThreeMade&filter[tenant]=nbl1")
    suspend fun getStatsPlayers(
        @Query("route") route: String,
    ): Nbl1ApiResponse<List<StatisticPlayerOneData>>

    /**
     * The statistics value is sent as given, and a null teamId drops the entityId parameter
     * because Retrofit leaves out null query values; up to 50 rows come back.
     */
    @GET("synergy?format=true&filter[tenant]=nbl1&limit=50&fixtureType=REGULAR&include=persons,entities")
    suspend fun getFullstats(
        @Query("route") route: String,
        @Query("statistics") statistics: String,
        @Query("entityId") teamId: String?,
    ): Nbl1ApiResponse<List<StatisticPlayerOneData>>

    @GET("synergy?format=true&limit=100&include=persons")
    suspend fun getTeamPlayers(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1PlayerData>>

    /**
     * The fields value is a percent-encoded comma list (%2C), so only position, calculated, points
     * and entityId are requested for the team given in filter[entityId].
     */
    @GET("synergy?format=true&limit=200&fields=position%2Ccalculated%2Cpoints%2CentityId")
    suspend fun getTeamStats(
        @Query("route") route: String,
        @Query("filter[entityId]") teamId: String
    ): Nbl1ApiResponse<List<NblOneTeamStatsData>>

    /**
     * The brackets are percent-encoded too (%5B, %5D), and the server receives them as
     * filter[tenant]; personId selects the player whose bib, position and season are returned.
     */
    @GET("synergy?format=true&fields=bib%2Cposition%2Cperson%2CentityId%2Cseason&include=persons%2Centities&filter%5Btenant%5D=nbl1")
    suspend fun getTeamPlayersDetails(
        @Query("route") route: String,
        @Query("personId") personId: String
    ): Nbl1ApiResponse<List<Nbl1PlayerData>>

    @GET("synergy?format=true&filter%5Btenant%5D=nbl1")
    suspend fun getTeamPlayerFullStats(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<NblOneTeamPlayerStatsData>>

    @GET("synergy?format=true&fields=statistics")
    suspend fun getTeamPlayerStats(
        @Query("route") route: String,
        @Query("personId") playerId: String
    ): Nbl1ApiResponse<List<NblOneTeamPlayerStatsData>>

    /**
     * Because eventTypes is a List, Retrofit repeats filter[eventType] once per element, and a
     * null filter drops filter[success]. Paging uses apiOffset and apiLimit rather than offset and
     * limit, and the body decodes to one Nbl1PlayByPlayDeserializer.Element instead of a list.
     */
    @GET("synergy?format=true&fields=eventId,eventTime,clock,scores,periodId,person,entityId,eventType,success,subType&include=persons")
    suspend fun getMatchPlayByPlay(
        @Query("route") route: String,
        @Query("filter[eventType]") eventTypes: List<String>,
        @Query("filter[success]") filter: String?,
        @Query("apiOffset") offset: Int,
        @Query("apiLimit") limit: Int
    ): Nbl1ApiResponse<Nbl1PlayByPlayDeserializer.Element>

    @GET("synergy?format=true&fields=entityId,entity,calculated&include=entities&limit=200")
    suspend fun getLast5TeamGames(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1Last5TeamGamesData>>

    /**
     * clubDomain is sent as filter[tenant], so the same settings route answers for whichever club
     * is passed.
     */
    @GET("cms?route=settings&format=true")
    suspend fun getTeamSocials(
        @Query("filter[tenant]") clubDomain: String
    ): Nbl1ApiResponse<List<TeamInfoData>>

    /**
     * single=true is in the fixed query, and the body decodes to one TeamRoasterSocialsData rather
     * than a list.
     */
    @GET("cms?route=players&status=published&single=true&format=true")
    suspend fun getTeamPlayerSocials(
        @Query("filter[player_id]") playerId: String
    ): Nbl1ApiResponse<TeamRoasterSocialsData>

    /**
     * Returns up to 20 matches sorted by startTimeUTC, starting from fromTimeUTC; that string is
     * passed through unchanged, so its format is the caller's responsibility.
     */
    @GET("synergy?format=true&include=entities,venues&limit=20&sortBy=startTimeUTC")
    suspend fun getHomeMatches(
        @Query("route") route: String,
        @Query("fromTimeUTC") fromTimeUTC: String
    ): Nbl1ApiResponse<List<Nbl1MatchData>>

    @GET("synergy?format=true")
    suspend fun getSeasons(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<SeasonStatisticData>>

    @GET("synergy?format=true")
    suspend fun getTeamLogo(
        @Query("route") route: String,
    ): Nbl1ApiResponse<List<NblOneTeamLogoData>>

    @GET("synergy?format=true&limit=200&fields=position%2Ccalculated%2Cpoints%2CentityId&include=entities,seasons")
    suspend fun getStandings(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<StandingsOneData>>

    @GET("synergy?format=true&include=entities,venues")
    suspend fun getMatch(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchData>>

    @GET("synergy?format=true&fields=entityId,periodId,statistics&limit=100")
    suspend fun getMatchScores(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchScoreData>>

    @GET("synergy?format=true")
    suspend fun getMatchSummary(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchSummaryData>>

    @GET("synergy?format=true&fields=entityId,statistics")
    suspend fun getMatchTeamStats(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchStatsData>>


    @GET("synergy?format=true&fields=entityId,periodId,statistics&limit=100")
    suspend fun getMatchTeamsShotsStats(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchShotsStatsData>>


    /**
     * apiLimit=1000 raises the cap so that many shot events with their x and y fields fit in one
     * response.
     */
    @GET("synergy?format=true&fields=entityId,periodId,eventType,success,x,y&apiLimit=1000")
    suspend fun getMatchTeamsShots(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchShotData>>

    @GET("synergy?format=true&include=entities,fixtures,venues&limit=100")
    suspend fun getTeamFixtures(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchData>>

    /**
     * Paging is driven by the caller; for example, limit 50 with offset 100 skips the first 100
     * matches and asks for the next 50.
     */
    @GET("synergy?format=true&include=competitionId,entities,venues")
    suspend fun getSeasonMatches(
        @Query("route") route: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Nbl1ApiResponse<List<Nbl1MatchData>>

    @GET("sportradar?route=content&format=true")
    suspend fun getLiveVideosByMatchId(@Query("external_match_id") matchId: String): Nbl1ApiResponse<List<VideoData>>

    @GET("synergy?format=true&fields=entityId,personId,person,position,statistics&include=persons&limit=100")
    suspend fun getMatchLeaders(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1MatchLeaderData>>

    @GET("synergy?format=true&fields=bib,entityId,starter,personId,person,position,statistics&include=persons&limit=100")
    suspend fun getPlayersMatchStats(
        @Query("route") route: String
    ): Nbl1ApiResponse<List<Nbl1PlayerMatchStatsData>>


    /**
     * Each nullable filter is dropped when null, so passing only tags leaves out conference and
     * player filtering. The page value is always sent, offset only when set, and the limit is
     * fixed at five featured published items.
     */
    @GET("cms?route=news&passthrough=true&format=true&sort=-published_date&filter[status]=published&limit=5&filter[feature_news]=1&filter[tenant]=nbl1")
    suspend fun getNews(
        @Query("offset") offset: Int?,
        @Query("fields") fields: String,
        @Query("page") page: Int,
        @Query("filter[conference][in]") conference: String?,
        @Query("filter[tags][contains]") tags: String?,
        @Query("filter[related_player][like]") playerName: String?
    ): Nbl1ApiResponse<List<MediaItemData>>

    /**
     * Uses the same fixed query as getNews but has no offset, page or player filter, so it asks
     * for five featured items from the start of the sorted list.
     */
    @GET("cms?route=news&passthrough=true&format=true&sort=-published_date&filter[status]=published&limit=5&filter[feature_news]=1&filter[tenant]=nbl1")
    suspend fun getHero(
        @Query("fields") fields: String,
        @Query("filter[conference][in]") conference: String?,
        @Query("filter[tags][contains]") tags: String?,
    ): Nbl1ApiResponse<List<MediaItemData>>

    /**
     * The body decodes straight into NewsDetailsData rather than Nbl1ApiResponse, which matches
     * removeWrapper=true and single=1 in the query.
     */
    @GET("cms?passthrough=true&format=true&removeWrapper=true&fields=id,body,title,excerpt,slug,format,modified_on,published_date,sub_headline,featured_image_url,&single=1&filter[status]=published")
    suspend fun getNewsDetails(
        @Query("route") route: String
    ): NewsDetailsData

    /**
     * teamId defaults to null, which leaves filter[team_id] out and returns the teams that match
     * the conference and division.
     */
    @GET("cms?route=teams&format=true&passthrough=true")
    suspend fun getTeams(
        @Query("filter[conference]") conference: String,
        @Query("filter[division]") division: String,
        @Query("filter[team_id]") teamId: String? = null
    ): Nbl1ApiResponse<List<TeamOneData>>

    /**
     * This method declares no return type, so it yields Unit, and only normal completion or a
     * thrown error shows the outcome.
     */
    @POST("auth/delete")
    suspend fun deleteAccount(@Body data: ProfileDeleteAccountRequestData)
}
