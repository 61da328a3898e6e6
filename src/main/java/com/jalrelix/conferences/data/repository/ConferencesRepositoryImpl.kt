/*
 * Tracks the chosen conference name and division name in two layers, stored SharedPreferences
 * values and in-memory MutableStateFlows that start from them, with the conference flow falling
 * back to a default conference when nothing is stored. Plain getters and observers read the flows,
 * and the Prefs variants read the stored values. Both resolve a name through the remote config's
 * conference list, matching case-insensitively, and pick the men's or women's competition and
 * season ids. Both conference-change methods write both layers. onDivisionTypeChanged writes only
 * the flow, so that choice is not stored and a new instance starts from the stored division again.
 */
package com.jalrelix.conferences.data.repository

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.entity.PreferencesValueImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ConferencesRepositoryImpl(
    application: Application,
    private val configRepository: ConfigRepository,
) : ConferencesRepository {

    private val prefs: SharedPreferences
    private val selectedConferenceNamePrefs: PreferencesValueImpl<String?>
    private val selectedGenderPrefs: PreferencesValueImpl<String>
    /**
     * Session state. It matches the stored values after a FromPrefs call, but the division can
     * drift from the stored value after onDivisionTypeChanged.
     */
    private val selectedConferenceNameFlow: MutableStateFlow<String?>
    private val selectedGenderFlow: MutableStateFlow<String>

    init {
        prefs = PreferenceManager.getDefaultSharedPreferences(application)
        selectedConferenceNamePrefs = PreferencesValueImpl(
            prefs = prefs,
            key = PREFS_FAVORITE_CONFERENCE_ID,
            defaultValue = null,
        )
        selectedGenderPrefs = PreferencesValueImpl(
            prefs = prefs,
            key = PREFS_FAVORITE_GENDER,
            defaultValue = DivisionType.MEN.name,
        )

        // With no stored name, this uses the first NBL2022 conference from the remote config at
        // construction time, or null if there is none. The fallback is never written to prefs, so
        // getSelectedConferencePrefs stays null until a conference-change call.
        selectedConferenceNameFlow = MutableStateFlow(selectedConferenceNamePrefs.value ?: getDefaultConference()?.conferenceName)
        selectedGenderFlow = MutableStateFlow(selectedGenderPrefs.value)
    }

    override fun getConferences(): List<ConferenceEntity> {
        return configRepository.getRemoteConfig().conferences ?: listOf()
    }

    override fun getSelectedConference(): SelectedConferenceEntity? {
        return mapSelectedConference(selectedConferenceNameFlow.value, getSelectedDivisionType())
    }

    override fun getSelectedConferencePrefs(): SelectedConferenceEntity? {
        return mapSelectedConference(selectedConferenceNamePrefs.value, getSelectedDivisionTypePrefs())
    }

    override fun getSelectedDivisionType(): DivisionType {
        // valueOf needs an exact constant name, such as "MEN" or "WOMEN". Every writer in this
        // class stores divisionType.name, and the stored default is MEN.name.
        return DivisionType.valueOf(selectedGenderFlow.value)
    }

    override fun getSelectedDivisionTypePrefs(): DivisionType {
        return DivisionType.valueOf(selectedGenderPrefs.value)
    }

    /**
     * A StateFlow emits its current value at once, so combine yields a first result immediately.
     * The config is re-read only when the name or division changes, so a config update alone
     * triggers no new emission.
     */
    override fun observeConference(): Flow<SelectedConferenceEntity?> {
        return combine(
            selectedConferenceNameFlow,
            observeDivisionType(),
        ) { selectedConference, divisionType ->
            mapSelectedConference(selectedConference, divisionType)
        }
    }

    override fun observeConferencePrefs(): Flow<SelectedConferenceEntity?> {
        return combine(
            selectedConferenceNamePrefs.observe(),
            observeDivisionTypePrefs(),
        ) { selectedConferenceName, divisionType ->
            mapSelectedConference(selectedConferenceName, divisionType)
        }
    }

    override fun observeDivisionType(): Flow<DivisionType> {
        // Each String is turned back into a DivisionType, and each emission is looked up by its
        // constant name.
        return selectedGenderFlow.map<String, DivisionType> { DivisionType.valueOf(it) }
    }

    override fun observeDivisionTypePrefs(): Flow<DivisionType> {
        return selectedGenderPrefs.observe().map<String, DivisionType> { DivisionType.valueOf(it) }
    }

    override fun onConferenceChanged(conference: ConferenceEntity) {
        selectedConferenceNamePrefs.value = conference.conferenceName
        selectedConferenceNameFlow.value = conference.conferenceName
    }

    override fun onConferenceChangedFromPrefs(conference: ConferenceEntity) {
        selectedConferenceNamePrefs.value = conference.conferenceName
        selectedConferenceNameFlow.value = conference.conferenceName
    }

    /**
     * Unlike the conference methods and the FromPrefs variant, this updates only the in-memory
     * flow.
     */
    override fun onDivisionTypeChanged(divisionType: DivisionType) {
        selectedGenderFlow.value = divisionType.name
    }

    override fun onDivisionTypeChangedFromPrefs(divisionType: DivisionType) {
        selectedGenderPrefs.value = divisionType.name
        selectedGenderFlow.value = divisionType.name
    }

    override fun getConference(conferenceName: String?, gender: String): SelectedConferenceEntity? {
        return getConference(conferenceName, DivisionType.valueOf(gender))
    }

    override fun getConference(conferenceName: String?, gender: DivisionType): SelectedConferenceEntity? {
        return mapSelectedConference(conferenceName, gender)
    }

    private fun getDefaultConference(): ConferenceEntity? {
        // This picks the first matching entry in config order.
        return getConferences().firstOrNull { it.conferenceType == ConferenceType.NBL2022 }
    }

    private fun mapSelectedConference(
        selectedConference: String?,
        divisionType: DivisionType,
    ): SelectedConferenceEntity? {
        // The result is null when the name is null or blank, or when no configured conference
        // matches it.
        return findConferenceByName(selectedConference)?.let { conferenceEntity ->
            val competitionId: String?
            val seasonId: String?

            when (divisionType) {
                // The when covers both DivisionType constants, so both vals are definitely
                // assigned. A new constant would need its own branch here.
                DivisionType.MEN -> {
                    competitionId = conferenceEntity.menCompetitionId
                    seasonId = conferenceEntity.menSeasonId
                }
                DivisionType.WOMEN -> {
                    competitionId = conferenceEntity.womenCompetitionId
                    seasonId = conferenceEntity.womenSeasonId
                }
            }

            // The name comes from the config entry, not the argument. A lookup for "east"
            // therefore returns the configured spelling, for example "East".
            SelectedConferenceEntity(
                conferenceName = conferenceEntity.conferenceName,
                divisionType = divisionType,
                competitionId = competitionId,
                seasonId = seasonId,
                videoId = conferenceEntity.videoId,
                type = conferenceEntity.conferenceType,
                logoUrl = conferenceEntity.logoUrl,
            )
        }
    }

    private fun findConferenceByName(name: String?): ConferenceEntity? {
        // Blank names short-circuit before the config list is read.
        if (name.isNullOrBlank()) return null
        return getConferences().firstOrNull { it.conferenceName.equals(name, ignoreCase = true) }
    }

    companion object {
        /**
         * This key stores the conference name, as written by onConferenceChanged. Renaming either
         * key string would leave existing saved selections unread.
         */
        private const val PREFS_FAVORITE_CONFERENCE_ID = "PREFS_FAVORITE_CONFERENCE_ID"
        private const val PREFS_FAVORITE_GENDER = "PREFS_FAVORITE_GENDER"
    }
}
