/*
 * Binds the match_center_title_cell layout, whose root is itself the single TextView, so the title
 * field and getRoot return the same view. Both inflate overloads pass through bind, which rejects
 * a null view and casts the root to TextView.
 */
package com.jalrelix.matchcenter.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.base.ui.R;

public final class MatchCenterTitleCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private MatchCenterTitleCellBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent supplies matching layout params without attaching; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.match_center_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterTitleCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the title is the root view itself, so no child id can be
    // missing.
    TextView title = (TextView) rootView;

    return new MatchCenterTitleCellBinding((TextView) rootView, title);
  }
}
