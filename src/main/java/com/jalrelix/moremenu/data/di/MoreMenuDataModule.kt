/*
 * Koin module that binds MoreMenuRepository as a factory of MoreMenuRepositoryImpl, with the
 * ConfigRepository injected.
 */
package com.jalrelix.moremenu.data.di

import com.jalrelix.moremenu.core.repository.MoreMenuRepository
import com.jalrelix.moremenu.data.repository.MoreMenuRepositoryImpl
import org.koin.dsl.module

val moreMenuDataModule = module {
    factory<MoreMenuRepository> { MoreMenuRepositoryImpl(get()) }
}
