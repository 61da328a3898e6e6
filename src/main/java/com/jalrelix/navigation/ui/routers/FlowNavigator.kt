/*
 * Declares a lifecycle-observing navigator that gets bound to a container view and the lifecycle
 * owner that controls it.
 */
package com.jalrelix.navigation.ui.routers

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface FlowNavigator : DefaultLifecycleObserver {
    fun setNavigatorContainerAndOwner(view: View, lifecycleOwner: LifecycleOwner)
}
