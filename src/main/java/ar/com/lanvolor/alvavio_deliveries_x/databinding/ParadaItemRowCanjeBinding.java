/*
 * Binds the parada_item_row_canje layout, a ConstraintLayout with three buttons and two text
 * views, to final fields. The layout can be inflated on its own, or bound from
 * ParadaItemRowBinding.bind, which passes the root of the include found under
 * parada_item_row_ll_canje. bind checks the five IDs in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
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
 * The constructor is private, so bind is the only way to create an instance, and the
 * ConstraintLayout it receives is what getRoot returns.
 */
public final class ParadaItemRowCanjeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paradaItemRowBtCanje;

  @NonNull
  public final Button paradaItemRowBtCantidadCanje;

  @NonNull
  public final Button paradaItemRowBtUnidadMedida;

  @NonNull
  public final TextView paradaItemRowTvCantidadCanje;

  @NonNull
  public final TextView paradaItemRowTvUnidadMedida;

  /**
   * Assigns in the order bind passes the arguments; three parameters share the Button type, so a
   * swapped argument would still compile.
   */
  private ParadaItemRowCanjeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paradaItemRowBtCanje, @NonNull Button paradaItemRowBtCantidadCanje,
      @NonNull Button paradaItemRowBtUnidadMedida,
      @NonNull TextView paradaItemRowTvCantidadCanje,
      @NonNull TextView paradaItemRowTvUnidadMedida) {
    this.rootView = rootView;
    this.paradaItemRowBtCanje = paradaItemRowBtCanje;
    this.paradaItemRowBtCantidadCanje = paradaItemRowBtCantidadCanje;
    this.paradaItemRowBtUnidadMedida = paradaItemRowBtUnidadMedida;
    this.paradaItemRowTvCantidadCanje = paradaItemRowTvCantidadCanje;
    this.paradaItemRowTvUnidadMedida = paradaItemRowTvUnidadMedida;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowCanjeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException from parent.addView.
   */
  @NonNull
  public static ParadaItemRowCanjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so root is always this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.parada_item_row_canje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ParadaItemRowBinding, rootView is the included layout's root, so that root
   * must itself be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static ParadaItemRowCanjeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Buttons are checked before text views; with both parada_item_row_bt_unidad_medida and
      // parada_item_row_tv_cantidad_canje missing, the message names the button.
      id = R.id.parada_item_row_bt_canje;
      Button paradaItemRowBtCanje = rootView.findViewById(id);
      if (paradaItemRowBtCanje == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_cantidad_canje;
      Button paradaItemRowBtCantidadCanje = rootView.findViewById(id);
      if (paradaItemRowBtCantidadCanje == null) {
        break missingId;
      }

      id = R.id.parada_item_row_bt_unidad_medida;
      Button paradaItemRowBtUnidadMedida = rootView.findViewById(id);
      if (paradaItemRowBtUnidadMedida == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_cantidad_canje;
      TextView paradaItemRowTvCantidadCanje = rootView.findViewById(id);
      if (paradaItemRowTvCantidadCanje == null) {
        break missingId;
      }

      id = R.id.parada_item_row_tv_unidad_medida;
      TextView paradaItemRowTvUnidadMedida = rootView.findViewById(id);
      if (paradaItemRowTvUnidadMedida == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast throws ClassCastException for a root of
      // any other class.
      return new ParadaItemRowCanjeBinding((ConstraintLayout) rootView, paradaItemRowBtCanje,
          paradaItemRowBtCantidadCanje, paradaItemRowBtUnidadMedida, paradaItemRowTvCantidadCanje,
          paradaItemRowTvUnidadMedida);
    }
    // Turns the failed numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
