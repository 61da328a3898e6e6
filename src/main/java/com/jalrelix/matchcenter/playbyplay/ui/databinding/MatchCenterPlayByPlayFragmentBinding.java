/*
 * Holds every view of the play-by-play fragment layout, whose root is a SwipeRefreshLayout
 * wrapping a scroll view with team logos, a chart, a button row and two included pages. inflate
 * creates the tree and passes it to bind. bind finds each child by id in field order, wraps the
 * two included page roots in PlayByPlayPageIncludeBinding, and builds the binding only if every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first id it could not
 * find. The swipeRefreshLayout field and getRoot return the same view.
 */
package com.jalrelix.matchcenter.playbyplay.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.playbyplay.ui.R;
import com.jalrelix.matchcenter.playbyplay.ui.view.PlayByPlayChartView;

public final class MatchCenterPlayByPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final PlayByPlayPageIncludeBinding allPlays;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final LinearLayoutCompat buttons;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final PlayByPlayChartView playByPlayChart;

  @NonNull
  public final PlayByPlayPageIncludeBinding scoringPlays;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View teamsDivider;

  private MatchCenterPlayByPlayFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PlayByPlayPageIncludeBinding allPlays, @NonNull ImageView awayTeamLogo,
      @NonNull LinearLayoutCompat buttons, @NonNull ConstraintLayout container,
      @NonNull ImageView homeTeamLogo, @NonNull PlayByPlayChartView playByPlayChart,
      @NonNull PlayByPlayPageIncludeBinding scoringPlays, @NonNull NestedScrollView scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View teamsDivider) {
    this.rootView = rootView;
    this.allPlays = allPlays;
    this.awayTeamLogo = awayTeamLogo;
    this.buttons = buttons;
    this.container = container;
    this.homeTeamLogo = homeTeamLogo;
    this.playByPlayChart = playByPlayChart;
    this.scoringPlays = scoringPlays;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamsDivider = teamsDivider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterPlayByPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterPlayByPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachToParent true then calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.match_center_play_by_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterPlayByPlayFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the missing view; if
      // homeTeamLogo is absent, every earlier lookup has passed and the error names
      // id/homeTeamLogo.
      id = R.id.allPlays;
      View allPlays = ViewBindings.findChildViewById(rootView, id);
      if (allPlays == null) {
        break missingId;
      }
      // The include is found as a plain View and then bound; PlayByPlayPageIncludeBinding.bind
      // casts it to LinearLayoutCompat and may itself throw for its own missing period or
      // recyclerView before any later id here is checked.
      PlayByPlayPageIncludeBinding binding_allPlays = PlayByPlayPageIncludeBinding.bind(allPlays);

      id = R.id.awayTeamLogo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayoutCompat buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.homeTeamLogo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.playByPlayChart;
      PlayByPlayChartView playByPlayChart = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayChart == null) {
        break missingId;
      }

      id = R.id.scoringPlays;
      View scoringPlays = ViewBindings.findChildViewById(rootView, id);
      if (scoringPlays == null) {
        break missingId;
      }
      PlayByPlayPageIncludeBinding binding_scoringPlays = PlayByPlayPageIncludeBinding.bind(scoringPlays);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is the swipe refresh layout itself, so it is taken by cast with no lookup and no
      // id update; a root of another type throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.teamsDivider;
      // teamsDivider is kept as a plain View, so any view type with this id is accepted.
      View teamsDivider = ViewBindings.findChildViewById(rootView, id);
      if (teamsDivider == null) {
        break missingId;
      }

      return new MatchCenterPlayByPlayFragmentBinding((SwipeRefreshLayout) rootView,
          binding_allPlays, awayTeamLogo, buttons, container, homeTeamLogo, playByPlayChart,
          binding_scoringPlays, scroll, swipeRefreshLayout, teamsDivider);
    }
    // Reached only through a break; getResourceName turns the stored id into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
