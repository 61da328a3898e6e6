/*
 * Holds typed references to the fourteen children of the team info item layout: six TextViews,
 * five ImageViews, one LinearLayout and two plain Views under a ConstraintLayout root. inflate
 * builds the view tree and passes its root to bind, which can also be called alone on an existing
 * view. bind resolves the children in a fixed order and stops at the first absent one, so an
 * instance exists only when all fourteen were found.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams_one.ui.R;

public final class TeamsOneTeamInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView championships;

  @NonNull
  public final TextView championshipsTitle;

  @NonNull
  public final TextView coach;

  @NonNull
  public final TextView coachTitle;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView instagram;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass. Any
   * other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout shopButton;

  /**
   * The two separators are held as plain View, so any view type under these ids is accepted.
   */
  @NonNull
  public final View socialsBottomSeparator;

  @NonNull
  public final View socialsUpperSeparator;

  @NonNull
  public final TextView stadium;

  @NonNull
  public final TextView stadiumTitle;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView youtube;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private TeamsOneTeamInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView championships, @NonNull TextView championshipsTitle,
      @NonNull TextView coach, @NonNull TextView coachTitle, @NonNull ImageView facebook,
      @NonNull ImageView instagram, @NonNull LinearLayout shopButton,
      @NonNull View socialsBottomSeparator, @NonNull View socialsUpperSeparator,
      @NonNull TextView stadium, @NonNull TextView stadiumTitle, @NonNull ImageView tiktok,
      @NonNull ImageView twitter, @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.championships = championships;
    this.championshipsTitle = championshipsTitle;
    this.coach = coach;
    this.coachTitle = coachTitle;
    this.facebook = facebook;
    this.instagram = instagram;
    this.shopButton = shopButton;
    this.socialsBottomSeparator = socialsBottomSeparator;
    this.socialsUpperSeparator = socialsUpperSeparator;
    this.stadium = stadium;
    this.stadiumTitle = stadiumTitle;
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
  public static TeamsOneTeamInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsOneTeamInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of parent.
    // Parent, if given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.teams_one_team_info_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneTeamInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the absent view's id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor while id still holds the id that failed. For example, if both stadium and
    // youtube are absent, id is R.id.stadium at the break, so only stadium is named.
    missingId: {
      id = R.id.championships;
      TextView championships = ViewBindings.findChildViewById(rootView, id);
      if (championships == null) {
        break missingId;
      }

      id = R.id.championshipsTitle;
      TextView championshipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (championshipsTitle == null) {
        break missingId;
      }

      id = R.id.coach;
      TextView coach = ViewBindings.findChildViewById(rootView, id);
      if (coach == null) {
        break missingId;
      }

      id = R.id.coachTitle;
      TextView coachTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachTitle == null) {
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

      id = R.id.shopButton;
      // The declared type here adds a cast to LinearLayout. A view of another type under this id
      // throws ClassCastException on this line rather than being reported as missing.
      LinearLayout shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.socialsBottomSeparator;
      View socialsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (socialsBottomSeparator == null) {
        break missingId;
      }

      id = R.id.socialsUpperSeparator;
      View socialsUpperSeparator = ViewBindings.findChildViewById(rootView, id);
      if (socialsUpperSeparator == null) {
        break missingId;
      }

      id = R.id.stadium;
      TextView stadium = ViewBindings.findChildViewById(rootView, id);
      if (stadium == null) {
        break missingId;
      }

      id = R.id.stadiumTitle;
      TextView stadiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (stadiumTitle == null) {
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

      // Casting rootView assumes the layout's root is a ConstraintLayout. A different root type
      // throws ClassCastException after all lookups have succeeded.
      return new TeamsOneTeamInfoItemBinding((ConstraintLayout) rootView, championships,
          championshipsTitle, coach, coachTitle, facebook, instagram, shopButton,
          socialsBottomSeparator, socialsUpperSeparator, stadium, stadiumTitle, tiktok, twitter,
          youtube);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
