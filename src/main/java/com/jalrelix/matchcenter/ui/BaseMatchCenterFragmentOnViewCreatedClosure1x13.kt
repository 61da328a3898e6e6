package com.jalrelix.matchcenter.ui

import android.view.View

import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils

internal class BaseMatchCenterFragmentOnViewCreatedClosure1x13(
    private val view: View,
    private val matchCenterRouter: MatchCenterRouter
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            LoginPopupUtils.show(view.context, BaseMatchCenterFragmentOnViewCreatedClosure1x13x1(matchCenterRouter))
        }
    }
}
