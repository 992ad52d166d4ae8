/*
 * Wraps the inflated activity_cambio_estado_pedido layout and exposes its app bar, toolbar and
 * root coordinator as typed final fields. Both inflate overloads end in bind, which can also be
 * called on an existing view tree. bind looks up each required view by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ActivityCambioEstadoPedidoBinding implements ViewBinding {
@NonNull
    private final CoordinatorLayout rootView;

@NonNull
    public final com.google.android.material.appbar.AppBarLayout cambioEstadoPedidoAppBar;

/**
 * Holds the same object as rootView, because bind casts the root itself rather than searching for
 * a child.
 */
@NonNull
    public final CoordinatorLayout cambioEstadoPedidoAppBarCoordinator;

@NonNull
    public final androidx.appcompat.widget.Toolbar cambioEstadoPedidoToolbar;

private ActivityCambioEstadoPedidoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull com.google.android.material.appbar.AppBarLayout cambioEstadoPedidoAppBar,
      @NonNull CoordinatorLayout cambioEstadoPedidoAppBarCoordinator,
      @NonNull androidx.appcompat.widget.Toolbar cambioEstadoPedidoToolbar) {
    this.rootView = rootView;
    this.cambioEstadoPedidoAppBar = cambioEstadoPedidoAppBar;
    this.cambioEstadoPedidoAppBarCoordinator = cambioEstadoPedidoAppBarCoordinator;
    this.cambioEstadoPedidoToolbar = cambioEstadoPedidoToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambioEstadoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioEstadoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The addView below does the attaching, so a parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cambio_estado_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambioEstadoPedidoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cambio_estado_pedido_app_bar;
      com.google.android.material.appbar.AppBarLayout cambioEstadoPedidoAppBar = rootView.findViewById(id);
      if (cambioEstadoPedidoAppBar == null) {
        break missingId;
      }

      // The root view doubles as the coordinator, so there is no lookup or null check here; a root
      // that is not a CoordinatorLayout throws ClassCastException instead.
      CoordinatorLayout cambioEstadoPedidoAppBarCoordinator = (CoordinatorLayout) rootView;

      id = R.id.cambio_estado_pedido_toolbar;
      androidx.appcompat.widget.Toolbar cambioEstadoPedidoToolbar = rootView.findViewById(id);
      if (cambioEstadoPedidoToolbar == null) {
        break missingId;
      }

      return new ActivityCambioEstadoPedidoBinding((CoordinatorLayout) rootView,
          cambioEstadoPedidoAppBar, cambioEstadoPedidoAppBarCoordinator, cambioEstadoPedidoToolbar);
    }
    // id still holds the ID whose lookup came back null, so a missing toolbar yields a name ending
    // in id/cambio_estado_pedido_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
