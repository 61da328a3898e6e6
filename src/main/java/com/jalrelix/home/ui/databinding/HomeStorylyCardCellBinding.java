/*
 * Gives typed access to the story card layout: a FrameLayout root with an image and a title.
 * inflate inflates without attaching, adds the root to the parent only when asked, and then calls
 * bind, which finds the image and then the title by id. The first lookup to fail ends the search,
 * and bind throws a NullPointerException with that view's resource name.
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

public final class HomeStorylyCardCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private HomeStorylyCardCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStorylyCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStorylyCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the returned view, while a given parent
    // still supplies matching layout params.
    View root = inflater.inflate(R.layout.home_storyly_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStorylyCardCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the view that was not found; if both
    // are missing, the image is the one reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new HomeStorylyCardCellBinding((FrameLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
