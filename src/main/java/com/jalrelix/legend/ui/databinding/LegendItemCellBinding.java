/*
 * Holds typed references to one legend_item_cell view: a LinearLayoutCompat root with an
 * abbreviation TextView and a description TextView. The inflate overloads inflate the layout, add
 * it to a parent only on request and pass it to bind. bind must find both children or it throws.
 */
package com.jalrelix.legend.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.legend.ui.R;

public final class LegendItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView abbreviation;

  @NonNull
  public final TextView description;

  private LegendItemCellBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView abbreviation, @NonNull TextView description) {
    this.rootView = rootView;
    this.abbreviation = abbreviation;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the row's layout parameters while the row
    // stays unattached unless attachToParent asks otherwise.
    View root = inflater.inflate(R.layout.legend_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.abbreviation;
      TextView abbreviation = ViewBindings.findChildViewById(rootView, id);
      if (abbreviation == null) {
        break missingId;
      }

      // Reached only when abbreviation was found. id is overwritten here, so a missing description
      // is the one reported.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayoutCompat.
      return new LegendItemCellBinding((LinearLayoutCompat) rootView, abbreviation, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
