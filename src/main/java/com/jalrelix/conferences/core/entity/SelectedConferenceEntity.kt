/*
 * Describes one conference narrowed to a single division, carrying that division's competition and
 * season ids.
 */
package com.jalrelix.conferences.core.entity

import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import java.io.Serializable

/**
 * Only divisionType and type are non-null, so either can be compared without a null check.
 */
data class SelectedConferenceEntity(
    val conferenceName: String?,
    val divisionType: DivisionType,
    val competitionId: String?,
    val seasonId: String?,
    val videoId: String?,
    val type: ConferenceType,
    val logoUrl: String?
): Serializable
