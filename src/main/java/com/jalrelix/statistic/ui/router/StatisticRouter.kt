/*
 * Navigation contract the statistic screen uses to open the profile.
 */
package com.jalrelix.statistic.ui.router

interface StatisticRouter {
    fun openProfileFromStatistic(
        closeAfterLogin: Boolean
    )
}
