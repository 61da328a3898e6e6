/*
 * Turns core menu entities into NBL1 tab types for the shared bottom-menu mapping. The app and
 * baseSceneMapper are only stored as overrides for BaseBottomUIMapper, and this class adds just
 * the type lookup.
 */
package com.jalrelix.bottommenu.nbl1.ui.mapper

import android.app.Application
import com.jalrelix.bottommenu.core.entity.BottomMenuEntity
import com.jalrelix.bottommenu.nbl1.ui.entity.Nbl1BottomMenuTypeUI
import com.jalrelix.bottommenu.ui.mapper.BaseBottomUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

class Nbl1BottomUIMapper(
    override val app: Application,
    override val baseSceneMapper: BaseSceneMapper
) : BaseBottomUIMapper<Nbl1BottomMenuTypeUI> {

    /**
     * The when is an expression with no else branch, so it must cover every BottomMenuEntity.Type.
     * A new entity type needs a case here and a constant in Nbl1BottomMenuTypeUI, or the code will
     * not compile.
     */
    override fun mapType(menu: BottomMenuEntity): Nbl1BottomMenuTypeUI {
        return when (menu.type) {
            BottomMenuEntity.Type.HOME -> Nbl1BottomMenuTypeUI.HOME
            BottomMenuEntity.Type.GAMES -> Nbl1BottomMenuTypeUI.GAMES
            BottomMenuEntity.Type.VIDEOS -> Nbl1BottomMenuTypeUI.VIDEOS
            BottomMenuEntity.Type.STANDINGS -> Nbl1BottomMenuTypeUI.STANDINGS
            BottomMenuEntity.Type.MORE -> Nbl1BottomMenuTypeUI.MORE
        }
    }
}
