/*
 * Binds the season cell layout, whose root is a ConstraintLayout, to typed fields for its name
 * text and its selected image. Both inflate overloads end in bind, which looks up the two required
 * children by id and fails on the first one absent. getRoot hands back the root, so a caller can
 * add or reuse the cell.
 */
package com.jalrelix.statistic.fullstats.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.statistic.fullstats.ui.R;

public final class StatsSeasonCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selected;

  private StatsSeasonCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull ImageView selected) {
    this.rootView = rootView;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsSeasonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsSeasonCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout params without attaching
    // the view, which is left to the check below. A true flag with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.stats_season_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsSeasonCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id to the view being sought, so breaking out leaves the missing
    // view's id for the exception below.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new StatsSeasonCellBinding((ConstraintLayout) rootView, name, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
