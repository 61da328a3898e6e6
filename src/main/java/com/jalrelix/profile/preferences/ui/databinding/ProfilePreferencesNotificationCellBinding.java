/*
 * Wraps the notification-row layout, whose root is itself a SwitchCompat. The binding exposes that
 * switch as its root, and there are no child views to look up.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesNotificationCellBinding implements ViewBinding {
    private final SwitchCompat rootView;

    private ProfilePreferencesNotificationCellBinding(SwitchCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    public SwitchCompat getRoot() {
        return rootView;
    }

    public static ProfilePreferencesNotificationCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated view is attached to parent only when asked. A null parent with attachToParent
     * set to true fails at addView.
     */
    public static ProfilePreferencesNotificationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_preferences_notification_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePreferencesNotificationCellBinding bind(View rootView) {
        // The cast requires the root to be a SwitchCompat; any other view throws
        // ClassCastException.
        return new ProfilePreferencesNotificationCellBinding((SwitchCompat) rootView);
    }
}
