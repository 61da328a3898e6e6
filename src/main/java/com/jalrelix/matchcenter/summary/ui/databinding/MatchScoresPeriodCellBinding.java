/*
 * Binds the match_scores_period_cell layout: a LinearLayout root with three TextViews for the away
 * score, home score and period. The inflate overloads build the view, attach it to parent only
 * when asked, and delegate to bind. bind checks the children in the order away score, home score,
 * period and throws a NullPointerException naming the first missing id.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.summary.ui.R;

public final class MatchScoresPeriodCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final TextView period;

  private MatchScoresPeriodCellBinding(@NonNull LinearLayout rootView, @NonNull TextView awayTeamScore, @NonNull TextView homeTeamScore, @NonNull TextView period) {
    this.rootView = rootView;
    this.awayTeamScore = awayTeamScore;
    this.homeTeamScore = homeTeamScore;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchScoresPeriodCellBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so no parent layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchScoresPeriodCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must not be true with a null parent, because the addView call below would
    // then throw.
    View root = inflater.inflate(R.layout.match_scores_period_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchScoresPeriodCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.awayTeamScore;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the three TextViews are passed in the
      // constructor's away, home, period order.
      return new MatchScoresPeriodCellBinding((LinearLayout) rootView, awayTeamScore, homeTeamScore, period);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
