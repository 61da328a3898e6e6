/*
 * Holds typed references to the three text views of the statistic_player_item layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each required child by
 * id and passes them to the private constructor, so every public field is non-null once an
 * instance exists; a missing child makes bind throw a NullPointerException that names the
 * resource.
 */
package com.jalrelix.statistic.players.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.statistic.players.ui.R;

public final class StatisticPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private StatisticPlayerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView index,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.index = index;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater applies no parent layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent still supply layout params while the addView below does the
    // only attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.statistic_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticPlayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it holds the first id that was not found.
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new StatisticPlayerItemBinding((ConstraintLayout) rootView, index, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
