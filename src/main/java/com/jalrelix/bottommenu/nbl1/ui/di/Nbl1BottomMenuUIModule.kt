/*
 * Registers the Nbl1 mapper and view model with Koin; the view model pulls the repository from
 * another module's binding.
 */
package com.jalrelix.bottommenu.nbl1.ui.di

import com.jalrelix.bottommenu.core.repository.BottomMenuRepository
import com.jalrelix.bottommenu.nbl1.ui.Nbl1BottomMenuViewModel
import com.jalrelix.bottommenu.nbl1.ui.mapper.Nbl1BottomUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1BottomMenuUIModule: Module
    get() = module {
        factory {
            // androidApplication() needs Koin started with an Android context, and a
            // BaseSceneMapper must be registered elsewhere.
            Nbl1BottomUIMapper(app = androidApplication(), baseSceneMapper = get<BaseSceneMapper>())
        }
        // The fragment resolves this from its activity, so every fragment in that activity shares
        // one instance.
        viewModel {
            Nbl1BottomMenuViewModel(
                bottomMenuRepository = get<BottomMenuRepository>(),
                bottomUIMapper = get<Nbl1BottomUIMapper>(),
            )
        }
    }
