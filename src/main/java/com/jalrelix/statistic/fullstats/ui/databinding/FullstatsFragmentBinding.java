/*
 * Wraps the fullstats_fragment layout under a ConstraintLayout root, with one field per child view
 * it needs. These are an NBLToolbar, the TextViews title, filter, stats, avarage and total, a
 * SwitchCompat, and a SwipeRefreshLayout with a RecyclerView. Both inflate overloads end in bind,
 * which can also take a root inflated elsewhere. bind searches for the nine children in
 * declaration order and builds the binding only when each one is present, so fields are never null
 * after construction. The first absent view aborts with a NullPointerException that names it.
 */
package com.jalrelix.statistic.fullstats.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.statistic.fullstats.ui.R;

public final class FullstatsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView avarage;

  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView total;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FullstatsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull NBLToolbar toolbar, @NonNull TextView title, @NonNull TextView filter, @NonNull TextView stats, @NonNull TextView avarage, @NonNull SwitchCompat switchType, @NonNull TextView total, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.filter = filter;
    this.stats = stats;
    this.avarage = avarage;
    this.switchType = switchType;
    this.total = total;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullstatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullstatsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the view is added to parent only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fullstats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullstatsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so on any break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so the variable's type decides the result type. A view with
      // this id but another class fails at this assignment with ClassCastException.
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.avarage;
      TextView avarage = ViewBindings.findChildViewById(rootView, id);
      if (avarage == null) {
        break missingId;
      }

      id = R.id.switchType;
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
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

      // Runs only after all nine lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FullstatsFragmentBinding((ConstraintLayout) rootView, toolbar, title, filter, stats, avarage, switchType, total, refreshLayout, recyclerView);
    }
    // Example: with every view present except switchType, id is R.id.switchType here and the
    // message ends with a name such as "…:id/switchType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
