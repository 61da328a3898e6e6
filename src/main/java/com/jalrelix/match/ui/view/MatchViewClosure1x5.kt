package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewClosure1x5 : (MatchUI) -> Unit {
    override fun invoke(data: MatchUI) {
        data.onWatchClickListener(data)
    }
}
