/*
 * Token-authenticated backend calls: edit-profile URL lookup and account deletion.
 */
package com.jalrelix.profile.screen.data.datasource

interface ProfileApiDataSource {

    fun getEditProfileUrl(authToken: String): String

    suspend fun deleteAccount(token: String)
}
