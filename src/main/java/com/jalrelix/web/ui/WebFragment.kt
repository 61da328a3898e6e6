/*
 * Shows a web page in a WebView under a toolbar, with the URL taken from the fragment arguments.
 * Callers build those arguments with getArguments, and onViewCreated reads the same key, sets up
 * the WebView and loads the page. An observer makes the WebView resume, pause and destroy with the
 * view lifecycle. Back presses first go through the WebView's history.
 */
package com.jalrelix.web.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.web.ui.databinding.WebFragmentBinding

class WebFragment : BaseFragment<WebFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebFragmentBinding = WebFragmentBinding.inflate(inflater, container, false)

    /**
     * The suppression covers enabling JavaScript on the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewBinding().apply {
            // Pad the toolbar below the status bar and consume the insets
            root.doOnApplyWindowInsets { _, insets, _ ->
                val systemWindows = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding is replaced with the status bar height, so insets sent
                // again set it again rather than adding to it.
                toolbar.setPadding(
                    toolbar.paddingLeft,
                    systemWindows.top,
                    toolbar.paddingRight,
                    toolbar.paddingBottom
                )
                // Consuming stops child views from receiving these insets again.
                WindowInsetsCompat.CONSUMED
            }
            toolbar.apply {
                setLogoVisibility(false)
                setClickListeners({ activity?.onBackPressed() })
            }
            webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    useWideViewPort = true
                }
                this.setInitialScale(1)
                this.webChromeClient = WebChromeClient()
            }
            // The double-bang throws if the fragment was created without getArguments, since the
            // URL key would then be missing.
            webView.loadUrl(requireArguments().getString(EXTRA_URL)!!)
            // The observer is tied to the view lifecycle, so the WebView is destroyed with the
            // view rather than with the fragment.
            viewLifecycleOwner.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        webView.onResume()
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        webView.onPause()
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        webView.destroy()
                    }
                }
            )
        }
    }

    // Goes back in the web history; returns whether there was a page to go back to
    override fun onBackPressed(): Boolean =
        viewBinding?.webView
            ?.let { webView ->
                webView.canGoBack().also {
                    // The result is read from canGoBack before goBack runs, so it tells whether
                    // there was history.
                    webView.goBack()
                }
            } ?: false


    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        /**
         * Builds the Bundle that onViewCreated later reads with requireArguments.
         */
        fun getArguments(url: String) = Bundle().apply { putString(EXTRA_URL, url) }
    }
}
