package com.jalrelix.matchcenter.ui

import com.jalrelix.matchcenter.ui.router.MatchCenterRouter

internal class BaseMatchCenterFragmentOnViewCreatedClosure1x13x1(private val matchCenterRouter: MatchCenterRouter) :
    () -> Unit {

    override fun invoke() {
        matchCenterRouter.openProfileFromMatchCenter(true)
    }
}
