/*
 * Gives typed access to the hero media row layout: a FrameLayout root with category, image, play
 * button and title children. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then call bind, which finds each child by id in that order. The
 * first child not found stops the search, and bind throws a NullPointerException naming its id, so
 * a binding is only returned with every field set.
 */
package com.jalrelix.home.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.home.ui.R;

public final class HomeHeroMediaCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView title;

  private HomeHeroMediaCellBinding(@NonNull FrameLayout rootView, @NonNull TextView category, @NonNull ImageView image, @NonNull ImageView playBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.image = image;
    this.playBtn = playBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeroMediaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeroMediaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs; when
    // a parent is given, the root still gets layout params for it.
    View root = inflater.inflate(R.layout.home_hero_media_cell, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeroMediaCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A layout whose root is not a FrameLayout throws ClassCastException here.
      return new HomeHeroMediaCellBinding((FrameLayout) rootView, category, image, playBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
