/*
 * Gives typed access to the common_full_loader_cell layout, a FrameLayout holding a
 * ContentLoadingProgressBar with id loaderProgress. inflate creates the view tree and bind finds
 * the bar under the root, failing with a NullPointerException that names the id when the bar is
 * absent.
 */
package com.jalrelix.nbl.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.R;

public final class CommonFullLoaderCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loaderProgress;

  private CommonFullLoaderCellBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loaderProgress) {
    this.rootView = rootView;
    this.loaderProgress = loaderProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFullLoaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFullLoaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_full_loader_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFullLoaderCellBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the successful return and drops to the error
    // path below, with id holding the missing view's id.
    missingId: {
      ContentLoadingProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, R.id.loaderProgress);
      if (loaderProgress == null) {
        id = R.id.loaderProgress;
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CommonFullLoaderCellBinding((FrameLayout) rootView, loaderProgress);
    }
    // getResourceName turns the numeric id into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
