package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewClosure1x2 : (MatchUI) -> Unit {
    override fun invoke(data: MatchUI) {
        data.onBuyTicketsClickListener(data.match)
    }
}
