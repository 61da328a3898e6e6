/*
 * Gives typed access to the profile screen layout: a linear-layout root with a tab strip, an
 * NBLToolbar and a ViewPager2. Both inflate overloads delegate to bind, which resolves the three
 * children by id. If one is missing, bind throws a NullPointerException naming the first missing
 * view, so a returned binding always has all its views set.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.profile.screen.ui.R;

public final class ProfileFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final NBLToolbar toolbar;
    public final ViewPager2 viewPager;

    private ProfileFragmentBinding(LinearLayout rootView, TabLayout tabLayout, NBLToolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload has no parent, so the root gets no parent-derived layout params.
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent to get layout params but attached only when
     * attachToParent is true, and in that case parent must be non-null.
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileFragmentBinding bind(View rootView) {
        // The views are checked in the order tabLayout, toolbar, viewPager. The error message uses
        // the id's full resource name.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tabLayout)));
        NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPager)));
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ProfileFragmentBinding((LinearLayout) rootView, tabLayout, toolbar, viewPager);
    }
}
