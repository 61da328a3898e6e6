/*
 * Binds the nbl1_main_fragment layout: a LinearLayout root with two FragmentContainerView
 * children, bottomMenuFragment and fragmentContainer. inflate creates the view tree, adds it to
 * the parent only when attachToParent is true and hands it to bind. bind looks up the two
 * containers in turn. It either returns a holder with both or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.jalrelix.main.nbl1.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.main.nbl1.ui.R;

public final class Nbl1MainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView bottomMenuFragment;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private Nbl1MainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bottomMenuFragment,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomMenuFragment = bottomMenuFragment;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Nbl1MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nbl1MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the method returns this layout's root whether or not
    // it joins parent.
    View root = inflater.inflate(R.layout.nbl1_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nbl1MainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottomMenuFragment;
      FragmentContainerView bottomMenuFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuFragment == null) {
        break missingId;
      }

      // Reached only after bottomMenuFragment was found. If fragmentContainer is absent, id now
      // holds R.id.fragmentContainer and that name goes into the message.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new Nbl1MainFragmentBinding((LinearLayout) rootView, bottomMenuFragment,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
