/*
 * Runs the shared splash flow for any view-binding layout. On create, it inflates the subclass
 * binding, sets it as content and lets the subclass fill it from the view model. It then observes
 * the view model's next-page events: go home, offer an optional update, or require an update. Home
 * navigation goes through the injected router, which receives the deep link taken from the launch
 * intent, and then closes the splash.
 */
package com.jalrelix.splash.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.jalrelix.nbl.ui.activity.BaseActivity
import com.jalrelix.splash.ui.SplashViewModel.HandleNextPage
import com.jalrelix.splash.ui.router.SplashRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject

abstract class BaseSplashActivity<BINDING : ViewBinding> : BaseActivity() {
    /**
     * Resolved lazily through Koin on first use, which here is only inside openHome.
     */
    private val router: SplashRouter by inject()

    protected abstract fun generateContent(context: Context): BINDING
    protected abstract fun initContent(binding: BINDING, viewModel: SplashViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses must inflate the binding before setContentView, because the binding's root
        // becomes the activity's view.
        val binding = generateContent(this)
        val viewModel: SplashViewModel = getViewModel()

        setContentView(binding.root)
        initContent(binding, viewModel)

        // Scoped to this activity's lifecycle, so events stop arriving after it is destroyed.
        viewModel.handleNextPageData.observe(this) { handleNextPage ->
            when (handleNextPage) {
                is HandleNextPage.OpenHome -> openHome()
                is HandleNextPage.ShowUpdateDialog -> {
                    // Optional update: OK sends the update URL to a chooser of apps that can view
                    // it, and Cancel continues to home. Because the dialog is not cancelable, Back
                    // cannot dismiss it, so one of the two buttons must be chosen.
                    AlertDialog.Builder(this)
                        .setMessage(R.string.app_update_available)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(handleNextPage.updateUrl)),
                                    null
                                )
                            )
                        }
                        .setNegativeButton(R.string.common_cancel) { _, _ ->
                            openHome()
                        }
                        .setCancelable(false)
                        .show()
                }
                is HandleNextPage.ShowForceUpdateDialog -> {
                    // Mandatory update: both buttons close the splash, so neither choice reaches
                    // home.
                    AlertDialog.Builder(this)
                        .setMessage(R.string.app_update_mandatory)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(handleNextPage.updateUrl)),
                                    null
                                )
                            )
                            finish()
                        }
                        .setNegativeButton(R.string.common_cancel) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }

    private fun openHome() {
        // Passes the deep link taken from the launch intent, or null if there is none, then
        // finishes so Back does not return to the splash.
        router.openHome(this, intent.getParcelableExtra("EXTRA_DEEP_LINK"))
        finish()
    }
}
