/*
 * Configures the shared match center UI mapper for NBL1 tabs with showNblPlus switched on.
 */
package com.jalrelix.matchcenter.nbl1.ui

import android.app.Application
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.BaseMatchCenterUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

internal class Nbl1MatchCenterUIMapper(
    app: Application,
    baseSceneMapper: BaseSceneMapper,
    matchUIMapper: MatchUIMapper,
) : BaseMatchCenterUIMapper<Nbl1MatchDetailsTab>(
    app = app,
    baseSceneMapper = baseSceneMapper,
    matchUIMapper = matchUIMapper,
    showNblPlus = true,
)
