/*
 * Gives typed access to the video cell layout: a ConstraintLayout root holding two TextViews and
 * three ImageViews. bind checks each child by id in the order date, image, lock, play, title, and
 * constructs the binding only if all are found. Both inflate and the nested use in
 * HorizontalVideoCellBinding reach it through bind.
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

import com.jalrelix.video.ui.R;

public final class VideoCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and it does so only after every child lookup
   * succeeded.
   */
  private VideoCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull ImageView lock, @NonNull ImageView play,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.lock = lock;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the cell's own root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.video_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    // On the first failed lookup the block is left with id set to that view's id. For example, a
    // layout lacking lock and title reports lock, because lock is checked first.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups passed.
      return new VideoCellBinding((ConstraintLayout) rootView, date, image, lock, play, title);
    }
    // Converts the failing numeric id into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
