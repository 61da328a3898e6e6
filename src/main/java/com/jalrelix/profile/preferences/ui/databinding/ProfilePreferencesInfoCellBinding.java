/*
 * Wraps the info-row layout, whose root is itself the text view, so binding needs no child
 * lookups.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesInfoCellBinding implements ViewBinding {
    private final TextView rootView;

    private ProfilePreferencesInfoCellBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * This overload has no parent, so the root gets no parent-derived layout params.
     */
    public static ProfilePreferencesInfoCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attach off and added to parent afterwards only on request. Parent
     * must be non-null in that case.
     */
    public static ProfilePreferencesInfoCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_preferences_info_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePreferencesInfoCellBinding bind(View rootView) {
        // Throws ClassCastException if the given view is not a TextView.
        return new ProfilePreferencesInfoCellBinding((TextView) rootView);
    }
}
