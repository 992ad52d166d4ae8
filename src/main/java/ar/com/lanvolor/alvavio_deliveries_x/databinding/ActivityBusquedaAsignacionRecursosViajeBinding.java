/*
 * Binds the trip resource-assignment search layout, rooted in a CoordinatorLayout, to an app bar,
 * toolbar, loading panel, floating action button and status TextView. The inflate overloads
 * inflate without attaching, add the root to the parent only on request, and then call bind. bind
 * looks up views in a fixed order and throws naming the first missing one. The coordinator field
 * is not looked up; it is the root itself, so it and getRoot always return the same object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBusquedaAsignacionRecursosViajeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout busquedaAsignacionRecursosViajeAppBar;

  @NonNull
  public final Toolbar busquedaAsignacionRecursosViajeAppToolbar;

  @NonNull
  public final LinearLayout busquedaAsignacionRecursosViajeLoadingForm;

  /**
   * Assigned from the cast root in bind, never from a lookup, so it always equals the value
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final FloatingActionButton fbAsignarRecursosViaje;

  @NonNull
  public final TextView paradasStatusMessage;

  private ActivityBusquedaAsignacionRecursosViajeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout busquedaAsignacionRecursosViajeAppBar,
      @NonNull Toolbar busquedaAsignacionRecursosViajeAppToolbar,
      @NonNull LinearLayout busquedaAsignacionRecursosViajeLoadingForm,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull FloatingActionButton fbAsignarRecursosViaje,
      @NonNull TextView paradasStatusMessage) {
    this.rootView = rootView;
    this.busquedaAsignacionRecursosViajeAppBar = busquedaAsignacionRecursosViajeAppBar;
    this.busquedaAsignacionRecursosViajeAppToolbar = busquedaAsignacionRecursosViajeAppToolbar;
    this.busquedaAsignacionRecursosViajeLoadingForm = busquedaAsignacionRecursosViajeLoadingForm;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.fbAsignarRecursosViaje = fbAsignarRecursosViaje;
    this.paradasStatusMessage = paradasStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusquedaAsignacionRecursosViajeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from one and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusquedaAsignacionRecursosViajeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; attaching is done by hand below, and attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_busqueda_asignacion_recursos_viaje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusquedaAsignacionRecursosViajeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID of the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.busqueda_asignacion_recursos_viaje_app_bar;
      AppBarLayout busquedaAsignacionRecursosViajeAppBar = rootView.findViewById(id);
      if (busquedaAsignacionRecursosViajeAppBar == null) {
        break missingId;
      }

      id = R.id.busqueda_asignacion_recursos_viaje_app_toolbar;
      Toolbar busquedaAsignacionRecursosViajeAppToolbar = rootView.findViewById(id);
      if (busquedaAsignacionRecursosViajeAppToolbar == null) {
        break missingId;
      }

      id = R.id.busqueda_asignacion_recursos_viaje_loading_form;
      LinearLayout busquedaAsignacionRecursosViajeLoadingForm = rootView.findViewById(id);
      if (busquedaAsignacionRecursosViajeLoadingForm == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups, so a root of the wrong type throws
      // ClassCastException even if a later view is also missing.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      // id still holds R.id.busqueda_asignacion_recursos_viaje_loading_form from the step before
      // the cast; it is overwritten here before the next lookup can break.
      id = R.id.fb_asignar_recursos_viaje;
      FloatingActionButton fbAsignarRecursosViaje = rootView.findViewById(id);
      if (fbAsignarRecursosViaje == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      // The root is cast a second time for the private constructor; since every lookup succeeded,
      // no field is null.
      return new ActivityBusquedaAsignacionRecursosViajeBinding((CoordinatorLayout) rootView,
          busquedaAsignacionRecursosViajeAppBar, busquedaAsignacionRecursosViajeAppToolbar,
          busquedaAsignacionRecursosViajeLoadingForm, busquedayqrAppBarCoordinator,
          fbAsignarRecursosViaje, paradasStatusMessage);
    }
    // If, for example, the floating action button is absent, id holds
    // R.id.fb_asignar_recursos_viaje, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
