/*
 * Routing contract the main screen uses to ask for onboarding.
 */
package com.jalrelix.main.nbl1.ui.router

interface Nbl1MainRouter {

    fun openOnboarding()
}
