/*
 * Base for activities that lay content out under the status bar and keep the status bar icon
 * appearance in step with StatusBarViewModel. onCreate applies the layout flags and then follows
 * isLightStatusBar for changes. onWindowFocusChanged applies both again when the window regains
 * focus.
 */
package com.jalrelix.nbl.ui.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Base activity.
 */
abstract class BaseActivity : AppCompatActivity(), KoinComponent {
    val statusBarViewModel by viewModel<StatusBarViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are set on the window before super.onCreate runs.
        requestFullScreen(window)
        super.onCreate(savedInstanceState)

        observeFlow(statusBarViewModel.isLightStatusBar) { requestLightStatusBars(it) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only gaining focus triggers this. It reads the flow's current value directly instead of
        // waiting for a new emission.
        if (hasFocus) {
            requestFullScreen(window)
            requestLightStatusBars(statusBarViewModel.isLightStatusBar.value)
        }
    }

    private fun requestFullScreen(window: Window) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend beneath the status bar without
        // hiding it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun requestLightStatusBars(isLightStatusBar: Boolean) {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // True asks for dark status bar icons, which suit a light background; false asks for light
        // icons.
        windowInsetsController.isAppearanceLightStatusBars = isLightStatusBar
    }

    companion object {
        const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"
    }
}
