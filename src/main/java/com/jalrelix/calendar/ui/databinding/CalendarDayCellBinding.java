/*
 * Binds the three views of the calendar_day_cell layout, which has a LinearLayout root, to final
 * fields. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * dayName, dayNumber and indicator in that order and throws a NullPointerException naming the
 * first one it cannot find; otherwise it returns a binding whose getRoot is the inflated
 * LinearLayout.
 */
package com.jalrelix.calendar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.calendar.ui.R;

public final class CalendarDayCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final ImageView indicator;

  private CalendarDayCellBinding(@NonNull LinearLayout rootView, @NonNull TextView dayName,
      @NonNull TextView dayNumber, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.dayNumber = dayNumber;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the cell root and not parent;
    // attaching is then done explicitly, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayCellBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dayName;
      // The lookup covers only descendants of rootView, so a root that itself carries this id does
      // not count.
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout; it runs
      // only after all three lookups succeed.
      return new CalendarDayCellBinding((LinearLayout) rootView, dayName, dayNumber, indicator);
    }
    // With dayNumber and indicator both missing, id still holds R.id.dayNumber when control leaves
    // the block, so the message names dayNumber alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
