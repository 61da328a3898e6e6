package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewClosure1x3 : (MatchUI) -> Unit {
    override fun invoke(data: MatchUI) {
        data.onBoxScoresClickListener(data.match)
    }
}
