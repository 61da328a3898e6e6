package com.jalrelix.standings.ui

import android.view.View
import com.jalrelix.nbl.ui.utils.WebUtils

internal class StandingsFragmentOnViewCreatedClosure1x8(
    private val view: View
) : Function1<String?, kotlin.Unit> {

    override fun invoke(url: String?) {
        WebUtils.openCustomTab(view.context, url)
    }
}
