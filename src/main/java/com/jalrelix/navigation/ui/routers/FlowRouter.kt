package com.jalrelix.navigation.ui.routers

interface FlowRouter {
    fun getNavigator(): FlowNavigator
}
