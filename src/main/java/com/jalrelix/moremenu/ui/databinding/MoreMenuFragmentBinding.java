/*
 * Binds more_menu_fragment, a ConstraintLayout root holding an appVersion label, background and
 * logo images, a RecyclerView and five more image views. inflate creates the layout and hands the
 * root to bind. bind looks up all nine children in a fixed order and either returns a fully
 * populated instance or throws, naming the first absent id. Fields are final and set once, so a
 * binding always matches the view tree it was built from.
 */
package com.jalrelix.moremenu.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.moremenu.ui.R;

public final class MoreMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView logo;

  /**
   * Only located here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView youtube;

  /**
   * Private, so instances come only through bind, after every child has been found.
   */
  private MoreMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersion, @NonNull ImageView background, @NonNull ImageView facebook,
      @NonNull ImageView instagram, @NonNull ImageView logo, @NonNull RecyclerView recyclerView,
      @NonNull ImageView tiktok, @NonNull ImageView twitter, @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.background = background;
    this.facebook = facebook;
    this.instagram = instagram;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.tiktok = tiktok;
    this.twitter = twitter;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The inflated root, not the
    // parent, is returned and bound, and it is added to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.more_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // Each break exits with id still set to the lookup that failed. Reaching the return means all
    // nine children were present.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The target type comes from this assignment. A view with this id but another class makes
      // the assignment throw ClassCastException instead of yielding null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tiktok;
      ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // ConstraintLayout.
      return new MoreMenuFragmentBinding((ConstraintLayout) rootView, appVersion, background,
          facebook, instagram, logo, recyclerView, tiktok, twitter, youtube);
    }
    // Runs only after a break. For example, if logo and youtube are both absent, the message names
    // logo, because logo is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
