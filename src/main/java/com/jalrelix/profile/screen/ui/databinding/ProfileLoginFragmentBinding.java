/*
 * Gives typed access to the login page layout: a linear-layout root with email, google and phone
 * text views, a header logo image and a poweredBy text view. Every inflate path ends in bind,
 * which resolves all five views by id and throws a NullPointerException for the first one missing.
 * A returned binding therefore has every field set.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.screen.ui.R;

public final class ProfileLoginFragmentBinding implements ViewBinding {
    /**
     * The root is private; read it through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView email;
    public final TextView google;
    public final ImageView headerLogo;
    public final TextView phone;
    public final TextView poweredBy;

    /**
     * The constructor is private, so instances exist only after bind's checks pass.
     */
    private ProfileLoginFragmentBinding(LinearLayout rootView, TextView email, TextView google, ImageView headerLogo, TextView phone, TextView poweredBy) {
        this.rootView = rootView;
        this.email = email;
        this.google = google;
        this.headerLogo = headerLogo;
        this.phone = phone;
        this.poweredBy = poweredBy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload has no parent and does not attach.
     */
    public static ProfileLoginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params, and attaching is a separate addView done only when
     * attachToParent is true. In that case parent must be non-null.
     */
    public static ProfileLoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileLoginFragmentBinding bind(View rootView) {
        // The lookup order is email, google, headerLogo, phone, poweredBy. If several are missing,
        // only the first is reported, by its full resource name.
        TextView email = ViewBindings.findChildViewById(rootView, R.id.email);
        if (email == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.email)));
        TextView google = ViewBindings.findChildViewById(rootView, R.id.google);
        if (google == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.google)));
        ImageView headerLogo = ViewBindings.findChildViewById(rootView, R.id.headerLogo);
        if (headerLogo == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.headerLogo)));
        TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
        if (phone == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.phone)));
        TextView poweredBy = ViewBindings.findChildViewById(rootView, R.id.poweredBy);
        if (poweredBy == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.poweredBy)));
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new ProfileLoginFragmentBinding((LinearLayout) rootView, email, google, headerLogo, phone, poweredBy);
    }
}
