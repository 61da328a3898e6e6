/*
 * Wraps the shot chart title cell, whose only bound view is its LinearLayoutCompat root, so bind
 * does no child lookup and only casts the root.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.summary.ui.R;

public final class ShotChartTitleCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ShotChartTitleCellBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotChartTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotChartTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand when attaching, so bind gets the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.shot_chart_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotChartTitleCellBinding bind(@NonNull View rootView) {
    // A null root fails here with the argument name as the message, instead of later inside the
    // cast or a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ShotChartTitleCellBinding((LinearLayoutCompat) rootView);
  }
}
