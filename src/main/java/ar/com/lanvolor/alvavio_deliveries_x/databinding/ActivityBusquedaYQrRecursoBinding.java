/*
 * Binds the activity_busqueda_y_qr_recurso layout to typed fields. inflate builds the tree, and
 * bind checks each required id below the root, then either returns the binding or throws with the
 * first absent id. Two floating action button classes are mixed here. busquedayqrBtAsignarRecurso
 * uses the Material class imported above, while the other four buttons use the getbase class
 * written with its full package name. The CoordinatorLayout root is again kept both as rootView
 * and as busquedayqrAppBarCoordinator.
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

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBusquedaYQrRecursoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout busquedayqrAppBar;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  /**
   * Material button type, unlike the four getbase buttons that follow. If the layout holds the
   * other class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton busquedayqrBtAsignarRecurso;

  @NonNull
  public final com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtBuscarManual;

  @NonNull
  public final com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtCambiarEstado;

  @NonNull
  public final com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtEscanear;

  @NonNull
  public final com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtRendirRecursos;

  @NonNull
  public final FloatingActionsMenu busquedayqrMenuFab;

  @NonNull
  public final Toolbar busquedayqrToolbar;

  /**
   * Private; only bind calls it, and only once every view has been found.
   */
  private ActivityBusquedaYQrRecursoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout busquedayqrAppBar,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull FloatingActionButton busquedayqrBtAsignarRecurso,
      @NonNull com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtBuscarManual,
      @NonNull com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtCambiarEstado,
      @NonNull com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtEscanear,
      @NonNull com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtRendirRecursos,
      @NonNull FloatingActionsMenu busquedayqrMenuFab, @NonNull Toolbar busquedayqrToolbar) {
    this.rootView = rootView;
    this.busquedayqrAppBar = busquedayqrAppBar;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.busquedayqrBtAsignarRecurso = busquedayqrBtAsignarRecurso;
    this.busquedayqrBtBuscarManual = busquedayqrBtBuscarManual;
    this.busquedayqrBtCambiarEstado = busquedayqrBtCambiarEstado;
    this.busquedayqrBtEscanear = busquedayqrBtEscanear;
    this.busquedayqrBtRendirRecursos = busquedayqrBtRendirRecursos;
    this.busquedayqrMenuFab = busquedayqrMenuFab;
    this.busquedayqrToolbar = busquedayqrToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityBusquedaYQrRecursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusquedaYQrRecursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only contributes layout params here. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_busqueda_y_qr_recurso, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusquedaYQrRecursoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The app bar is looked up before the root is cast. A missing app bar is therefore reported
      // even when the root is not a CoordinatorLayout.
      id = R.id.busquedayqr_app_bar;
      AppBarLayout busquedayqrAppBar = rootView.findViewById(R.id.busquedayqr_app_bar);
      if (busquedayqrAppBar == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the app bar check but before
      // any button is searched.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      // The remaining lookups run in this order and stop at the first absent view, which is the
      // only one reported.
      id = R.id.busquedayqr_bt_asignar_recurso;
      FloatingActionButton busquedayqrBtAsignarRecurso = rootView.findViewById(R.id.busquedayqr_bt_asignar_recurso);
      if (busquedayqrBtAsignarRecurso == null) {
        break missingId;
      }

      id = R.id.busquedayqr_bt_buscar_manual;
      com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtBuscarManual = rootView.findViewById(R.id.busquedayqr_bt_buscar_manual);
      if (busquedayqrBtBuscarManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_bt_cambiar_estado;
      com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtCambiarEstado = rootView.findViewById(R.id.busquedayqr_bt_cambiar_estado);
      if (busquedayqrBtCambiarEstado == null) {
        break missingId;
      }

      id = R.id.busquedayqr_bt_escanear;
      com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtEscanear = rootView.findViewById(R.id.busquedayqr_bt_escanear);
      if (busquedayqrBtEscanear == null) {
        break missingId;
      }

      id = R.id.busquedayqr_bt_rendir_recursos;
      com.getbase.floatingactionbutton.FloatingActionButton busquedayqrBtRendirRecursos = rootView.findViewById(R.id.busquedayqr_bt_rendir_recursos);
      if (busquedayqrBtRendirRecursos == null) {
        break missingId;
      }

      id = R.id.busquedayqr_menu_fab;
      FloatingActionsMenu busquedayqrMenuFab = rootView.findViewById(R.id.busquedayqr_menu_fab);
      if (busquedayqrMenuFab == null) {
        break missingId;
      }

      id = R.id.busquedayqr_toolbar;
      Toolbar busquedayqrToolbar = rootView.findViewById(R.id.busquedayqr_toolbar);
      if (busquedayqrToolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. This cannot fail here, since the same
      // cast already succeeded above.
      return new ActivityBusquedaYQrRecursoBinding((CoordinatorLayout) rootView, busquedayqrAppBar,
          busquedayqrAppBarCoordinator, busquedayqrBtAsignarRecurso, busquedayqrBtBuscarManual,
          busquedayqrBtCambiarEstado, busquedayqrBtEscanear, busquedayqrBtRendirRecursos,
          busquedayqrMenuFab, busquedayqrToolbar);
    }
    // If busquedayqr_menu_fab is absent, id still holds R.id.busquedayqr_menu_fab, and the message
    // ends with that entry name after the package and the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
