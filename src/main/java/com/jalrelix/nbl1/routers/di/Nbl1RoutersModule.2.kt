package com.jalrelix.nbl1.routers.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun getNbl1RoutersModule(): Module = module(moduleDeclaration = Nbl1RoutersModuleNbl1RoutersModuleClosure)
