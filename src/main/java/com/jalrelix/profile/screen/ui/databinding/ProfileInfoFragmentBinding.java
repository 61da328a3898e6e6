/*
 * Gives typed access to the profile info page layout: a frame-layout root holding a recycler view,
 * a loader container, and sign-out and delete-account text views. Inflation always ends in bind,
 * which looks up the four children by id and throws on the first one missing. Callers therefore
 * never get a binding with a null field.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.screen.ui.R;

public final class ProfileInfoFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView deleteAccount;
    public final FrameLayout loaderContainer;
    public final RecyclerView recyclerView;
    public final TextView signOut;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found.
     */
    private ProfileInfoFragmentBinding(FrameLayout rootView, TextView deleteAccount, FrameLayout loaderContainer, RecyclerView recyclerView, TextView signOut) {
        this.rootView = rootView;
        this.deleteAccount = deleteAccount;
        this.loaderContainer = loaderContainer;
        this.recyclerView = recyclerView;
        this.signOut = signOut;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This overload is the same as inflating with a null parent and no attach.
     */
    public static ProfileInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent gives layout params to the inflated root, which is added to parent only when
     * attachToParent is true. Parent may therefore be null only when that flag is false.
     */
    public static ProfileInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileInfoFragmentBinding bind(View rootView) {
        // The lookup order is deleteAccount, loaderContainer, recyclerView, signOut. If several
        // are missing, only the first is reported.
        TextView deleteAccount = ViewBindings.findChildViewById(rootView, R.id.deleteAccount);
        if (deleteAccount == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.deleteAccount)));
        FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, R.id.loaderContainer);
        if (loaderContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loaderContainer)));
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        TextView signOut = ViewBindings.findChildViewById(rootView, R.id.signOut);
        if (signOut == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.signOut)));
        // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
        return new ProfileInfoFragmentBinding((FrameLayout) rootView, deleteAccount, loaderContainer, recyclerView, signOut);
    }
}
