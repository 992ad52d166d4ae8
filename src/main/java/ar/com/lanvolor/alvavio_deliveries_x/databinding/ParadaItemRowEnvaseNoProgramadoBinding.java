/*
 * Binds the parada_item_row_envase_no_programado layout: four buttons and three text views under a
 * ConstraintLayout root are found once and held in public final fields. inflate builds the view
 * tree and hands it to bind, and bind may also be called directly on a tree inflated elsewhere.
 * Since bind is the sole caller of the private constructor, a returned binding always has all
 * seven references, and a layout lacking any of them yields an exception instead of a partial
 * binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ParadaItemRowEnvaseNoProgramadoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding entry point for the whole row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paradaItemRowBtEnvaseNoProgramado;

  @NonNull
  public final Button paradaItemRowNoProgramadoBtDevolucion;

  @NonNull
  public final Button paradaItemRowNoProgramadoBtPrestamo;

  @NonNull
  public final Button paradaItemRowNoProgramadoBtVentaEnvases;

  @NonNull
  public final TextView paradaItemRowNoProgramadoTvDevolucion;

  @NonNull
  public final TextView paradaItemRowNoProgramadoTvPrestamo;

  @NonNull
  public final TextView paradaItemRowNoProgramadoTvVentaEnvase;

  /**
   * Private, so the non-null fields can only come from bind's checked lookups.
   */
  private ParadaItemRowEnvaseNoProgramadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemRowBtEnvaseNoProgramado,
      @NonNull Button paradaItemRowNoProgramadoBtDevolucion,
      @NonNull Button paradaItemRowNoProgramadoBtPrestamo,
      @NonNull Button paradaItemRowNoProgramadoBtVentaEnvases,
      @NonNull TextView paradaItemRowNoProgramadoTvDevolucion,
      @NonNull TextView paradaItemRowNoProgramadoTvPrestamo,
      @NonNull TextView paradaItemRowNoProgramadoTvVentaEnvase) {
    this.rootView = rootView;
    this.paradaItemRowBtEnvaseNoProgramado = paradaItemRowBtEnvaseNoProgramado;
    this.paradaItemRowNoProgramadoBtDevolucion = paradaItemRowNoProgramadoBtDevolucion;
    this.paradaItemRowNoProgramadoBtPrestamo = paradaItemRowNoProgramadoBtPrestamo;
    this.paradaItemRowNoProgramadoBtVentaEnvases = paradaItemRowNoProgramadoBtVentaEnvases;
    this.paradaItemRowNoProgramadoTvDevolucion = paradaItemRowNoProgramadoTvDevolucion;
    this.paradaItemRowNoProgramadoTvPrestamo = paradaItemRowNoProgramadoTvPrestamo;
    this.paradaItemRowNoProgramadoTvVentaEnvase = paradaItemRowNoProgramadoTvVentaEnvase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowEnvaseNoProgramadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the row then
    // carries no layout params from its root tag until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemRowEnvaseNoProgramadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // and bind would search and cast the wrong root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.parada_item_row_envase_no_programado, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadaItemRowEnvaseNoProgramadoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null breaks out and skips every later lookup; for example a missing
    // parada_item_row_no_programado_bt_prestamo is the one reported even if the three text views
    // after it are also missing.
    missingId: {
      id = R.id.parada_item_row_bt_envase_no_programado;
      Button paradaItemRowBtEnvaseNoProgramado = rootView.findViewById(id);
      if (paradaItemRowBtEnvaseNoProgramado == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_bt_devolucion;
      Button paradaItemRowNoProgramadoBtDevolucion = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoBtDevolucion == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_bt_prestamo;
      Button paradaItemRowNoProgramadoBtPrestamo = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoBtPrestamo == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_bt_venta_envases;
      Button paradaItemRowNoProgramadoBtVentaEnvases = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoBtVentaEnvases == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_tv_devolucion;
      TextView paradaItemRowNoProgramadoTvDevolucion = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoTvDevolucion == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_tv_prestamo;
      TextView paradaItemRowNoProgramadoTvPrestamo = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoTvPrestamo == null) {
        break missingId;
      }

      id = R.id.parada_item_row_no_programado_tv_venta_envase;
      TextView paradaItemRowNoProgramadoTvVentaEnvase = rootView.findViewById(id);
      if (paradaItemRowNoProgramadoTvVentaEnvase == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; otherwise ClassCastException is thrown here.
      return new ParadaItemRowEnvaseNoProgramadoBinding((ConstraintLayout) rootView,
          paradaItemRowBtEnvaseNoProgramado, paradaItemRowNoProgramadoBtDevolucion,
          paradaItemRowNoProgramadoBtPrestamo, paradaItemRowNoProgramadoBtVentaEnvases,
          paradaItemRowNoProgramadoTvDevolucion, paradaItemRowNoProgramadoTvPrestamo,
          paradaItemRowNoProgramadoTvVentaEnvase);
    }
    // Reached only through a break, so id is always one of the looked-up ids; getResourceName
    // expands it to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
