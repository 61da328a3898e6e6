package com.jalrelix.teams.core.entity

data class TeamRoasterEntity(
    val id: String?,
    val name: String?,
    val role: RoasterPosition,
    val photo: String?,
    val leagueId: String?,
    val dob: String?,
    val gender: String?,
    val nickName: String?,
    val height: String?,
    val weight: String?,
    val nationality: String?,
    val nationalityCode: String?,
    val nationalityCodeIOC: String?,
    val facebook: String?,
    val website: String?,
    val twitter: String?,
    val instagram: String?,
    val youtube: String?,
    val tiktok: String?,
    val birthPlace: String?,
    val number: String?,
    val teamId: String?
) {
    companion object {
        const val MERCH_URL = "https://www.shop.example/collections/jerseys-%s"
    }

    enum class RoasterPosition {
        GUARD, CENTER, FORWARD, NONE
    }
}
