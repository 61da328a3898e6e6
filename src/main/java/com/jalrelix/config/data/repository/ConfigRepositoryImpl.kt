/*
 * Fetches the remote config JSON from endpoint with OkHttp on the injected dispatcher, parses it
 * with Gson and writes it into the local store. Every read, including the value loadRemoteConfig
 * returns, goes through the store and the mapper. observeRemoteConfig polls loadRemoteConfig in an
 * endless loop while it is collected and emits only the loads that succeed.
 */
package com.jalrelix.config.data.repository

import com.google.gson.Gson
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.datasource.ConfigLocalStore
import com.jalrelix.config.data.entity.RemoteConfigData
import com.jalrelix.config.data.mapper.RemoteConfigDataMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The remote config fetched from [endpoint]; the last fetched one is kept in [configLocalStore],
 * which falls back to the config shipped in the assets.
 */
class ConfigRepositoryImpl(
    private val endpoint: String,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher,
    private val configLocalStore: ConfigLocalStore<RemoteConfigData>,
    private val remoteConfigDataMapper: RemoteConfigDataMapper,
) : ConfigRepository {

    private val client = OkHttpClient()

    override suspend fun loadRemoteConfig(): RemoteConfigEntity = withContext(dispatcher) {
        // use closes the response on every path, including the throw for a non-2xx status.
        client.newCall(Request.Builder().url(endpoint).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("remote config: HTTP ${response.code}")
            // The parsed data replaces the stored config before anything is mapped.
            configLocalStore.config = gson.fromJson(response.body!!.charStream(), RemoteConfigData::class.java)
        }
        // The result is read back from the store rather than taken from the parsed response.
        getRemoteConfig()
    }

    // refreshed while observed: the first load comes one interval after the splash's
    override fun observeRemoteConfig(): Flow<RemoteConfigEntity> = flow {
        while (true) {
            delay(REFRESH_INTERVAL_MILLIS)
            // Only IOException is skipped until the next interval; any other exception from
            // loading ends the flow.
            val config = try {
                loadRemoteConfig()
            } catch (e: IOException) {
                null
            }
            if (config != null) emit(config)
        }
    }

    override fun getRemoteConfig(): RemoteConfigEntity = remoteConfigDataMapper.mapConfig(configLocalStore.config)

    private companion object {
        // 5 × 60 × 1000 = 300000 ms, so five minutes between loads.
        const val REFRESH_INTERVAL_MILLIS = 5 * 60 * 1000L
    }
}
