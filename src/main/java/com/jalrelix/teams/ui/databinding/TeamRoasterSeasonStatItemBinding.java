/*
 * Binds one row of the team_roaster_season_stat_item layout, a LinearLayout holding nineteen
 * TextViews exposed as final public fields. inflate creates the row and delegates to bind, which
 * resolves the nineteen children by id in a fixed order and then passes them to the private
 * constructor in that same order. A row is either fully bound or bind throws, so callers can set
 * text on any field without null checks. Adding a view means adding a field, a constructor
 * parameter with its assignment, and a lookup block, all in matching positions.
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

public final class TeamRoasterSeasonStatItemBinding implements ViewBinding {
  /**
   * The row's top-level view, the same object bind received; getRoot returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView blocks;

  @NonNull
  public final TextView diff;

  @NonNull
  public final TextView dreb;

  @NonNull
  public final TextView fg;

  @NonNull
  public final TextView fga;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView freeAttempt;

  @NonNull
  public final TextView games;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView oreb;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rebounds;

  @NonNull
  public final TextView steals;

  @NonNull
  public final TextView threeP;

  @NonNull
  public final TextView threePA;

  @NonNull
  public final TextView tov;

  @NonNull
  public final TextView twoP;

  @NonNull
  public final TextView twoPA;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * arguments are positional and all share the TextView type, so two swapped parameters would
   * compile and bind the wrong views.
   */
  private TeamRoasterSeasonStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assists, @NonNull TextView blocks, @NonNull TextView diff,
      @NonNull TextView dreb, @NonNull TextView fg, @NonNull TextView fga, @NonNull TextView free,
      @NonNull TextView freeAttempt, @NonNull TextView games, @NonNull TextView minutes,
      @NonNull TextView oreb, @NonNull TextView points, @NonNull TextView rebounds,
      @NonNull TextView steals, @NonNull TextView threeP, @NonNull TextView threePA,
      @NonNull TextView tov, @NonNull TextView twoP, @NonNull TextView twoPA) {
    this.rootView = rootView;
    this.assists = assists;
    this.blocks = blocks;
    this.diff = diff;
    this.dreb = dreb;
    this.fg = fg;
    this.fga = fga;
    this.free = free;
    this.freeAttempt = freeAttempt;
    this.games = games;
    this.minutes = minutes;
    this.oreb = oreb;
    this.points = points;
    this.rebounds = rebounds;
    this.steals = steals;
    this.threeP = threeP;
    this.threePA = threePA;
    this.tov = tov;
    this.twoP = twoP;
    this.twoPA = twoPA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterSeasonStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; with no parent, the root's layout attributes from
    // XML are not turned into layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterSeasonStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // provides layout params; the explicit addView below does the attaching and throws on a null
    // parent.
    View root = inflater.inflate(R.layout.team_roaster_season_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all nineteen ids, not only one produced by inflate,
   * such as a view inflated as part of a larger layout.
   */
  @NonNull
  public static TeamRoasterSeasonStatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each block stores the id before its lookup, so when a lookup fails, id already names
      // exactly the view that was not found.
      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.blocks;
      TextView blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      id = R.id.diff;
      TextView diff = ViewBindings.findChildViewById(rootView, id);
      if (diff == null) {
        break missingId;
      }

      id = R.id.dreb;
      TextView dreb = ViewBindings.findChildViewById(rootView, id);
      if (dreb == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView fg = ViewBindings.findChildViewById(rootView, id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.fga;
      TextView fga = ViewBindings.findChildViewById(rootView, id);
      if (fga == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.freeAttempt;
      TextView freeAttempt = ViewBindings.findChildViewById(rootView, id);
      if (freeAttempt == null) {
        break missingId;
      }

      id = R.id.games;
      TextView games = ViewBindings.findChildViewById(rootView, id);
      if (games == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.oreb;
      TextView oreb = ViewBindings.findChildViewById(rootView, id);
      if (oreb == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rebounds;
      TextView rebounds = ViewBindings.findChildViewById(rootView, id);
      if (rebounds == null) {
        break missingId;
      }

      id = R.id.steals;
      TextView steals = ViewBindings.findChildViewById(rootView, id);
      if (steals == null) {
        break missingId;
      }

      id = R.id.threeP;
      TextView threeP = ViewBindings.findChildViewById(rootView, id);
      if (threeP == null) {
        break missingId;
      }

      id = R.id.threePA;
      TextView threePA = ViewBindings.findChildViewById(rootView, id);
      if (threePA == null) {
        break missingId;
      }

      id = R.id.tov;
      TextView tov = ViewBindings.findChildViewById(rootView, id);
      if (tov == null) {
        break missingId;
      }

      id = R.id.twoP;
      TextView twoP = ViewBindings.findChildViewById(rootView, id);
      if (twoP == null) {
        break missingId;
      }

      id = R.id.twoPA;
      TextView twoPA = ViewBindings.findChildViewById(rootView, id);
      if (twoPA == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new TeamRoasterSeasonStatItemBinding((LinearLayout) rootView, assists, blocks, diff,
          dreb, fg, fga, free, freeAttempt, games, minutes, oreb, points, rebounds, steals, threeP,
          threePA, tov, twoP, twoPA);
    }
    // Worked case: if assists, blocks and diff resolve but dreb is missing, id still holds
    // R.id.dreb, so the message ends with its resource name even when later views such as fg are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
