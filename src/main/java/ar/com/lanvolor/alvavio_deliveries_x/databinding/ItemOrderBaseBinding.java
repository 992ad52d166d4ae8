/*
 * Holds typed references to the 23 required views of the item_order_base layout, whose root is a
 * CardView. They are two Buttons and their LinearLayout container, a RecyclerView, three
 * TextViews, several layouts, and twelve ULabelValueRow widgets. The inflate overloads turn the
 * layout resource into a view tree and pass it to bind, which walks a fixed list of ids and builds
 * an instance only when every one resolves. Callers use the public final fields directly. Nothing
 * is static or shared between instances, so each inflated item gets its own binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * View binding for the item_order_base layout.
 */
public final class ItemOrderBaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The two buttons below are looked up from the root independently of this container, so bind
   * does not confirm that they sit inside it.
   */
  @NonNull
  public final LinearLayout aOrderBaseButtonContainer;

  /**
   * Both buttons are required, so a layout that drops either one makes bind throw even if the
   * buttons are never used.
   */
  @NonNull
  public final Button aOrderBaseItemsButton;

  @NonNull
  public final Button aOrderBaseOrdersButton;

  @NonNull
  public final ULabelValueRow iOrderBaseBultos;

  @NonNull
  public final ULabelValueRow iOrderBaseCliente;

  @NonNull
  public final ConstraintLayout iOrderBaseContainer;

  @NonNull
  public final TextView iOrderBaseDescripcion;

  @NonNull
  public final ULabelValueRow iOrderBaseDireccion;

  @NonNull
  public final ULabelValueRow iOrderBaseFechaEntrega;

  @NonNull
  public final ULabelValueRow iOrderBaseItemVarchar1;

  @NonNull
  public final ULabelValueRow iOrderBaseItemVarchar2;

  @NonNull
  public final ULabelValueRow iOrderBaseItemsCount;

  @NonNull
  public final ULabelValueRow iOrderBaseLocalidad;

  @NonNull
  public final ULabelValueRow iOrderBaseOperacion;

  /**
   * Holds the RecyclerView exactly as found. The binding sets no adapter or layout manager, so a
   * caller has to provide them before it shows any rows.
   */
  @NonNull
  public final RecyclerView iOrderBaseOrdersRecyclerView;

  @NonNull
  public final ULabelValueRow iOrderBasePalletes;

  @NonNull
  public final ULabelValueRow iOrderBasePeso;

  @NonNull
  public final TextView iOrderBaseReferencia;

  /**
   * If the layout declares a different type for this id, the typed assignment from findViewById in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout iOrderBaseStateColor;

  @NonNull
  public final RelativeLayout iOrderBaseStateContainer;

  @NonNull
  public final TextView iOrderBaseStateTextView;

  @NonNull
  public final ULabelValueRow iOrderBaseVolumen;

  @NonNull
  public final LinearLayout listRowData;

  /**
   * Takes the views in the same order bind finds them. Most parameters share the ULabelValueRow
   * type, so swapping two of them would still compile and would wire the wrong rows.
   */
  private ItemOrderBaseBinding(@NonNull CardView rootView,
                               @NonNull LinearLayout aOrderBaseButtonContainer,
                               @NonNull Button aOrderBaseItemsButton,
                               @NonNull Button aOrderBaseOrdersButton,
                               @NonNull ULabelValueRow iOrderBaseBultos,
                               @NonNull ULabelValueRow iOrderBaseCliente,
                               @NonNull ConstraintLayout iOrderBaseContainer,
                               @NonNull TextView iOrderBaseDescripcion,
                               @NonNull ULabelValueRow iOrderBaseDireccion,
                               @NonNull ULabelValueRow iOrderBaseFechaEntrega,
                               @NonNull ULabelValueRow iOrderBaseItemVarchar1,
                               @NonNull ULabelValueRow iOrderBaseItemVarchar2,
                               @NonNull ULabelValueRow iOrderBaseItemsCount,
                               @NonNull ULabelValueRow iOrderBaseLocalidad,
                               @NonNull ULabelValueRow iOrderBaseOperacion,
                               @NonNull RecyclerView iOrderBaseOrdersRecyclerView,
                               @NonNull ULabelValueRow iOrderBasePalletes,
                               @NonNull ULabelValueRow iOrderBasePeso,
                               @NonNull TextView iOrderBaseReferencia,
                               @NonNull ConstraintLayout iOrderBaseStateColor,
                               @NonNull RelativeLayout iOrderBaseStateContainer,
                               @NonNull TextView iOrderBaseStateTextView,
                               @NonNull ULabelValueRow iOrderBaseVolumen,
                               @NonNull LinearLayout listRowData) {
    this.rootView = rootView;
    this.aOrderBaseButtonContainer = aOrderBaseButtonContainer;
    this.aOrderBaseItemsButton = aOrderBaseItemsButton;
    this.aOrderBaseOrdersButton = aOrderBaseOrdersButton;
    this.iOrderBaseBultos = iOrderBaseBultos;
    this.iOrderBaseCliente = iOrderBaseCliente;
    this.iOrderBaseContainer = iOrderBaseContainer;
    this.iOrderBaseDescripcion = iOrderBaseDescripcion;
    this.iOrderBaseDireccion = iOrderBaseDireccion;
    this.iOrderBaseFechaEntrega = iOrderBaseFechaEntrega;
    this.iOrderBaseItemVarchar1 = iOrderBaseItemVarchar1;
    this.iOrderBaseItemVarchar2 = iOrderBaseItemVarchar2;
    this.iOrderBaseItemsCount = iOrderBaseItemsCount;
    this.iOrderBaseLocalidad = iOrderBaseLocalidad;
    this.iOrderBaseOperacion = iOrderBaseOperacion;
    this.iOrderBaseOrdersRecyclerView = iOrderBaseOrdersRecyclerView;
    this.iOrderBasePalletes = iOrderBasePalletes;
    this.iOrderBasePeso = iOrderBasePeso;
    this.iOrderBaseReferencia = iOrderBaseReferencia;
    this.iOrderBaseStateColor = iOrderBaseStateColor;
    this.iOrderBaseStateContainer = iOrderBaseStateContainer;
    this.iOrderBaseStateTextView = iOrderBaseStateTextView;
    this.iOrderBaseVolumen = iOrderBaseVolumen;
    this.listRowData = listRowData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parentless inflate; the root then carries no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout parameters and the root is not added. The
    // optional addView below is the single place attachment happens.
    View root = inflater.inflate(R.layout.item_order_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a tree inflated elsewhere, as long as its root is a CardView and it contains
   * all 23 ids. The lookups search the whole subtree, so how deeply the views are nested inside
   * the card does not matter.
   */
  @NonNull
  public static ItemOrderBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each step writes id before its lookup, so whichever check breaks leaves the failing id for
    // the error path. A layout missing only i_order_base_volumen passes the first 21 checks and
    // breaks at the 22nd. If both i_order_base_peso and list_row_data are absent, only peso is
    // named, because checking stops at the first gap.
    missingId: {
      id = R.id.a_order_base_button_container;
      LinearLayout aOrderBaseButtonContainer = rootView.findViewById(id);
      if (aOrderBaseButtonContainer == null) {
        break missingId;
      }

      id = R.id.a_order_base_items_button;
      Button aOrderBaseItemsButton = rootView.findViewById(id);
      if (aOrderBaseItemsButton == null) {
        break missingId;
      }

      id = R.id.a_order_base_orders_button;
      Button aOrderBaseOrdersButton = rootView.findViewById(id);
      if (aOrderBaseOrdersButton == null) {
        break missingId;
      }

      id = R.id.i_order_base_bultos;
      ULabelValueRow iOrderBaseBultos = rootView.findViewById(id);
      if (iOrderBaseBultos == null) {
        break missingId;
      }

      id = R.id.i_order_base_cliente;
      ULabelValueRow iOrderBaseCliente = rootView.findViewById(id);
      if (iOrderBaseCliente == null) {
        break missingId;
      }

      id = R.id.i_order_base_container;
      ConstraintLayout iOrderBaseContainer = rootView.findViewById(id);
      if (iOrderBaseContainer == null) {
        break missingId;
      }

      id = R.id.i_order_base_descripcion;
      TextView iOrderBaseDescripcion = rootView.findViewById(id);
      if (iOrderBaseDescripcion == null) {
        break missingId;
      }

      id = R.id.i_order_base_direccion;
      ULabelValueRow iOrderBaseDireccion = rootView.findViewById(id);
      if (iOrderBaseDireccion == null) {
        break missingId;
      }

      id = R.id.i_order_base_fecha_entrega;
      ULabelValueRow iOrderBaseFechaEntrega = rootView.findViewById(id);
      if (iOrderBaseFechaEntrega == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_varchar_1;
      ULabelValueRow iOrderBaseItemVarchar1 = rootView.findViewById(id);
      if (iOrderBaseItemVarchar1 == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_varchar_2;
      ULabelValueRow iOrderBaseItemVarchar2 = rootView.findViewById(id);
      if (iOrderBaseItemVarchar2 == null) {
        break missingId;
      }

      id = R.id.i_order_base_items_count;
      ULabelValueRow iOrderBaseItemsCount = rootView.findViewById(id);
      if (iOrderBaseItemsCount == null) {
        break missingId;
      }

      id = R.id.i_order_base_localidad;
      ULabelValueRow iOrderBaseLocalidad = rootView.findViewById(id);
      if (iOrderBaseLocalidad == null) {
        break missingId;
      }

      id = R.id.i_order_base_operacion;
      ULabelValueRow iOrderBaseOperacion = rootView.findViewById(id);
      if (iOrderBaseOperacion == null) {
        break missingId;
      }

      id = R.id.i_order_base_orders_recycler_view;
      RecyclerView iOrderBaseOrdersRecyclerView = rootView.findViewById(id);
      if (iOrderBaseOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.i_order_base_palletes;
      ULabelValueRow iOrderBasePalletes = rootView.findViewById(id);
      if (iOrderBasePalletes == null) {
        break missingId;
      }

      id = R.id.i_order_base_peso;
      ULabelValueRow iOrderBasePeso = rootView.findViewById(id);
      if (iOrderBasePeso == null) {
        break missingId;
      }

      id = R.id.i_order_base_referencia;
      TextView iOrderBaseReferencia = rootView.findViewById(id);
      if (iOrderBaseReferencia == null) {
        break missingId;
      }

      id = R.id.i_order_base_state_color;
      ConstraintLayout iOrderBaseStateColor = rootView.findViewById(id);
      if (iOrderBaseStateColor == null) {
        break missingId;
      }

      id = R.id.i_order_base_state_container;
      RelativeLayout iOrderBaseStateContainer = rootView.findViewById(id);
      if (iOrderBaseStateContainer == null) {
        break missingId;
      }

      id = R.id.i_order_base_state_text_view;
      TextView iOrderBaseStateTextView = rootView.findViewById(id);
      if (iOrderBaseStateTextView == null) {
        break missingId;
      }

      id = R.id.i_order_base_volumen;
      ULabelValueRow iOrderBaseVolumen = rootView.findViewById(id);
      if (iOrderBaseVolumen == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      // Reached only when all 23 lookups have succeeded. The cast to CardView is the one check not
      // tied to an id, and it fails with ClassCastException instead of the message below.
      return new ItemOrderBaseBinding((CardView) rootView, aOrderBaseButtonContainer,
          aOrderBaseItemsButton, aOrderBaseOrdersButton, iOrderBaseBultos, iOrderBaseCliente,
          iOrderBaseContainer, iOrderBaseDescripcion, iOrderBaseDireccion, iOrderBaseFechaEntrega,
          iOrderBaseItemVarchar1, iOrderBaseItemVarchar2, iOrderBaseItemsCount, iOrderBaseLocalidad,
          iOrderBaseOperacion, iOrderBaseOrdersRecyclerView, iOrderBasePalletes, iOrderBasePeso,
          iOrderBaseReferencia, iOrderBaseStateColor, iOrderBaseStateContainer,
          iOrderBaseStateTextView, iOrderBaseVolumen, listRowData);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For the peso example above, the message ends in id/i_order_base_peso, which is the only
    // place the absent view is identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
