/*
 * Supplies the legend view model through Koin, building its mapper from the application context
 * and an injected value.
 */
package com.jalrelix.legend.ui.di

import com.jalrelix.legend.ui.LegendUIMapper
import com.jalrelix.legend.ui.LegendViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val legendUIModule
    get() = module {
        viewModel {
            LegendViewModel(
                get(),
                LegendUIMapper(
                    androidApplication(),
                    get()
                )
            )
        }
    }
