/*
 * Binds the statistic screen layout to typed fields, one per view the screen uses. inflate loads
 * R.layout.statistic_fragment without attaching it, adds it to the parent when asked, and passes
 * the root to bind. bind looks up each required child by id, in a fixed order. It either returns a
 * binding that holds all nine children or throws a NullPointerException naming the first id it
 * could not find. getRoot hands back the ConstraintLayout the layout was bound from.
 */
package com.jalrelix.statistic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;
import com.jalrelix.nbl.commonui.widget.NblTabLayout;
import com.jalrelix.statistic.ui.R;

public final class StatisticFragmentBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot, which returns it with
   * its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final TextView seasonError;

  @NonNull
  public final TextView seasonValue;

  @NonNull
  public final DivisionTypeSelectorView selectorView;

  @NonNull
  public final NblTabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConferencesToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private StatisticFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View header,
      @NonNull View headerBackground, @NonNull TextView seasonError, @NonNull TextView seasonValue,
      @NonNull DivisionTypeSelectorView selectorView, @NonNull NblTabLayout tabLayout,
      @NonNull TextView title, @NonNull ConferencesToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.headerBackground = headerBackground;
    this.seasonError = seasonError;
    this.seasonValue = seasonValue;
    this.selectorView = selectorView;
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
  public static StatisticFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to take layout params from, so attach must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached because inflate with true would return the parent
    // instead of the new root. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.statistic_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order written, so the first absent view wins. For example, if both header
    // and title are missing, the message names header.
    missingId: {
      id = R.id.header;
      // The search covers rootView's descendants, not rootView itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.seasonError;
      TextView seasonError = ViewBindings.findChildViewById(rootView, id);
      if (seasonError == null) {
        break missingId;
      }

      id = R.id.seasonValue;
      TextView seasonValue = ViewBindings.findChildViewById(rootView, id);
      if (seasonValue == null) {
        break missingId;
      }

      id = R.id.selectorView;
      DivisionTypeSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NblTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new StatisticFragmentBinding((ConstraintLayout) rootView, header, headerBackground,
          seasonError, seasonValue, selectorView, tabLayout, title, toolbar, viewPager);
    }
    // This line runs only through a break. getResourceName turns the int id held at that point
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers see one exception type
    // whichever id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
