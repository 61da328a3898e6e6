package com.jalrelix.teams.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity

internal object TeamRoasterDetailsUiMapperMapStateContentCellsFullStatsCellClosure : ((Scene.Error<TeamRoasterFullStatsEntity>) -> Cell<*>?) {

    override fun invoke(errorScene: Scene.Error<TeamRoasterFullStatsEntity>): Cell<*>? {
        return null
    }
}
