/*
 * Binds the web screen layout, a LinearLayout root holding an NBLToolbar and a WebView. inflate
 * creates the tree and passes it to bind, which checks the toolbar first and the WebView second,
 * so when both are missing the message names the toolbar.
 */
package com.jalrelix.web.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.web.ui.R;

public final class WebFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NBLToolbar toolbar;
    public final WebView webView;

    private WebFragmentBinding(LinearLayout rootView, NBLToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true it must not be null,
        // or addView below throws.
        View root = inflater.inflate(R.layout.web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebFragmentBinding bind(View rootView) {
        NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.webView)));
        // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return new WebFragmentBinding((LinearLayout) rootView, toolbar, webView);
    }
}
