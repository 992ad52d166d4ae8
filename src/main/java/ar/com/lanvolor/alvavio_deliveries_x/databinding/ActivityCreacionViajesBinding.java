/*
 * Binds the trip-creation screen's layout to typed view references so callers avoid repeated
 * lookups by id. Either inflate overload produces the view tree and hands it to bind. bind finds
 * every required child, checking each for null in a fixed order, and passes them all to the
 * private constructor. The first view that cannot be found ends the lookups, and bind throws with
 * that view's resource name. Each reference is final and set once, so it stays tied to the one
 * inflated tree for the binding's lifetime.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Each instance holds references into one inflated tree. New instances come only from bind,
 * because the constructor is private, so every instance has passed all of the required-view
 * checks.
 */
public final class ActivityCreacionViajesBinding implements ViewBinding {
  /**
   * The same object as the layout root passed to bind. It is kept private and exposed through
   * getRoot, which is the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final Button buttonExisteVehiculo;

  @NonNull
  public final AppBarLayout creacionViajesAppBar;

  @NonNull
  public final Button creacionViajesBtnNuevaParada;

  @NonNull
  public final Button creacionViajesBtnNuevasParadas;

  @NonNull
  public final Button creacionViajesBtnNuevoViaje;

  @NonNull
  public final LinearLayout creacionViajesDepositoFinContainer;

  @NonNull
  public final TextView creacionViajesDepositoFinTitle;

  @NonNull
  public final TextView creacionViajesDepositoTitle;

  @NonNull
  public final EditText creacionViajesDominioEdittxt;

  @NonNull
  public final TextView creacionViajesDominioTitle;

  @NonNull
  public final ProgressBar creacionViajesProgressBar;

  @NonNull
  public final Spinner creacionViajesSpinnerDeposito;

  @NonNull
  public final Spinner creacionViajesSpinnerDepositoFin;

  @NonNull
  public final Spinner creacionViajesSpinnerTipooperacion;

  @NonNull
  public final TextView creacionViajesTipooperacionTitle;

  @NonNull
  public final Toolbar creacionViajesToolbar;

  @NonNull
  public final LinearLayout llInfoCreacionViaje;

  @NonNull
  public final LinearLayout llOpcionesCrearViajeButtons;

  private ActivityCreacionViajesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout busquedayqrAppBarCoordinator, @NonNull Button buttonExisteVehiculo,
      @NonNull AppBarLayout creacionViajesAppBar, @NonNull Button creacionViajesBtnNuevaParada,
      @NonNull Button creacionViajesBtnNuevasParadas, @NonNull Button creacionViajesBtnNuevoViaje,
      @NonNull LinearLayout creacionViajesDepositoFinContainer,
      @NonNull TextView creacionViajesDepositoFinTitle, @NonNull TextView creacionViajesDepositoTitle,
      @NonNull EditText creacionViajesDominioEdittxt, @NonNull TextView creacionViajesDominioTitle,
      @NonNull ProgressBar creacionViajesProgressBar, @NonNull Spinner creacionViajesSpinnerDeposito,
      @NonNull Spinner creacionViajesSpinnerDepositoFin,
      @NonNull Spinner creacionViajesSpinnerTipooperacion,
      @NonNull TextView creacionViajesTipooperacionTitle, @NonNull Toolbar creacionViajesToolbar,
      @NonNull LinearLayout llInfoCreacionViaje, @NonNull LinearLayout llOpcionesCrearViajeButtons) {
    // Plain field assignment with no checks; bind has already rejected every null before calling
    // here.
    this.rootView = rootView;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.buttonExisteVehiculo = buttonExisteVehiculo;
    this.creacionViajesAppBar = creacionViajesAppBar;
    this.creacionViajesBtnNuevaParada = creacionViajesBtnNuevaParada;
    this.creacionViajesBtnNuevasParadas = creacionViajesBtnNuevasParadas;
    this.creacionViajesBtnNuevoViaje = creacionViajesBtnNuevoViaje;
    this.creacionViajesDepositoFinContainer = creacionViajesDepositoFinContainer;
    this.creacionViajesDepositoFinTitle = creacionViajesDepositoFinTitle;
    this.creacionViajesDepositoTitle = creacionViajesDepositoTitle;
    this.creacionViajesDominioEdittxt = creacionViajesDominioEdittxt;
    this.creacionViajesDominioTitle = creacionViajesDominioTitle;
    this.creacionViajesProgressBar = creacionViajesProgressBar;
    this.creacionViajesSpinnerDeposito = creacionViajesSpinnerDeposito;
    this.creacionViajesSpinnerDepositoFin = creacionViajesSpinnerDepositoFin;
    this.creacionViajesSpinnerTipooperacion = creacionViajesSpinnerTipooperacion;
    this.creacionViajesTipooperacionTitle = creacionViajesTipooperacionTitle;
    this.creacionViajesToolbar = creacionViajesToolbar;
    this.llInfoCreacionViaje = llInfoCreacionViaje;
    this.llOpcionesCrearViajeButtons = llOpcionesCrearViajeButtons;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent, such as an activity that will pass the root to setContentView.
   */
  @NonNull
  public static ActivityCreacionViajesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityCreacionViajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // inflater from attaching it. Attaching here would make inflate return the parent rather than
    // this layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_creacion_viajes, parent, false);
    // Attaches by hand after inflation, so root still refers to this layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree that is already inflated, such as one built from this layout by other
   * code. The root must be a ConstraintLayout; otherwise the cast on the first step throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public static ActivityCreacionViajesBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view found
    // missing. That id drives the error message.
    int id;
    // Every failed check leaves this labelled block early, which skips the return and falls
    // through to the throw below it.
    missingId: {
      // Done first and without a lookup, so a root of the wrong type fails here, ahead of any
      // missing-child check.
      ConstraintLayout busquedayqrAppBarCoordinator = (ConstraintLayout) rootView;

      // findViewById searches the root and all of its descendants. Its result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException rather
      // than being reported as missing.
      id = R.id.button_existe_vehiculo;
      Button buttonExisteVehiculo = rootView.findViewById(id);
      if (buttonExisteVehiculo == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_app_bar;
      AppBarLayout creacionViajesAppBar = rootView.findViewById(id);
      if (creacionViajesAppBar == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_btn_nueva_parada;
      Button creacionViajesBtnNuevaParada = rootView.findViewById(id);
      if (creacionViajesBtnNuevaParada == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_btn_nuevas_paradas;
      Button creacionViajesBtnNuevasParadas = rootView.findViewById(id);
      if (creacionViajesBtnNuevasParadas == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_btn_nuevo_viaje;
      Button creacionViajesBtnNuevoViaje = rootView.findViewById(id);
      if (creacionViajesBtnNuevoViaje == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_deposito_fin_container;
      LinearLayout creacionViajesDepositoFinContainer = rootView.findViewById(id);
      if (creacionViajesDepositoFinContainer == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_deposito_fin_title;
      TextView creacionViajesDepositoFinTitle = rootView.findViewById(id);
      if (creacionViajesDepositoFinTitle == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_deposito_title;
      TextView creacionViajesDepositoTitle = rootView.findViewById(id);
      if (creacionViajesDepositoTitle == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_dominio_edittxt;
      EditText creacionViajesDominioEdittxt = rootView.findViewById(id);
      if (creacionViajesDominioEdittxt == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_dominio_title;
      TextView creacionViajesDominioTitle = rootView.findViewById(id);
      if (creacionViajesDominioTitle == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_progress_bar;
      ProgressBar creacionViajesProgressBar = rootView.findViewById(id);
      if (creacionViajesProgressBar == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_spinner_deposito;
      Spinner creacionViajesSpinnerDeposito = rootView.findViewById(id);
      if (creacionViajesSpinnerDeposito == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_spinner_deposito_fin;
      Spinner creacionViajesSpinnerDepositoFin = rootView.findViewById(id);
      if (creacionViajesSpinnerDepositoFin == null) {
        break missingId;
      }

      id = R.id.creacion_viajes__spinner_tipooperacion;
      Spinner creacionViajesSpinnerTipooperacion = rootView.findViewById(id);
      if (creacionViajesSpinnerTipooperacion == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_tipooperacion_title;
      TextView creacionViajesTipooperacionTitle = rootView.findViewById(id);
      if (creacionViajesTipooperacionTitle == null) {
        break missingId;
      }

      id = R.id.creacion_viajes_toolbar;
      Toolbar creacionViajesToolbar = rootView.findViewById(id);
      if (creacionViajesToolbar == null) {
        break missingId;
      }

      id = R.id.ll_info_creacion_viaje;
      LinearLayout llInfoCreacionViaje = rootView.findViewById(id);
      if (llInfoCreacionViaje == null) {
        break missingId;
      }

      id = R.id.ll_opciones_crear_viaje_buttons;
      LinearLayout llOpcionesCrearViajeButtons = rootView.findViewById(id);
      if (llOpcionesCrearViajeButtons == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again here only to match the
      // constructor's parameter type.
      return new ActivityCreacionViajesBinding((ConstraintLayout) rootView,
          busquedayqrAppBarCoordinator, buttonExisteVehiculo, creacionViajesAppBar,
          creacionViajesBtnNuevaParada, creacionViajesBtnNuevasParadas, creacionViajesBtnNuevoViaje,
          creacionViajesDepositoFinContainer, creacionViajesDepositoFinTitle,
          creacionViajesDepositoTitle, creacionViajesDominioEdittxt, creacionViajesDominioTitle,
          creacionViajesProgressBar, creacionViajesSpinnerDeposito, creacionViajesSpinnerDepositoFin,
          creacionViajesSpinnerTipooperacion, creacionViajesTipooperacionTitle,
          creacionViajesToolbar, llInfoCreacionViaje, llOpcionesCrearViajeButtons);
    }
    // Turns the numeric id into its full resource name. For example, if creacion_viajes_toolbar is
    // absent, every earlier lookup has passed, id still holds R.id.creacion_viajes_toolbar, and
    // the name ends in id/creacion_viajes_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because bind stops looking at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
