/*
 * Declares the navigation actions the more menu can request, for implementers to carry out.
 */
package com.jalrelix.moremenu.ui.router

public interface MoreMenuRouter {

    public fun openStats()

    public fun openTeamsList()

    public fun openPreferences(closeAfterLogin: Boolean)

    public fun openWebFromMoreMenu(url: String)
}
