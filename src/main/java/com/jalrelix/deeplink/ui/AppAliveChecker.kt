/*
 * Records every created activity in a set until it is destroyed, by registering itself for
 * lifecycle callbacks on the Application when constructed. isAppAlive asks whether any tracked
 * activity has a simple class name that is not on the white list. The other callbacks do nothing.
 */
package com.jalrelix.deeplink.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Tells whether the app is alive: some activity outside [whiteList] (simple class names) is created and not destroyed.
 */
class AppAliveChecker(
    context: Context,
    private val whiteList: List<String>,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Holds each activity reference from onActivityCreated until onActivityDestroyed.
     */
    private val aliveActivities = mutableSetOf<Activity>()

    /**
     * The given Context must be the Application itself; any other Context fails the cast.
     */
    init {
        (context as Application).registerActivityLifecycleCallbacks(this)
    }

    /**
     * With only white-listed activities alive, or none at all, this is false.
     */
    fun isAppAlive(): Boolean = aliveActivities.any { it.javaClass.simpleName !in whiteList }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        aliveActivities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
