/*
 * Declares a router that exposes the flow navigator performing its navigation.
 */
package com.jalrelix.navigation.ui.routers

interface FlowRouter {
    val navigator: FlowNavigator
}
