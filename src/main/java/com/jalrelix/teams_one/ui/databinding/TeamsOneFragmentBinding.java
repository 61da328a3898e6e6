/*
 * Binds the teams screen, a LinearLayout, to typed fields for the conferences toolbar, the
 * division type selector and the list's RecyclerView. Both inflate overloads end in bind, which
 * checks the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;
import com.jalrelix.teams_one.ui.R;

public final class TeamsOneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConferencesToolbar toolbar;

  @NonNull
  public final DivisionTypeSelectorView selectorView;

  @NonNull
  public final RecyclerView recyclerView;

  private TeamsOneFragmentBinding(@NonNull LinearLayout rootView, @NonNull ConferencesToolbar toolbar, @NonNull DivisionTypeSelectorView selectorView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectorView = selectorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching happens by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.teams_one_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // With both toolbar and recyclerView missing, only toolbar is named, since the first failed
      // lookup ends the block.
      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.selectorView;
      DivisionTypeSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new TeamsOneFragmentBinding((LinearLayout) rootView, toolbar, selectorView, recyclerView);
    }
    // getResourceName turns the id left by the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
