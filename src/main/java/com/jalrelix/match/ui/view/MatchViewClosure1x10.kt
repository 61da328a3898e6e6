package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewClosure1x10 : (MatchUI) -> Unit {

    override fun invoke(data: MatchUI) {
        data.match.betting?.let(data.onBettingClickListener)
    }
}
