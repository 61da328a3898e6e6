/*
 * Binds the video-with-category cell: a ConstraintLayout root holding two TextViews, an ImageView
 * and a ViewPager2. bind resolves the named children by id, takes the root itself as the container
 * field instead of searching for it, and builds the instance once all are found. inflate inflates
 * the layout and passes its root to bind.
 */
package com.jalrelix.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrelix.video.ui.R;

public final class VideoWithCategoryCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference act
   * on one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView favoriteTeamLogo;

  @NonNull
  public final TextView more;

  /**
   * Typed as ViewPager2. If the view under the pager id is another type, bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final ViewPager2 pager;

  private VideoWithCategoryCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName, @NonNull ConstraintLayout container,
      @NonNull ImageView favoriteTeamLogo, @NonNull TextView more, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.container = container;
    this.favoriteTeamLogo = favoriteTeamLogo;
    this.more = more;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWithCategoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWithCategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the cell's root rather than parent.
    // Parent only provides layout params.
    View root = inflater.inflate(R.layout.video_with_category_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWithCategoryCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Container needs no lookup because it is the root itself and cannot be absent. If
      // categoryName was found but the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.favoriteTeamLogo;
      ImageView favoriteTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeamLogo == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast a second time here and passed along with container, so both constructor
      // arguments are the same object.
      return new VideoWithCategoryCellBinding((ConstraintLayout) rootView, categoryName, container,
          favoriteTeamLogo, more, pager);
    }
    // Only the first missing child in lookup order is named. For example, a layout lacking both
    // more and pager reports more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
