/*
 * Binds the match_center_fragment layout, whose CoordinatorLayout root holds an app bar with
 * header, toolbar and tabs, a swipe-refresh area, two RecyclerViews, a ViewPager2 and a banner
 * container. inflate builds the tree, attaches it to parent only when asked, and hands the root to
 * bind. bind looks up all ten children by id in a fixed order and returns a binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first id that was
 * not found.
 */
package com.jalrelix.matchcenter.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.ui.R;

public final class MatchCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View header;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout bannerContainer;

  private MatchCenterFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull View header, @NonNull View fakeToolbar, @NonNull RecyclerView headerRecyclerView, @NonNull TabLayout tabLayout, @NonNull NBLToolbar toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.fakeToolbar = fakeToolbar;
    this.headerRecyclerView = headerRecyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it.
    // Attaching happens below, so a null parent together with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.match_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the child that was
    // missing, which is what the message below reports.
    int id;
    // A break from this block skips the constructor call and reaches the error path with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      // header and fakeToolbar are typed as plain View, so any view class under these ids
      // satisfies the lookup.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.fakeToolbar;
      View fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.headerRecyclerView;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup casts to the declared type, so a view under this id that is not an
      // NBLToolbar fails with a ClassCastException instead of the missing-view message.
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; a different root class fails here,
      // after all ten children were found.
      return new MatchCenterFragmentBinding((CoordinatorLayout) rootView, appBar, header, fakeToolbar, headerRecyclerView, tabLayout, toolbar, swipeRefreshLayout, recyclerView, viewPager, bannerContainer);
    }
    // getResourceName yields the full resource name in the form package:id/entry, and the message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
