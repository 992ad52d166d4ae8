/*
 * Holds typed references to the views of the activity_busqueda_y_qr_pedido layout, so callers do
 * not have to look each one up by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required id under that root and then either builds the binding or
 * throws, naming the first id it could not find. The root must be a CoordinatorLayout, and it is
 * kept twice: as rootView behind getRoot, and as the public busquedayqrAppBarCoordinator field.
 * Every field is final and set once by the private constructor.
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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBusquedaYQrPedidoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself to this field instead of looking
   * up a child.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final AppBarLayout busquedayqrPedidosAppBar;

  @NonNull
  public final FloatingActionButton busquedayqrPedidosBtBuscarManual;

  @NonNull
  public final FloatingActionButton busquedayqrPedidosBtCambiarEstado;

  @NonNull
  public final FloatingActionButton busquedayqrPedidosBtEscanear;

  @NonNull
  public final FloatingActionsMenu busquedayqrPedidosMenuFab;

  @NonNull
  public final Toolbar busquedayqrPedidosToolbar;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityBusquedaYQrPedidoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull AppBarLayout busquedayqrPedidosAppBar,
      @NonNull FloatingActionButton busquedayqrPedidosBtBuscarManual,
      @NonNull FloatingActionButton busquedayqrPedidosBtCambiarEstado,
      @NonNull FloatingActionButton busquedayqrPedidosBtEscanear,
      @NonNull FloatingActionsMenu busquedayqrPedidosMenuFab,
      @NonNull Toolbar busquedayqrPedidosToolbar) {
    this.rootView = rootView;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.busquedayqrPedidosAppBar = busquedayqrPedidosAppBar;
    this.busquedayqrPedidosBtBuscarManual = busquedayqrPedidosBtBuscarManual;
    this.busquedayqrPedidosBtCambiarEstado = busquedayqrPedidosBtCambiarEstado;
    this.busquedayqrPedidosBtEscanear = busquedayqrPedidosBtEscanear;
    this.busquedayqrPedidosMenuFab = busquedayqrPedidosMenuFab;
    this.busquedayqrPedidosToolbar = busquedayqrPedidosToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityBusquedaYQrPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusquedaYQrPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // root handed to bind is therefore always the inflated layout itself, never the parent.
    View root = inflater.inflate(R.layout.activity_busqueda_y_qr_pedido, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusquedaYQrPedidoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of any other type fails with
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order and stop at the first absent view, so only that one id is
      // reported even if several are missing.
      id = R.id.busquedayqr_pedidos_app_bar;
      AppBarLayout busquedayqrPedidosAppBar = rootView.findViewById(R.id.busquedayqr_pedidos_app_bar);
      if (busquedayqrPedidosAppBar == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_bt_buscar_manual;
      FloatingActionButton busquedayqrPedidosBtBuscarManual = rootView.findViewById(R.id.busquedayqr_pedidos_bt_buscar_manual);
      if (busquedayqrPedidosBtBuscarManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_bt_cambiar_estado;
      FloatingActionButton busquedayqrPedidosBtCambiarEstado = rootView.findViewById(R.id.busquedayqr_pedidos_bt_cambiar_estado);
      if (busquedayqrPedidosBtCambiarEstado == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_bt_escanear;
      FloatingActionButton busquedayqrPedidosBtEscanear = rootView.findViewById(R.id.busquedayqr_pedidos_bt_escanear);
      if (busquedayqrPedidosBtEscanear == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_menu_fab;
      FloatingActionsMenu busquedayqrPedidosMenuFab = rootView.findViewById(R.id.busquedayqr_pedidos_menu_fab);
      if (busquedayqrPedidosMenuFab == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_toolbar;
      Toolbar busquedayqrPedidosToolbar = rootView.findViewById(R.id.busquedayqr_pedidos_toolbar);
      if (busquedayqrPedidosToolbar == null) {
        break missingId;
      }

      return new ActivityBusquedaYQrPedidoBinding((CoordinatorLayout) rootView,
          busquedayqrAppBarCoordinator, busquedayqrPedidosAppBar, busquedayqrPedidosBtBuscarManual,
          busquedayqrPedidosBtCambiarEstado, busquedayqrPedidosBtEscanear, busquedayqrPedidosMenuFab,
          busquedayqrPedidosToolbar);
    }
    // getResourceName expands the int id into package, type and entry. For example, a missing
    // toolbar gives a message ending in id/busquedayqr_pedidos_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
