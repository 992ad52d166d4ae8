/*
 * Binds a CoordinatorLayout-rooted layout and exposes its collapsing toolbar layout, app bar,
 * version text view and toolbar as final fields. The inflate overloads create the view tree and
 * pass its root to bind, which finds the four children by id in a fixed order. If any child is
 * absent, no object is built and a NullPointerException names the first missing id. Once
 * constructed, the fields point to the same views for the life of the object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMainMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout activityPagosToolbarLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final Toolbar toolbarMainMenu;

  private ActivityMainMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout activityPagosToolbarLayout, @NonNull AppBarLayout appBar,
      @NonNull TextView settingsVersion, @NonNull Toolbar toolbarMainMenu) {
    this.rootView = rootView;
    this.activityPagosToolbarLayout = activityPagosToolbarLayout;
    this.appBar = appBar;
    this.settingsVersion = settingsVersion;
    this.toolbarMainMenu = toolbarMainMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens after inflation.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the exception after the block can name the child
    // that was missing.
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

      // This is the only child that is not part of the toolbar structure, yet it is just as
      // required: its absence aborts the bind like any other.
      id = R.id.settings_version;
      TextView settingsVersion = rootView.findViewById(id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.toolbar_main_menu;
      Toolbar toolbarMainMenu = rootView.findViewById(id);
      if (toolbarMainMenu == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Otherwise this cast throws a ClassCastException even
      // though all four children were found.
      return new ActivityMainMenuBinding((CoordinatorLayout) rootView, activityPagosToolbarLayout,
          appBar, settingsVersion, toolbarMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
