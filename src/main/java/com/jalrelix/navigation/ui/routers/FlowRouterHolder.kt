package com.jalrelix.navigation.ui.routers

interface FlowRouterHolder {
    fun getFlowRouter(): FlowRouter
}
