/*
 * Binds the teams comparison header: a LinearLayout with a logo and a name for the left team and
 * for the right team. Both inflate overloads end in bind, which looks up leftTeamLogo,
 * leftTeamName, rightTeamLogo and rightTeamName in that order. The first one absent stops the
 * lookup and is reported by resource name in a NullPointerException; otherwise all four are handed
 * to the private constructor together with the cast root.
 */
package com.jalrelix.matchcenter.summary.ui.databinding;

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

import com.jalrelix.matchcenter.summary.ui.R;

public final class TeamsComparisonCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Logo fields are ImageView and name fields are TextView; the lookups rely on these types
   * matching the layout.
   */
  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamName;

  private TeamsComparisonCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftTeamLogo, @NonNull TextView leftTeamName,
      @NonNull ImageView rightTeamLogo, @NonNull TextView rightTeamName) {
    this.rootView = rootView;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamName = leftTeamName;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamName = rightTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsComparisonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsComparisonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets this root even when parent is given; the
    // addView that follows attaches it as the last child.
    View root = inflater.inflate(R.layout.teams_comparison_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsComparisonCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // If the logo is absent, the name lookups never run and only leftTeamLogo's id is reported,
      // even when other views are missing too.
      id = R.id.leftTeamLogo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.leftTeamName;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.rightTeamLogo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.rightTeamName;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new TeamsComparisonCellBinding((LinearLayout) rootView, leftTeamLogo, leftTeamName,
          rightTeamLogo, rightTeamName);
    }
    // getResourceName produces the "package:type/entry" name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
