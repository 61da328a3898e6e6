/*
 * Gives typed access to the my-details row: a linear-layout root with one required edit text view.
 * The edit view is resolved by id in bind, which every inflate path calls. If the view is absent,
 * bind throws a NullPointerException naming the id.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.screen.ui.R;

public final class ProfileInfoMyDetailsCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView edit;

    private ProfileInfoMyDetailsCellBinding(LinearLayout rootView, TextView edit) {
        this.rootView = rootView;
        this.edit = edit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileInfoMyDetailsCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent can supply layout params, then attached only when
     * asked. A null parent with attachToParent set to true fails.
     */
    public static ProfileInfoMyDetailsCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_info_my_details_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileInfoMyDetailsCellBinding bind(View rootView) {
        TextView edit = ViewBindings.findChildViewById(rootView, R.id.edit);
        if (edit == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit)));
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ProfileInfoMyDetailsCellBinding((LinearLayout) rootView, edit);
    }
}
