/*
 * Binds a layout rooted in a LinearLayout that holds a toolbar and a recycler child, giving typed
 * access to both. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each required child by id, wraps the recycler child in its own binding, and then either builds
 * this binding or throws with the first id it could not find.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.teams.ui.R;

public final class TeamRoasterDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRecyclerFragmentBinding recycler;

  @NonNull
  public final NBLToolbar toolbar;

  /**
   * Private, so every instance comes from bind after both children have been found.
   */
  private TeamRoasterDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRecyclerFragmentBinding recycler, @NonNull NBLToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off and added by hand afterwards, so the root handed to bind is the
    // layout's own LinearLayout, not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.team_roaster_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.recycler;
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The recycler child serves as the root of a nested binding, so its own children are
      // resolved by that class's bind.
      CommonRecyclerFragmentBinding binding_recycler = CommonRecyclerFragmentBinding.bind(recycler);

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type fails here with
      // ClassCastException.
      return new TeamRoasterDetailsFragmentBinding((LinearLayout) rootView, binding_recycler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
