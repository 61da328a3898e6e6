/*
 * Holds one conference for display: the source entity plus the name, logo drawables, selection
 * flag, background colour and optional logo URL.
 */
package com.jalrelix.conferences.ui.entity

import com.jalrelix.conferences.core.entity.ConferenceEntity

data class ConferenceUI(
    val conference: ConferenceEntity,
    val conferenceName: String,
    val logoResId: Int,
    val logoResIdSelected: Int,
    val isSelected: Boolean,
    val backgroundColor: Int,
    val logoUrl: String? = null
)
