/*
 * Binds the match_center_video_button_view layout, a ConstraintLayout root with three TextViews
 * named clockDuration, text and duration. inflate creates the view, adds it to parent only when
 * asked, and passes it to bind. bind requires all three children and throws a NullPointerException
 * naming the first missing id in that order.
 */
package com.jalrelix.matchcenter.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.ui.R;

public final class MatchCenterVideoButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clockDuration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView duration;

  private MatchCenterVideoButtonViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clockDuration, @NonNull TextView text, @NonNull TextView duration) {
    this.rootView = rootView;
    this.clockDuration = clockDuration;
    this.text = text;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterVideoButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterVideoButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires it to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.match_center_video_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterVideoButtonViewBinding bind(@NonNull View rootView) {
    // id tracks the child being looked up, so after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.clockDuration;
      TextView clockDuration = ViewBindings.findChildViewById(rootView, id);
      if (clockDuration == null) {
        break missingId;
      }

      // Checked after clockDuration, so if both are absent only clockDuration is named.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new MatchCenterVideoButtonViewBinding((ConstraintLayout) rootView, clockDuration, text, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
