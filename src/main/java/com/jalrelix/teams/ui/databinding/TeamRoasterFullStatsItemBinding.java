/*
 * Binds a list item layout rooted in a FrameLayout whose one required child is the stats view.
 * inflate creates the layout and passes its root to bind. bind finds the stats view by id and
 * either wraps root and child or throws with the missing id's resource name.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;
import com.jalrelix.teams.ui.view.TeamsRoasterFullStatsView;

public final class TeamRoasterFullStatsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TeamsRoasterFullStatsView statsView;

  private TeamRoasterFullStatsItemBinding(@NonNull FrameLayout rootView,
      @NonNull TeamsRoasterFullStatsView statsView) {
    this.rootView = rootView;
    this.statsView = statsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterFullStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterFullStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added to parent afterwards, so getRoot returns
    // this FrameLayout; passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.team_roaster_full_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterFullStatsItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.statsView;
      TeamsRoasterFullStatsView statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      return new TeamRoasterFullStatsItemBinding((FrameLayout) rootView, statsView);
    }
    // Reached only through break; id still holds the resource id that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
