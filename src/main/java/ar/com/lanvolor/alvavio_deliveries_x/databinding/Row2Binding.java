/*
 * Binds the row2 layout: a RelativeLayout root with ten children, namely three detail TextViews,
 * an icon container, a data LinearLayout, four TextViews for a parada and a state colour view.
 * Both inflate overloads finish in bind. bind resolves every child in a fixed order and throws a
 * NullPointerException naming the first missing id. A returned binding therefore holds ten
 * non-null views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class Row2Binding implements ViewBinding {
  /**
   * The RelativeLayout handed to bind, returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customLayoutDetailRow1;

  @NonNull
  public final TextView customLayoutDetailRow2;

  @NonNull
  public final TextView customLayoutDetailRow3;

  /**
   * The icon id is read here as a RelativeLayout container, while RowBinding reads the same id as
   * an ImageView. Each binding's cast must match the view type in its own layout.
   */
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final TextView paradaFranjaHoraria;

  @NonNull
  public final TextView paradaListRowInicioVisita;

  @NonNull
  public final TextView paradaListRowOrden;

  @NonNull
  public final TextView paradaListRowReferencia;

  /**
   * Declared as plain View, so only absence, not type, can make its lookup fail.
   */
  @NonNull
  public final View stateColor;

  private Row2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView customLayoutDetailRow1, @NonNull TextView customLayoutDetailRow2,
      @NonNull TextView customLayoutDetailRow3, @NonNull RelativeLayout icon,
      @NonNull LinearLayout listRowData, @NonNull TextView paradaFranjaHoraria,
      @NonNull TextView paradaListRowInicioVisita, @NonNull TextView paradaListRowOrden,
      @NonNull TextView paradaListRowReferencia, @NonNull View stateColor) {
    this.rootView = rootView;
    this.customLayoutDetailRow1 = customLayoutDetailRow1;
    this.customLayoutDetailRow2 = customLayoutDetailRow2;
    this.customLayoutDetailRow3 = customLayoutDetailRow3;
    this.icon = icon;
    this.listRowData = listRowData;
    this.paradaFranjaHoraria = paradaFranjaHoraria;
    this.paradaListRowInicioVisita = paradaListRowInicioVisita;
    this.paradaListRowOrden = paradaListRowOrden;
    this.paradaListRowReferencia = paradaListRowReferencia;
    this.stateColor = stateColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Row2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Row2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the row root because attach is false. The optional addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Row2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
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

      id = R.id.icon;
      // If the view under R.id.icon in this layout is not a RelativeLayout, this assignment throws
      // ClassCastException before the null check.
      RelativeLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.parada_franja_horaria;
      TextView paradaFranjaHoraria = rootView.findViewById(id);
      if (paradaFranjaHoraria == null) {
        break missingId;
      }

      id = R.id.parada_list_row_InicioVisita;
      // The lookups continue in declaration order, so a missing InicioVisita view is reported only
      // if franja_horaria was found.
      TextView paradaListRowInicioVisita = rootView.findViewById(id);
      if (paradaListRowInicioVisita == null) {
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

      id = R.id.state_color;
      // The last lookup. Reaching the constructor means all ten children were found.
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a row2 root of another layout type fails here with
      // ClassCastException.
      return new Row2Binding((RelativeLayout) rootView, customLayoutDetailRow1,
          customLayoutDetailRow2, customLayoutDetailRow3, icon, listRowData, paradaFranjaHoraria,
          paradaListRowInicioVisita, paradaListRowOrden, paradaListRowReferencia, stateColor);
    }
    // If orden and state_color are both missing, the message names parada_list_row_orden, the
    // earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
