/*
 * Merges loaded news pages: page 1 replaces the current list and any other page appends to it, so
 * page 2 with 10 old and 10 new items gives 20.
 */
package com.jalrelix.teams.ui.details.player

import com.jalrelix.home.core.entity.HomeMediaEntity

internal class TeamsRoasterDetailsViewModelLoadNewsClosure2x1(private val page: Int) :
    ((List<HomeMediaEntity>, List<HomeMediaEntity>) -> List<HomeMediaEntity>) {
    override operator fun invoke(
        currentData: List<HomeMediaEntity>,
        newData: List<HomeMediaEntity>
    ) = if (page == 1) {
        newData
    } else {
        currentData + newData
    }
}
