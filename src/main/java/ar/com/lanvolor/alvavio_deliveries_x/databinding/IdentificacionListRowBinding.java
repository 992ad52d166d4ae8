/*
 * Gives typed access to the 23 child views of the identificacion_list_row layout, whose root is a
 * CardView. The children are ten ULabelValueRow widgets, seven TextViews, two ConstraintLayouts, a
 * Button, an ImageView and two LinearLayouts. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves every child by id in the same order as the fields and throws
 * with the resource name of the first one that is absent. Otherwise it hands all 23 views to the
 * private constructor. Callers read and fill the row through the public final fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class IdentificacionListRowBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the layout root to that class before constructing.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by identificacion_detail_index_text_view, a detail-prefixed id like the state color
   * below, while most other ids here are list-prefixed; bind must use these exact names.
   */
  @NonNull
  public final TextView identificacionDetailIndexTextView;

  /**
   * Typed as ConstraintLayout rather than plain View, so callers get that layout's API; its id is
   * identificacion_detail_state_color.
   */
  @NonNull
  public final ConstraintLayout identificacionDetailStateColor;

  @NonNull
  public final TextView identificacionListEstadoOrden;

  /**
   * First of ten fields typed as ULabelValueRow from ar.com.alvavio.custom_ui.widgets. bind
   * assigns each one from findViewById, and the only check it makes is for null.
   */
  @NonNull
  public final ULabelValueRow identificacionListRowBultos;

  @NonNull
  public final ULabelValueRow identificacionListRowCategoria;

  /**
   * bind finds it on the CardView root but types it as ConstraintLayout, so it is a descendant of
   * the root and never the root itself.
   */
  @NonNull
  public final ConstraintLayout identificacionListRowContainer;

  @NonNull
  public final TextView identificacionListRowDescripcion;

  @NonNull
  public final ULabelValueRow identificacionListRowDireccion;

  @NonNull
  public final TextView identificacionListRowEstadoItem;

  @NonNull
  public final TextView identificacionListRowExtra;

  /**
   * Bound to the id identificacion_list_row_extra_2; the underscore before the digit is dropped in
   * the field name.
   */
  @NonNull
  public final TextView identificacionListRowExtra2;

  @NonNull
  public final ULabelValueRow identificacionListRowIdRuta;

  @NonNull
  public final ULabelValueRow identificacionListRowLocalidad;

  @NonNull
  public final ULabelValueRow identificacionListRowOrden;

  @NonNull
  public final ULabelValueRow identificacionListRowPalletes;

  @NonNull
  public final ULabelValueRow identificacionListRowPeso;

  @NonNull
  public final TextView identificacionListRowReferencia;

  @NonNull
  public final ULabelValueRow identificacionListRowRuta;

  @NonNull
  public final ULabelValueRow identificacionListRowVolumen;

  /**
   * The Button, the ImageView and the two LinearLayouts come after the identificacion-prefixed
   * fields, the same order the constructor and bind use.
   */
  @NonNull
  public final Button idrButton;

  /**
   * Its id, img_tipoOrden, keeps a capital letter, so renaming it in the layout means changing
   * R.id.img_tipoOrden in bind too.
   */
  @NonNull
  public final ImageView imgTipoOrden;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final LinearLayout llIdrButtons;

  /**
   * Private, so only bind creates instances. Arguments are positional, and several neighbouring
   * parameters share a type, such as the runs of ULabelValueRow and TextView. Two swapped
   * arguments would therefore still compile and would silently bind the wrong view to a field. The
   * argument order must match this parameter list exactly.
   */
  private IdentificacionListRowBinding(@NonNull CardView rootView,
      @NonNull TextView identificacionDetailIndexTextView,
      @NonNull ConstraintLayout identificacionDetailStateColor,
      @NonNull TextView identificacionListEstadoOrden,
      @NonNull ULabelValueRow identificacionListRowBultos,
      @NonNull ULabelValueRow identificacionListRowCategoria,
      @NonNull ConstraintLayout identificacionListRowContainer,
      @NonNull TextView identificacionListRowDescripcion,
      @NonNull ULabelValueRow identificacionListRowDireccion,
      @NonNull TextView identificacionListRowEstadoItem,
      @NonNull TextView identificacionListRowExtra, @NonNull TextView identificacionListRowExtra2,
      @NonNull ULabelValueRow identificacionListRowIdRuta,
      @NonNull ULabelValueRow identificacionListRowLocalidad,
      @NonNull ULabelValueRow identificacionListRowOrden,
      @NonNull ULabelValueRow identificacionListRowPalletes,
      @NonNull ULabelValueRow identificacionListRowPeso,
      @NonNull TextView identificacionListRowReferencia,
      @NonNull ULabelValueRow identificacionListRowRuta,
      @NonNull ULabelValueRow identificacionListRowVolumen, @NonNull Button idrButton,
      @NonNull ImageView imgTipoOrden, @NonNull LinearLayout listRowData,
      @NonNull LinearLayout llIdrButtons) {
    // Plain assignments; every argument has already been null-checked by bind.
    this.rootView = rootView;
    this.identificacionDetailIndexTextView = identificacionDetailIndexTextView;
    this.identificacionDetailStateColor = identificacionDetailStateColor;
    this.identificacionListEstadoOrden = identificacionListEstadoOrden;
    this.identificacionListRowBultos = identificacionListRowBultos;
    this.identificacionListRowCategoria = identificacionListRowCategoria;
    this.identificacionListRowContainer = identificacionListRowContainer;
    this.identificacionListRowDescripcion = identificacionListRowDescripcion;
    this.identificacionListRowDireccion = identificacionListRowDireccion;
    this.identificacionListRowEstadoItem = identificacionListRowEstadoItem;
    this.identificacionListRowExtra = identificacionListRowExtra;
    this.identificacionListRowExtra2 = identificacionListRowExtra2;
    this.identificacionListRowIdRuta = identificacionListRowIdRuta;
    this.identificacionListRowLocalidad = identificacionListRowLocalidad;
    this.identificacionListRowOrden = identificacionListRowOrden;
    this.identificacionListRowPalletes = identificacionListRowPalletes;
    this.identificacionListRowPeso = identificacionListRowPeso;
    this.identificacionListRowReferencia = identificacionListRowReferencia;
    this.identificacionListRowRuta = identificacionListRowRuta;
    this.identificacionListRowVolumen = identificacionListRowVolumen;
    this.idrButton = idrButton;
    this.imgTipoOrden = imgTipoOrden;
    this.listRowData = listRowData;
    this.llIdrButtons = llIdrButtons;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received; the same object backs every field lookup.
    return rootView;
  }

  @NonNull
  public static IdentificacionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificacionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root get layout params suited to
    // that parent, while addView below decides attachment. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.identificacion_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated row root, not on parent, so lookups stay within this row even
    // after it has been attached.
    return bind(root);
  }

  @NonNull
  public static IdentificacionListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of 23 lookups in field order. When several views are absent, only the first is
      // named, and the lookups after it never run.
      TextView identificacionDetailIndexTextView = rootView.findViewById(R.id.identificacion_detail_index_text_view);
      if (identificacionDetailIndexTextView == null) {
        id = R.id.identificacion_detail_index_text_view;
        break missingId;
      }

      ConstraintLayout identificacionDetailStateColor = rootView.findViewById(R.id.identificacion_detail_state_color);
      if (identificacionDetailStateColor == null) {
        id = R.id.identificacion_detail_state_color;
        break missingId;
      }

      TextView identificacionListEstadoOrden = rootView.findViewById(R.id.identificacion_list_estado_orden);
      if (identificacionListEstadoOrden == null) {
        id = R.id.identificacion_list_estado_orden;
        break missingId;
      }

      // findViewById has a generic return type, so a view with this id but of another class fails
      // with ClassCastException at this assignment instead of reaching the null check.
      ULabelValueRow identificacionListRowBultos = rootView.findViewById(R.id.identificacion_list_row_bultos);
      if (identificacionListRowBultos == null) {
        id = R.id.identificacion_list_row_bultos;
        break missingId;
      }

      ULabelValueRow identificacionListRowCategoria = rootView.findViewById(R.id.identificacion_list_row_categoria);
      if (identificacionListRowCategoria == null) {
        id = R.id.identificacion_list_row_categoria;
        break missingId;
      }

      ConstraintLayout identificacionListRowContainer = rootView.findViewById(R.id.identificacion_list_row_container);
      if (identificacionListRowContainer == null) {
        id = R.id.identificacion_list_row_container;
        break missingId;
      }

      TextView identificacionListRowDescripcion = rootView.findViewById(R.id.identificacion_list_row_descripcion);
      if (identificacionListRowDescripcion == null) {
        id = R.id.identificacion_list_row_descripcion;
        break missingId;
      }

      ULabelValueRow identificacionListRowDireccion = rootView.findViewById(R.id.identificacion_list_row_direccion);
      if (identificacionListRowDireccion == null) {
        id = R.id.identificacion_list_row_direccion;
        break missingId;
      }

      TextView identificacionListRowEstadoItem = rootView.findViewById(R.id.identificacion_list_row_estado_item);
      if (identificacionListRowEstadoItem == null) {
        id = R.id.identificacion_list_row_estado_item;
        break missingId;
      }

      TextView identificacionListRowExtra = rootView.findViewById(R.id.identificacion_list_row_extra);
      if (identificacionListRowExtra == null) {
        id = R.id.identificacion_list_row_extra;
        break missingId;
      }

      TextView identificacionListRowExtra2 = rootView.findViewById(R.id.identificacion_list_row_extra_2);
      if (identificacionListRowExtra2 == null) {
        id = R.id.identificacion_list_row_extra_2;
        break missingId;
      }

      ULabelValueRow identificacionListRowIdRuta = rootView.findViewById(R.id.identificacion_list_row_id_ruta);
      if (identificacionListRowIdRuta == null) {
        id = R.id.identificacion_list_row_id_ruta;
        break missingId;
      }

      ULabelValueRow identificacionListRowLocalidad = rootView.findViewById(R.id.identificacion_list_row_localidad);
      if (identificacionListRowLocalidad == null) {
        id = R.id.identificacion_list_row_localidad;
        break missingId;
      }

      ULabelValueRow identificacionListRowOrden = rootView.findViewById(R.id.identificacion_list_row_orden);
      if (identificacionListRowOrden == null) {
        id = R.id.identificacion_list_row_orden;
        break missingId;
      }

      ULabelValueRow identificacionListRowPalletes = rootView.findViewById(R.id.identificacion_list_row_palletes);
      if (identificacionListRowPalletes == null) {
        id = R.id.identificacion_list_row_palletes;
        break missingId;
      }

      ULabelValueRow identificacionListRowPeso = rootView.findViewById(R.id.identificacion_list_row_peso);
      if (identificacionListRowPeso == null) {
        id = R.id.identificacion_list_row_peso;
        break missingId;
      }

      TextView identificacionListRowReferencia = rootView.findViewById(R.id.identificacion_list_row_referencia);
      if (identificacionListRowReferencia == null) {
        id = R.id.identificacion_list_row_referencia;
        break missingId;
      }

      ULabelValueRow identificacionListRowRuta = rootView.findViewById(R.id.identificacion_list_row_ruta);
      if (identificacionListRowRuta == null) {
        id = R.id.identificacion_list_row_ruta;
        break missingId;
      }

      ULabelValueRow identificacionListRowVolumen = rootView.findViewById(R.id.identificacion_list_row_volumen);
      if (identificacionListRowVolumen == null) {
        id = R.id.identificacion_list_row_volumen;
        break missingId;
      }

      Button idrButton = rootView.findViewById(R.id.idr_button);
      if (idrButton == null) {
        id = R.id.idr_button;
        break missingId;
      }

      ImageView imgTipoOrden = rootView.findViewById(R.id.img_tipoOrden);
      if (imgTipoOrden == null) {
        id = R.id.img_tipoOrden;
        break missingId;
      }

      LinearLayout listRowData = rootView.findViewById(R.id.list_row_data);
      if (listRowData == null) {
        id = R.id.list_row_data;
        break missingId;
      }

      // Last check; if it passes, all 23 views are non-null and construction follows.
      LinearLayout llIdrButtons = rootView.findViewById(R.id.ll_idr_buttons);
      if (llIdrButtons == null) {
        id = R.id.ll_idr_buttons;
        break missingId;
      }

      // Arguments follow the constructor's order. The root is cast to CardView, so a layout with
      // another root type raises ClassCastException here.
      return new IdentificacionListRowBinding((CardView) rootView,
          identificacionDetailIndexTextView, identificacionDetailStateColor,
          identificacionListEstadoOrden, identificacionListRowBultos,
          identificacionListRowCategoria, identificacionListRowContainer,
          identificacionListRowDescripcion, identificacionListRowDireccion,
          identificacionListRowEstadoItem, identificacionListRowExtra, identificacionListRowExtra2,
          identificacionListRowIdRuta, identificacionListRowLocalidad, identificacionListRowOrden,
          identificacionListRowPalletes, identificacionListRowPeso, identificacionListRowReferencia,
          identificacionListRowRuta, identificacionListRowVolumen, idrButton, imgTipoOrden,
          listRowData, llIdrButtons);
    }
    // For a missing idr_button, the message reads "Missing required view with ID:
    // ar.com.lanvolor.alvavio_deliveries_x:id/idr_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so that is the type callers must catch to recover from a
    // layout lacking a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
