/*
 * Gives typed access to the news_details_fragment layout: a FrameLayout root holding a banner
 * container, category and title text, a WebView for content, a divider, an image and a background
 * image, a share icon, a NestedScrollView, a status bar frame and an NBLToolbar. inflate builds
 * the tree and hands it to bind, which looks each child up by id and builds the binding only when
 * every one is present. A missing child ends bind with a NullPointerException naming that id, so
 * callers never receive a partly filled binding.
 */
package com.jalrelix.news_details.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.news_details.ui.R;

public final class NewsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView category;

  @NonNull
  public final WebView content;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout fragmentRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView newsBackground;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBLToolbar toolbar;

  /**
   * Private so that bind is the only way to create an instance, and only after every view has been
   * found.
   */
  private NewsDetailsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull TextView category, @NonNull WebView content,
      @NonNull View divider, @NonNull FrameLayout fragmentRoot, @NonNull ImageView image,
      @NonNull ImageView newsBackground, @NonNull NestedScrollView scrollView,
      @NonNull ImageView share, @NonNull FrameLayout statusBar, @NonNull TextView title,
      @NonNull NBLToolbar toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.category = category;
    this.content = content;
    this.divider = divider;
    this.fragmentRoot = fragmentRoot;
    this.image = image;
    this.newsBackground = newsBackground;
    this.scrollView = scrollView;
    this.share = share;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsFragmentBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when a lookup fails and breaks out, the error path
    // knows which view was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if several views are
      // missing only the first in this order is reported.
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself serves as fragmentRoot; this cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout fragmentRoot = (FrameLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newsBackground;
      ImageView newsBackground = ViewBindings.findChildViewById(rootView, id);
      if (newsBackground == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // rootView is passed twice, as root and as fragmentRoot, so both fields hold the same view.
      return new NewsDetailsFragmentBinding((FrameLayout) rootView, bannerContainer, category,
          content, divider, fragmentRoot, image, newsBackground, scrollView, share, statusBar,
          title, toolbar);
    }
    // Reached only by a break, with id naming the first view not found; getResourceName renders it
    // as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
