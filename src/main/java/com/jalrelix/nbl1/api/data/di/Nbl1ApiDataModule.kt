/*
 * Builds one Koin singleton that talks to two HTTP backends, a CDN API and an OTT API, and exposes
 * it under many feature data source interfaces. A Gson with a play-by-play adapter is derived from
 * the injected Gson, and a second Gson layered on it adds the Nbl1ApiResponse adapter. The CDN
 * Retrofit service parses with that second Gson, and its OkHttp client gets its own interceptor at
 * the head of the chain. The OTT service uses the injected converter factory unchanged. Both
 * services feed Nbl1ApiDataSource, the only object the module registers.
 */
package com.jalrelix.nbl1.api.data.di

import com.google.gson.Gson
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.upcoming.nbl1.data.datasource.Nbl1MatchCenterUpcomingApiDataSource
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl1.api.data.BuildConfig
import com.jalrelix.nbl1.api.data.datasource.Nbl1ApiDataSource
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiDataSource
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiInterceptor
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiService
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1ResourcesHelper
import com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay.Nbl1ApiResponseDeserializer
import com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay.Nbl1PlayByPlayDeserializer
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiDataSource
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiService
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.standings.data.datasource.StandingsApiDataSource
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.teams.data.datasource.StatisticTeamsApiDataSource
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * DI module providing the single nbl1 api data source, also bound to the
 * feature data source interfaces it implements.
 */
val nbl1ApiDataModule: Module
    get() = module {
        // Koin creates this instance on first resolution and returns the same one afterwards.
        // Because nbl1ApiDataModule has a getter rather than an initializer, every read of the
        // property builds a new Module object.
        single {
            // newBuilder copies the injected Gson's settings, so the shared Gson instance itself
            // never gets this adapter.
            val gson = get<Gson>().newBuilder()
                .registerTypeAdapter(
                    Nbl1PlayByPlayDeserializer.Element::class.java,
                    Nbl1PlayByPlayDeserializer()
                )
                .create()
            // Layered on gson, so cdnGson has both adapters. The Nbl1ApiResponse deserializer
            // receives gson, which has the play-by-play adapter but not the Nbl1ApiResponse one.
            val cdnGson = gson.newBuilder()
                .registerTypeAdapter(
                    Nbl1ApiResponse::class.java,
                    Nbl1ApiResponseDeserializer(gson)
                )
                .create()

            // The helper is given gson, not cdnGson, so it sees no Nbl1ApiResponse adapter.
            val resourcesHelper = Nbl1ResourcesHelper(gson)
            val cdnOkHttpClient = get<OkHttpClient.Builder>()
                .also {
                    // Index 0 puts the CDN interceptor ahead of any interceptor the injected
                    // builder already carries, so it sees each request first and each response
                    // last.
                    it.interceptors().add(0, Nbl1CdnApiInterceptor())
                }
                .addDebugInterceptor()
                .build()
            // Retrofit rejects a base URL whose path does not end in a slash, so the value from
            // onServer() must keep one. Responses on this service parse with cdnGson.
            val cdnApiService = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_CDN_URL.onServer())
                .client(cdnOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(cdnGson))
                .build()
                .create(Nbl1CdnApiService::class.java)
            // The CDN data source also takes the profile base URL, passed through onServer() like
            // the other URLs.
            val cdnApiDataSource = Nbl1CdnApiDataSource(BuildConfig.BASE_CDN_PROFILE_URL.onServer(), cdnApiService, resourcesHelper)
            // The OTT client is built from another injected builder with no CDN interceptor added
            // here. It parses with the injected GsonConverterFactory, so neither custom adapter
            // applies to OTT responses.
            val ottApiService = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_OTT_URL.onServer())
                .client(get<OkHttpClient.Builder>().addDebugInterceptor().build())
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
                .create(Nbl1OttApiService::class.java)
            val ottApiDataSource = Nbl1OttApiDataSource(ottApiService)
            // This combined object is the single's value. binds makes it resolvable under each of
            // the 23 interfaces listed below, and every one of them resolves to the same instance.
            Nbl1ApiDataSource(cdnApiDataSource, ottApiDataSource)
        } binds arrayOf(
            NblOneTeamsApiDataSource::class,
            NblOneTeamInfoDataSource::class,
            NblOneTeamScheduleDataSource::class,
            NblOneTeamPlayersApiDataSource::class,
            Nbl1HomeApiDataSource::class,
            Nbl1CalendarApiDataSource::class,
            Nbl1MatchCenterApiDataSource::class,
            Nbl1MatchCenterUpcomingApiDataSource::class,
            Nbl1MatchCenterSummaryApiDataSource::class,
            Nbl1MatchCenterBoxScoreApiDataSource::class,
            Nbl1MatchCenterPlayByPlayApiDataSource::class,
            NewsApiDataSource::class,
            StandingsApiDataSource::class,
            StatisticApiDataSource::class,
            StatisticPlayersApiDataSource::class,
            StatisticTeamsApiDataSource::class,
            StatisticComparisonApiDataSource::class,
            FullstatsApiDataSource::class,
            VideosApiDataSource::class,
            Nbl1MatchCenterHeaderApiDataSource::class,
            MatchCenterVideosApiDataSource::class,
            MatchCenterRecapApiDataSource::class,
            ProfileApiDataSource::class
        )
    }

// No debug interceptor is added in this build; the builder is returned unchanged.
private fun OkHttpClient.Builder.addDebugInterceptor(): OkHttpClient.Builder {
    // Returning the receiver keeps both builder chains intact, so each client is built with what
    // the injected builder and, for the CDN, the added interceptor configured.
    return this
}
