/*
 * Wraps the root LinearLayout of the match_center_no_data_cell layout, which exposes no child
 * views, so callers can inflate it or bind an existing view and get the root back. Both inflate
 * overloads end in bind, which only checks for null and casts.
 */
package com.jalrelix.matchcenter.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.base.ui.R;

public final class MatchCenterNoDataCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MatchCenterNoDataCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterNoDataCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterNoDataCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.match_center_no_data_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterNoDataCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new MatchCenterNoDataCellBinding((LinearLayout) rootView);
  }
}
