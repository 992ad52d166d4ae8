/*
 * Holds typed references to the views of the parada_item_list_row_alternativo layout, whose root
 * is a RelativeLayout. Either inflate overload reads the layout and passes its root to bind. bind
 * looks up thirteen child views by ID in a fixed order and hands them to the private constructor
 * only when every one is found. Each field is assigned once and never changes, so callers reach
 * the row's views through these fields instead of repeating findViewById. A missing view stops
 * binding with a NullPointerException that names the resource.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and getRoot meets the
 * ViewBinding contract by returning the layout root.
 */
public final class ParadaItemListRowAlternativoBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow CantidadTr;

  @NonNull
  public final TableRow cambioEstadoTr;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout listRowData;

  /**
   * A RelativeLayout child that only this variant binds; ParadaItemListRowBinding has no such
   * field and has imgEdit instead.
   */
  @NonNull
  public final RelativeLayout paradaEstado;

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

  private ParadaItemListRowAlternativoBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRow CantidadTr, @NonNull TableRow cambioEstadoTr,
      @NonNull ImageView imageView1, @NonNull LinearLayout listRowData,
      @NonNull RelativeLayout paradaEstado, @NonNull TextView paradaItemCantidadEntregada,
      @NonNull TextView paradaItemListRowCantidad, @NonNull TextView paradaItemListRowDescripcion,
      @NonNull TextView paradaItemListRowPeso0, @NonNull TextView paradaItemListRowPeso1,
      @NonNull TextView paradaItemListRowReferencia, @NonNull TextView paradaItemListRowVolumen0,
      @NonNull TextView paradaItemListRowVolumen1) {
    this.rootView = rootView;
    this.CantidadTr = CantidadTr;
    this.cambioEstadoTr = cambioEstadoTr;
    this.imageView1 = imageView1;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, so use the
   * three-argument form when the row goes into a ViewGroup.
   */
  @NonNull
  public static ParadaItemListRowAlternativoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ParadaItemListRowAlternativoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would make it return the parent instead of the row, so attachment
    // is done separately and bind always gets the row's own root.
    View root = inflater.inflate(R.layout.parada_item_list_row_alternativo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all thirteen IDs, such as a row inflated elsewhere;
   * findViewById matches the root itself as well as its descendants.
   */
  @NonNull
  public static ParadaItemListRowAlternativoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the ID
    // that was just tried.
    missingId: {
      id = R.id.Cantidad_tr;
      // findViewById takes its return type from the variable, so a view with this ID of an
      // unrelated class raises ClassCastException instead of taking the missing-view path.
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

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      // Checked after list_row_data, so if both are absent the error names list_row_data.
      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ParadaItemListRowAlternativoBinding((RelativeLayout) rootView, CantidadTr,
          cambioEstadoTr, imageView1, listRowData, paradaEstado, paradaItemCantidadEntregada,
          paradaItemListRowCantidad, paradaItemListRowDescripcion, paradaItemListRowPeso0,
          paradaItemListRowPeso1, paradaItemListRowReferencia, paradaItemListRowVolumen0,
          paradaItemListRowVolumen1);
    }
    // getResourceName turns the numeric ID into package:type/entry form; a row lacking only
    // parada_item_list_row_peso_1 gives a message ending in id/parada_item_list_row_peso_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
