/*
 * Binds BottomMenuRepository to BottomMenuRepositoryImpl for Koin injection.
 */
package com.jalrelix.bottommenu.data.di

import com.jalrelix.bottommenu.core.repository.BottomMenuRepository
import com.jalrelix.bottommenu.data.repository.BottomMenuRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val bottomMenuDataModule: Module
    get() = module {
        // A factory builds a new repository on every get() rather than sharing one instance.
        factory<BottomMenuRepository> { BottomMenuRepositoryImpl() }
    }
