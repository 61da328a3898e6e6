/*
 * Room entity for a saved team whose primary key defaults to one constant, so every row built with
 * the default shares that key and the table holds at most one such row.
 */
package com.jalrelix.nbl.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id and name are required; the other team columns are nullable.
 */
@Entity(tableName = FavoriteTeamDb.TABLE_NAME)
data class FavoriteTeamDb(
    @PrimaryKey
    @ColumnInfo(name = "primaryKey")
    val primaryKey: String = FAVORITE_TEAM_PRIMARY_KEY,
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "color")
    val color: Int?,
    @ColumnInfo(name = "logo")
    val logo: String?,
    @ColumnInfo(name = "logoWithoutBackground")
    val logoWithoutBackground: String?,
    @ColumnInfo(name = "code")
    val code: String?,
    @ColumnInfo(name = "tag")
    val tag: String?,
    @ColumnInfo(name = "videoTeamId")
    val videoTeamId: String?,
    @ColumnInfo(name = "conferenceName")
    val conferenceName: String?,
    @ColumnInfo(name = "gender")
    val gender: String?,
) {
    companion object {
        const val TABLE_NAME = "favorite_team"

        /**
         * Default value of primaryKey, the same for every row built without an explicit key.
         */
        const val FAVORITE_TEAM_PRIMARY_KEY = "favorite_team_primary_key"
    }
}
