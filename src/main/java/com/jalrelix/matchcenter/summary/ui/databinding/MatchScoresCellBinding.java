/*
 * Binds the match_scores_cell layout, whose LinearLayout root holds two team-logo ImageViews and a
 * RecyclerView. inflate creates the view tree, using parent only for layout params, optionally
 * attaches it, and passes the root to bind. bind looks up the three children in order and builds
 * the binding only when all of them exist, so callers can use its fields without null checks.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.summary.ui.R;

public final class MatchScoresCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final RecyclerView recyclerView;

  private MatchScoresCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView awayTeamLogo, @NonNull ImageView homeTeamLogo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.homeTeamLogo = homeTeamLogo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchScoresCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchScoresCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.match_scores_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchScoresCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.awayTeamLogo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.homeTeamLogo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      // Being last in the lookup order, recyclerView is reported only when both logos were found;
      // a missing away logo is named first whatever else is absent.
      id = R.id.recyclerView;
      // The lookup is generic, so a view of another class under this id fails with a
      // ClassCastException at this assignment instead of producing the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MatchScoresCellBinding((LinearLayout) rootView, awayTeamLogo, homeTeamLogo, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
