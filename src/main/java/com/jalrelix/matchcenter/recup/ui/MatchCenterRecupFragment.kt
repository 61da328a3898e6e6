/*
 * Shows a match recap article. A view model shared through the parent fragment supplies the
 * article, and the fragment renders its category, title and HTML body in a WebView. A loader stays
 * visible until the first emission. A null emission reveals an error text that retries loading
 * when tapped. The WebView hands every navigated link to a custom tab instead of loading it
 * itself.
 */
package com.jalrelix.matchcenter.recup.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.recup.ui.databinding.MatchCenterRecupFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.news_details.ui.models.NewsDetailsUi
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class MatchCenterRecupFragment : BaseFragment<MatchCenterRecupFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MatchCenterRecupFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is requested from the parent fragment, so it lives as long as the parent
        // and is shared with anything else that asks the parent for it. The parent must implement
        // AndroidScopeComponent with a MatchObserver in its scope, or the cast or lookup fails.
        val parentFragment = requireParentFragment()
        val matchCenterRecupViewModel: MatchCenterRecupViewModel =
            parentFragment.getViewModel(
                parameters = { parametersOf((parentFragment as AndroidScopeComponent).scope.get<MatchObserver>()) }
            )
        // Observing with viewLifecycleOwner stops updates once this view is destroyed, and
        // updateUi still guards against a missing binding.
        matchCenterRecupViewModel.newsDetailsUi.observe(viewLifecycleOwner) {
            updateUi(it)
        }

        with(requireViewBinding()) {
            loaderProgress.show()
            initWebView(content)

            // Retry hides the error and restores the loader before reloading, so the next emission
            // can switch them back.
            errorText.setOnClickListener {
                errorText.visibility = View.GONE
                loaderProgress.show()
                matchCenterRecupViewModel.loadRecup()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        val webSettings = webView.settings
        with(webSettings) {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true
        }
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webView.webViewClient = object : WebViewClient() {

            // Returning true keeps the WebView on the article and sends every link to a custom tab
            // instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                WebUtils.openCustomTab(requireContext(), url)
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
        webView.setPadding(0, 0, 0, 0)
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        webView.isScrollbarFadingEnabled = false
        webView.onResume()
    }

    private fun updateUi(newsDetailsUi: NewsDetailsUi?) {
        // Does nothing when the binding is gone; otherwise it always ends the loading state,
        // whether data or an error arrived.
        viewBinding?.let {
            it.loaderProgress.hide()
            // A null article also hides the category, because isNullOrBlank covers the null chain.
            it.category.visibility =
                if (newsDetailsUi?.category.isNullOrBlank()) View.GONE else View.VISIBLE
            if (newsDetailsUi != null) {
                it.newsBackground.visibility = View.VISIBLE
                it.category.text = newsDetailsUi.category
                it.title.text = newsDetailsUi.title

                // Unescape tags and strip fixed heights so embedded content fits the view
                val content = newsDetailsUi.content
                    ?.replace("&lt;", "<")
                    ?.replace("&gt;", ">")
                    ?.replace("(height=\".*?\")".toRegex(), "")
                // Worked example: &lt;iframe height="315" src="x"&gt; becomes <iframe  src="x">
                // after the steps above. The style markup from assets is then placed ahead of the
                // body.
                val htmlData = "<html>" +
                        WebUtils.readHtmlFromAssets(
                            requireContext(),
                            "news_details_style.html"
                        ) + "<body>" + content + "</body> </html>"
                it.content.loadDataWithBaseURL(
                    null,
                    htmlData,
                    MIME_TYPE,
                    ENCODING,
                    null
                )
            } else {
                it.errorText.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val ENCODING = "base64"
        private const val MIME_TYPE = "text/html; charset=utf-8"

        fun newInstance() = MatchCenterRecupFragment()
    }
}
