/*
 * Runs navigation actions on a NavController, logging rather than rethrowing any Exception they
 * throw, tagged with the caller.
 */
@file:JvmName("NavigationFlowNavigatorKt")

package com.jalrelix.navigation.ui.routers.base

import androidx.navigation.NavController

import com.jalrelix.nbl.core.log

inline fun NavController.safeNavigate(tag: Any, delegate: NavController.() -> Unit) {
    try {
        this.delegate()
    } catch (ex: Exception) {
        log(tag, "safeNavigate", ex)
    }
}
