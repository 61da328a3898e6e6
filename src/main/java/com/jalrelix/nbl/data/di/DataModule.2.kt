package com.jalrelix.nbl.data.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvimex.curl.NetcoCurlInterceptor
import com.jalrelix.nbl.data.FlipperWrapper
import com.jalrelix.nbl.data.database.AppDatabase
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

fun getDataModule(): Module = module(moduleDeclaration = DataModuleDataModuleClosure)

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
    val maxLength = 100 * 8000L
    return ChuckerInterceptor.Builder(app).maxContentLength(maxLength).build()
}

internal fun provideRoomDatabase(applicationContext: Context): AppDatabase =
    Room.databaseBuilder(
        applicationContext,
        AppDatabase::class.java,
        "app_database"
    )
        .fallbackToDestructiveMigrationFrom(
            // databases of version 1 are dropped and recreated instead of migrated
            1
        )
        .build()
