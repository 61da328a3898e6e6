/*
 * Binds one cell of a video list: a ConstraintLayout root with date and title texts, an image, a
 * lock icon and a playing-now label. Both inflate forms build the tree and pass it to bind, which
 * resolves the five children once; keeping the returned binding lets the cell be refilled without
 * searching the tree again.
 */
package com.jalrelix.videos_details.ui.databinding;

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
import com.jalrelix.videos_details.ui.R;

public final class VideoItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView playingNow;

  @NonNull
  public final TextView title;

  private VideoItemCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull ImageView image, @NonNull ImageView lock, @NonNull TextView playingNow, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.lock = lock;
    this.playingNow = playingNow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its width and
    // height from the layout are left unapplied until some container takes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      // On a miss the block is left with id naming that view; for example a layout without lock
      // fails on the third lookup, after date and image were found.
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

      id = R.id.playingNow;
      TextView playingNow = ViewBindings.findChildViewById(rootView, id);
      if (playingNow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Builds the binding only after all five lookups succeeded; the root must be a
      // ConstraintLayout or the cast throws.
      return new VideoItemCellBinding((ConstraintLayout) rootView, date, image, lock, playingNow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
