/*
 * Binds a CoordinatorLayout-rooted layout and gives direct access to its collapsing toolbar
 * layout, app bar and toolbar. The inflate overloads build the view tree and pass the root to
 * bind. bind finds the three children by id in a fixed order and builds the object only when all
 * are found; otherwise it throws, naming the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout activityPagosToolbarLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMapsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout activityPagosToolbarLayout, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityPagosToolbarLayout = activityPagosToolbarLayout;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and it fails if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error message after the labeled block names the missing
    // view.
    int id;
    missingId: {
      id = R.id.activity_pagos_toolbar_layout;
      CollapsingToolbarLayout activityPagosToolbarLayout = rootView.findViewById(id);
      if (activityPagosToolbarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All three children were found by this point. The cast still throws a ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityMapsBinding((CoordinatorLayout) rootView, activityPagosToolbarLayout,
          appBar, toolbar);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
