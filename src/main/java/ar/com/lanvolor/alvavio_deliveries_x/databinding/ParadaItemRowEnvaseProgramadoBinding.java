/*
 * Finds the five buttons and four text views of the parada_item_row_envase_programado layout,
 * including the entregado pair that the other envase row bindings lack, and stores them with the
 * ConstraintLayout root in public final fields. The static inflate methods create the tree and
 * delegate to bind, which checks each view and alone calls the private constructor; a binding
 * therefore either holds all nine references or is not created. Fields are final, so each binding
 * refers to one view tree for its lifetime.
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

public final class ParadaItemRowEnvaseProgramadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paradaItemRowBtDevolucion;

  @NonNull
  public final Button paradaItemRowBtEntregado;

  @NonNull
  public final Button paradaItemRowBtEnvaseExtra;

  @NonNull
  public final Button paradaItemRowBtPrestamo;

  @NonNull
  public final Button paradaItemRowBtVenta;

  @NonNull
  public final TextView paradaItemRowTvDevolucion;

  @NonNull
  public final TextView paradaItemRowTvEntregado;

  @NonNull
  public final TextView paradaItemRowTvPrestamo;

  @NonNull
  public final TextView paradaItemRowTvVenta;

  /**
   * Only bind reaches this, after nine non-null checks.
   */
  private ParadaItemRowEnvaseProgramadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemRowBtDevolucion, @NonNull Button paradaItemRowBtEntregado,
      @NonNull Button paradaItemRowBtEnvaseExtra, @NonNull Button paradaItemRowBtPrestamo,
      @NonNull Button paradaItemRowBtVenta, @NonNull TextView paradaItemRowTvDevolucion,
      @NonNull TextView paradaItemRowTvEntregado, @NonNull TextView paradaItemRowTvPrestamo,
      @NonNull TextView paradaItemRowTvVenta) {
    this.rootView = rootView;
    this.paradaItemRowBtDevolucion = paradaItemRowBtDevolucion;
    this.paradaItemRowBtEntregado = paradaItemRowBtEntregado;
    this.paradaItemRowBtEnvaseExtra = paradaItemRowBtEnvaseExtra;
    this.paradaItemRowBtPrestamo = paradaItemRowBtPrestamo;
    this.paradaItemRowBtVenta = paradaItemRowBtVenta;
    this.paradaItemRowTvDevolucion = paradaItemRowTvDevolucion;
    this.paradaItemRowTvEntregado = paradaItemRowTvEntregado;
    this.paradaItemRowTvPrestamo = paradaItemRowTvPrestamo;
    this.paradaItemRowTvVenta = paradaItemRowTvVenta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowEnvaseProgramadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the row's root layout_* attributes are then
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemRowEnvaseProgramadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row root; with true it would return parent, and
    // bind would look up views and cast on the wrong view.
    View root = inflater.inflate(R.layout.parada_item_row_envase_programado, parent, false);
    // parent may be null only when this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadaItemRowEnvaseProgramadoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Nine lookups, one per field, each breaking on null; with both parada_item_row_bt_entregado
    // and parada_item_row_tv_entregado absent, only parada_item_row_bt_entregado is reported
    // because it is checked second.
    missingId: {
      // parada_item_row_bt_devolucion and several other ids here are also looked up by
      // ParadaItemRowEnvaseBinding; findViewById searches only this root and its descendants, so
      // the shared names do not clash between rows.
      id = R.id.parada_item_row_bt_devolucion;
      Button paradaItemRowBtDevolucion = rootView.findViewById(id);
      if (paradaItemRowBtDevolucion == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_entregado;
      Button paradaItemRowBtEntregado = rootView.findViewById(id);
      if (paradaItemRowBtEntregado == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_envase_extra;
      Button paradaItemRowBtEnvaseExtra = rootView.findViewById(id);
      if (paradaItemRowBtEnvaseExtra == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_prestamo;
      Button paradaItemRowBtPrestamo = rootView.findViewById(id);
      if (paradaItemRowBtPrestamo == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_venta;
      Button paradaItemRowBtVenta = rootView.findViewById(id);
      if (paradaItemRowBtVenta == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_devolucion;
      TextView paradaItemRowTvDevolucion = rootView.findViewById(id);
      if (paradaItemRowTvDevolucion == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_entregado;
      TextView paradaItemRowTvEntregado = rootView.findViewById(id);
      if (paradaItemRowTvEntregado == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_prestamo;
      TextView paradaItemRowTvPrestamo = rootView.findViewById(id);
      if (paradaItemRowTvPrestamo == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_venta;
      TextView paradaItemRowTvVenta = rootView.findViewById(id);
      if (paradaItemRowTvVenta == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ConstraintLayout.
      return new ParadaItemRowEnvaseProgramadoBinding((ConstraintLayout) rootView,
          paradaItemRowBtDevolucion, paradaItemRowBtEntregado, paradaItemRowBtEnvaseExtra,
          paradaItemRowBtPrestamo, paradaItemRowBtVenta, paradaItemRowTvDevolucion,
          paradaItemRowTvEntregado, paradaItemRowTvPrestamo, paradaItemRowTvVenta);
    }
    // id holds the failed lookup, expanded by getResourceName into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
