/*
 * Binds the activity_pagos layout, whose CoordinatorLayout root holds a floating action button, a
 * collapsing toolbar layout, an app bar and a toolbar, to typed fields. inflate builds the tree
 * and passes its root to bind. bind finds the four children by id and only then calls the private
 * constructor; if one is missing, bind throws with that view's resource name.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The fields are public and final, so callers read the views directly and cannot replace them
 * after binding.
 */
public final class ActivityPagosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton activityPagosBtContinuar;

  @NonNull
  public final CollapsingToolbarLayout activityPagosToolbarLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPagosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton activityPagosBtContinuar,
      @NonNull CollapsingToolbarLayout activityPagosToolbarLayout, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityPagosBtContinuar = activityPagosBtContinuar;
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
  public static ActivityPagosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root comes back instead of the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which id is reported: if both app_bar and toolbar are
    // missing, the message names app_bar, because its check breaks first.
    missingId: {
      id = R.id.activity_pagos_bt_continuar;
      FloatingActionButton activityPagosBtContinuar = rootView.findViewById(id);
      if (activityPagosBtContinuar == null) {
        break missingId;
      }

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

      // The cast to CoordinatorLayout comes last, so a root of another type fails with
      // ClassCastException only after all four children are found.
      return new ActivityPagosBinding((CoordinatorLayout) rootView, activityPagosBtContinuar,
          activityPagosToolbarLayout, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
