/*
 * View binding for blank_fragment, whose root is a FrameLayout with no bound child views. inflate
 * builds the view and wraps it; bind wraps an existing view.
 */
package com.jalrelix.nbl.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalrelix.nbl.commonui.R;

public final class BlankFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BlankFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.blank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankFragmentBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a FrameLayout.
    return new BlankFragmentBinding((FrameLayout) rootView);
  }
}
