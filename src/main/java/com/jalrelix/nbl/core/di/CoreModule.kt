/*
 * Shared Koin definitions: a background dispatcher bound once as Dispatchers.IO under its
 * qualifier, and qualifiers for build flags. Three of the flags have global accessors that read
 * them from Koin.
 */
package com.jalrelix.nbl.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val BG_DISPATCHER_QUALIFIER = named("BG_DISPATCHER")

// Build flags: the application module binds them, the values below read them from Koin
val IS_DEBUG_QUALIFIER = named("IS_DEBUG")
val IS_DEVELOPMENT_QUALIFIER = named("IS_DEVELOPMENT")
val IS_PRODUCTION_BETA_QUALIFIER = named("IS_PRODUCTION_BETA")
val IS_NOT_PRODUCTION_RELEASE_QUALIFIER = named("IS_NOT_PRODUCTION_RELEASE")

/**
 * Each read resolves from GlobalContext and throws if Koin is not started or the flag is not
 * bound, so these cannot be read before Koin starts.
 */
val IS_DEBUG: Boolean get() = GlobalContext.get().get(IS_DEBUG_QUALIFIER)
val IS_PRODUCTION_BETA: Boolean get() = GlobalContext.get().get(IS_PRODUCTION_BETA_QUALIFIER)
val IS_NOT_PRODUCTION_RELEASE: Boolean get() = GlobalContext.get().get(IS_NOT_PRODUCTION_RELEASE_QUALIFIER)

val coreModule = module {
    single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.IO }
}
