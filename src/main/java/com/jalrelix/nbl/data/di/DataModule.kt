package com.jalrelix.nbl.data.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.galvimex.curl.NetcoCurlInterceptor
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val dataModule = module {

    single { NetcoCurlInterceptor() }
    single { ChuckerInterceptor(androidContext()) }

    single { Gson() }
    single { GsonConverterFactory.create(get()) }

    single { AppDatabase(get()) }
    single<FavoriteTeamsDao> { get<AppDatabase>().favoriteTeamsDao() }
    single { FavoriteTeamsDatabaseSource(get()) }
    single { FavoriteTeamsOneDatabaseSource(get()) }

    factory { OkHttpClient.Builder() }
}
