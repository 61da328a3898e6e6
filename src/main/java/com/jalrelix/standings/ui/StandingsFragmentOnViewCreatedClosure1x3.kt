package com.jalrelix.standings.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StandingsFragmentOnViewCreatedClosure1x3(receiver: Any) : FunctionReferenceImpl(0, receiver, StandingsViewModel::class.java, "onRefresh", "onRefresh()V", 0), Function0<kotlin.Unit> {
    override fun invoke() {
        (receiver as StandingsViewModel).onRefresh()
    }
}
