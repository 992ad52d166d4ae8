/*
 * Holds the CoordinatorLayout root of a layout together with its app bar and toolbar children.
 * Callers either inflate the layout, optionally adding it to a parent, or bind an existing view
 * tree. Both paths run through bind, which finds the two children by id and fails with a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityListadoViajesGridBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityListadoViajesAppBar;

  @NonNull
  public final Toolbar activityListadoViajesToolbar;

  private ActivityListadoViajesGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityListadoViajesAppBar,
      @NonNull Toolbar activityListadoViajesToolbar) {
    this.rootView = rootView;
    this.activityListadoViajesAppBar = activityListadoViajesAppBar;
    this.activityListadoViajesToolbar = activityListadoViajesToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoViajesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoViajesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the view is attached manually below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_listado_viajes_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoViajesGridBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so it names the child that was missing when control
    // jumps out of the labeled block.
    int id;
    missingId: {
      id = R.id.activity_listado_viajes_app_bar;
      AppBarLayout activityListadoViajesAppBar = rootView.findViewById(id);
      if (activityListadoViajesAppBar == null) {
        break missingId;
      }

      id = R.id.activity_listado_viajes_toolbar;
      Toolbar activityListadoViajesToolbar = rootView.findViewById(id);
      if (activityListadoViajesToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a CoordinatorLayout throws a
      // ClassCastException at this cast.
      return new ActivityListadoViajesGridBinding((CoordinatorLayout) rootView,
          activityListadoViajesAppBar, activityListadoViajesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
