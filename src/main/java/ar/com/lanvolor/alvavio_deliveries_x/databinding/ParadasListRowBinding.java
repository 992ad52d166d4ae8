/*
 * Binds the paradas_list_row layout: it finds sixteen required child views under a CardView root
 * and keeps them as typed final fields. inflate builds the view tree and then delegates to bind.
 * bind checks each id in turn, and the private constructor only receives references that are known
 * to be non-null. If any id is absent, the lookup chain stops at it and a NullPointerException
 * reports that resource name. Nothing is cached between calls; each bind call repeats all sixteen
 * lookups.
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
 * All fields are final and public, filled once from bind, so callers read and update the row's
 * child views directly through this object for as long as they keep it.
 */
public final class ParadasListRowBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which gives the CardView its concrete type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox chkEnviar;

  @NonNull
  public final TextView customLayoutDetailRow1;

  @NonNull
  public final TextView customLayoutDetailRow2;

  /**
   * custom_layout_detail_row_3 and custom_layout_detail_row_5 are required here, so a layout
   * lacking either id cannot be bound by this class at all.
   */
  @NonNull
  public final TextView customLayoutDetailRow3;

  @NonNull
  public final TextView customLayoutDetailRow4;

  @NonNull
  public final TextView customLayoutDetailRow5;

  @NonNull
  public final TextView customLayoutDetailRow6;

  @NonNull
  public final TextView customLayoutDetailRow7;

  /**
   * imageView2 is required like every other field. Renaming or removing that id in the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgTipoOrden;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final RelativeLayout paradaEstado;

  @NonNull
  public final TextView paradaListRowOrden;

  @NonNull
  public final TextView paradaListRowReferencia;

  @NonNull
  public final TextView paradasListRowEstado;

  @NonNull
  public final View stateColor;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what makes the NonNull
   * annotations on the fields hold.
   */
  private ParadasListRowBinding(@NonNull CardView rootView, @NonNull CheckBox chkEnviar,
      @NonNull TextView customLayoutDetailRow1, @NonNull TextView customLayoutDetailRow2,
      @NonNull TextView customLayoutDetailRow3, @NonNull TextView customLayoutDetailRow4,
      @NonNull TextView customLayoutDetailRow5, @NonNull TextView customLayoutDetailRow6,
      @NonNull TextView customLayoutDetailRow7, @NonNull ImageView imageView2,
      @NonNull ImageView imgTipoOrden, @NonNull LinearLayout listRowData,
      @NonNull RelativeLayout paradaEstado, @NonNull TextView paradaListRowOrden,
      @NonNull TextView paradaListRowReferencia, @NonNull TextView paradasListRowEstado,
      @NonNull View stateColor) {
    this.rootView = rootView;
    this.chkEnviar = chkEnviar;
    this.customLayoutDetailRow1 = customLayoutDetailRow1;
    this.customLayoutDetailRow2 = customLayoutDetailRow2;
    this.customLayoutDetailRow3 = customLayoutDetailRow3;
    this.customLayoutDetailRow4 = customLayoutDetailRow4;
    this.customLayoutDetailRow5 = customLayoutDetailRow5;
    this.customLayoutDetailRow6 = customLayoutDetailRow6;
    this.customLayoutDetailRow7 = customLayoutDetailRow7;
    this.imageView2 = imageView2;
    this.imgTipoOrden = imgTipoOrden;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
    this.paradaListRowOrden = paradaListRowOrden;
    this.paradaListRowReferencia = paradaListRowReferencia;
    this.paradasListRowEstado = paradasListRowEstado;
    this.stateColor = stateColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller decides later where the
   * returned root goes.
   */
  @NonNull
  public static ParadasListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated CardView instead of the parent.
    // If true were passed here, bind would search, and try to cast, the parent.
    View root = inflater.inflate(R.layout.paradas_list_row, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from paradas_list_row, as long as the CardView root itself is
   * passed in.
   */
  @NonNull
  public static ParadasListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The block label lets the sixteen checks share one error path: the first null result breaks
    // out with id set to the missing resource. If imageView2 is found but img_tipoOrden is not,
    // the message names img_tipoOrden.
    missingId: {
      id = R.id.chkEnviar;
      // The assignment to a CheckBox relies on findViewById's generic return type. A view with
      // this id but of another class fails with ClassCastException here, not with the missing-view
      // error.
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

      id = R.id.custom_layout_detail_row_3;
      TextView customLayoutDetailRow3 = rootView.findViewById(id);
      if (customLayoutDetailRow3 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_4;
      TextView customLayoutDetailRow4 = rootView.findViewById(id);
      if (customLayoutDetailRow4 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_5;
      TextView customLayoutDetailRow5 = rootView.findViewById(id);
      if (customLayoutDetailRow5 == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      id = R.id.paradas_list_row_estado;
      TextView paradasListRowEstado = rootView.findViewById(id);
      if (paradasListRowEstado == null) {
        break missingId;
      }

      id = R.id.state_color;
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      // All lookups succeeded at this point. The root is cast to CardView, and the arguments go in
      // the same order the constructor declares them.
      return new ParadasListRowBinding((CardView) rootView, chkEnviar, customLayoutDetailRow1,
          customLayoutDetailRow2, customLayoutDetailRow3, customLayoutDetailRow4,
          customLayoutDetailRow5, customLayoutDetailRow6, customLayoutDetailRow7, imageView2,
          imgTipoOrden, listRowData, paradaEstado, paradaListRowOrden, paradaListRowReferencia,
          paradasListRowEstado, stateColor);
    }
    // Only runs after a break, so id always holds a lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
