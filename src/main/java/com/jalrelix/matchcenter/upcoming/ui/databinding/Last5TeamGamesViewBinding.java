/*
 * Binds the last_5_team_games_view layout, a LinearLayoutCompat root holding one team logo and
 * five text views named game0 to game4. inflate creates the layout and hands its root to bind,
 * which finds each child and builds the instance. Last5TeamsGamesCellBinding also calls bind
 * directly on two containers inside its own layout, one per team.
 */
package com.jalrelix.matchcenter.upcoming.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.upcoming.ui.R;

public final class Last5TeamGamesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Five separate fields rather than an array, so code that fills them by position must pick the
   * field for each index itself.
   */
  @NonNull
  public final TextView game0;

  @NonNull
  public final TextView game1;

  @NonNull
  public final TextView game2;

  @NonNull
  public final TextView game3;

  @NonNull
  public final TextView game4;

  @NonNull
  public final ImageView teamLogo;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private Last5TeamGamesViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView game0,
      @NonNull TextView game1, @NonNull TextView game2, @NonNull TextView game3,
      @NonNull TextView game4, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.game0 = game0;
    this.game1 = game1;
    this.game2 = game2;
    this.game3 = game3;
    this.game4 = game4;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Last5TeamGamesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Last5TeamGamesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately so the inflated
    // root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.last_5_team_games_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Last5TeamGamesViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // A break exits with id set to the lookup that returned null. For example, if game2 is absent,
    // game3 and later are never searched.
    missingId: {
      id = R.id.game0;
      TextView game0 = ViewBindings.findChildViewById(rootView, id);
      if (game0 == null) {
        break missingId;
      }

      id = R.id.game1;
      TextView game1 = ViewBindings.findChildViewById(rootView, id);
      if (game1 == null) {
        break missingId;
      }

      id = R.id.game2;
      TextView game2 = ViewBindings.findChildViewById(rootView, id);
      if (game2 == null) {
        break missingId;
      }

      id = R.id.game3;
      TextView game3 = ViewBindings.findChildViewById(rootView, id);
      if (game3 == null) {
        break missingId;
      }

      id = R.id.game4;
      TextView game4 = ViewBindings.findChildViewById(rootView, id);
      if (game4 == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayoutCompat, such as a
      // view from a different layout.
      return new Last5TeamGamesViewBinding((LinearLayoutCompat) rootView, game0, game1, game2, game3,
          game4, teamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
