/*
 * Binds the row layout's three text views for free throw, three-point and two-point values. It is
 * used on its own through inflate or nested inside the shot chart cell, which passes each team
 * row's view to bind. bind checks free, three_pt and two_pt in that order and throws on the first
 * one that is missing.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.summary.ui.R;

public final class ShotChartRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView threePt;

  @NonNull
  public final TextView twoPt;

  private ShotChartRowViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView free,
      @NonNull TextView threePt, @NonNull TextView twoPt) {
    this.rootView = rootView;
    this.free = free;
    this.threePt = threePt;
    this.twoPt = twoPt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotChartRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotChartRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always receives the
    // row root, never the parent.
    View root = inflater.inflate(R.layout.shot_chart_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotChartRowViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The ids match those the shot chart cell also looks up, so each row resolves its own
      // children inside its own subtree.
      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.three_pt;
      TextView threePt = ViewBindings.findChildViewById(rootView, id);
      if (threePt == null) {
        break missingId;
      }

      id = R.id.two_pt;
      TextView twoPt = ViewBindings.findChildViewById(rootView, id);
      if (twoPt == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed view is not a LinearLayoutCompat, such as a row
      // whose root element was changed.
      return new ShotChartRowViewBinding((LinearLayoutCompat) rootView, free, threePt, twoPt);
    }
    // Reports the resource name of whichever of the three ids failed first, as in the cell
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
