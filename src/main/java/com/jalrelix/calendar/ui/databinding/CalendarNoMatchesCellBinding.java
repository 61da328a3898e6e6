/*
 * Binds the nextMatch button and the noMatches text of the calendar_no_matches_cell layout, which
 * has a LinearLayout root, to final fields. Both inflate overloads inflate that layout and pass
 * the root to bind. bind looks up the two views in that order and throws a NullPointerException
 * naming the first one absent; otherwise it wraps the root and both views in one binding.
 */
package com.jalrelix.calendar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.calendar.ui.R;
import com.jalrelix.nbl.commonui.widget.NblPrimaryButton;

public final class CalendarNoMatchesCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NblPrimaryButton nextMatch;

  @NonNull
  public final TextView noMatches;

  private CalendarNoMatchesCellBinding(@NonNull LinearLayout rootView,
      @NonNull NblPrimaryButton nextMatch, @NonNull TextView noMatches) {
    this.rootView = rootView;
    this.nextMatch = nextMatch;
    this.noMatches = noMatches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNoMatchesCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no parent-based layout params, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNoMatchesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the cell root rather than parent; parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.calendar_no_matches_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNoMatchesCellBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.nextMatch;
      NblPrimaryButton nextMatch = ViewBindings.findChildViewById(rootView, id);
      if (nextMatch == null) {
        break missingId;
      }

      id = R.id.noMatches;
      TextView noMatches = ViewBindings.findChildViewById(rootView, id);
      if (noMatches == null) {
        break missingId;
      }

      // Built only after both lookups return views; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new CalendarNoMatchesCellBinding((LinearLayout) rootView, nextMatch, noMatches);
    }
    // If nextMatch is absent, the first check exits with id still set to R.id.nextMatch, so the
    // message names nextMatch even when noMatches is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
