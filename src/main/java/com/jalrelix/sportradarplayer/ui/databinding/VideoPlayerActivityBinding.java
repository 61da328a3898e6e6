/*
 * Wraps the video_player_activity layout, exposing its FrameLayout root and the FrameLayout with
 * id playerContainer. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, and hand the root to bind. bind finds playerContainer and fails at
 * once with a NullPointerException naming the view if it is absent.
 */
package com.jalrelix.sportradarplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.sportradarplayer.ui.R;

public final class VideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  private VideoPlayerActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoPlayerActivityBinding((FrameLayout) rootView, playerContainer);
    }
    // Turns the failed id into its resource name, such as "…:id/playerContainer", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
