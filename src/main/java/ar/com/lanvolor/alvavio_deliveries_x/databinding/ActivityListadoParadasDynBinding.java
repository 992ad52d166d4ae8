/*
 * Inflates or attaches to a layout whose root is a CoordinatorLayout, and keeps direct references
 * to its app bar and toolbar so callers don't have to look them up again. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and builds the object only when every
 * child is present. Otherwise it throws an exception that names the first missing id.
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

public final class ActivityListadoParadasDynBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityListadoParadasAppBar;

  @NonNull
  public final Toolbar activityListadoParadasToolbar;

  private ActivityListadoParadasDynBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityListadoParadasAppBar,
      @NonNull Toolbar activityListadoParadasToolbar) {
    this.rootView = rootView;
    this.activityListadoParadasAppBar = activityListadoParadasAppBar;
    this.activityListadoParadasToolbar = activityListadoParadasToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoParadasDynBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoParadasDynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attaching
    // happens separately below. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_listado_paradas_dyn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoParadasDynBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it is the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.activity_listado_paradas_app_bar;
      AppBarLayout activityListadoParadasAppBar = rootView.findViewById(id);
      if (activityListadoParadasAppBar == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_toolbar;
      Toolbar activityListadoParadasToolbar = rootView.findViewById(id);
      if (activityListadoParadasToolbar == null) {
        break missingId;
      }

      // The cast assumes the bound root is a CoordinatorLayout. Any other root type fails here
      // with a ClassCastException.
      return new ActivityListadoParadasDynBinding((CoordinatorLayout) rootView,
          activityListadoParadasAppBar, activityListadoParadasToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
