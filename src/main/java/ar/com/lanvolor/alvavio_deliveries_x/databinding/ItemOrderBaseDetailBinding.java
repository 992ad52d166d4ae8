/*
 * Holds typed references to the views of the item_order_base_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from the layout resource and delegate to
 * bind. bind looks up one TextView and three ULabelValueRow widgets by id and builds the instance
 * only when all are found. The root also serves as identificacionListRowContainer, so that field
 * and getRoot return the same object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * View binding for the item_order_base_detail layout.
 */
public final class ItemOrderBaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView identificacionListEstadoOrden;

  /**
   * This is not a separate child: bind assigns the root view here, so changes made through this
   * field affect the whole item.
   */
  @NonNull
  public final ConstraintLayout identificacionListRowContainer;

  @NonNull
  public final ULabelValueRow identificacionListRowDescripcion;

  @NonNull
  public final ULabelValueRow identificacionListRowDireccion;

  @NonNull
  public final ULabelValueRow identificacionListRowReferencia;

  private ItemOrderBaseDetailBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView identificacionListEstadoOrden,
                                     @NonNull ConstraintLayout identificacionListRowContainer,
                                     @NonNull ULabelValueRow identificacionListRowDescripcion,
                                     @NonNull ULabelValueRow identificacionListRowDireccion,
                                     @NonNull ULabelValueRow identificacionListRowReferencia) {
    this.rootView = rootView;
    this.identificacionListEstadoOrden = identificacionListEstadoOrden;
    this.identificacionListRowContainer = identificacionListRowContainer;
    this.identificacionListRowDescripcion = identificacionListRowDescripcion;
    this.identificacionListRowDireccion = identificacionListRowDireccion;
    this.identificacionListRowReferencia = identificacionListRowReferencia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching while still letting a non-null parent supply the
    // root's layout parameters; attaching, if requested, follows separately.
    View root = inflater.inflate(R.layout.item_order_base_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBaseDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives every failed lookup a single exit. For example, if only
    // identificacion_list_row_direccion is absent, the first two checks pass, the third breaks out
    // with id set to that id, and the message names it.
    missingId: {
      id = R.id.identificacion_list_estado_orden;
      TextView identificacionListEstadoOrden = rootView.findViewById(id);
      if (identificacionListEstadoOrden == null) {
        break missingId;
      }

      // This is cast directly from rootView, so a root of any other type throws ClassCastException
      // here, before the ULabelValueRow lookups run.
      ConstraintLayout identificacionListRowContainer = (ConstraintLayout) rootView;

      id = R.id.identificacion_list_row_descripcion;
      ULabelValueRow identificacionListRowDescripcion = rootView.findViewById(id);
      if (identificacionListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_direccion;
      ULabelValueRow identificacionListRowDireccion = rootView.findViewById(id);
      if (identificacionListRowDireccion == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_referencia;
      ULabelValueRow identificacionListRowReferencia = rootView.findViewById(id);
      if (identificacionListRowReferencia == null) {
        break missingId;
      }

      // The root is cast a second time here, so the same ConstraintLayout reaches the constructor
      // both as rootView and as identificacionListRowContainer.
      return new ItemOrderBaseDetailBinding((ConstraintLayout) rootView,
          identificacionListEstadoOrden, identificacionListRowContainer,
          identificacionListRowDescripcion, identificacionListRowDireccion,
          identificacionListRowReferencia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
