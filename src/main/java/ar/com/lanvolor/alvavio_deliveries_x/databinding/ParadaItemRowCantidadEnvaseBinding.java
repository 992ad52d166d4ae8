/*
 * Binds the parada_item_row_cantidad_envase layout, a ConstraintLayout with one button and two
 * text views, to final fields. Both inflate overloads lead to bind, which looks up the three IDs
 * in order. It builds the object only when all three are present and otherwise throws a
 * NullPointerException naming the missing one. Its three fields have the same names and classes as
 * three of ParadaItemRowCantidadBinding's fields.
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

/**
 * Instances come only from bind, so every field is non-null once construction returns.
 */
public final class ParadaItemRowCantidadEnvaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paradaItemCantidadEntregada;

  @NonNull
  public final TextView paradaItemListRowDescripcion;

  @NonNull
  public final TextView paradaItemListRowReferencia;

  /**
   * Plain assignment; the two TextView parameters must stay in the order bind passes them.
   */
  private ParadaItemRowCantidadEnvaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemCantidadEntregada, @NonNull TextView paradaItemListRowDescripcion,
      @NonNull TextView paradaItemListRowReferencia) {
    this.rootView = rootView;
    this.paradaItemCantidadEntregada = paradaItemCantidadEntregada;
    this.paradaItemListRowDescripcion = paradaItemListRowDescripcion;
    this.paradaItemListRowReferencia = paradaItemListRowReferencia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowCantidadEnvaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static ParadaItemRowCantidadEnvaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, so bind receives the row's root and not the
    // parent.
    View root = inflater.inflate(R.layout.parada_item_row_cantidad_envase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and its subtree must hold all three IDs.
   */
  @NonNull
  public static ParadaItemRowCantidadEnvaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checked first, so a layout with none of the three IDs reports
      // parada_item_cantidad_entregada.
      id = R.id.parada_item_cantidad_entregada;
      Button paradaItemCantidadEntregada = rootView.findViewById(id);
      if (paradaItemCantidadEntregada == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_descripcion;
      TextView paradaItemListRowDescripcion = rootView.findViewById(id);
      if (paradaItemListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_referencia;
      TextView paradaItemListRowReferencia = rootView.findViewById(id);
      if (paradaItemListRowReferencia == null) {
        break missingId;
      }

      // Runs only once all three views exist; the cast fails with ClassCastException for a root of
      // another class.
      return new ParadaItemRowCantidadEnvaseBinding((ConstraintLayout) rootView,
          paradaItemCantidadEntregada, paradaItemListRowDescripcion, paradaItemListRowReferencia);
    }
    // Converts the failed ID to its package:type/entry name, for example ending in
    // id/parada_item_list_row_referencia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
