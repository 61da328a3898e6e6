/*
 * Gives typed access to the story circles layout: a FrameLayout root holding a RecyclerView and a
 * StorylyView. inflate inflates without attaching, adds the root to the parent only when asked,
 * and binds it. bind looks the children up in field order and throws a NullPointerException naming
 * the first one missing, so if both are absent the error names stateRecyclerView.
 */
package com.jalrelix.home.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fentavio.storyly.StorylyView;
import com.jalrelix.home.ui.R;

public final class HomeStorylyCirclesCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stateRecyclerView;

  @NonNull
  public final StorylyView storyly;

  private HomeStorylyCirclesCellBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView stateRecyclerView, @NonNull StorylyView storyly) {
    this.rootView = rootView;
    this.stateRecyclerView = stateRecyclerView;
    this.storyly = storyly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStorylyCirclesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStorylyCirclesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params; adding the root is left to the check
    // below.
    View root = inflater.inflate(R.layout.home_storyly_circles_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStorylyCirclesCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stateRecyclerView;
      RecyclerView stateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stateRecyclerView == null) {
        break missingId;
      }
      id = R.id.storyly;
      // The generic lookup is cast to the declared StorylyView type, so a view of another type
      // with this id fails with ClassCastException.
      StorylyView storyly = ViewBindings.findChildViewById(rootView, id);
      if (storyly == null) {
        break missingId;
      }
      // A layout root other than a FrameLayout throws ClassCastException here.
      return new HomeStorylyCirclesCellBinding((FrameLayout) rootView, stateRecyclerView, storyly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
