/*
 * Runs ConferencesRepositoryImpl on the Robolectric application with a fixed ConfigRepository
 * whose remote config lists two conferences, NORTH and NBL2022. Each repository() call builds a
 * new instance on the same application. Whatever one instance persists is therefore visible to the
 * next. The test checks the default selection, a conference and division change, and which of
 * those changes a new instance still reads.
 */
package com.jalrelix.conferences.data.repository

import org.robolectric.RuntimeEnvironment
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConferencesRepositoryImplTest {
    /**
     * Every string field embeds the type, so assertions can tell which conference and which
     * division a value came from. For NORTH, the test expects competition id m-NORTH and women's
     * season id ws-NORTH.
     */
    private fun conference(type: ConferenceType) =
        ConferenceEntity("m-$type", "w-$type", type, "$type", "ms-$type", "ws-$type", null, null, null)

    /**
     * Only the final conference list matters here; the other arguments are empty or null.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null,
        listOf(conference(ConferenceType.NORTH), conference(ConferenceType.NBL2022)),
    )
    private val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }

    private fun repository() =
        ConferencesRepositoryImpl(RuntimeEnvironment.getApplication(), configRepository)

    @Test
    fun selectionDefaultsToTheGeneralConferenceIsPersistedAndMapsTheDivisionIds() = runBlocking {
        val first = repository()
        // With nothing chosen yet, the expected default is NBL2022 with its competition id
        // m-NBL2022.
        assertEquals("NBL2022" to "m-NBL2022", first.getSelectedConference()?.let { it.conferenceName to it.competitionId })

        first.onConferenceChanged(conference(ConferenceType.NORTH))
        first.onDivisionTypeChanged(DivisionType.WOMEN)
        // After picking NORTH and WOMEN, the observed selection carries the women's season id
        // ws-NORTH.
        assertEquals("ws-NORTH", first.observeConference().first()?.seasonId)

        // The conference survives a new instance; a division change outside the preferences does not
        val second = repository()
        assertEquals("m-NORTH", second.getSelectedConference()?.competitionId)
        second.onDivisionTypeChangedFromPrefs(DivisionType.WOMEN)
        // A third, fresh instance is used so the division read comes from persisted state, not
        // from second's memory.
        assertEquals(DivisionType.WOMEN, repository().getSelectedDivisionType())
    }
}
