/*
 * Declares the selected-conference contract: synchronous reads, Flow observations and change
 * callbacks for the selected conference and division type, each with a parallel "Prefs" variant,
 * plus a lookup that resolves a name and division into a SelectedConferenceEntity.
 */
package com.jalrelix.conferences.core.repository

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import kotlinx.coroutines.flow.Flow

interface ConferencesRepository {

    fun getConferences(): List<ConferenceEntity>

    fun getSelectedConference(): SelectedConferenceEntity?

    fun getSelectedConferencePrefs(): SelectedConferenceEntity?

    fun getSelectedDivisionType(): DivisionType

    fun getSelectedDivisionTypePrefs(): DivisionType

    fun observeConference(): Flow<SelectedConferenceEntity?>

    fun observeConferencePrefs(): Flow<SelectedConferenceEntity?>

    fun observeDivisionType(): Flow<DivisionType>

    fun observeDivisionTypePrefs(): Flow<DivisionType>

    fun onConferenceChanged(conference: ConferenceEntity)

    fun onConferenceChangedFromPrefs(conference: ConferenceEntity)

    fun onDivisionTypeChanged(divisionType: DivisionType)

    fun onDivisionTypeChangedFromPrefs(divisionType: DivisionType)

    /**
     * The overloads differ only in how the division is passed, as a String name or as a
     * DivisionType.
     */
    fun getConference(conferenceName: String?, gender: String): SelectedConferenceEntity?

    fun getConference(conferenceName: String?, gender: DivisionType): SelectedConferenceEntity?
}
