package com.jalrelix.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.nbl.core.entity.Scene

// A failed full stats scene shows no cell.
internal object NblOneTeamPlayerDetailsUiMapperMapStateContentCellsFullStatsCellClosure :
    Function1<Scene.Error<NblOneTeamPlayerStatsEntity>, Cell<*>?> {
    override fun invoke(it: Scene.Error<NblOneTeamPlayerStatsEntity>): Cell<*>? {
        return null
    }
}
