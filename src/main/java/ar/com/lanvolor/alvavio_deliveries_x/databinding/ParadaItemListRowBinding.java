/*
 * Binds the parada_item_list_row layout, whose root is a ConstraintLayout, to thirteen typed view
 * fields. Both inflate overloads end in bind, which finds each child by ID in declaration order
 * and builds the object through the private constructor only after every lookup succeeds. Compared
 * with ParadaItemListRowAlternativoBinding it has an imgEdit ImageView where that class has the
 * paradaEstado container, and it uses a different root class. Because of this, neither class can
 * bind the other's layout. Any absent view stops binding with a NullPointerException that carries
 * the resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Every field is final, so one instance gives fixed references for the life of the inflated row.
 */
public final class ParadaItemListRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type comes from the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableRow CantidadTr;

  @NonNull
  public final TableRow cambioEstadoTr;

  @NonNull
  public final ImageView imageView1;

  /**
   * Present only in this variant of the list row; code shared with the alternative row cannot rely
   * on it.
   */
  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final TextView paradaItemCantidadEntregada;

  @NonNull
  public final TextView paradaItemListRowCantidad;

  @NonNull
  public final TextView paradaItemListRowDescripcion;

  @NonNull
  public final TextView paradaItemListRowPeso0;

  @NonNull
  public final TextView paradaItemListRowPeso1;

  @NonNull
  public final TextView paradaItemListRowReferencia;

  @NonNull
  public final TextView paradaItemListRowVolumen0;

  @NonNull
  public final TextView paradaItemListRowVolumen1;

  /**
   * The argument order must match the call at the end of bind, since most parameters share the
   * TextView type and a swap would still compile.
   */
  private ParadaItemListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableRow CantidadTr, @NonNull TableRow cambioEstadoTr,
      @NonNull ImageView imageView1, @NonNull ImageView imgEdit, @NonNull LinearLayout listRowData,
      @NonNull TextView paradaItemCantidadEntregada, @NonNull TextView paradaItemListRowCantidad,
      @NonNull TextView paradaItemListRowDescripcion, @NonNull TextView paradaItemListRowPeso0,
      @NonNull TextView paradaItemListRowPeso1, @NonNull TextView paradaItemListRowReferencia,
      @NonNull TextView paradaItemListRowVolumen0, @NonNull TextView paradaItemListRowVolumen1) {
    this.rootView = rootView;
    this.CantidadTr = CantidadTr;
    this.cambioEstadoTr = cambioEstadoTr;
    this.imageView1 = imageView1;
    this.imgEdit = imgEdit;
    this.listRowData = listRowData;
    this.paradaItemCantidadEntregada = paradaItemCantidadEntregada;
    this.paradaItemListRowCantidad = paradaItemListRowCantidad;
    this.paradaItemListRowDescripcion = paradaItemListRowDescripcion;
    this.paradaItemListRowPeso0 = paradaItemListRowPeso0;
    this.paradaItemListRowPeso1 = paradaItemListRowPeso1;
    this.paradaItemListRowReferencia = paradaItemListRowReferencia;
    this.paradaItemListRowVolumen0 = paradaItemListRowVolumen0;
    this.paradaItemListRowVolumen1 = paradaItemListRowVolumen1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root are not applied; prefer the
   * three-argument form when a container is known.
   */
  @NonNull
  public static ParadaItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false so inflate returns the row itself; attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.parada_item_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these IDs, but the root itself must be a
   * ConstraintLayout for the final cast to pass.
   */
  @NonNull
  public static ParadaItemListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The label gives every failed lookup one exit, with id left at the ID that failed.
    missingId: {
      id = R.id.Cantidad_tr;
      TableRow CantidadTr = rootView.findViewById(id);
      if (CantidadTr == null) {
        break missingId;
      }

      id = R.id.cambio_estado_tr;
      TableRow cambioEstadoTr = rootView.findViewById(id);
      if (cambioEstadoTr == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // Checked fourth, after the three IDs the alternative row also has, so binding this class on
      // that layout fails here and names img_edit.
      id = R.id.img_edit;
      ImageView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      // The variable type makes this a checked cast to TextView; a view of an unrelated class with
      // this ID raises ClassCastException, not the missing-view error.
      id = R.id.parada_item_cantidad_entregada;
      TextView paradaItemCantidadEntregada = rootView.findViewById(id);
      if (paradaItemCantidadEntregada == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_cantidad;
      TextView paradaItemListRowCantidad = rootView.findViewById(id);
      if (paradaItemListRowCantidad == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_descripcion;
      TextView paradaItemListRowDescripcion = rootView.findViewById(id);
      if (paradaItemListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_peso_0;
      TextView paradaItemListRowPeso0 = rootView.findViewById(id);
      if (paradaItemListRowPeso0 == null) {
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

      id = R.id.parada_item_list_row_volumen_0;
      TextView paradaItemListRowVolumen0 = rootView.findViewById(id);
      if (paradaItemListRowVolumen0 == null) {
        break missingId;
      }

      id = R.id.parada_item_list_row_volumen_1;
      TextView paradaItemListRowVolumen1 = rootView.findViewById(id);
      if (paradaItemListRowVolumen1 == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; a root of another class fails the
      // ConstraintLayout cast with ClassCastException.
      return new ParadaItemListRowBinding((ConstraintLayout) rootView, CantidadTr, cambioEstadoTr,
          imageView1, imgEdit, listRowData, paradaItemCantidadEntregada,
          paradaItemListRowCantidad, paradaItemListRowDescripcion, paradaItemListRowPeso0,
          paradaItemListRowPeso1, paradaItemListRowReferencia, paradaItemListRowVolumen0,
          paradaItemListRowVolumen1);
    }
    // id is the ID of the first failed lookup, rendered as package:type/entry, for example ending
    // in id/img_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so callers never receive a null binding from a @NonNull method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
