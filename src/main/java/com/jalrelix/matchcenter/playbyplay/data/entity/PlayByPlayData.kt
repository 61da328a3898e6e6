/*
 * Gives the read-only shape of one play-by-play record, where every field is nullable.
 */
package com.jalrelix.matchcenter.playbyplay.data.entity

interface PlayByPlayData {
    val id: String?
    val actionType: String?
    val subType: String?
    val teamId: String?
    val firstName: String?
    val familyName: String?
}
