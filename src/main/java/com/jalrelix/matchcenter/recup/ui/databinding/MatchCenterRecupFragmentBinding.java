/*
 * Gives typed access to the recap fragment layout: a FrameLayout root with category and title
 * text, a WebView for the content, error text, a ContentLoadingProgressBar and a plain background
 * view. inflate inflates without attaching, adds the root to the parent only when asked, and then
 * binds it. bind looks up the six children in field order and throws a NullPointerException with
 * the resource name of the first one missing, so a returned binding always has every field set.
 */
package com.jalrelix.matchcenter.recup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.matchcenter.recup.ui.R;

public final class MatchCenterRecupFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final WebView content;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ContentLoadingProgressBar loaderProgress;

  @NonNull
  public final View newsBackground;

  @NonNull
  public final TextView title;

  private MatchCenterRecupFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView category, @NonNull WebView content, @NonNull TextView errorText, @NonNull ContentLoadingProgressBar loaderProgress, @NonNull View newsBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.content = content;
    this.errorText = errorText;
    this.loaderProgress = loaderProgress;
    this.newsBackground = newsBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterRecupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterRecupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but unattached, so the root gets that parent's layout params and is
    // still the view returned.
    View root = inflater.inflate(R.layout.match_center_recup_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterRecupFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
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

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loaderProgress;
      ContentLoadingProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgress == null) {
        break missingId;
      }

      id = R.id.newsBackground;
      // Looked up as a plain View, so a view of any type with this id satisfies the binding.
      View newsBackground = ViewBindings.findChildViewById(rootView, id);
      if (newsBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new MatchCenterRecupFragmentBinding((FrameLayout) rootView, category, content, errorText, loaderProgress, newsBackground, title);
    }
    // getResourceName gives the package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
