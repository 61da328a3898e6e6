/*
 * Gives typed access to the eleven child views of the head_to_head_cell layout: team logos, names
 * and scores, a date, a type label, a score dash and two guidelines, all under a ConstraintLayout
 * root. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * every required child and builds the instance. bind can also be called on a view already inflated
 * from this layout. Every field is final and set once by the private constructor.
 */
package com.jalrelix.matchcenter.upcoming.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.upcoming.ui.R;

public final class HeadToHeadCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final TextView date;

  /**
   * Guidelines draw nothing, but they are bound like any other child, so bind fails if the layout
   * drops either id.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final TextView scoreDash;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private HeadToHeadCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awayTeamLogo,
      @NonNull TextView awayTeamName, @NonNull TextView awayTeamScore, @NonNull TextView date,
      @NonNull Guideline end, @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamName,
      @NonNull TextView homeTeamScore, @NonNull TextView scoreDash, @NonNull Guideline start,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamName = awayTeamName;
    this.awayTeamScore = awayTeamScore;
    this.date = date;
    this.end = end;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamName = homeTeamName;
    this.homeTeamScore = homeTeamScore;
    this.scoreDash = scoreDash;
    this.start = start;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadToHeadCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadToHeadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it and
    // still return the inflated root rather than the parent. The view is then added by hand only
    // when asked.
    View root = inflater.inflate(R.layout.head_to_head_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadToHeadCellBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id still holding the failed lookup, so the code after it
    // knows which view to report. Falling through to the return means all eleven were found.
    missingId: {
      id = R.id.awayTeamLogo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Lookup order decides the message: if both date and end are missing, only date is reported.
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.homeTeamLogo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.scoreDash;
      TextView scoreDash = ViewBindings.findChildViewById(rootView, id);
      if (scoreDash == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new HeadToHeadCellBinding((ConstraintLayout) rootView, awayTeamLogo, awayTeamName,
          awayTeamScore, date, end, homeTeamLogo, homeTeamName, homeTeamScore, scoreDash, start,
          type);
    }
    // getResourceName turns the numeric id into a name of the form package:id/scoreDash for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
