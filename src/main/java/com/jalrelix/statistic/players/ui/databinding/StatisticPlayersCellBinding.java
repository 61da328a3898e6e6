/*
 * Binds the statistic_players_cell layout, a ConstraintLayout root holding a plain view, two
 * guidelines, two image views, two text views and a RecyclerView. inflate builds the view tree
 * from the layout resource and hands it to bind, which resolves the eight required children in a
 * fixed order and passes them with the root to the private constructor. The fields are final and
 * non-null for the binding's lifetime, and bind fails on the first absent id instead of returning
 * a partial binding.
 */
package com.jalrelix.statistic.players.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.statistic.players.ui.R;

public final class StatisticPlayersCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever view class the layout puts under this id satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View background;

  @NonNull
  public final Guideline contentEnd;

  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final TextView fullStats;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private StatisticPlayersCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull Guideline contentEnd, @NonNull Guideline contentStart,
      @NonNull TextView fullStats, @NonNull ImageView image, @NonNull ImageView playerImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.fullStats = fullStats;
    this.image = image;
    this.playerImage = playerImage;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticPlayersCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticPlayersCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; whether the view is attached is
    // decided separately by attachToParent.
    View root = inflater.inflate(R.layout.statistic_players_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticPlayersCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the constructor's argument order, so if several ids are missing only the
    // first one reached is reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.contentEnd;
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentEnd == null) {
        break missingId;
      }

      id = R.id.contentStart;
      Guideline contentStart = ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.fullStats;
      TextView fullStats = ViewBindings.findChildViewById(rootView, id);
      if (fullStats == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playerImage;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new StatisticPlayersCellBinding((ConstraintLayout) rootView, background, contentEnd,
          contentStart, fullStats, image, playerImage, recyclerView, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
