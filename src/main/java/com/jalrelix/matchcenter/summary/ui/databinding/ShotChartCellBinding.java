/*
 * Holds typed references to every view in the shot chart cell layout: a ConstraintLayout root with
 * two nested team rows, two team logos, column and period text views, sponsor views, a
 * CenteredTabLayout and a ViewPager2. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind, and both paths end in bind. bind looks up each
 * required child by id in a fixed order and wraps each team row in its own
 * ShotChartRowViewBinding. The first absent view ends the lookup with an exception naming its id,
 * so an instance only exists when every reference has been found.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.jalrelix.matchcenter.summary.ui.R;
import com.jalrelix.nbl.commonui.widget.CenteredTabLayout;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once a caller holds one.
 */
public final class ShotChartCellBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so that callers get the ConstraintLayout type without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a view: the row's own three text views are reached
   * through it, for example firstTeam.free.
   */
  @NonNull
  public final ShotChartRowViewBinding firstTeam;

  @NonNull
  public final ImageView firstTeamLogo;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView overtime;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final TextView quarter1;

  @NonNull
  public final TextView quarter2;

  @NonNull
  public final TextView quarter3;

  @NonNull
  public final TextView quarter4;

  @NonNull
  public final ShotChartRowViewBinding secondTeam;

  @NonNull
  public final ImageView secondTeamLogo;

  @NonNull
  public final ImageView sponsor;

  @NonNull
  public final View sponsorBackground;

  @NonNull
  public final CenteredTabLayout tabLayout;

  @NonNull
  public final TextView threePt;

  @NonNull
  public final TextView totals;

  @NonNull
  public final TextView twoPt;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references, with no checks; bind has already confirmed that each one exists
   * before calling this.
   */
  private ShotChartCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShotChartRowViewBinding firstTeam, @NonNull ImageView firstTeamLogo,
      @NonNull TextView free, @NonNull TextView overtime, @NonNull TextView poweredBy,
      @NonNull TextView quarter1, @NonNull TextView quarter2, @NonNull TextView quarter3,
      @NonNull TextView quarter4, @NonNull ShotChartRowViewBinding secondTeam,
      @NonNull ImageView secondTeamLogo, @NonNull ImageView sponsor,
      @NonNull View sponsorBackground, @NonNull CenteredTabLayout tabLayout,
      @NonNull TextView threePt, @NonNull TextView totals, @NonNull TextView twoPt,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstTeam = firstTeam;
    this.firstTeamLogo = firstTeamLogo;
    this.free = free;
    this.overtime = overtime;
    this.poweredBy = poweredBy;
    this.quarter1 = quarter1;
    this.quarter2 = quarter2;
    this.quarter3 = quarter3;
    this.quarter4 = quarter4;
    this.secondTeam = secondTeam;
    this.secondTeamLogo = secondTeamLogo;
    this.sponsor = sponsor;
    this.sponsorBackground = sponsorBackground;
    this.tabLayout = tabLayout;
    this.threePt = threePt;
    this.totals = totals;
    this.twoPt = twoPt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout params from a container
   * and is not attached to one.
   */
  @NonNull
  public static ShotChartCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only takes effect when a parent is given; the inflated view is then added as
   * the last child of parent.
   */
  @NonNull
  public static ShotChartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent when it
    // attaches itself; adding the view by hand keeps root pointing at the inflated layout, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.shot_chart_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the cell's ConstraintLayout root; ViewBindings.findChildViewById searches its
   * children and their subtrees, not rootView itself.
   */
  @NonNull
  public static ShotChartCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still holds the failing view's
      // id; with several views absent, only the first in this order is reported.
      id = R.id.firstTeam;
      View firstTeam = ViewBindings.findChildViewById(rootView, id);
      if (firstTeam == null) {
        break missingId;
      }
      // The row's own bind checks that row's free, three_pt and two_pt children and throws from
      // there, before any of the later cell lookups run.
      ShotChartRowViewBinding binding_firstTeam = ShotChartRowViewBinding.bind(firstTeam);

      id = R.id.firstTeamLogo;
      ImageView firstTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (firstTeamLogo == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.overtime;
      TextView overtime = ViewBindings.findChildViewById(rootView, id);
      if (overtime == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.quarter1;
      TextView quarter1 = ViewBindings.findChildViewById(rootView, id);
      if (quarter1 == null) {
        break missingId;
      }

      id = R.id.quarter2;
      TextView quarter2 = ViewBindings.findChildViewById(rootView, id);
      if (quarter2 == null) {
        break missingId;
      }

      id = R.id.quarter3;
      TextView quarter3 = ViewBindings.findChildViewById(rootView, id);
      if (quarter3 == null) {
        break missingId;
      }

      id = R.id.quarter4;
      TextView quarter4 = ViewBindings.findChildViewById(rootView, id);
      if (quarter4 == null) {
        break missingId;
      }

      id = R.id.secondTeam;
      View secondTeam = ViewBindings.findChildViewById(rootView, id);
      if (secondTeam == null) {
        break missingId;
      }
      // Same nesting as the first team row, so both rows must contain identical child ids.
      ShotChartRowViewBinding binding_secondTeam = ShotChartRowViewBinding.bind(secondTeam);

      id = R.id.secondTeamLogo;
      ImageView secondTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondTeamLogo == null) {
        break missingId;
      }

      id = R.id.sponsor;
      ImageView sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.sponsorBackground;
      View sponsorBackground = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBackground == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CenteredTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.three_pt;
      TextView threePt = ViewBindings.findChildViewById(rootView, id);
      if (threePt == null) {
        break missingId;
      }

      id = R.id.totals;
      TextView totals = ViewBindings.findChildViewById(rootView, id);
      if (totals == null) {
        break missingId;
      }

      id = R.id.two_pt;
      TextView twoPt = ViewBindings.findChildViewById(rootView, id);
      if (twoPt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a child view is passed instead of the layout root.
      return new ShotChartCellBinding((ConstraintLayout) rootView, binding_firstTeam, firstTeamLogo,
          free, overtime, poweredBy, quarter1, quarter2, quarter3, quarter4, binding_secondTeam,
          secondTeamLogo, sponsor, sponsorBackground, tabLayout, threePt, totals, twoPt, viewPager);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch have to catch NullPointerException, since that
    // is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
