/*
 * Gives typed access to the team and year TextViews of the team_roaster_season_stat_header layout,
 * whose root is a LinearLayout. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id and only then constructs the object. The public fields are
 * therefore set once and are non-null whenever bind returns.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;

public final class TeamRoasterSeasonStatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView year;

  private TeamRoasterSeasonStatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView team, @NonNull TextView year) {
    this.rootView = rootView;
    this.team = team;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterSeasonStatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterSeasonStatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens below through
    // addView; attachToParent true with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.team_roaster_season_stat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterSeasonStatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TeamRoasterSeasonStatHeaderBinding((LinearLayout) rootView, team, year);
    }
    // Only the first missing id is reported: with both views absent, the message names team,
    // because year is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
