/*
 * Binds the box score legend cell, a layout whose root is the TextView exposed as legend, so
 * getRoot and legend refer to one view. Both inflate overloads end in bind, which only checks for
 * null and casts, so no child id can be missing.
 */
package com.jalrelix.matchcenter.boxscore.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.boxscore.ui.R;

public final class MatchCenterBoxScoreLegendCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView legend;

  private MatchCenterBoxScoreLegendCellBinding(@NonNull TextView rootView,
      @NonNull TextView legend) {
    this.rootView = rootView;
    this.legend = legend;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterBoxScoreLegendCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterBoxScoreLegendCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true then adds the view and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.match_center_box_score_legend_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterBoxScoreLegendCellBinding bind(@NonNull View rootView) {
    // The null check guards callers that ignore the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView legend = (TextView) rootView;

    return new MatchCenterBoxScoreLegendCellBinding((TextView) rootView, legend);
  }
}
