/*
 * Holds typed references to the nbl1_home_fragment layout, a ConstraintLayout root containing a
 * banner FrameLayout, a SwipeRefreshLayout, a NestedScrollAwareRecyclerView and a
 * ConferencesToolbar. Both inflate overloads inflate that layout and pass it to bind, and bind can
 * also wrap a view inflated elsewhere. bind looks up the four children one by one and throws at
 * the first one absent, so a returned instance has all four child fields non-null.
 */
package com.jalrelix.home.nbl1.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.home.nbl1.ui.R;
import com.jalrelix.nbl.commonui.widget.NestedScrollAwareRecyclerView;

public final class Nbl1HomeFragmentBinding implements ViewBinding {
    public final FrameLayout bannerContainer;
    /**
     * Typed as NestedScrollAwareRecyclerView, so the view under R.id.recyclerView must be that
     * class or bind fails its cast.
     */
    public final NestedScrollAwareRecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConferencesToolbar toolbar;

    private Nbl1HomeFragmentBinding(ConstraintLayout rootView, FrameLayout bannerContainer, NestedScrollAwareRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ConferencesToolbar toolbar) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static Nbl1HomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when supplied, only shapes layout params during inflation; the view is then added
     * with addView if attachToParent is true, which needs a non-null parent.
     */
    public static Nbl1HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nbl1_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of each found child to its field type throws ClassCastException if the layout uses
     * a different class under that ID. A missing child throws NullPointerException with a message
     * like Missing required view with ID: <package>:id/toolbar.
     */
    public static Nbl1HomeFragmentBinding bind(View rootView) {
        FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
        if (bannerContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.bannerContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        NestedScrollAwareRecyclerView recyclerView = (NestedScrollAwareRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId2 = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
        if (swipeRefreshLayout == null) {
            String missingId3 = rootView.getResources().getResourceName(R.id.swipeRefreshLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        ConferencesToolbar toolbar = (ConferencesToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
            // The root is cast to ConstraintLayout only here, after all four lookups succeed.
            return new Nbl1HomeFragmentBinding((ConstraintLayout) rootView, bannerContainer, recyclerView, swipeRefreshLayout, toolbar);
        }
        String missingId4 = rootView.getResources().getResourceName(R.id.toolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
    }
}
