package com.jalrelix.home.nbl1.ui.di

import com.jalrelix.home.nbl1.ui.Nbl1HomeViewModel
import com.jalrelix.home.nbl1.ui.mapper.Nbl1HomeUIMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A Koin module: the pagination and home UI mappers are factories, so each injection gets new
 * ones. The view model's three constructor arguments are resolved by type through positional get()
 * calls.
 */
val nbl1HomeUIModule = module {
    factory { PaginationMapper() }

    factory {
        Nbl1HomeUIMapper(
            app = androidApplication(),
            baseSceneMapper = get(),
            matchUIMapper = get(),
            videoUIMapper = get(),
            paginationMapper = get(),
        )
    }

    viewModel { Nbl1HomeViewModel(get(), get(), get()) }
}
