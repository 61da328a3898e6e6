package com.jalrelix.teams.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

internal object TeamRoasterDetailsUiMapperMapStateContentCellsStatsCellClosure : ((Scene.Error<TeamRoasterStatsEntity>) -> Cell<*>?) {

    override fun invoke(errorScene: Scene.Error<TeamRoasterStatsEntity>): Cell<*>? {
        return null
    }
}
