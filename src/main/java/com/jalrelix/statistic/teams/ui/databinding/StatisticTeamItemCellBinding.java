/*
 * Binds the statistic_team_item_cell layout, a ConstraintLayout root with nineteen text views.
 * Instances exist only through bind, reached directly or via either inflate overload. bind
 * resolves the nineteen ids one after another, sorted by field name, before calling the private
 * constructor. A single missing id aborts the whole binding with a NullPointerException.
 */
package com.jalrelix.statistic.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.statistic.teams.ui.R;

public final class StatisticTeamItemCellBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView blocks;

  @NonNull
  public final TextView fieldGoalsAttempted;

  @NonNull
  public final TextView fieldGoalsMade;

  @NonNull
  public final TextView fieldGoalsPercentage;

  @NonNull
  public final TextView foulsPersonal;

  /**
   * bind looks this view up as R.id.freeThrowPercentage, so the layout id has to keep that exact
   * spelling, singular unlike the freeThrows fields.
   */
  @NonNull
  public final TextView freeThrowPercentage;

  @NonNull
  public final TextView freeThrowsAttempted;

  @NonNull
  public final TextView freeThrowsMade;

  @NonNull
  public final TextView games;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rebounds;

  @NonNull
  public final TextView reboundsDefensive;

  @NonNull
  public final TextView reboundsOffensive;

  @NonNull
  public final TextView steals;

  @NonNull
  public final TextView threePointersAttempted;

  @NonNull
  public final TextView threePointersMade;

  @NonNull
  public final TextView threePointersPercentage;

  @NonNull
  public final TextView turnovers;

  /**
   * Only stores the views; no text is set, so each view shows what the layout defines until a
   * caller fills it.
   */
  private StatisticTeamItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assists, @NonNull TextView blocks, @NonNull TextView fieldGoalsAttempted,
      @NonNull TextView fieldGoalsMade, @NonNull TextView fieldGoalsPercentage,
      @NonNull TextView foulsPersonal, @NonNull TextView freeThrowPercentage,
      @NonNull TextView freeThrowsAttempted, @NonNull TextView freeThrowsMade,
      @NonNull TextView games, @NonNull TextView points, @NonNull TextView rebounds,
      @NonNull TextView reboundsDefensive, @NonNull TextView reboundsOffensive,
      @NonNull TextView steals, @NonNull TextView threePointersAttempted,
      @NonNull TextView threePointersMade, @NonNull TextView threePointersPercentage,
      @NonNull TextView turnovers) {
    this.rootView = rootView;
    this.assists = assists;
    this.blocks = blocks;
    this.fieldGoalsAttempted = fieldGoalsAttempted;
    this.fieldGoalsMade = fieldGoalsMade;
    this.fieldGoalsPercentage = fieldGoalsPercentage;
    this.foulsPersonal = foulsPersonal;
    this.freeThrowPercentage = freeThrowPercentage;
    this.freeThrowsAttempted = freeThrowsAttempted;
    this.freeThrowsMade = freeThrowsMade;
    this.games = games;
    this.points = points;
    this.rebounds = rebounds;
    this.reboundsDefensive = reboundsDefensive;
    this.reboundsOffensive = reboundsOffensive;
    this.steals = steals;
    this.threePointersAttempted = threePointersAttempted;
    this.threePointersMade = threePointersMade;
    this.threePointersPercentage = threePointersPercentage;
    this.turnovers = turnovers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticTeamItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into layout
    // params, since no parent exists to create them, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticTeamItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without adding the view, so the addView below is the only attach step and never runs twice.
    View root = inflater.inflate(R.layout.statistic_team_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticTeamItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order. For example, if both games and steals are absent, games is
    // checked first, the break leaves id as R.id.games, and only that name appears in the
    // exception.
    missingId: {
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

      id = R.id.fieldGoalsAttempted;
      TextView fieldGoalsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (fieldGoalsAttempted == null) {
        break missingId;
      }

      id = R.id.fieldGoalsMade;
      TextView fieldGoalsMade = ViewBindings.findChildViewById(rootView, id);
      if (fieldGoalsMade == null) {
        break missingId;
      }

      id = R.id.fieldGoalsPercentage;
      TextView fieldGoalsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (fieldGoalsPercentage == null) {
        break missingId;
      }

      id = R.id.foulsPersonal;
      TextView foulsPersonal = ViewBindings.findChildViewById(rootView, id);
      if (foulsPersonal == null) {
        break missingId;
      }

      id = R.id.freeThrowPercentage;
      TextView freeThrowPercentage = ViewBindings.findChildViewById(rootView, id);
      if (freeThrowPercentage == null) {
        break missingId;
      }

      id = R.id.freeThrowsAttempted;
      TextView freeThrowsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (freeThrowsAttempted == null) {
        break missingId;
      }

      id = R.id.freeThrowsMade;
      TextView freeThrowsMade = ViewBindings.findChildViewById(rootView, id);
      if (freeThrowsMade == null) {
        break missingId;
      }

      id = R.id.games;
      TextView games = ViewBindings.findChildViewById(rootView, id);
      if (games == null) {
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

      id = R.id.reboundsDefensive;
      TextView reboundsDefensive = ViewBindings.findChildViewById(rootView, id);
      if (reboundsDefensive == null) {
        break missingId;
      }

      id = R.id.reboundsOffensive;
      TextView reboundsOffensive = ViewBindings.findChildViewById(rootView, id);
      if (reboundsOffensive == null) {
        break missingId;
      }

      id = R.id.steals;
      TextView steals = ViewBindings.findChildViewById(rootView, id);
      if (steals == null) {
        break missingId;
      }

      id = R.id.threePointersAttempted;
      TextView threePointersAttempted = ViewBindings.findChildViewById(rootView, id);
      if (threePointersAttempted == null) {
        break missingId;
      }

      id = R.id.threePointersMade;
      TextView threePointersMade = ViewBindings.findChildViewById(rootView, id);
      if (threePointersMade == null) {
        break missingId;
      }

      id = R.id.threePointersPercentage;
      TextView threePointersPercentage = ViewBindings.findChildViewById(rootView, id);
      if (threePointersPercentage == null) {
        break missingId;
      }

      // Last lookup; getting past it means all nineteen views were found, so the constructor below
      // never receives a null.
      id = R.id.turnovers;
      TextView turnovers = ViewBindings.findChildViewById(rootView, id);
      if (turnovers == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; since all of them are
      // TextView, a swap still compiles but binds the wrong view to a field.
      return new StatisticTeamItemCellBinding((ConstraintLayout) rootView, assists, blocks,
          fieldGoalsAttempted, fieldGoalsMade, fieldGoalsPercentage, foulsPersonal,
          freeThrowPercentage, freeThrowsAttempted, freeThrowsMade, games, points, rebounds,
          reboundsDefensive, reboundsOffensive, steals, threePointersAttempted, threePointersMade,
          threePointersPercentage, turnovers);
    }
    // Reached only after a break, when id holds the failing resource id; getResourceName yields
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
