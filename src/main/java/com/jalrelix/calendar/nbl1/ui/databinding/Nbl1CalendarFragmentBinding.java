/*
 * Binds the views of the nbl1_calendar_fragment layout to typed final fields, so callers can reach
 * them without looking each one up. A caller either uses one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. If all are found, it builds the single instance through the
 * private constructor, and getRoot returns that same root ConstraintLayout.
 */
package com.jalrelix.calendar.nbl1.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.calendar.nbl1.ui.R;
import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;

/**
 * Every field is set once in the constructor and never reassigned, so an instance stays tied to
 * one inflated view tree; inflating the layout again needs a new binding.
 */
public final class Nbl1CalendarFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as container, because bind passes the root view for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView daysRecyclerView;

  @NonNull
  public final DivisionTypeSelectorView divisionTypeSelector;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing its
   * visibility shows or hides those views together.
   */
  @NonNull
  public final Group groupDisplay;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayoutCompat monthContainer;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConferencesToolbar toolbar;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final View watchBackground;

  @NonNull
  public final ImageView watchIcon;

  @NonNull
  public final TextView watchText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private Nbl1CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout container,
      @NonNull RecyclerView daysRecyclerView, @NonNull DivisionTypeSelectorView divisionTypeSelector,
      @NonNull Group groupDisplay, @NonNull TextView month,
      @NonNull LinearLayoutCompat monthContainer, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConferencesToolbar toolbar,
      @NonNull TextView txtEmpty, @NonNull View watchBackground, @NonNull ImageView watchIcon,
      @NonNull TextView watchText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.container = container;
    this.daysRecyclerView = daysRecyclerView;
    this.divisionTypeSelector = divisionTypeSelector;
    this.groupDisplay = groupDisplay;
    this.month = month;
    this.monthContainer = monthContainer;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
    this.watchBackground = watchBackground;
    this.watchIcon = watchIcon;
    this.watchText = watchText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; bind casts the root to that type
   * before building the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached, so the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static Nbl1CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nbl1CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater.inflate would return the
    // parent instead of the inflated root, and bind needs the root; passing parent still builds
    // the root's layout params for it.
    View root = inflater.inflate(R.layout.nbl1_calendar_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws here even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static Nbl1CalendarFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported; with both month and toolbar missing, the message names month.
      id = R.id.bannerContainer;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null instead of throwing when nothing matches.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root doubles as the container field; this cast throws a ClassCastException if the
      // layout's top view is not a ConstraintLayout, before any of the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.daysRecyclerView;
      RecyclerView daysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = R.id.divisionTypeSelector;
      DivisionTypeSelectorView divisionTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (divisionTypeSelector == null) {
        break missingId;
      }

      id = R.id.groupDisplay;
      Group groupDisplay = ViewBindings.findChildViewById(rootView, id);
      if (groupDisplay == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthContainer;
      LinearLayoutCompat monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previousMonth;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.watchBackground;
      View watchBackground = ViewBindings.findChildViewById(rootView, id);
      if (watchBackground == null) {
        break missingId;
      }

      id = R.id.watchIcon;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      id = R.id.watchText;
      TextView watchText = ViewBindings.findChildViewById(rootView, id);
      if (watchText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; rootView is passed twice, once as the root
      // and once as container.
      return new Nbl1CalendarFragmentBinding((ConstraintLayout) rootView, bannerContainer,
          container, daysRecyclerView, divisionTypeSelector, groupDisplay, month, monthContainer,
          nextMonth, previousMonth, recyclerView, swipeRefreshLayout, toolbar, txtEmpty,
          watchBackground, watchIcon, watchText);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so a missing
    // txtEmpty gives a message ending in id/txtEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
