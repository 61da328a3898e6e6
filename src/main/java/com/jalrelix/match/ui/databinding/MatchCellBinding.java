/*
 * Binds the match_cell layout, whose root view is itself a MatchView, so there are no children to
 * look up. inflate adds the root to parent only when asked and then calls bind. bind casts the
 * root and stores it in both fields.
 */
package com.jalrelix.match.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.match.ui.R;
import com.jalrelix.match.ui.view.MatchView;

public final class MatchCellBinding implements ViewBinding {
  @NonNull
  private final MatchView rootView;

  /**
   * Holds the same object as rootView, typed as MatchView.
   */
  @NonNull
  public final MatchView matchView;

  private MatchCellBinding(@NonNull MatchView rootView, @NonNull MatchView matchView) {
    this.rootView = rootView;
    this.matchView = matchView;
  }

  @Override
  @NonNull
  public MatchView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MatchView matchView = (MatchView) rootView;
    return new MatchCellBinding((MatchView) rootView, matchView);
  }
}
