/*
 * Declares a router interface for the comparison UI; it defines no members.
 */
package com.jalrelix.statistic.compariosn.ui.router

interface StatsComparisonRouter {

}
