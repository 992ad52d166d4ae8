/*
 * Looks up the four buttons and three text views of the parada_item_row_envase layout and keeps
 * them, with the ConstraintLayout root, in public final fields. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only when
 * all seven views were found. Callers either inflate a new row or bind a view inflated elsewhere,
 * then read the fields directly.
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

public final class ParadaItemRowEnvaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paradaItemRowBtDevolucion;

  @NonNull
  public final Button paradaItemRowBtEnvaseExtra;

  @NonNull
  public final Button paradaItemRowBtPrestamo;

  @NonNull
  public final Button paradaItemRowBtVenta;

  @NonNull
  public final TextView paradaItemRowTvDevolucion;

  @NonNull
  public final TextView paradaItemRowTvPrestamo;

  @NonNull
  public final TextView paradaItemRowTvVenta;

  private ParadaItemRowEnvaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemRowBtDevolucion, @NonNull Button paradaItemRowBtEnvaseExtra,
      @NonNull Button paradaItemRowBtPrestamo, @NonNull Button paradaItemRowBtVenta,
      @NonNull TextView paradaItemRowTvDevolucion, @NonNull TextView paradaItemRowTvPrestamo,
      @NonNull TextView paradaItemRowTvVenta) {
    this.rootView = rootView;
    this.paradaItemRowBtDevolucion = paradaItemRowBtDevolucion;
    this.paradaItemRowBtEnvaseExtra = paradaItemRowBtEnvaseExtra;
    this.paradaItemRowBtPrestamo = paradaItemRowBtPrestamo;
    this.paradaItemRowBtVenta = paradaItemRowBtVenta;
    this.paradaItemRowTvDevolucion = paradaItemRowTvDevolucion;
    this.paradaItemRowTvPrestamo = paradaItemRowTvPrestamo;
    this.paradaItemRowTvVenta = paradaItemRowTvVenta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowEnvaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no layout params and nothing is
    // attached, so the caller places the row later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemRowEnvaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself rather than the parent, which bind
    // needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.parada_item_row_envase, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadaItemRowEnvaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return and lands on the error lines with id still set to the failed
    // lookup; if parada_item_row_bt_prestamo is absent, the two earlier buttons pass and the
    // message names prestamo even when later views are absent too.
    missingId: {
      id = R.id.parada_item_row_bt_devolucion;
      Button paradaItemRowBtDevolucion = rootView.findViewById(id);
      if (paradaItemRowBtDevolucion == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ParadaItemRowEnvaseBinding((ConstraintLayout) rootView,
          paradaItemRowBtDevolucion, paradaItemRowBtEnvaseExtra, paradaItemRowBtPrestamo,
          paradaItemRowBtVenta, paradaItemRowTvDevolucion, paradaItemRowTvPrestamo,
          paradaItemRowTvVenta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
