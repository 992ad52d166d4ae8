/*
 * Inflates the paradas_list_row_alt layout, or wraps a view already inflated from it, and exposes
 * sixteen of its child views as typed final fields next to the CardView root. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and passes them
 * all to the private constructor, so an instance exists only when every child was found. A missing
 * child stops binding with a NullPointerException that names the resource. A root that is not a
 * CardView fails on the cast instead. Instances hold no state beyond these view references.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Every public field is final and is set once by the constructor, so a binding keeps pointing at
 * the same views for as long as it is held. Binding a different row view needs a new instance from
 * bind.
 */
public final class ParadasListRowAltBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which returns it typed as
   * CardView rather than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox chkEnviar;

  @NonNull
  public final TextView customLayoutDetailRow1;

  @NonNull
  public final TextView customLayoutDetailRow2;

  @NonNull
  public final TextView customLayoutDetailRow4;

  @NonNull
  public final TextView customLayoutDetailRow6;

  @NonNull
  public final TextView customLayoutDetailRow7;

  /**
   * iconEdit and iconGrabber are declared as plain View, so callers get only View methods on them
   * unless they cast.
   */
  @NonNull
  public final View iconEdit;

  @NonNull
  public final View iconGrabber;

  @NonNull
  public final ImageView imgTipoOrden;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final RelativeLayout paradaEstado;

  @NonNull
  public final TextView paradaListRowEstadoParadaDesc;

  @NonNull
  public final TextView paradaListRowOrden;

  @NonNull
  public final TextView paradaListRowReferencia;

  @NonNull
  public final RelativeLayout rlContenedor;

  @NonNull
  public final View stateColor;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument before calling this.
   */
  private ParadasListRowAltBinding(@NonNull CardView rootView, @NonNull CheckBox chkEnviar,
      @NonNull TextView customLayoutDetailRow1, @NonNull TextView customLayoutDetailRow2,
      @NonNull TextView customLayoutDetailRow4, @NonNull TextView customLayoutDetailRow6,
      @NonNull TextView customLayoutDetailRow7, @NonNull View iconEdit, @NonNull View iconGrabber,
      @NonNull ImageView imgTipoOrden, @NonNull LinearLayout listRowData,
      @NonNull RelativeLayout paradaEstado, @NonNull TextView paradaListRowEstadoParadaDesc,
      @NonNull TextView paradaListRowOrden, @NonNull TextView paradaListRowReferencia,
      @NonNull RelativeLayout rlContenedor, @NonNull View stateColor) {
    this.rootView = rootView;
    this.chkEnviar = chkEnviar;
    this.customLayoutDetailRow1 = customLayoutDetailRow1;
    this.customLayoutDetailRow2 = customLayoutDetailRow2;
    this.customLayoutDetailRow4 = customLayoutDetailRow4;
    this.customLayoutDetailRow6 = customLayoutDetailRow6;
    this.customLayoutDetailRow7 = customLayoutDetailRow7;
    this.iconEdit = iconEdit;
    this.iconGrabber = iconGrabber;
    this.imgTipoOrden = imgTipoOrden;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
    this.paradaListRowEstadoParadaDesc = paradaListRowEstadoParadaDesc;
    this.paradaListRowOrden = paradaListRowOrden;
    this.paradaListRowReferencia = paradaListRowReferencia;
    this.rlContenedor = rlContenedor;
    this.stateColor = stateColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container
   * and the returned view is left detached.
   */
  @NonNull
  public static ParadasListRowAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasListRowAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. This way the inflater returns the row root
    // rather than the parent, which bind and its CardView cast depend on. The parent, if given,
    // only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.paradas_list_row_alt, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. It must be that layout's CardView root, not
   * one of its children, or the cast at the end fails.
   */
  @NonNull
  public static ParadasListRowAltBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the resource id that was not found. For example, if chkEnviar exists but
    // custom_layout_detail_row_1 does not, the exception names custom_layout_detail_row_1 and the
    // later ids are never checked.
    missingId: {
      id = R.id.chkEnviar;
      // findViewById searches rootView and all its descendants, so a view with this id at any
      // depth of the row satisfies the check.
      CheckBox chkEnviar = rootView.findViewById(id);
      if (chkEnviar == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_1;
      TextView customLayoutDetailRow1 = rootView.findViewById(id);
      if (customLayoutDetailRow1 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_2;
      TextView customLayoutDetailRow2 = rootView.findViewById(id);
      if (customLayoutDetailRow2 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_4;
      TextView customLayoutDetailRow4 = rootView.findViewById(id);
      if (customLayoutDetailRow4 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_6;
      TextView customLayoutDetailRow6 = rootView.findViewById(id);
      if (customLayoutDetailRow6 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_7;
      TextView customLayoutDetailRow7 = rootView.findViewById(id);
      if (customLayoutDetailRow7 == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      View iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_grabber;
      View iconGrabber = rootView.findViewById(id);
      if (iconGrabber == null) {
        break missingId;
      }

      id = R.id.img_tipoOrden;
      ImageView imgTipoOrden = rootView.findViewById(id);
      if (imgTipoOrden == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      id = R.id.parada_list_row_estado_parada_desc;
      TextView paradaListRowEstadoParadaDesc = rootView.findViewById(id);
      if (paradaListRowEstadoParadaDesc == null) {
        break missingId;
      }

      id = R.id.parada_list_row_orden;
      TextView paradaListRowOrden = rootView.findViewById(id);
      if (paradaListRowOrden == null) {
        break missingId;
      }

      id = R.id.parada_list_row_referencia;
      TextView paradaListRowReferencia = rootView.findViewById(id);
      if (paradaListRowReferencia == null) {
        break missingId;
      }

      id = R.id.rl_contenedor;
      RelativeLayout rlContenedor = rootView.findViewById(id);
      if (rlContenedor == null) {
        break missingId;
      }

      id = R.id.state_color;
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast assumes the root element
      // of the layout is a CardView and throws ClassCastException otherwise.
      return new ParadasListRowAltBinding((CardView) rootView, chkEnviar, customLayoutDetailRow1,
          customLayoutDetailRow2, customLayoutDetailRow4, customLayoutDetailRow6,
          customLayoutDetailRow7, iconEdit, iconGrabber, imgTipoOrden, listRowData, paradaEstado,
          paradaListRowEstadoParadaDesc, paradaListRowOrden, paradaListRowReferencia, rlContenedor,
          stateColor);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
