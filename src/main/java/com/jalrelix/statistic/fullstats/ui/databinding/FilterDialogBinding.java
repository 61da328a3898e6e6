/*
 * Exposes the views of the filter_dialog layout: a LinearLayout root, a close ImageView, and the
 * TextViews teamValue, seasonsValue, clear and stats. The two inflate methods inflate the layout,
 * attach it only when asked, and delegate to bind. bind resolves the five children in order and
 * stops with a NullPointerException at the first one it cannot find.
 */
package com.jalrelix.statistic.fullstats.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrelix.statistic.fullstats.ui.R;

public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView teamValue;

  @NonNull
  public final TextView seasonsValue;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView stats;

  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView teamValue, @NonNull TextView seasonsValue, @NonNull TextView clear, @NonNull TextView stats) {
    this.rootView = rootView;
    this.close = close;
    this.teamValue = teamValue;
    this.seasonsValue = seasonsValue;
    this.clear = clear;
    this.stats = stats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, not to attach; adding happens in the next step,
    // and only when requested.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup; if close is absent, none of the later views are searched for.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.teamValue;
      TextView teamValue = ViewBindings.findChildViewById(rootView, id);
      if (teamValue == null) {
        break missingId;
      }

      id = R.id.seasonsValue;
      TextView seasonsValue = ViewBindings.findChildViewById(rootView, id);
      if (seasonsValue == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FilterDialogBinding((LinearLayout) rootView, close, teamValue, seasonsValue, clear, stats);
    }
    // getResourceName turns the numeric id into a readable name like "…:id/seasonsValue", so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
