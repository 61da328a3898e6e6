/*
 * Binds the team details screen, a LinearLayout, to typed fields for the toolbar, the header icon,
 * title and favourite button, the tab strip and the ViewPager2 below it. Both inflate overloads
 * end in bind, which looks up the six children in order and throws a NullPointerException naming
 * the first missing resource. Every field is therefore non-null once bound.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.teams_one.ui.R;

public final class TeamsOneDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TeamsOneDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull NBLToolbar toolbar, @NonNull ImageView icon, @NonNull MaterialTextView title, @NonNull ImageView favoriteButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.title = title;
    this.favoriteButton = favoriteButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsOneDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout params
    // without attaching it. The later addView needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.teams_one_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // Order sets which id gets reported: with toolbar and viewPager both missing, only toolbar
      // is named.
      id = R.id.toolbar;
      // Each result is assigned to its declared class, so a view of another class under the id
      // throws ClassCastException instead of breaking out.
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new TeamsOneDetailsFragmentBinding((LinearLayout) rootView, toolbar, icon, title, favoriteButton, tabLayout, viewPager);
    }
    // getResourceName converts the id left by the break into the resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
