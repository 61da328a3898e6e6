/*
 * Gives typed access to the preferences screen layout, a frame layout holding one required
 * recycler view. The binding can be made by inflating through a LayoutInflater or from an existing
 * view. Every path ends in bind, which looks up the recycler view and fails at once if it is
 * absent.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private ProfilePreferencesFragmentBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProfilePreferencesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, so parent still supplies its layout params. It is
     * added to parent by hand only when attachToParent is true, and in that case parent must not
     * be null.
     */
    public static ProfilePreferencesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_preferences_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePreferencesFragmentBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        return new ProfilePreferencesFragmentBinding((FrameLayout) rootView, recyclerView);
    }
}
