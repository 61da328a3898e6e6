/*
 * Gives typed access to the select_conference_dialog_fragment layout: a LinearLayoutCompat root
 * with preferences, text and title labels and a RecyclerView. Callers either inflate through one
 * of the two inflate overloads or wrap an existing view with bind; both paths end in bind, which
 * finds each child and constructs the object. The instance only stores references and adds no
 * behavior of its own.
 */
package com.jalrelix.conferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.R;

public final class SelectConferenceDialogFragmentBinding implements ViewBinding {
    public final TextView preferences;
    public final RecyclerView recyclerView;
    private final LinearLayoutCompat rootView;
    public final TextView text;
    public final TextView title;

    private SelectConferenceDialogFragmentBinding(LinearLayoutCompat rootView, TextView preferences, RecyclerView recyclerView, TextView text, TextView title) {
        this.rootView = rootView;
        this.preferences = preferences;
        this.recyclerView = recyclerView;
        this.text = text;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    public static SelectConferenceDialogFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it; inflation
     * itself never attaches.
     */
    public static SelectConferenceDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_conference_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run preferences, recyclerView, text, title; the first one missing throws
     * NullPointerException with its resource name, like <package>:id/title. The root is cast to
     * LinearLayoutCompat only at the end, once all four are found, so a wrong root type shows up
     * as ClassCastException only for an otherwise complete layout.
     */
    public static SelectConferenceDialogFragmentBinding bind(View rootView) {
        TextView preferences = (TextView) ViewBindings.findChildViewById(rootView, R.id.preferences);
        if (preferences == null) {
            String missingId = rootView.getResources().getResourceName(R.id.preferences);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId2 = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            String missingId3 = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
            return new SelectConferenceDialogFragmentBinding((LinearLayoutCompat) rootView, preferences, recyclerView, text, title);
        }
        String missingId4 = rootView.getResources().getResourceName(R.id.title);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
    }
}
