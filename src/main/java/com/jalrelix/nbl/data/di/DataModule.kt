/*
 * Registers with Koin the shared singletons for JSON conversion, the Room database, its
 * favorite-teams DAO and data sources, and two logging interceptors, plus a factory for OkHttp
 * builders. Each builder gets 20-second timeouts, then the curl and Chucker interceptors resolved
 * from the container, then the Flipper interceptor when one exists. The DAO is taken from the
 * single database instance, so both data sources share one database.
 */
package com.jalrelix.nbl.data.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.galvimex.curl.NetcoCurlInterceptor
import com.jalrelix.nbl.core.di.IS_NOT_PRODUCTION_RELEASE
import com.jalrelix.nbl.data.FlipperWrapper
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val dataModule = module {

    // Curl logging is enabled only when IS_NOT_PRODUCTION_RELEASE is true, but the interceptor is
    // registered either way.
    single { providerNetcoCurlInterceptor(enable = IS_NOT_PRODUCTION_RELEASE) }
    single { providerChuckerInterceptor(app = androidApplication()) }

    single { Gson() }
    single { GsonConverterFactory.create(get()) }

    single { provideRoomDatabase(androidContext()) }
    single<FavoriteTeamsDao> { get<AppDatabase>().favoriteTeamsDao() }
    single { FavoriteTeamsDatabaseSource(get()) }
    single { FavoriteTeamsOneDatabaseSource(get()) }

    // A factory rather than a single, so every get() yields a new builder that a caller can
    // configure without affecting other clients.
    factory {
        provideOkHttpBuilder(
            okHttpBuilder = provideOkHttpBuilderWithTimeout(),
            netcoCurlInterceptor = get(),
            chuckerInterceptor = get()
        )
    }
}

/**
 * Interceptors run in the order added: curl first, then Chucker, then Flipper if present.
 */
internal fun provideOkHttpBuilder(
    okHttpBuilder: OkHttpClient.Builder,
    netcoCurlInterceptor: NetcoCurlInterceptor,
    chuckerInterceptor: ChuckerInterceptor
): OkHttpClient.Builder =
    okHttpBuilder
        .addInterceptor(interceptor = netcoCurlInterceptor)
        .addInterceptor(chuckerInterceptor)
        .apply {
            // the Flipper interceptor is optional
            FlipperWrapper.interceptor?.let(this::addInterceptor)
        }

internal fun provideOkHttpBuilderWithTimeout(): OkHttpClient.Builder =
    OkHttpClient.Builder().apply {
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
    }

internal fun providerNetcoCurlInterceptor(enable: Boolean): NetcoCurlInterceptor =
    NetcoCurlInterceptor
        .Builder()
        .enableBaseLogging(enable)
        .build()

internal fun providerChuckerInterceptor(app: Application): ChuckerInterceptor {
    // 100 * 8000 gives 800,000 bytes as the largest body length Chucker keeps.
    val maxLength = 100 * 8000L
    return ChuckerInterceptor.Builder(app).maxContentLength(maxLength).build()
}

internal fun provideRoomDatabase(applicationContext: Context): AppDatabase =
    Room.databaseBuilder(
        applicationContext,
        AppDatabase::class.java,
        AppDatabase.DATABASE_NAME
    )
        .fallbackToDestructiveMigrationFrom(
            // databases of version 1 are dropped and recreated instead of migrated
            1
        )
        .build()
