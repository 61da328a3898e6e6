/*
 * Hosts the main screen in a navigation host fragment, passes deep-link URIs from launch and later
 * intents to the navigation view model, and lets the nav host handle back presses first.
 * getLaunchIntent stores the URI under a private extra key that handleDeepLink reads back.
 */
package com.jalrelix.main.nbl1.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.jalrelix.main.nbl1.ui.databinding.Nbl1MainActivityBinding
import com.jalrelix.main.ui.MainViewModel
import com.jalrelix.navigation.ui.MainNavigationViewModel
import com.jalrelix.navigation.ui.routers.base.CustomNavHostFragment
import com.jalrelix.nbl.ui.activity.BaseActivity
import com.jalrelix.nbl.ui.utils.observeLifecycle

import org.koin.androidx.viewmodel.ext.android.getViewModel

class Nbl1MainActivity : BaseActivity() {

    private lateinit var binding: Nbl1MainActivityBinding

    /**
     * Looked up on every access, so it is null when the container holds no fragment or one of
     * another type.
     */
    private val currentFragment: CustomNavHostFragment?
        get() = supportFragmentManager.let { fm ->
            fm.findFragmentById(binding.navHostFragment.id) as? CustomNavHostFragment
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Nbl1MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeLifecycle(getViewModel<MainViewModel>())
        // A missing extra yields null, which is still passed to openDeepLink.
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles links delivered to an already running instance, which onCreate does not see.
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        getViewModel<MainNavigationViewModel>().openDeepLink(intent?.getParcelableExtra<Uri>(EXTRA_DEEP_LINK))
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Let the current nav host consume the back press first
        if (currentFragment?.onBackPressed() != true) {
            // A null fragment or a false result falls through to the default back handling.
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"

        fun getLaunchIntent(context: Context, deeplink: Uri?): Intent =
            Intent(context, Nbl1MainActivity::class.java).putExtra(EXTRA_DEEP_LINK, deeplink)
    }
}
