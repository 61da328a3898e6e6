/*
 * Shows one news article: the news id from the fragment arguments is handed to the view model, and
 * each result it publishes is drawn into a header (category, title, image) and a WebView body.
 * Scrolling fades in the toolbar background as the header image moves out of view, and the status
 * bar height pads the top views. Links tapped in the body open in a custom tab, and full-screen
 * content from the page is attached to the activity's decor view by the inner chrome client.
 * getArguments builds the bundle that onViewCreated requires.
 */
package com.jalrelix.news_details.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.news_details.ui.databinding.NewsDetailsFragmentBinding
import com.jalrelix.news_details.ui.models.NewsDetailsUi
import com.jalrelix.news_details.ui.utils.ShareUtils
import kotlin.math.absoluteValue
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NewsDetailsFragment : BaseFragment<NewsDetailsFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = NewsDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel<NewsDetailsViewModel>()

        // The id must be in the arguments, set through getArguments; without it the non-null
        // assertion throws before any view is set up.
        viewModel.loadData(requireArguments().getString(EXTRA_NEWS_ID)!!)

        with(requireViewBinding()) {
            // All three views take the same top padding as the status bar, and returning CONSUMED
            // stops the insets from being passed on to child views.
            root.doOnApplyWindowInsets { _, insets, _ ->
                val stableInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())

                statusBar.updatePadding(top = stableInsets.top)
                scrollView.updatePadding(top = stableInsets.top)
                toolbar.updatePadding(top = stableInsets.top)

                WindowInsetsCompat.CONSUMED
            }

            toolbar.setLogoVisibility(false)
            toolbar.setClickListeners(onBackClicked = {
                activity?.onBackPressed()
            })

            initWebView(content)

            val toolbarColor = view.context.getColorInt(R.color.nbl_black)
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val newAlpha = (scrollY.toFloat() / (image.height - toolbar.height)).absoluteValue.run {
                    when {
                        this < 0F -> 0F
                        this > 0.99F -> 1F
                        else -> this
                    }
                }
                toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(toolbarColor, (255 * newAlpha).toInt()))
            }

            AdUtils.loadBanner(bannerContainer, getString(R.string.news_anchored_id), scrollView)

            // Runs on each new value. The title is reported to the view model every time it is
            // non-null, and then the whole screen is redrawn.
            viewModel.newsDetailsUi.observe(viewLifecycleOwner) { res ->
                if (null != res?.title) {
                    viewModel.onNewsDetailsOpened(res.title)
                }

                updateUi(this, res)
            }
        }
    }

    /**
     * With null data every text is cleared, the category is hidden and the image gets only the
     * placeholder.
     */
    private fun updateUi(viewBinding: NewsDetailsFragmentBinding, data: NewsDetailsUi?) {
        with(viewBinding) {
            category.isVisible = data?.category?.isNotBlank() == true
            category.text = data?.category
            title.text = data?.title
            image.centerCrop(url = data?.imageUrl, placeholder = R.drawable.news_details_placeholder)

            // The content comes with escaped angle brackets, which are turned back into markup
            // here so the WebView renders tags instead of showing them as text.
            val newsContent = data?.content?.replace("&lt;", "<")
                ?.replace("&gt;", ">")

            // Removes height attributes from the embedded markup
            val heightRegex = Regex("(height=\".*?\")")
            // The style asset goes ahead of the body so its rules apply to the article markup.
            val html = "<html>" + WebUtils.readHtmlFromAssets(requireContext(), STYLE_PATH) +
                    "<body>" + newsContent?.replace(heightRegex, "") + "</body> </html>"
            // Relative links and resources in the article resolve against BASE_URL.
            content.loadDataWithBaseURL(BASE_URL, html, MIME_TYPE, ENCODING, null)

            // The listener is replaced on each update, so it shares the latest data. It does
            // nothing when there is no share URL.
            share.setOnClickListener {
                data?.let {
                    it.shareUrl?.let { shareNews ->
                        ShareUtils.shareNews(
                            requireContext(),
                            shareNews,
                            it.title
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true
        }

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // Every navigation from the loaded article opens in a custom tab. Returning true keeps the
        // WebView on the article.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                WebUtils.openCustomTab(view.context, url)
                return true
            }
        }
        webView.webChromeClient = CustomWebChromeClient()
        with(webView) {
            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            onResume()
        }
    }

    /**
     * Puts the page's full-screen view over the activity and keeps the orientation and callback
     * needed to take it down again.
     */
    inner class CustomWebChromeClient : WebChromeClient() {

        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalOrientation: Int = 0
        private var mOriginalSystemUiVisibility: Int = 0

        /**
         * This needs an earlier onShowCustomView, because the callback is asserted non-null. It
         * removes the view, restores the saved orientation and tells the WebView the view is gone.
         */
        override fun onHideCustomView() {
            (activity?.window?.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            activity?.requestedOrientation = mOriginalOrientation
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            // A second show request while a view is already displayed only hides the current view.
            // The new view is not shown.
            if (mCustomView != null) {
                onHideCustomView()
            } else {
                mCustomView = paramView
                mOriginalSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility!!
                mOriginalOrientation = activity?.requestedOrientation!!
                mCustomViewCallback = paramCustomViewCallback
                (activity?.window?.decorView as FrameLayout).addView(
                    mCustomView,
                    FrameLayout.LayoutParams(-1, -1)
                )
            }
        }
    }

    companion object {
        private const val EXTRA_NEWS_ID = "EXTRA_NEWS_ID"
        private const val MIME_TYPE = "text/html; charset=utf-8"
        private const val ENCODING = "base64"
        private val BASE_URL = "https://cdn.example/".onServer()
        private const val STYLE_PATH = "news_details_style.html"

        /**
         * Builds the arguments that onViewCreated reads under EXTRA_NEWS_ID.
         */
        fun getArguments(id: String): Bundle {
            return bundleOf(EXTRA_NEWS_ID to id)
        }
    }
}
