/*
 * Binds the fullstats_player_cell layout: a ConstraintLayout root with TextViews index, name, team
 * and value, an ImageView image, and a plain View named divider. The inflate overloads create the
 * layout and call bind. bind looks up the six children in order and builds the binding only when
 * all exist; otherwise it throws a NullPointerException naming the first missing view.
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

public final class FullstatsPlayerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView value;

  @NonNull
  public final View divider;

  private FullstatsPlayerCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView index, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView team, @NonNull TextView value, @NonNull View divider) {
    this.rootView = rootView;
    this.index = index;
    this.image = image;
    this.name = name;
    this.team = team;
    this.value = value;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullstatsPlayerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullstatsPlayerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fullstats_player_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullstatsPlayerCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // divider is looked up as a plain View, so any view type with this id passes the check.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All six lookups passed; the cast requires the root to be a ConstraintLayout, otherwise it
      // throws ClassCastException.
      return new FullstatsPlayerCellBinding((ConstraintLayout) rootView, index, image, name, team, value, divider);
    }
    // Example: if name is missing after index and image were found, id stays R.id.name and the
    // message ends with a name such as "…:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
