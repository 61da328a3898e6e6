/*
 * Navigation actions the preferences screen requests: a web page or teams.
 */
package com.jalrelix.profile.preferences.ui.router

interface ProfilePreferencesRouter {

    fun openWebFromProfilePreferences(url: String)

    fun openTeamsFromProfilePreferences()
}
