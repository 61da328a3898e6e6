/*
 * Binds the seasons dialog layout, a LinearLayoutCompat root holding one RecyclerView. inflate
 * loads R.layout.statistic_seasons_dialog unattached, adds it to the parent when requested, and
 * passes the root to bind. bind returns a binding that exposes recyclerView, or throws a
 * NullPointerException naming the id it could not find.
 */
package com.jalrelix.statistic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.statistic.ui.R;

public final class StatisticSeasonsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private StatisticSeasonsDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticSeasonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticSeasonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the dialog root rather than
    // the parent. Attaching, when asked, is done separately.
    View root = inflater.inflate(R.layout.statistic_seasons_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticSeasonsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The lookup checks rootView's descendants only, so the RecyclerView must sit inside the
      // root, not be the root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. A different root type throws
      // ClassCastException here.
      return new StatisticSeasonsDialogBinding((LinearLayoutCompat) rootView, recyclerView);
    }
    // This runs only after the break, with id still set to R.id.recyclerView, and resolves it to a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
