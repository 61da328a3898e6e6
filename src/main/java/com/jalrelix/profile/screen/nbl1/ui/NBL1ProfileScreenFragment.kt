/*
 * Supplies the NBL1 preferences page as the shared profile screen's preferences tab and reuses the
 * base screen's bundle for the close-after-login flag.
 */
package com.jalrelix.profile.screen.nbl1.ui

import android.os.Bundle
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesFragment
import com.jalrelix.profile.screen.ui.BaseProfileScreenFragment

class NBL1ProfileScreenFragment : BaseProfileScreenFragment() {

    override fun getPreferencesFragment(): NBL1ProfilePreferencesFragment = NBL1ProfilePreferencesFragment.newInstance()

    companion object {

        fun getBundle(closeAfterLogin: Boolean): Bundle = BaseProfileScreenFragment.getBundle(closeAfterLogin)
    }
}
