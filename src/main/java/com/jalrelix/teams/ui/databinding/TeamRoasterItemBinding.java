/*
 * Binds a list item layout rooted in a ConstraintLayout that holds a player name, photo and role.
 * inflate creates the layout and hands its root to bind. bind finds the three children by id in
 * that order and either builds the binding or throws naming the first id it could not find.
 */
package com.jalrelix.teams.ui.databinding;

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

import com.jalrelix.teams.ui.R;

public final class TeamRoasterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView playerPhoto;

  @NonNull
  public final TextView playerRole;

  /**
   * Private, so every instance comes from bind after all three children have been found.
   */
  private TeamRoasterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerName, @NonNull ImageView playerPhoto, @NonNull TextView playerRole) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.playerPhoto = playerPhoto;
    this.playerRole = playerRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so that bind receives the new ConstraintLayout as its root; the
    // addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.team_roaster_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.playerPhoto;
      ImageView playerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playerPhoto == null) {
        break missingId;
      }

      id = R.id.playerRole;
      TextView playerRole = ViewBindings.findChildViewById(rootView, id);
      if (playerRole == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // fails with ClassCastException even when all three children exist.
      return new TeamRoasterItemBinding((ConstraintLayout) rootView, playerName, playerPhoto,
          playerRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
