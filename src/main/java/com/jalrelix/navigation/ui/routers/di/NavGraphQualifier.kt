/*
 * Koin qualifier whose value is the graph id as a decimal string.
 */
package com.jalrelix.navigation.ui.routers.di

import org.koin.core.qualifier.Qualifier

data class NavGraphQualifier(val graphId: Int): Qualifier {
    override val value: String
        get() = graphId.toString()
}
