package com.jalrelix.nbl.ui.fragment

/**
 * A screen that may handle the back press itself.
 */
interface BackPressObserver {
    /** @return true when the back press was handled here. */
    fun onBackPressed(): Boolean
}
