/*
 * Declares Koin bindings for the match center screen inside a scope named after the fragment,
 * where one observer is shared and the view model is built from two runtime arguments plus
 * injected dependencies.
 */
package com.jalrelix.matchcenter.nbl1.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterUIMapper
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The custom getter builds a new module object on every read.
 */
val nbl1MatchCenterUIModule
    get() = module {
        scope(named<Nbl1MatchCenterFragment>()) {
            // One observer per scope, which the view model below receives through get().
            scoped { MatchObserver() }
            viewModel { (arg1: String, arg2: Boolean) ->
                Nbl1MatchCenterViewModel(arg1, arg2,
                    matchCenterRepository = get(),
                    matchCenterUIMapper = Nbl1MatchCenterUIMapper(androidApplication(), get(), get()),
                    matchObserver = get(),
                    analytics = get(),
                    conferenceRepository = get()
                )
            }
        }
    }
