/*
 * Wraps the inflated season stat header layout, a LinearLayout root with two TextViews, and
 * exposes them as typed fields. Callers either use inflate, which inflates the layout and hands
 * its root to bind, or call bind on a view they already hold. bind finds both children by id and
 * builds an instance through the private constructor only when both exist, so every field is
 * non-null once an object exists.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams_one.ui.R;

public final class TeamsOneRoasterSeasonStatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView index;

  private TeamsOneRoasterSeasonStatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView index) {
    this.rootView = rootView;
    this.date = date;
    this.index = index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneRoasterSeasonStatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsOneRoasterSeasonStatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call returns the layout's own root
    // rather than parent. Parent only supplies the layout params.
    View root = inflater.inflate(R.layout.teams_one_roaster_season_stat_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneRoasterSeasonStatHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TeamsOneRoasterSeasonStatHeaderBinding((LinearLayout) rootView, date, index);
    }
    // Reached only through a break. Lookups run date then index, so a root missing both reports
    // date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
