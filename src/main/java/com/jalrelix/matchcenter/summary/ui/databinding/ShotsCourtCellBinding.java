/*
 * Wraps the shots court cell, whose layout root is itself a ShotsCourtView. rootView and
 * shotsCourt hold the same object, so drawing code can use the named field while getRoot serves
 * the ViewBinding contract.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.summary.ui.R;
import com.jalrelix.matchcenter.summary.ui.view.ShotsCourtView;

public final class ShotsCourtCellBinding implements ViewBinding {
  @NonNull
  private final ShotsCourtView rootView;

  /**
   * Refers to the same instance as rootView; it is not a separate child.
   */
  @NonNull
  public final ShotsCourtView shotsCourt;

  private ShotsCourtCellBinding(@NonNull ShotsCourtView rootView,
      @NonNull ShotsCourtView shotsCourt) {
    this.rootView = rootView;
    this.shotsCourt = shotsCourt;
  }

  @Override
  @NonNull
  public ShotsCourtView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotsCourtCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotsCourtCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shots_court_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotsCourtCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here: the root is the court view, so a layout whose root is some other
    // type fails at this cast with ClassCastException.
    ShotsCourtView shotsCourt = (ShotsCourtView) rootView;

    return new ShotsCourtCellBinding((ShotsCourtView) rootView, shotsCourt);
  }
}
