/*
 * Binds the horizontal video cell layout: a FrameLayout root whose single required child is itself
 * a video cell. inflate builds the tree and calls bind. bind finds that child by id, binds it as a
 * nested VideoCellBinding, and wraps the root and the nested binding together.
 */
package com.jalrelix.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.video.ui.R;

public final class HorizontalVideoCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoCellBinding video;

  private HorizontalVideoCellBinding(@NonNull FrameLayout rootView, @NonNull VideoCellBinding video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalVideoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalVideoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_video_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalVideoCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      id = R.id.video;
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      // The nested bind searches under the found child, not under this root. If an inner view is
      // missing, it throws its own NullPointerException naming that view, which propagates
      // straight out of this method.
      VideoCellBinding binding_video = VideoCellBinding.bind(video);

      // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
      return new HorizontalVideoCellBinding((FrameLayout) rootView, binding_video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
