/*
 * Gives typed access to the teams_selector_dialog layout: a LinearLayout root, name and image
 * views for two teams, and a RecyclerView. Callers inflate the layout or bind an existing root.
 * Either way, bind runs five lookups in a fixed order and returns a binding only when all five
 * views exist; otherwise it throws a NullPointerException naming the first one missing. The root
 * is cast rather than looked up, so it must be a LinearLayout.
 */
package com.jalrelix.statistic.compariosn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalrelix.statistic.compariosn.ui.R;

public final class TeamsSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final ImageView team1Image;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final ImageView team2Image;

  @NonNull
  public final RecyclerView recyclerView;

  private TeamsSelectorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView team1Name, @NonNull ImageView team1Image, @NonNull TextView team2Name, @NonNull ImageView team2Image, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.team1Name = team1Name;
    this.team1Image = team1Image;
    this.team2Name = team2Name;
    this.team2Image = team2Image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. With attachToParent false the view comes back detached
    // for the caller to add; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.teams_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsSelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands at the throw after this block, with id still holding the id of the lookup
    // that failed.
    missingId: {
      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team1Image;
      ImageView team1Image = ViewBindings.findChildViewById(rootView, id);
      if (team1Image == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team2Image;
      ImageView team2Image = ViewBindings.findChildViewById(rootView, id);
      if (team2Image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TeamsSelectorDialogBinding((LinearLayout) rootView, team1Name, team1Image, team2Name, team2Image, recyclerView);
    }
    // Example: with recyclerView missing, id is R.id.recyclerView and the message reads "Missing
    // required view with ID: " followed by a name such as "…:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
