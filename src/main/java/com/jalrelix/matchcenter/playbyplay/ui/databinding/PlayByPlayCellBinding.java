/*
 * Holds the views of one play-by-play row: a ConstraintLayout with description, period, time and
 * score texts, a team logo and a constraint Group. inflate creates the row and hands it to bind.
 * bind looks each child up by id in declaration order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.jalrelix.matchcenter.playbyplay.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.playbyplay.ui.R;

public final class PlayByPlayCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout helper; changing its visibility changes that of the views it references in
   * the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView scores;

  @NonNull
  public final TextView time;

  private PlayByPlayCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Group group, @NonNull ImageView logo,
      @NonNull TextView period, @NonNull TextView scores, @NonNull TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.group = group;
    this.logo = logo;
    this.period = period;
    this.scores = scores;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayByPlayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayByPlayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true then adds the row with
    // addView, so the parent must be non-null.
    View root = inflater.inflate(R.layout.play_by_play_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayByPlayCellBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // Order is description, group, logo, period, scores, time, and id always holds the current
      // lookup; with both logo and scores absent, the error names id/logo, the first one reached.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.scores;
      TextView scores = ViewBindings.findChildViewById(rootView, id);
      if (scores == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast comes after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new PlayByPlayCellBinding((ConstraintLayout) rootView, description, group, logo,
          period, scores, time);
    }
    // Only reached by a break, when id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
