/*
 * Holds typed references to the standings_team_cell layout: a ConstraintLayout root holding a logo
 * and two text views. inflate builds the tree and calls bind, which checks three child ids in
 * order and throws NullPointerException naming the first one missing. container is the root
 * itself, not a child.
 */
package com.jalrelix.standings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.standings.ui.R;

public final class StandingsTeamCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamRank;

  private StandingsTeamCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView teamLogo,
      @NonNull TextView teamName, @NonNull TextView teamRank) {
    this.rootView = rootView;
    this.container = container;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamRank = teamRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTeamCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsTeamCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.standings_team_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsTeamCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be matched by a child lookup, so it serves as the container. If the
      // layout's root is not a ConstraintLayout, this cast throws ClassCastException before any
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamRank;
      TextView teamRank = ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      return new StandingsTeamCellBinding((ConstraintLayout) rootView, container, teamLogo,
          teamName, teamRank);
    }
    // Example: if teamLogo is found but teamName is not, id holds R.id.teamName, and the message
    // ends with package:id/teamName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
