/*
 * Binds the leaders_cell layout, whose LinearLayout root holds two included leader_view blocks
 * with ids first and second. bind finds each block and binds it through LeaderViewBinding.bind, so
 * the cell's binding exposes two complete nested leader bindings. Inflation follows the same
 * inflate-then-bind path and attaches to parent only on request.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.summary.ui.R;

public final class LeadersCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LeaderViewBinding first;

  @NonNull
  public final LeaderViewBinding second;

  private LeadersCellBinding(@NonNull LinearLayout rootView, @NonNull LeaderViewBinding first, @NonNull LeaderViewBinding second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadersCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadersCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaders_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadersCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.first;
      // Fetched as a plain View because this child is the root of an included layout; its own
      // children are checked by LeaderViewBinding.bind.
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      // Binding first before looking up second means a missing child inside first throws from
      // LeaderViewBinding.bind, naming that inner id, even when second is absent too.
      LeaderViewBinding binding_first = LeaderViewBinding.bind(first);

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      LeaderViewBinding binding_second = LeaderViewBinding.bind(second);

      return new LeadersCellBinding((LinearLayout) rootView, binding_first, binding_second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
