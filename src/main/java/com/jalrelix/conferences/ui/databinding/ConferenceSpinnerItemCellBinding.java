/*
 * Holds typed references to the conference_spinner_item_cell layout: a LinearLayoutCompat root
 * with logo and star images. Either inflate overload inflates the layout and hands the result to
 * bind, which checks logo, then star, and throws on the first one it cannot find.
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

public final class ConferenceSpinnerItemCellBinding implements ViewBinding {
    /**
     * Same object as getRoot(); bind passes the cast root twice.
     */
    public final LinearLayoutCompat container;
    public final ImageView logo;
    public final ImageView star;
    private final LinearLayoutCompat rootView;

    private ConferenceSpinnerItemCellBinding(LinearLayoutCompat rootView, LinearLayoutCompat container, ImageView logo, ImageView star) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.star = star;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ConferenceSpinnerItemCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the parent shape the layout params without
     * adding the view; the addView call then attaches it only on request, so parent must not be
     * null when attachToParent is true.
     */
    public static ConferenceSpinnerItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.conference_spinner_item_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayoutCompat, or the cast fails before any lookup. A missing view
     * raises NullPointerException whose message carries the full resource name, such as
     * <package>:id/star.
     */
    public static ConferenceSpinnerItemCellBinding bind(View rootView) {
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) {
            String missingId = rootView.getResources().getResourceName(R.id.logo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView star = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star);
        if (star != null) {
            return new ConferenceSpinnerItemCellBinding((LinearLayoutCompat) rootView, linearLayoutCompat, logo, star);
        }
        String missingId2 = rootView.getResources().getResourceName(R.id.star);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
