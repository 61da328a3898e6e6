/*
 * Holds the views of the box score fragment layout: a LinearLayoutCompat root with a swipe refresh
 * layout, a ButtonsTabLayout and a ViewPager2 found beneath it. inflate builds the tree and hands
 * it to bind. bind looks each child up by id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.jalrelix.matchcenter.boxscore.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrelix.matchcenter.boxscore.ui.R;
import com.jalrelix.nbl.ui.widgets.ButtonsTabLayout;

public final class MatchCenterBoxScoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ButtonsTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MatchCenterBoxScoreFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ButtonsTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.match_center_box_score_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run swipeRefreshLayout, tabLayout, viewPager, and id always holds the one being
      // tried; if tabLayout is absent, the break leaves id at R.id.tabLayout and the message names
      // id/tabLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ButtonsTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new MatchCenterBoxScoreFragmentBinding((LinearLayoutCompat) rootView,
          swipeRefreshLayout, tabLayout, viewPager);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
