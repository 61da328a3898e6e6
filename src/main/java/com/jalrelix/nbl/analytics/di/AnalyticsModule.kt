package com.jalrelix.nbl.analytics.di

import org.koin.core.module.Module
import org.koin.dsl.module

val analyticsModule: Module = module(moduleDeclaration = AnalyticsModuleAnalyticsModuleClosure)
