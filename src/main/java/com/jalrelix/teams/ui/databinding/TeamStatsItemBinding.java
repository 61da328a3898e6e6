/*
 * Binds the team_stats_item layout, a FrameLayout root holding ten TextViews: wins, losses, place
 * and score, each with a ...Title view, plus noStatsOverlay and suffix. inflate creates the tree
 * and hands it to bind. bind resolves all ten children by id before constructing the binding, so
 * no field is ever left null. Because every field is final, a binding stays tied to the same root
 * and children for its whole lifetime.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;

public final class TeamStatsItemBinding implements ViewBinding {
  /**
   * The same FrameLayout that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView losses;

  @NonNull
  public final TextView lossesTitle;

  @NonNull
  public final TextView noStatsOverlay;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final TextView suffix;

  @NonNull
  public final TextView wins;

  @NonNull
  public final TextView winsTitle;

  /**
   * Private, so that bind, which checks every child first, is the only way to create an instance.
   */
  private TeamStatsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView losses,
      @NonNull TextView lossesTitle, @NonNull TextView noStatsOverlay, @NonNull TextView place,
      @NonNull TextView placeTitle, @NonNull TextView score, @NonNull TextView scoreTitle,
      @NonNull TextView suffix, @NonNull TextView wins, @NonNull TextView winsTitle) {
    this.rootView = rootView;
    this.losses = losses;
    this.lossesTitle = lossesTitle;
    this.noStatsOverlay = noStatsOverlay;
    this.place = place;
    this.placeTitle = placeTitle;
    this.score = score;
    this.scoreTitle = scoreTitle;
    this.suffix = suffix;
    this.wins = wins;
    this.winsTitle = winsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the root is added with addView
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.team_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in alphabetical field order, the same order the constructor expects; the check
      // order only decides which id is reported when several views are missing.
      id = R.id.losses;
      TextView losses = ViewBindings.findChildViewById(rootView, id);
      if (losses == null) {
        break missingId;
      }

      id = R.id.lossesTitle;
      TextView lossesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lossesTitle == null) {
        break missingId;
      }

      id = R.id.noStatsOverlay;
      TextView noStatsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noStatsOverlay == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.placeTitle;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreTitle;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      id = R.id.wins;
      TextView wins = ViewBindings.findChildViewById(rootView, id);
      if (wins == null) {
        break missingId;
      }

      id = R.id.winsTitle;
      TextView winsTitle = ViewBindings.findChildViewById(rootView, id);
      if (winsTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires a FrameLayout root.
      return new TeamStatsItemBinding((FrameLayout) rootView, losses, lossesTitle, noStatsOverlay,
          place, placeTitle, score, scoreTitle, suffix, wins, winsTitle);
    }
    // For example, if only suffix is missing, the first seven checks pass, id holds R.id.suffix,
    // and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
