/*
 * Koin bindings for the More menu UI. A new MoreMenuUIMapper is built on each request with the
 * application and a baseSceneMapper. The view model receives that mapper, plus the repository and
 * analytics resolved from the graph.
 */
package com.jalrelix.moremenu.ui.di

import com.jalrelix.moremenu.ui.MoreMenuViewModel
import com.jalrelix.moremenu.ui.mapper.MoreMenuUIMapper

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val moreMenuUIModule: Module
    get() = module {

        factory<MoreMenuUIMapper> {
            MoreMenuUIMapper(
                app = androidApplication(),
                baseSceneMapper = get(),
            )
        }

        viewModel<MoreMenuViewModel> {
            MoreMenuViewModel(
                moreMenuRepository = get(),
                moreMenuUIMapper = get(),
                menuAnalytics = get()
            )
        }
    }
