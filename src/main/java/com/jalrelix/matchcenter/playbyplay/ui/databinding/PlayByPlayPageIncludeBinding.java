/*
 * Holds the views of the page layout included twice in the play-by-play fragment: a
 * LinearLayoutCompat root, a period TextView and a RecyclerView. It can be inflated on its own or
 * bound to an existing included root, as MatchCenterPlayByPlayFragmentBinding.bind does. bind
 * either returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.jalrelix.matchcenter.playbyplay.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.playbyplay.ui.R;

public final class PlayByPlayPageIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same view as the root; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView period;

  @NonNull
  public final RecyclerView recyclerView;

  private PlayByPlayPageIncludeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextView period,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.period = period;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayByPlayPageIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayByPlayPageIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true, addView runs on the parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.play_by_play_page_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayByPlayPageIncludeBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // The root is the container, so it is cast rather than looked up and id is not yet set; a
      // root of another type throws ClassCastException before any break can happen.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PlayByPlayPageIncludeBinding((LinearLayoutCompat) rootView, container, period,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
