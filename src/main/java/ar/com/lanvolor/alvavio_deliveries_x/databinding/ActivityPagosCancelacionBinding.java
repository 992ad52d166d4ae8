/*
 * Binds the activity_pagos_cancelacion layout to three typed fields: an app bar, a toolbar and a
 * collapsing toolbar layout under a CoordinatorLayout root. Either inflate overload creates the
 * tree and hands it to bind. bind looks up each child by id and constructs the binding only when
 * all three are present.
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

/**
 * Instances exist only through bind, because the constructor is private; each field is set once.
 */
public final class ActivityPagosCancelacionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout pagosCancelacionAppBar;

  @NonNull
  public final Toolbar pagosCancelacionToolbar;

  @NonNull
  public final CollapsingToolbarLayout pagosCancelacionToolbarLayout;

  private ActivityPagosCancelacionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout pagosCancelacionAppBar, @NonNull Toolbar pagosCancelacionToolbar,
      @NonNull CollapsingToolbarLayout pagosCancelacionToolbarLayout) {
    this.rootView = rootView;
    this.pagosCancelacionAppBar = pagosCancelacionAppBar;
    this.pagosCancelacionToolbar = pagosCancelacionToolbar;
    this.pagosCancelacionToolbarLayout = pagosCancelacionToolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagosCancelacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it before bind
   * runs.
   */
  @NonNull
  public static ActivityPagosCancelacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pagos_cancelacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagosCancelacionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If pagos_cancelacion_app_bar is absent, the break leaves id set to it and skips the two
    // later lookups, so only the first missing view is reported.
    missingId: {
      id = R.id.pagos_cancelacion_app_bar;
      AppBarLayout pagosCancelacionAppBar = rootView.findViewById(id);
      if (pagosCancelacionAppBar == null) {
        break missingId;
      }

      id = R.id.pagos_cancelacion_toolbar;
      Toolbar pagosCancelacionToolbar = rootView.findViewById(id);
      if (pagosCancelacionToolbar == null) {
        break missingId;
      }

      id = R.id.pagos_cancelacion_toolbar_layout;
      CollapsingToolbarLayout pagosCancelacionToolbarLayout = rootView.findViewById(id);
      if (pagosCancelacionToolbarLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast of rootView to CoordinatorLayout
      // throws ClassCastException if the layout's root has another type.
      return new ActivityPagosCancelacionBinding((CoordinatorLayout) rootView,
          pagosCancelacionAppBar, pagosCancelacionToolbar, pagosCancelacionToolbarLayout);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
