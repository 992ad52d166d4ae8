/*
 * Binds the no-nominados resource assignment layout to typed fields: a floating action button, a
 * loading panel, an app bar with its toolbar, and a status TextView. Both inflate overloads
 * inflate without attaching, add the root to the parent only when asked, and then hand it to bind.
 * bind looks up each child by ID in a fixed order, stopping at the first missing one. The
 * coordinator field is not looked up at all; it is the root itself, cast to CoordinatorLayout.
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

public final class ActivityAsignarRecursosNoNominadosViajeBinding implements ViewBinding {
  /**
   * Always the same object as busquedayqrAppBarCoordinator, because bind passes the one cast root
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton activityAsignarRecursosNoNominadosContinuar;

  @NonNull
  public final LinearLayout asignarNoNominadosLoadingForm;

  @NonNull
  public final AppBarLayout asignarRecursosAppBar;

  @NonNull
  public final Toolbar asignarRecursosToolbar;

  /**
   * Set from the root cast in bind rather than from a lookup, so it equals getRoot and can never
   * be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final TextView paradasStatusMessage;

  private ActivityAsignarRecursosNoNominadosViajeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton activityAsignarRecursosNoNominadosContinuar,
      @NonNull LinearLayout asignarNoNominadosLoadingForm,
      @NonNull AppBarLayout asignarRecursosAppBar, @NonNull Toolbar asignarRecursosToolbar,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull TextView paradasStatusMessage) {
    this.rootView = rootView;
    this.activityAsignarRecursosNoNominadosContinuar = activityAsignarRecursosNoNominadosContinuar;
    this.asignarNoNominadosLoadingForm = asignarNoNominadosLoadingForm;
    this.asignarRecursosAppBar = asignarRecursosAppBar;
    this.asignarRecursosToolbar = asignarRecursosToolbar;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.paradasStatusMessage = paradasStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsignarRecursosNoNominadosViajeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from one and is never attached, so the
    // caller must place the root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsignarRecursosNoNominadosViajeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below, and attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_asignar_recursos_no_nominados_viaje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsignarRecursosNoNominadosViajeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.activity_asignar_recursos_no_nominados_continuar;
      FloatingActionButton activityAsignarRecursosNoNominadosContinuar = rootView.findViewById(id);
      if (activityAsignarRecursosNoNominadosContinuar == null) {
        break missingId;
      }

      id = R.id.asignar_no_nominados_loading_form;
      LinearLayout asignarNoNominadosLoadingForm = rootView.findViewById(id);
      if (asignarNoNominadosLoadingForm == null) {
        break missingId;
      }

      id = R.id.asignar_recursos_app_bar;
      AppBarLayout asignarRecursosAppBar = rootView.findViewById(id);
      if (asignarRecursosAppBar == null) {
        break missingId;
      }

      id = R.id.asignar_recursos_toolbar;
      Toolbar asignarRecursosToolbar = rootView.findViewById(id);
      if (asignarRecursosToolbar == null) {
        break missingId;
      }

      // No break is possible here, so id is left unchanged; a root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view message.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      // The root is cast again for the private constructor; by this point every looked-up view has
      // been found, so none of the fields is null.
      return new ActivityAsignarRecursosNoNominadosViajeBinding((CoordinatorLayout) rootView,
          activityAsignarRecursosNoNominadosContinuar, asignarNoNominadosLoadingForm,
          asignarRecursosAppBar, asignarRecursosToolbar, busquedayqrAppBarCoordinator,
          paradasStatusMessage);
    }
    // If, for example, the toolbar lookup fails, id still holds R.id.asignar_recursos_toolbar, and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
