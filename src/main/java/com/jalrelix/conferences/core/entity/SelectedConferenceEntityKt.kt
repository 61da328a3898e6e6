/*
 * Extension functions compare two possibly null selections by conference name, optionally also by
 * division.
 */
@file:JvmName("SelectedConferenceEntityKt")

package com.jalrelix.conferences.core.entity

fun SelectedConferenceEntity?.isDifferentConference(other: SelectedConferenceEntity?): Boolean {
    // Two nulls are not different, and neither is a null against a selection whose name is null.
    return if (this == null && other == null) {
        false
    } else {
        this?.conferenceName != other?.conferenceName
    }
}

/**
 * The same name with MEN versus WOMEN returns true.
 */
fun SelectedConferenceEntity?.isDifferentConferenceOrDivisionType(other: SelectedConferenceEntity?): Boolean =
    isDifferentConference(other) || this?.divisionType != other?.divisionType
