/*
 * Binds the teams_details_fragment layout, a ConstraintLayout root holding a background view, a
 * CircularRevealCardView card, a MaterialButton, an icon, a CenteredTabLayout, a title, an
 * NBLToolbar and a ViewPager2. inflate builds the tree and passes it to bind. bind resolves all
 * eight children by id and throws on the first one absent, so callers get either a complete set of
 * non-null views or an exception. The tab layout and the pager are exposed as separate fields, and
 * nothing here connects them.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textview.MaterialTextView;
import com.jalrelix.nbl.commonui.widget.CenteredTabLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.teams.ui.R;

public final class TeamsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout can use any view class under this id without changing this
   * field.
   */
  @NonNull
  public final View background;

  @NonNull
  public final CircularRevealCardView card;

  /**
   * Looked up by R.id.favorite_button; the field name is the camelCase form of that id.
   */
  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CenteredTabLayout tabLayout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private TeamsDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull CircularRevealCardView card,
      @NonNull MaterialButton favoriteButton, @NonNull ImageView icon,
      @NonNull CenteredTabLayout tabLayout, @NonNull MaterialTextView title,
      @NonNull NBLToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.favoriteButton = favoriteButton;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the parent, if any, only supplies layout params, and
    // addView below attaches the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teams_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card;
      CircularRevealCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This id is snake_case while the others are camelCase; renaming it in the layout means
      // changing this reference too.
      id = R.id.favorite_button;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException at this line.
      CenteredTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TeamsDetailsFragmentBinding((ConstraintLayout) rootView, background, card,
          favoriteButton, icon, tabLayout, title, toolbar, viewPager);
    }
    // If toolbar is the only missing view, the first six lookups pass and the message reports the
    // toolbar id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
