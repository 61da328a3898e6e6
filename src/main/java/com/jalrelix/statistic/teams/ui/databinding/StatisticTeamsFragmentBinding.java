/*
 * Binds the statistic_teams_fragment layout, collecting twelve child views of a ConstraintLayout
 * root: four text views, an AppCompatTextView, a StatisticTeamsHeaderView, a
 * ContentLoadingProgressBar, two RecyclerViews, a SwipeRefreshLayout, a SwitchCompat and a
 * LinearLayout. Either inflate overload builds the tree and hands it to bind. bind finds each
 * child by id in a fixed order and builds the instance only when all twelve are present. The
 * fields are final and point at one specific view tree, so a recreated tree needs a new binding.
 */
package com.jalrelix.statistic.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.statistic.teams.ui.R;
import com.jalrelix.statistic.teams.ui.view.StatisticTeamsHeaderView;

public final class StatisticTeamsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds this view through R.id.avarage, so the layout id has to keep that spelling.
   */
  @NonNull
  public final TextView avarage;

  @NonNull
  public final AppCompatTextView errorText;

  /**
   * Typed as StatisticTeamsHeaderView; findChildViewById returns the view without a check, so a
   * different class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final StatisticTeamsHeaderView headerView;

  @NonNull
  public final TextView legend;

  @NonNull
  public final ContentLoadingProgressBar loaderProgress;

  /**
   * One of two RecyclerView fields; they are distinct views under different ids, so code must pick
   * the right field for each list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView team;

  @NonNull
  public final LinearLayout teamContainer;

  @NonNull
  public final RecyclerView teamsRecycler;

  @NonNull
  public final TextView total;

  /**
   * Takes the root plus twelve views in the same order bind resolves them; several share the
   * TextView type, so a swapped argument would still compile.
   */
  private StatisticTeamsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avarage, @NonNull AppCompatTextView errorText,
      @NonNull StatisticTeamsHeaderView headerView, @NonNull TextView legend,
      @NonNull ContentLoadingProgressBar loaderProgress, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SwitchCompat switchType,
      @NonNull TextView team, @NonNull LinearLayout teamContainer,
      @NonNull RecyclerView teamsRecycler, @NonNull TextView total) {
    this.rootView = rootView;
    this.avarage = avarage;
    this.errorText = errorText;
    this.headerView = headerView;
    this.legend = legend;
    this.loaderProgress = loaderProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.switchType = switchType;
    this.team = team;
    this.teamContainer = teamContainer;
    this.teamsRecycler = teamsRecycler;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the explicit addView attaches at most once, and only when
    // requested with a non-null parent.
    View root = inflater.inflate(R.layout.statistic_teams_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticTeamsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup so a break leaves the failing id behind; checking
    // stops at the first miss, so later views are not searched.
    missingId: {
      id = R.id.avarage;
      TextView avarage = ViewBindings.findChildViewById(rootView, id);
      if (avarage == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.headerView;
      StatisticTeamsHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.legend;
      TextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.loaderProgress;
      ContentLoadingProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Like its siblings, this view is searched for among rootView's descendants, so it may sit
      // inside another container rather than directly under the root.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switchType;
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.teamContainer;
      LinearLayout teamContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamContainer == null) {
        break missingId;
      }

      id = R.id.teamsRecycler;
      RecyclerView teamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecycler == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; passing another view type to bind
      // throws ClassCastException here even after every lookup succeeded.
      return new StatisticTeamsFragmentBinding((ConstraintLayout) rootView, avarage, errorText,
          headerView, legend, loaderProgress, recyclerView, refreshLayout, switchType, team,
          teamContainer, teamsRecycler, total);
    }
    // Reached only through a break; the resource name makes the exception point at the exact
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
