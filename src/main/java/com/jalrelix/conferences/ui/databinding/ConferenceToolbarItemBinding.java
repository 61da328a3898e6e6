/*
 * Binds the conference_toolbar_item layout, a LinearLayoutCompat root holding arrow, logo and
 * sponsor images, to typed fields. The inflate overloads inflate the layout and delegate to bind,
 * which resolves the three images in a fixed order and builds the object only when all are
 * present.
 */
package com.jalrelix.conferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.R;

public final class ConferenceToolbarItemBinding implements ViewBinding {
    public final ImageView arrow;
    /**
     * Refers to the root view itself, so it equals getRoot().
     */
    public final LinearLayoutCompat container;
    public final ImageView logo;
    public final ImageView sponsor;
    private final LinearLayoutCompat rootView;

    private ConferenceToolbarItemBinding(LinearLayoutCompat rootView, ImageView arrow, LinearLayoutCompat container, ImageView logo, ImageView sponsor) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.container = container;
        this.logo = logo;
        this.sponsor = sponsor;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ConferenceToolbarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, if given, only supplies layout params during inflation; the view is attached
     * afterwards by addView when attachToParent is true, which then needs a non-null parent.
     */
    public static ConferenceToolbarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.conference_toolbar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run arrow, logo, sponsor, and the first absent one ends the call with
     * NullPointerException naming its resource, e.g. <package>:id/arrow; later missing views are
     * not reported.
     */
    public static ConferenceToolbarItemBinding bind(View rootView) {
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (arrow == null) {
            String missingId = rootView.getResources().getResourceName(R.id.arrow);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens only after arrow is found, so a missing arrow is reported even
        // when the root has the wrong type; otherwise a non-LinearLayoutCompat root throws
        // ClassCastException here.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) {
            String missingId2 = rootView.getResources().getResourceName(R.id.logo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        ImageView sponsor = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sponsor);
        if (sponsor != null) {
            return new ConferenceToolbarItemBinding((LinearLayoutCompat) rootView, arrow, linearLayoutCompat, logo, sponsor);
        }
        String missingId3 = rootView.getResources().getResourceName(R.id.sponsor);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
    }
}
