/*
 * Binds the teams_fragment layout, a ConstraintLayout root with a background ImageView, a
 * RecyclerView and an NBLToolbar. inflate creates the tree and delegates to bind. bind finds the
 * three children by id in that order and builds the binding only if all three are present;
 * otherwise it throws with the first missing id.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.teams.ui.R;

public final class TeamsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NBLToolbar toolbar;

  private TeamsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull RecyclerView recyclerView, @NonNull NBLToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout attributes from XML are not turned
    // into layout params when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view is added only once, through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.teams_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new TeamsFragmentBinding((ConstraintLayout) rootView, background, recyclerView,
          toolbar);
    }
    // With background present but recyclerView missing, the message names recyclerView, and
    // toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
