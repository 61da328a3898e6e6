/*
 * Binds the stats comparison row: a LinearLayout holding a left value, a right value and the name
 * of the statistic between them. Views come from inflating the layout or from an existing root
 * passed to bind. bind finds leftStat, rightStat and stat in that order and throws with the first
 * missing id, so every field of a returned binding is set.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.summary.ui.R;

public final class StatsComparisonCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftStat;

  @NonNull
  public final TextView rightStat;

  @NonNull
  public final TextView stat;

  /**
   * Only reachable from bind, after all three lookups have succeeded.
   */
  private StatsComparisonCellBinding(@NonNull LinearLayout rootView, @NonNull TextView leftStat,
      @NonNull TextView rightStat, @NonNull TextView stat) {
    this.rootView = rootView;
    this.leftStat = leftStat;
    this.rightStat = rightStat;
    this.stat = stat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsComparisonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsComparisonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation, and parent.addView runs afterwards when requested, so
    // the returned binding wraps the row itself.
    View root = inflater.inflate(R.layout.stats_comparison_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsComparisonCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming the view that was not
      // found.
      id = R.id.leftStat;
      TextView leftStat = ViewBindings.findChildViewById(rootView, id);
      if (leftStat == null) {
        break missingId;
      }

      id = R.id.rightStat;
      TextView rightStat = ViewBindings.findChildViewById(rootView, id);
      if (rightStat == null) {
        break missingId;
      }

      id = R.id.stat;
      TextView stat = ViewBindings.findChildViewById(rootView, id);
      if (stat == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new StatsComparisonCellBinding((LinearLayout) rootView, leftStat, rightStat, stat);
    }
    // The id is resolved to its resource name only on failure, so successful binds never touch
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
