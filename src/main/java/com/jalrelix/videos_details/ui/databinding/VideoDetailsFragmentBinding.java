/*
 * Gives typed access to the video details screen's layout, a ConstraintLayout root holding nine
 * required children: text views for date, description, title and login, a divider, a login
 * background image, a player container, a list and an NBLToolbar. bind looks each one up once, in
 * a fixed order, and builds the object only when every lookup succeeds; inflate just creates the
 * tree and hands it to bind. Because the constructor is private, a caller can get a binding only
 * from these static methods, so every field it reads has been found.
 */
package com.jalrelix.videos_details.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.videos_details.ui.R;

public final class VideoDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so bind accepts whatever widget class the layout uses for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView loginBackground;

  /**
   * A FrameLayout slot in the layout; this class only finds it and puts nothing into it.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBLToolbar toolbar;

  private VideoDetailsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView description, @NonNull View divider, @NonNull TextView login, @NonNull ImageView loginBackground, @NonNull FrameLayout playerContainer, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull NBLToolbar toolbar) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.divider = divider;
    this.login = login;
    this.loginBackground = loginBackground;
    this.playerContainer = playerContainer;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params to the inflated root; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.video_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    missingId: {
      // Lookups stop at the first miss: if date and title are both absent, id still holds
      // R.id.date when the block is left, so only date is named.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBackground;
      ImageView loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // Each lookup walks the root's children in turn and returns the first descendant with the
      // id, so a duplicate id deeper in a later child is never reached.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new VideoDetailsFragmentBinding((ConstraintLayout) rootView, date, description, divider, login, loginBackground, playerContainer, recyclerView, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
