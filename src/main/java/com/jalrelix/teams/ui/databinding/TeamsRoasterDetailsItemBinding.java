/*
 * Binds the roster details row, a LinearLayout, to typed fields: the photo; the name, info, date
 * of birth, place of birth and nationality texts; the shop button; and five social icons. Both
 * inflate overloads end in bind, which looks up all twelve children in a fixed order and stops at
 * the first one absent. Every field is required, so a layout that drops even one social icon fails
 * at bind time rather than leaving a null field.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jalrelix.teams.ui.R;

public final class TeamsRoasterDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final MaterialTextView dateOfBirth;

  @NonNull
  public final MaterialTextView placeOfBirth;

  @NonNull
  public final MaterialTextView nationality;

  @NonNull
  public final MaterialButton shopButton;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final ImageView youtube;

  /**
   * Private, so bind is the only way in, and every view it passes has already been checked
   * non-null.
   */
  private TeamsRoasterDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView photo, @NonNull MaterialTextView name, @NonNull MaterialTextView info, @NonNull MaterialTextView dateOfBirth, @NonNull MaterialTextView placeOfBirth, @NonNull MaterialTextView nationality, @NonNull MaterialButton shopButton, @NonNull ImageView facebook, @NonNull ImageView instagram, @NonNull ImageView twitter, @NonNull ImageView tiktok, @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.photo = photo;
    this.name = name;
    this.info = info;
    this.dateOfBirth = dateOfBirth;
    this.placeOfBirth = placeOfBirth;
    this.nationality = nationality;
    this.shopButton = shopButton;
    this.facebook = facebook;
    this.instagram = instagram;
    this.twitter = twitter;
    this.tiktok = tiktok;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsRoasterDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsRoasterDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching.
    // Attaching is left to the check below, where a null parent with a true flag makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.teams_roaster_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsRoasterDetailsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both photo and
      // youtube are absent, only photo is named.
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      MaterialTextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.placeOfBirth;
      MaterialTextView placeOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (placeOfBirth == null) {
        break missingId;
      }

      id = R.id.nationality;
      MaterialTextView nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      // The result is assigned to a MaterialButton, so a view of another class under this id
      // throws ClassCastException at this assignment rather than breaking out.
      id = R.id.shopButton;
      MaterialButton shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      // The five social icons follow. Each is an ImageView, and each is required like the views
      // above.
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

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.tiktok;
      ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root other than a LinearLayout throws
      // ClassCastException here.
      return new TeamsRoasterDetailsItemBinding((LinearLayout) rootView, photo, name, info, dateOfBirth, placeOfBirth, nationality, shopButton, facebook, instagram, twitter, tiktok, youtube);
    }
    // getResourceName resolves the id left by the break into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
