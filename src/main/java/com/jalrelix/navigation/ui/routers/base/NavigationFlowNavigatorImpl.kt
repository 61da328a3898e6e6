/*
 * Concrete navigator whose only state is the mutable view that the interface defaults read.
 */
package com.jalrelix.navigation.ui.routers.base

import android.view.View

class NavigationFlowNavigatorImpl : NavigationFlowNavigator {

    override var view: View? = null
}
