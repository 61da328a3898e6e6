/*
 * Binds a layout inflated straight into a given parent, holding a radio group and its male and
 * female buttons. There is no standalone root: inflate adds the layout's views to the parent and
 * binds the parent itself, so getRoot returns the caller's view group.
 */
package com.jalrelix.teams_one.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.teams_one.ui.R;

public final class TeamsOneGenderSelectorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final RadioButton female;

  private TeamsOneGenderSelectorViewBinding(@NonNull View rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton male, @NonNull RadioButton female) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.male = male;
    this.female = female;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneGenderSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time; this check throws a
    // NullPointerException with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent here.
    inflater.inflate(R.layout.teams_one_gender_selector_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamsOneGenderSelectorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no root cast can fail here, unlike the bindings that
      // cast to LinearLayout or ConstraintLayout.
      return new TeamsOneGenderSelectorViewBinding(rootView, radioGroup, male, female);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
