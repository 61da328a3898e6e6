/*
 * Binds the team_roaster_stats_item layout, a CircularRevealCardView containing four TextView
 * pairs, each a view and its ...Title counterpart: assists, fg, points and reb. inflate builds the
 * card and defers to bind. bind looks up the eight children in field order and throws on the first
 * one missing, so a returned binding always has all eight fields set.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.jalrelix.teams.ui.R;

public final class TeamRoasterStatsItemBinding implements ViewBinding {
  /**
   * Typed as CircularRevealCardView rather than a plain View, so callers of getRoot can use card
   * methods without casting.
   */
  @NonNull
  private final CircularRevealCardView rootView;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView assistsTitle;

  @NonNull
  public final TextView fg;

  @NonNull
  public final TextView fgTitle;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final TextView reb;

  @NonNull
  public final TextView rebTitle;

  /**
   * Parameters alternate between each view and its title view; keep this order in step with the
   * constructor call in bind.
   */
  private TeamRoasterStatsItemBinding(@NonNull CircularRevealCardView rootView,
      @NonNull TextView assists, @NonNull TextView assistsTitle, @NonNull TextView fg,
      @NonNull TextView fgTitle, @NonNull TextView points, @NonNull TextView pointsTitle,
      @NonNull TextView reb, @NonNull TextView rebTitle) {
    this.rootView = rootView;
    this.assists = assists;
    this.assistsTitle = assistsTitle;
    this.fg = fg;
    this.fgTitle = fgTitle;
    this.points = points;
    this.pointsTitle = pointsTitle;
    this.reb = reb;
    this.rebTitle = rebTitle;
  }

  @Override
  @NonNull
  public CircularRevealCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; addView below attaches the card and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.team_roaster_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterStatsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the reported id is the
      // earliest missing one in that order: with fg and fgTitle both absent, the message names fg.
      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.assistsTitle;
      TextView assistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assistsTitle == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView fg = ViewBindings.findChildViewById(rootView, id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.fgTitle;
      TextView fgTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgTitle == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsTitle;
      TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = R.id.reb;
      TextView reb = ViewBindings.findChildViewById(rootView, id);
      if (reb == null) {
        break missingId;
      }

      id = R.id.rebTitle;
      TextView rebTitle = ViewBindings.findChildViewById(rootView, id);
      if (rebTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CircularRevealCardView.
      return new TeamRoasterStatsItemBinding((CircularRevealCardView) rootView, assists,
          assistsTitle, fg, fgTitle, points, pointsTitle, reb, rebTitle);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
