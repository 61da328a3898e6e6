/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, so that parent
 * serves as the root. It exposes thirty-one typed children: twenty-five text views, two recycler
 * views, a horizontal scroller, two linear containers and a switch. inflate must be called with a
 * non-null parent. bind then checks each child in declaration order and builds the binding only
 * when all of them are present. A missing child stops the search and raises NullPointerException
 * naming that id.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;

public final class TeamRoasterFullStatsViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to inflate or bind, not a view this
   * layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView avarage;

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

  /**
   * Two separate RecyclerViews are exposed, headerRecycler and recyclerView; bind only finds them,
   * so each needs its own adapter set by the caller.
   */
  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView legend;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final LinearLayout nonScrollContainer;

  @NonNull
  public final TextView oreb;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rebounds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView stats;

  @NonNull
  public final TextView steals;

  /**
   * switchType is the only interactive child exposed, and this class attaches no listener to it,
   * so callers must wire it.
   */
  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView threeP;

  @NonNull
  public final TextView threePA;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tov;

  @NonNull
  public final TextView twoP;

  @NonNull
  public final TextView twoPA;

  @NonNull
  public final TextView year;

  /**
   * Private; bind is its only caller and passes the children in the same alphabetical order as the
   * field declarations.
   */
  private TeamRoasterFullStatsViewBinding(@NonNull View rootView, @NonNull TextView assists,
      @NonNull TextView avarage, @NonNull TextView blocks, @NonNull TextView diff,
      @NonNull TextView dreb, @NonNull TextView fg, @NonNull TextView fga, @NonNull TextView free,
      @NonNull TextView freeAttempt, @NonNull TextView games, @NonNull RecyclerView headerRecycler,
      @NonNull LinearLayout headerView, @NonNull TextView legend, @NonNull TextView minutes,
      @NonNull LinearLayout nonScrollContainer, @NonNull TextView oreb, @NonNull TextView points,
      @NonNull TextView rebounds, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView stats, @NonNull TextView steals, @NonNull SwitchCompat switchType,
      @NonNull TextView team, @NonNull TextView threeP, @NonNull TextView threePA,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView tov,
      @NonNull TextView twoP, @NonNull TextView twoPA, @NonNull TextView year) {
    this.rootView = rootView;
    this.assists = assists;
    this.avarage = avarage;
    this.blocks = blocks;
    this.diff = diff;
    this.dreb = dreb;
    this.fg = fg;
    this.fga = fga;
    this.free = free;
    this.freeAttempt = freeAttempt;
    this.games = games;
    this.headerRecycler = headerRecycler;
    this.headerView = headerView;
    this.legend = legend;
    this.minutes = minutes;
    this.nonScrollContainer = nonScrollContainer;
    this.oreb = oreb;
    this.points = points;
    this.rebounds = rebounds;
    this.recyclerView = recyclerView;
    this.stats = stats;
    this.steals = steals;
    this.switchType = switchType;
    this.team = team;
    this.threeP = threeP;
    this.threePA = threePA;
    this.title = title;
    this.total = total;
    this.tov = tov;
    this.twoP = twoP;
    this.twoPA = twoPA;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no overload without a parent and no attach flag, so
   * the layout can only be inflated into an existing ViewGroup.
   */
  @NonNull
  public static TeamRoasterFullStatsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not enforce non-null at runtime, and the
    // binding needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null,
    // which is why bind receives the parent and not the return value.
    inflater.inflate(R.layout.team_roaster_full_stats_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamRoasterFullStatsViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so when several children are missing the error
      // names the first in that order, e.g. assists before year.
      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.avarage;
      TextView avarage = ViewBindings.findChildViewById(rootView, id);
      if (avarage == null) {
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

      id = R.id.headerRecycler;
      // Lookup results are generic, so a child with a matching id but a different class, such as a
      // headerRecycler that is not a RecyclerView, fails with ClassCastException at this
      // assignment instead of reaching the missing-id error.
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.legend;
      TextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.nonScrollContainer;
      LinearLayout nonScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonScrollContainer == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stats;
      // Only id and type are checked; nesting is not. Each lookup searches the whole tree under
      // rootView, so whether the cells sit inside stats or nonScrollContainer is never verified.
      HorizontalScrollView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.steals;
      TextView steals = ViewBindings.findChildViewById(rootView, id);
      if (steals == null) {
        break missingId;
      }

      id = R.id.switchType;
      // The layout must declare SwitchCompat or a subclass of it under this id, or this assignment
      // fails.
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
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

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeed, so every field of the new binding is
      // non-null, matching its @NonNull annotation.
      return new TeamRoasterFullStatsViewBinding(rootView, assists, avarage, blocks, diff, dreb, fg,
          fga, free, freeAttempt, games, headerRecycler, headerView, legend, minutes,
          nonScrollContainer, oreb, points, rebounds, recyclerView, stats, steals, switchType, team,
          threeP, threePA, title, total, tov, twoP, twoPA, year);
    }
    // id holds the first missing child's resource id; getResourceName gives it in
    // package:type/name form for the message, e.g. a name ending in id/year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
