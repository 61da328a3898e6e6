/*
 * Fixes the base bottom menu view model to Nbl1 UI types and passes the repository and Nbl1 mapper
 * straight to the base class, which holds all behaviour.
 */
package com.jalrelix.bottommenu.nbl1.ui

import com.jalrelix.bottommenu.core.repository.BottomMenuRepository
import com.jalrelix.bottommenu.nbl1.ui.entity.Nbl1BottomMenuTypeUI
import com.jalrelix.bottommenu.nbl1.ui.mapper.Nbl1BottomUIMapper
import com.jalrelix.bottommenu.ui.BaseBottomMenuViewModel

class Nbl1BottomMenuViewModel(
    bottomMenuRepository: BottomMenuRepository,
    bottomUIMapper: Nbl1BottomUIMapper,
) : BaseBottomMenuViewModel<Nbl1BottomMenuTypeUI>(
    bottomMenuRepository,
    bottomUIMapper
)
