/*
 * Holds typed references to the views of the standings_cell layout, whose root is a
 * LinearLayoutCompat. inflate builds the view tree from that layout and passes it to bind. bind
 * finds each required child by id and hands them all to the private constructor. bind can also be
 * called directly on a view tree inflated elsewhere, as long as it contains every required id.
 * Each instance only keeps the references it was built with.
 */
package com.jalrelix.standings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.standings.ui.R;

public final class StandingsCellBinding implements ViewBinding {
  /**
   * Root of the inflated row; getRoot returns this same object typed as LinearLayoutCompat, not as
   * a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView awayLosses;

  @NonNull
  public final TextView awayWins;

  @NonNull
  public final TextView betting;

  /**
   * The same object as rootView: bind takes it from the root by a cast, not from a child lookup,
   * so changing one changes the other.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView homeLosses;

  @NonNull
  public final TextView homeWins;

  @NonNull
  public final TextView last3;

  @NonNull
  public final TextView lost;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView percentageWon;

  @NonNull
  public final TextView played;

  @NonNull
  public final TextView pointsAgainst;

  @NonNull
  public final TextView pointsFor;

  @NonNull
  public final TextView streak;

  @NonNull
  public final TextView won;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private StandingsCellBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView awayLosses,
      @NonNull TextView awayWins, @NonNull TextView betting, @NonNull LinearLayoutCompat container,
      @NonNull TextView homeLosses, @NonNull TextView homeWins, @NonNull TextView last3,
      @NonNull TextView lost, @NonNull TextView percentage, @NonNull TextView percentageWon,
      @NonNull TextView played, @NonNull TextView pointsAgainst, @NonNull TextView pointsFor,
      @NonNull TextView streak, @NonNull TextView won) {
    this.rootView = rootView;
    this.awayLosses = awayLosses;
    this.awayWins = awayWins;
    this.betting = betting;
    this.container = container;
    this.homeLosses = homeLosses;
    this.homeWins = homeWins;
    this.last3 = last3;
    this.lost = lost;
    this.percentage = percentage;
    this.percentageWon = percentageWon;
    this.played = played;
    this.pointsAgainst = pointsAgainst;
    this.pointsFor = pointsFor;
    this.streak = streak;
    this.won = won;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is not attached; the
   * caller adds getRoot() to a container itself.
   */
  @NonNull
  public static StandingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies the root's layout
    // parameters; attaching is done by addView below. When attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.standings_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCellBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw at the end. Reaching the
    // return means all fourteen child lookups succeeded.
    missingId: {
      id = R.id.awayLosses;
      // findChildViewById searches the root's descendants, not the root itself. A view with this
      // id but another class throws ClassCastException here instead of taking the break.
      TextView awayLosses = ViewBindings.findChildViewById(rootView, id);
      if (awayLosses == null) {
        break missingId;
      }

      id = R.id.awayWins;
      TextView awayWins = ViewBindings.findChildViewById(rootView, id);
      if (awayWins == null) {
        break missingId;
      }

      id = R.id.betting;
      TextView betting = ViewBindings.findChildViewById(rootView, id);
      if (betting == null) {
        break missingId;
      }

      // The root cannot be matched by a child lookup, so the container is the root itself. The
      // cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.homeLosses;
      TextView homeLosses = ViewBindings.findChildViewById(rootView, id);
      if (homeLosses == null) {
        break missingId;
      }

      id = R.id.homeWins;
      TextView homeWins = ViewBindings.findChildViewById(rootView, id);
      if (homeWins == null) {
        break missingId;
      }

      id = R.id.last3;
      TextView last3 = ViewBindings.findChildViewById(rootView, id);
      if (last3 == null) {
        break missingId;
      }

      id = R.id.lost;
      TextView lost = ViewBindings.findChildViewById(rootView, id);
      if (lost == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.percentageWon;
      TextView percentageWon = ViewBindings.findChildViewById(rootView, id);
      if (percentageWon == null) {
        break missingId;
      }

      id = R.id.played;
      TextView played = ViewBindings.findChildViewById(rootView, id);
      if (played == null) {
        break missingId;
      }

      id = R.id.pointsAgainst;
      TextView pointsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (pointsAgainst == null) {
        break missingId;
      }

      id = R.id.pointsFor;
      TextView pointsFor = ViewBindings.findChildViewById(rootView, id);
      if (pointsFor == null) {
        break missingId;
      }

      id = R.id.streak;
      TextView streak = ViewBindings.findChildViewById(rootView, id);
      if (streak == null) {
        break missingId;
      }

      id = R.id.won;
      TextView won = ViewBindings.findChildViewById(rootView, id);
      if (won == null) {
        break missingId;
      }

      return new StandingsCellBinding((LinearLayoutCompat) rootView, awayLosses, awayWins, betting,
          container, homeLosses, homeWins, last3, lost, percentage, percentageWon, played,
          pointsAgainst, pointsFor, streak, won);
    }
    // Example: if awayLosses and awayWins are found but betting is not, id still holds
    // R.id.betting. The message then ends with its full name in the form package:id/betting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
