/*
 * Binds the last_5_teams_games_cell layout, whose LinearLayoutCompat root contains two containers,
 * each bound by Last5TeamGamesViewBinding. bind finds each container by its outer id and passes it
 * to that class's bind. Callers then reach a team's logo and five game views through awayTeamGames
 * or homeTeamGames. The away side is bound completely before the home side is looked up.
 */
package com.jalrelix.matchcenter.upcoming.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.upcoming.ui.R;

public final class Last5TeamsGamesCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds child bindings rather than views; each one's getRoot is the container found under the
   * awayTeamGames or homeTeamGames id.
   */
  @NonNull
  public final Last5TeamGamesViewBinding awayTeamGames;

  @NonNull
  public final Last5TeamGamesViewBinding homeTeamGames;

  private Last5TeamsGamesCellBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Last5TeamGamesViewBinding awayTeamGames,
      @NonNull Last5TeamGamesViewBinding homeTeamGames) {
    this.rootView = rootView;
    this.awayTeamGames = awayTeamGames;
    this.homeTeamGames = homeTeamGames;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Last5TeamsGamesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Last5TeamsGamesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.last_5_teams_games_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Last5TeamsGamesCellBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.awayTeamGames;
      // Looked up as a plain View because its type is checked only by the nested bind's cast to
      // LinearLayoutCompat.
      View awayTeamGames = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamGames == null) {
        break missingId;
      }
      // A failure inside this nested bind throws at once, before the home lookup. Its message
      // names the inner id, for example game3, not awayTeamGames.
      Last5TeamGamesViewBinding binding_awayTeamGames = Last5TeamGamesViewBinding.bind(awayTeamGames);

      id = R.id.homeTeamGames;
      View homeTeamGames = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamGames == null) {
        break missingId;
      }
      Last5TeamGamesViewBinding binding_homeTeamGames = Last5TeamGamesViewBinding.bind(homeTeamGames);

      return new Last5TeamsGamesCellBinding((LinearLayoutCompat) rootView, binding_awayTeamGames,
          binding_homeTeamGames);
    }
    // Reached only when an outer container is absent; failures inside either nested bind have
    // already thrown their own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
