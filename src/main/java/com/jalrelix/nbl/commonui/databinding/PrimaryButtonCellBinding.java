/*
 * View binding for primary_button_cell: a FrameLayout root holding one NblPrimaryButton. The
 * inflate calls build the view and hand it to bind, which finds the button by id and fails loudly
 * if it is absent.
 */
package com.jalrelix.nbl.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.jalrelix.nbl.commonui.widget.NblPrimaryButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.nbl.commonui.R;

public final class PrimaryButtonCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NblPrimaryButton button;

  private PrimaryButtonCellBinding(@NonNull FrameLayout rootView, @NonNull NblPrimaryButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.primary_button_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonCellBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: the break skips the return and falls through to the error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.button;
      NblPrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PrimaryButtonCellBinding((FrameLayout) rootView, button);
    }
    // The resource name is in package:type/name form and is used only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
