/*
 * Marks a holder of a FlowRouter; router lookups climb fragments to the nearest one.
 */
package com.jalrelix.navigation.ui.routers

interface FlowRouterHolder {
    val flowRouter: FlowRouter
}
