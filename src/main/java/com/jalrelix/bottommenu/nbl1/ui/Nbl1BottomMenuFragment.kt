/*
 * Ties the shared bottom menu fragment to the Nbl1 tab type, leaving all layout and logic to the
 * base class.
 */
package com.jalrelix.bottommenu.nbl1.ui

import com.jalrelix.bottommenu.nbl1.ui.entity.Nbl1BottomMenuTypeUI
import com.jalrelix.bottommenu.ui.BaseBottomMenuFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class Nbl1BottomMenuFragment : BaseBottomMenuFragment<Nbl1BottomMenuTypeUI>() {

    // Shared with the hosting activity
    override val viewModel: Nbl1BottomMenuViewModel
        get() = requireActivity().getViewModel()
}
