/*
 * Registers the NBL1 summary view model with Koin under the base view model type, so callers
 * asking for BaseMatchCenterSummaryViewModel receive the NBL1 implementation.
 */
package com.jalrelix.matchcenter.summary.nbl1.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.summary.nbl1.ui.Nbl1MatchCenterSummaryUIMapper
import com.jalrelix.matchcenter.summary.nbl1.ui.Nbl1MatchCenterSummaryViewModel
import com.jalrelix.matchcenter.summary.ui.BaseMatchCenterSummaryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val nbl1MatchCenterSummaryUIModule = module {

    // The MatchObserver must be supplied as an injection parameter; each get() resolves its
    // argument from the graph by type.
    viewModel<BaseMatchCenterSummaryViewModel> { (observer: MatchObserver) ->
        Nbl1MatchCenterSummaryViewModel(
            observer,
            get(),
            Nbl1MatchCenterSummaryUIMapper(androidApplication(), get()),
            get()
        )
    }
}
