/*
 * Wraps the conference_item_cell layout, whose root is a FrameLayout holding a logo ImageView, so
 * callers reach both views through typed fields. Both inflate overloads end in bind, which looks
 * up the logo and builds the object, or throws if the layout lacks it.
 */
package com.jalrelix.conferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.R;

public final class ConferenceItemCellBinding implements ViewBinding {
    /**
     * Same object as the root view; bind passes the cast root for both arguments.
     */
    public final FrameLayout container;
    public final ImageView logo;
    private final FrameLayout rootView;

    private ConferenceItemCellBinding(FrameLayout rootView, FrameLayout container, ImageView logo) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ConferenceItemCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when asked; parent must be non-null if attachToParent is true.
     */
    public static ConferenceItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.conference_item_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConferenceItemCellBinding bind(View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo != null) {
            return new ConferenceItemCellBinding((FrameLayout) rootView, frameLayout, logo);
        }
        String missingId = rootView.getResources().getResourceName(R.id.logo);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
