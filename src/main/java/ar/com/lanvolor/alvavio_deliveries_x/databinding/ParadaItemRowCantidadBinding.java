/*
 * Binds the parada_item_row_cantidad layout, a ConstraintLayout root with one button and five text
 * views, to final fields. The inflate overloads read the layout and delegate to bind. bind
 * resolves each ID in order and calls the private constructor once all six exist; otherwise it
 * throws a NullPointerException with the missing resource name. Several IDs, such as
 * parada_item_list_row_descripcion and parada_item_cantidad_entregada, are also bound by the list
 * row classes. Each lookup searches only under the given root, so these shared IDs do not clash.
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

public final class ParadaItemRowCantidadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button here, while ParadaItemListRowBinding binds the same ID as a plain TextView.
   */
  @NonNull
  public final Button paradaItemCantidadEntregada;

  /**
   * Among these row bindings, parada_item_cantidad_tv_status appears only in this layout.
   */
  @NonNull
  public final TextView paradaItemCantidadTvStatus;

  @NonNull
  public final TextView paradaItemListRowDescripcion;

  /**
   * Only the 1 variants of peso and volumen are bound here; there are no Peso0 or Volumen0 fields.
   */
  @NonNull
  public final TextView paradaItemListRowPeso1;

  @NonNull
  public final TextView paradaItemListRowReferencia;

  @NonNull
  public final TextView paradaItemListRowVolumen1;

  /**
   * The argument order must match the call at the end of bind, since five parameters are TextViews
   * and a swap would still compile.
   */
  private ParadaItemRowCantidadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemCantidadEntregada,
      @NonNull TextView paradaItemCantidadTvStatus,
      @NonNull TextView paradaItemListRowDescripcion, @NonNull TextView paradaItemListRowPeso1,
      @NonNull TextView paradaItemListRowReferencia, @NonNull TextView paradaItemListRowVolumen1) {
    this.rootView = rootView;
    this.paradaItemCantidadEntregada = paradaItemCantidadEntregada;
    this.paradaItemCantidadTvStatus = paradaItemCantidadTvStatus;
    this.paradaItemListRowDescripcion = paradaItemListRowDescripcion;
    this.paradaItemListRowPeso1 = paradaItemListRowPeso1;
    this.paradaItemListRowReferencia = paradaItemListRowReferencia;
    this.paradaItemListRowVolumen1 = paradaItemListRowVolumen1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowCantidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ParadaItemRowCantidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve, while false keeps inflate from
    // returning the parent instead of the row.
    View root = inflater.inflate(R.layout.parada_item_row_cantidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a ConstraintLayout, and its subtree must contain all six IDs.
   */
  @NonNull
  public static ParadaItemRowCantidadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The Button lookup comes first, so a layout lacking every ID reports
      // parada_item_cantidad_entregada.
      id = R.id.parada_item_cantidad_entregada;
      Button paradaItemCantidadEntregada = rootView.findViewById(id);
      if (paradaItemCantidadEntregada == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_tv_status;
      TextView paradaItemCantidadTvStatus = rootView.findViewById(id);
      if (paradaItemCantidadTvStatus == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_descripcion;
      TextView paradaItemListRowDescripcion = rootView.findViewById(id);
      if (paradaItemListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_peso_1;
      TextView paradaItemListRowPeso1 = rootView.findViewById(id);
      if (paradaItemListRowPeso1 == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_referencia;
      TextView paradaItemListRowReferencia = rootView.findViewById(id);
      if (paradaItemListRowReferencia == null) {
        break missingId;
      }

      // This is the last lookup, so when it succeeds no path leads to the exception below.
      id = R.id.parada_item_list_row_volumen_1;
      TextView paradaItemListRowVolumen1 = rootView.findViewById(id);
      if (paradaItemListRowVolumen1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // six children were found.
      return new ParadaItemRowCantidadBinding((ConstraintLayout) rootView,
          paradaItemCantidadEntregada, paradaItemCantidadTvStatus, paradaItemListRowDescripcion,
          paradaItemListRowPeso1, paradaItemListRowReferencia, paradaItemListRowVolumen1);
    }
    // id still holds the ID of the lookup that failed, shown in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception rather than a null return keeps bind's @NonNull result for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
