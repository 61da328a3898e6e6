/*
 * Lists the NBL1 bottom-menu tabs, pairing each one with a navigation graph resource and an id
 * resource of the same name.
 */
package com.jalrelix.bottommenu.nbl1.ui.entity

import com.jalrelix.bottommenu.nbl1.ui.R
import com.jalrelix.bottommenu.ui.entity.BottomMenuUI

/**
 * Each constant provides graphId and destinationId for BottomMenuUI.Type. The five constants match
 * the five BottomMenuEntity types that Nbl1BottomUIMapper handles.
 */
enum class Nbl1BottomMenuTypeUI(
    override val graphId: Int, override val destinationId: Int
) : BottomMenuUI.Type {
    HOME(R.navigation.nbl1_bottom_menu_home_navigation, R.id.nbl1_bottom_menu_home_navigation),
    GAMES(R.navigation.nbl1_bottom_menu_games_navigation, R.id.nbl1_bottom_menu_games_navigation),
    VIDEOS(R.navigation.nbl1_bottom_menu_videos_navigation, R.id.nbl1_bottom_menu_videos_navigation),
    STANDINGS(R.navigation.nbl1_bottom_menu_standings_navigation, R.id.nbl1_bottom_menu_standings_navigation),
    MORE(R.navigation.nbl1_bottom_menu_more_navigation, R.id.nbl1_bottom_menu_more_navigation);
}
