/*
 * Contract for reaching a RemoteConfigEntity: a suspending load, a Flow of values, and a plain
 * synchronous getter.
 */
package com.jalrelix.config.core.repository

import com.jalrelix.config.core.entity.RemoteConfigEntity
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {

    suspend fun loadRemoteConfig(): RemoteConfigEntity
    fun observeRemoteConfig(): Flow<RemoteConfigEntity>

    fun getRemoteConfig(): RemoteConfigEntity

}
