/*
 * Keeps the season calendar in step with the selected conference. loadMatches observes conference
 * changes, and each emitted conference starts a match load. That load is forced when the
 * conference differs from the last one seen. The load fetches season matches, game-of-week video
 * ids and remote config, then maps them to entities and groups them by month. It runs through
 * loadBlockWithAutoUpdates with a 60-second interval, and pause cancels both the observer and the
 * match job.
 */
package com.jalrelix.calendar.nbl1.data.repository

import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.core.utils.loadBlockWithAutoUpdates
import com.jalrelix.profile.core.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Nbl1CalendarRepositoryImpl(
    override val profileRepository: ProfileRepository,
    private val conferencesRepository: ConferencesRepository,
    private val configRepository: ConfigRepository,
    private val nbl1CalendarApiDataSource: Nbl1CalendarApiDataSource,
    private val matchDataMapper: Nbl1MatchDataMapper,
    override val bgDispatcher: CoroutineDispatcher,
    private val errorUIMapper: ErrorUIMapper,
) : CalendarRepository() {

    /**
     * Kept so a new loadMatches call or pause can cancel the running observer before another
     * starts.
     */
    private var conferenceJob: Job? = null
    private var matchesJob: Job? = null
    /**
     * Last conference seen, starting as null, so the first non-null conference compares unequal
     * and forces a reload.
     */
    private val conferenceFlow = MutableStateFlow<SelectedConferenceEntity?>(null)

    override fun loadMatches(force: Boolean) {
        // Only one observer collects at a time.
        conferenceJob?.cancel()
        conferenceJob = scope.launch {
            withContext(bgDispatcher) {
                conferencesRepository.observeConference()
                    .catch {}
                    .collect { entity ->
                        val currentConference = this@Nbl1CalendarRepositoryImpl.conferenceFlow.value
                        // A changed conference forces a full reload of the calendar selection
                        loadMatches(entity != currentConference, entity)
                        // Updated after the load call so the comparison sees the previous value:
                        // conference A, then A again gives force false, then B gives true.
                        conferenceFlow.value = entity
                    }
            }
        }
    }

    override fun pause() {
        conferenceJob?.cancel()
        matchesJob?.cancel()
    }

    private fun loadMatches(
        force: Boolean,
        conference: SelectedConferenceEntity?,
    ) {
        // A new conference replaces the previous match job instead of running beside it.
        matchesJob?.cancel()
        if (force) {
            // The value -1 clears the month and day selection, so a forced load starts with
            // nothing selected.
            selectedMonthIndexFlow.value = -1
            selectedDayIndexFlow.value = -1
        }

        val seasonId = conference?.seasonId
        val videoCategory = conference?.videoId

        // A null conference or a blank season id leaves the scene in Loading and starts no job.
        if (seasonId.isNullOrBlank()) {
            seasonMatchesSceneFlow.value = Scene.Loading()
            return
        }

        matchesJob = loadBlockWithAutoUpdates(
            scope = scope,
            bgDispatcher = bgDispatcher,
            tag = this@Nbl1CalendarRepositoryImpl,
            text = "getSeasonMatches",
            force = force,
            intervalInSeconds = 60,
            sceneFlow = seasonMatchesSceneFlow,
            errorUIMapper = errorUIMapper,
        ) {
            val matches = nbl1CalendarApiDataSource.getSeasonMatches(seasonId = seasonId)
            // A failed video fetch becomes an empty list, so matches still load without
            // game-of-week ids.
            val videoIds = try {
                nbl1CalendarApiDataSource.getGameOfWeekVideos(conference = videoCategory)
                    .mapNotNull { it.externalMatchId }
            } catch (e: Exception) {
                emptyList()
            }
            val remoteConfig = configRepository.getRemoteConfig()

            val entities = matches.map { match ->
                matchDataMapper.mapMatch(
                    match = match,
                    gamesOfWeek = videoIds,
                    remoteConfig = remoteConfig
                )
            }
            // Days are set up from the month grouping before it is returned as the block's result.
            return@loadBlockWithAutoUpdates mapMatchesToMonths(entities).also { calendarSeasonMatchesEntity ->
                setupDays(calendarSeasonMatchesEntity)
            }
        }
    }
}
