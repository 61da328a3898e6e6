/*
 * Holds typed references to the comparison_fragment layout. These are a ConstraintLayout root, two
 * team blocks that each have a LinearLayout, a name TextView and an ImageView, and a
 * SwipeRefreshLayout with a RecyclerView. The inflate overloads create the layout and pass its
 * root to bind, which is also the entry point for a view inflated elsewhere. bind finds the eight
 * children one by one in a fixed order. It builds the binding from all of them or throws on the
 * first one missing, so an instance never holds a null view.
 */
package com.jalrelix.statistic.compariosn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalrelix.statistic.compariosn.ui.R;

public final class ComparisonFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout team1;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final ImageView team1Image;

  @NonNull
  public final LinearLayout team2;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final ImageView team2Image;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ComparisonFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout team1, @NonNull TextView team1Name, @NonNull ImageView team1Image, @NonNull LinearLayout team2, @NonNull TextView team2Name, @NonNull ImageView team2Image, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.team1 = team1;
    this.team1Name = team1Name;
    this.team1Image = team1Image;
    this.team2 = team2;
    this.team2Name = team2Name;
    this.team2Image = team2Image;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only when asked; parent may be null
    // only if attachToParent is false.
    View root = inflater.inflate(R.layout.comparison_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the block with break reports exactly
    // the view that was not found. Lookups after a miss never run.
    missingId: {
      id = R.id.team1;
      LinearLayout team1 = ViewBindings.findChildViewById(rootView, id);
      if (team1 == null) {
        break missingId;
      }

      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team1Image;
      ImageView team1Image = ViewBindings.findChildViewById(rootView, id);
      if (team1Image == null) {
        break missingId;
      }

      id = R.id.team2;
      LinearLayout team2 = ViewBindings.findChildViewById(rootView, id);
      if (team2 == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team2Image;
      ImageView team2Image = ViewBindings.findChildViewById(rootView, id);
      if (team2Image == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ComparisonFragmentBinding((ConstraintLayout) rootView, team1, team1Name, team1Image, team2, team2Name, team2Image, refreshLayout, recyclerView);
    }
    // Example: if team2Name is absent, the first four lookups succeed and id is left at
    // R.id.team2Name. The message then ends with its resource name, such as "…:id/team2Name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
