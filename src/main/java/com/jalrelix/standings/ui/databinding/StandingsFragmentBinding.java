/*
 * Holds typed references to the views of the standings_fragment layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout and then calls bind, or bind can be
 * given a tree inflated elsewhere. bind checks 23 required child ids in a fixed order and stops at
 * the first one missing, naming it in a NullPointerException. If all are present, every reference
 * is handed to the private constructor at once, so a built instance never holds a null field.
 * Unlike the two cell bindings, no field here is the root itself.
 */
package com.jalrelix.standings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;
import com.jalrelix.standings.ui.R;
import com.jalrelix.standings.ui.views.StandingsHeaderView;

public final class StandingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated screen; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView bettingDescription;

  @NonNull
  public final TextView defaultt;

  /**
   * Typed as plain View, so only View methods can be used on it without a cast; the same holds for
   * liveFilterBackground.
   */
  @NonNull
  public final View header;

  @NonNull
  public final TextView live;

  @NonNull
  public final View liveFilterBackground;

  /**
   * A material switch, so callers can read or set its checked state without casting.
   */
  @NonNull
  public final SwitchMaterial liveSwitch;

  @NonNull
  public final TextView season;

  /**
   * A custom view from another package. Binding succeeds only if the layout uses exactly this
   * class, or a subclass, for this id.
   */
  @NonNull
  public final DivisionTypeSelectorView selectorView;

  @NonNull
  public final HorizontalScrollView standingsContainer;

  @NonNull
  public final StandingsHeaderView standingsHeaderView;

  @NonNull
  public final RecyclerView standingsRecyclerView;

  /**
   * standingsRefreshLayout and stateSwipeRefreshLayout are separate SwipeRefreshLayout instances.
   * Each is set up and stopped on its own; refreshing one does not affect the other.
   */
  @NonNull
  public final SwipeRefreshLayout standingsRefreshLayout;

  @NonNull
  public final RecyclerView stateRecyclerView;

  @NonNull
  public final SwipeRefreshLayout stateSwipeRefreshLayout;

  @NonNull
  public final TextView team;

  @NonNull
  public final LinearLayout teamContainer;

  @NonNull
  public final RecyclerView teamsRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConferencesToolbar toolbar;

  @NonNull
  public final ImageView topBanner;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references. It is kept here so
   * its referenced ids or settings can be changed from code.
   */
  @NonNull
  public final Barrier topBannerBottom;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all
   * arguments for null.
   */
  private StandingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull TextView bettingDescription,
      @NonNull TextView defaultt, @NonNull View header, @NonNull TextView live,
      @NonNull View liveFilterBackground, @NonNull SwitchMaterial liveSwitch,
      @NonNull TextView season, @NonNull DivisionTypeSelectorView selectorView,
      @NonNull HorizontalScrollView standingsContainer,
      @NonNull StandingsHeaderView standingsHeaderView,
      @NonNull RecyclerView standingsRecyclerView,
      @NonNull SwipeRefreshLayout standingsRefreshLayout, @NonNull RecyclerView stateRecyclerView,
      @NonNull SwipeRefreshLayout stateSwipeRefreshLayout, @NonNull TextView team,
      @NonNull LinearLayout teamContainer, @NonNull RecyclerView teamsRecyclerView,
      @NonNull TextView title, @NonNull ConferencesToolbar toolbar, @NonNull ImageView topBanner,
      @NonNull Barrier topBannerBottom, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bettingDescription = bettingDescription;
    this.defaultt = defaultt;
    this.header = header;
    this.live = live;
    this.liveFilterBackground = liveFilterBackground;
    this.liveSwitch = liveSwitch;
    this.season = season;
    this.selectorView = selectorView;
    this.standingsContainer = standingsContainer;
    this.standingsHeaderView = standingsHeaderView;
    this.standingsRecyclerView = standingsRecyclerView;
    this.standingsRefreshLayout = standingsRefreshLayout;
    this.stateRecyclerView = stateRecyclerView;
    this.stateSwipeRefreshLayout = stateSwipeRefreshLayout;
    this.team = team;
    this.teamContainer = teamContainer;
    this.teamsRecyclerView = teamsRecyclerView;
    this.title = title;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.topBannerBottom = topBannerBottom;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no layout parameters from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static StandingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because false is always passed. The parent only
    // gives the root its layout parameters, and addView below attaches it. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.standings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsFragmentBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so that when a lookup fails it names the view that was
    // not found.
    int id;
    // Any null lookup jumps past the return to the throw below. Only the first missing id in this
    // order is reported, even if several are missing.
    missingId: {
      id = R.id.bannerContainer;
      // The call's type parameter is inferred from the local variable, so a view with this id but
      // a different class throws ClassCastException here rather than taking the break.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bettingDescription;
      TextView bettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (bettingDescription == null) {
        break missingId;
      }

      id = R.id.defaultt;
      TextView defaultt = ViewBindings.findChildViewById(rootView, id);
      if (defaultt == null) {
        break missingId;
      }

      id = R.id.header;
      // Any view class with this id is accepted, since the target type is View.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.liveFilterBackground;
      View liveFilterBackground = ViewBindings.findChildViewById(rootView, id);
      if (liveFilterBackground == null) {
        break missingId;
      }

      id = R.id.liveSwitch;
      SwitchMaterial liveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitch == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.selectorView;
      DivisionTypeSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.standingsContainer;
      HorizontalScrollView standingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (standingsContainer == null) {
        break missingId;
      }

      id = R.id.standingsHeaderView;
      StandingsHeaderView standingsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (standingsHeaderView == null) {
        break missingId;
      }

      id = R.id.standingsRecyclerView;
      RecyclerView standingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (standingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.standingsRefreshLayout;
      SwipeRefreshLayout standingsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (standingsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateRecyclerView;
      RecyclerView stateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stateRecyclerView == null) {
        break missingId;
      }

      id = R.id.stateSwipeRefreshLayout;
      SwipeRefreshLayout stateSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.teamContainer;
      LinearLayout teamContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamContainer == null) {
        break missingId;
      }

      id = R.id.teamsRecyclerView;
      RecyclerView teamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBanner;
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.topBannerBottom;
      Barrier topBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (topBannerBottom == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The root is only cast here, after all 23 lookups. A root that is not a ConstraintLayout
      // fails with ClassCastException only when every child is present.
      return new StandingsFragmentBinding((ConstraintLayout) rootView, bannerContainer,
          bettingDescription, defaultt, header, live, liveFilterBackground, liveSwitch, season,
          selectorView, standingsContainer, standingsHeaderView, standingsRecyclerView,
          standingsRefreshLayout, stateRecyclerView, stateSwipeRefreshLayout, team, teamContainer,
          teamsRecyclerView, title, toolbar, topBanner, topBannerBottom, txtEmpty);
    }
    // Example: if every id up to season is found but selectorView is missing, id holds
    // R.id.selectorView. The message then ends with a name of the form package:id/selectorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
