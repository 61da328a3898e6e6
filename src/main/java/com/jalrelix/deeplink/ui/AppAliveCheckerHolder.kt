/*
 * Lets DeepLinksActivity reach an AppAliveChecker by casting its application context.
 */
package com.jalrelix.deeplink.ui

interface AppAliveCheckerHolder {
    val appAliveChecker: AppAliveChecker
}
