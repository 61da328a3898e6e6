/*
 * Wraps the header item layout that holds a gender selector, giving typed access to its root
 * FrameLayout and to the TeamsOneGenderSelectorView inside it. Both inflate overloads end in bind,
 * which looks the selector up once and keeps the reference, so callers read the field instead of
 * searching the view tree again.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.ui.view.TeamsOneGenderSelectorView;
import com.jalrelix.teams_one.ui.R;

public final class TeamsOneHeaderGenderSelectorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TeamsOneGenderSelectorView selectorView;

  private TeamsOneHeaderGenderSelectorItemBinding(@NonNull FrameLayout rootView, @NonNull TeamsOneGenderSelectorView selectorView) {
    this.rootView = rootView;
    this.selectorView = selectorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneHeaderGenderSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsOneHeaderGenderSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params; the view is
    // attached by hand just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.teams_one_header_gender_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneHeaderGenderSelectorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.selectorView;
      TeamsOneGenderSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new TeamsOneHeaderGenderSelectorItemBinding((FrameLayout) rootView, selectorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
