/*
 * Binds the pedidos_list_row layout: a NestedScrollView root plus sixteen child views, among them
 * a checkbox, eight detail TextViews, a colour view, an image and several containers. The inflate
 * overloads build the tree and always finish in bind. bind looks up each child in a fixed order
 * and keeps the first missing id for its exception message, so a constructed binding never holds a
 * null view. The private constructor only stores what bind found, so bind is the single place
 * where a new child must be looked up.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class PedidosListRowBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns the scrolling container rather than an
   * inner layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout cambioEstadoPedidoRelLay;

  @NonNull
  public final CheckBox chkEnviarPedido;

  /**
   * The eight numbered detail TextViews are separate fields looked up one by one. Adding or
   * removing one means changing the field, the constructor and bind together.
   */
  @NonNull
  public final TextView customLayoutDetailRow1Ob;

  @NonNull
  public final TextView customLayoutDetailRow2Ob;

  @NonNull
  public final TextView customLayoutDetailRow3Ob;

  @NonNull
  public final TextView customLayoutDetailRow4Ob;

  @NonNull
  public final TextView customLayoutDetailRow5Ob;

  @NonNull
  public final TextView customLayoutDetailRow6Ob;

  @NonNull
  public final TextView customLayoutDetailRow7Ob;

  @NonNull
  public final TextView customLayoutDetailRow8Ob;

  /**
   * Typed as plain View, so any widget under this id passes bind without a cast failure.
   */
  @NonNull
  public final View customLayoutDetailStateColorPedido;

  @NonNull
  public final ImageView imageView1Cep;

  @NonNull
  public final LinearLayout listRowDataOb;

  @NonNull
  public final RelativeLayout pedidoEstado;

  @NonNull
  public final RelativeLayout pedidoEstadoImgContainer;

  @NonNull
  public final TextView pedidoListRowReferencia;

  /**
   * Private and fed only by bind, after all sixteen lookups have returned non-null views.
   */
  private PedidosListRowBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout cambioEstadoPedidoRelLay, @NonNull CheckBox chkEnviarPedido,
      @NonNull TextView customLayoutDetailRow1Ob, @NonNull TextView customLayoutDetailRow2Ob,
      @NonNull TextView customLayoutDetailRow3Ob, @NonNull TextView customLayoutDetailRow4Ob,
      @NonNull TextView customLayoutDetailRow5Ob, @NonNull TextView customLayoutDetailRow6Ob,
      @NonNull TextView customLayoutDetailRow7Ob, @NonNull TextView customLayoutDetailRow8Ob,
      @NonNull View customLayoutDetailStateColorPedido, @NonNull ImageView imageView1Cep,
      @NonNull LinearLayout listRowDataOb, @NonNull RelativeLayout pedidoEstado,
      @NonNull RelativeLayout pedidoEstadoImgContainer, @NonNull TextView pedidoListRowReferencia) {
    this.rootView = rootView;
    this.cambioEstadoPedidoRelLay = cambioEstadoPedidoRelLay;
    this.chkEnviarPedido = chkEnviarPedido;
    this.customLayoutDetailRow1Ob = customLayoutDetailRow1Ob;
    this.customLayoutDetailRow2Ob = customLayoutDetailRow2Ob;
    this.customLayoutDetailRow3Ob = customLayoutDetailRow3Ob;
    this.customLayoutDetailRow4Ob = customLayoutDetailRow4Ob;
    this.customLayoutDetailRow5Ob = customLayoutDetailRow5Ob;
    this.customLayoutDetailRow6Ob = customLayoutDetailRow6Ob;
    this.customLayoutDetailRow7Ob = customLayoutDetailRow7Ob;
    this.customLayoutDetailRow8Ob = customLayoutDetailRow8Ob;
    this.customLayoutDetailStateColorPedido = customLayoutDetailStateColorPedido;
    this.imageView1Cep = imageView1Cep;
    this.listRowDataOb = listRowDataOb;
    this.pedidoEstado = pedidoEstado;
    this.pedidoEstadoImgContainer = pedidoEstadoImgContainer;
    this.pedidoListRowReferencia = pedidoListRowReferencia;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PedidosListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PedidosListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the row's own root. The manual addView below
    // performs the attach when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pedidos_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PedidosListRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cambio_estado_pedido_rel_lay;
      // Each lookup assigns id first, so a break at any step leaves id pointing at the view that
      // was not found.
      RelativeLayout cambioEstadoPedidoRelLay = rootView.findViewById(id);
      if (cambioEstadoPedidoRelLay == null) {
        break missingId;
      }

      id = R.id.chkEnviarPedido;
      CheckBox chkEnviarPedido = rootView.findViewById(id);
      if (chkEnviarPedido == null) {
        break missingId;
      }

      // The eight detail rows are checked in numeric order. If rows 3 and 6 are both missing, the
      // exception names row 3, because the block exits at its lookup.
      id = R.id.custom_layout_detail_row_1_ob;
      TextView customLayoutDetailRow1Ob = rootView.findViewById(id);
      if (customLayoutDetailRow1Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_2_ob;
      TextView customLayoutDetailRow2Ob = rootView.findViewById(id);
      if (customLayoutDetailRow2Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_3_ob;
      TextView customLayoutDetailRow3Ob = rootView.findViewById(id);
      if (customLayoutDetailRow3Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_4_ob;
      TextView customLayoutDetailRow4Ob = rootView.findViewById(id);
      if (customLayoutDetailRow4Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_5_ob;
      TextView customLayoutDetailRow5Ob = rootView.findViewById(id);
      if (customLayoutDetailRow5Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_6_ob;
      TextView customLayoutDetailRow6Ob = rootView.findViewById(id);
      if (customLayoutDetailRow6Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_7_ob;
      TextView customLayoutDetailRow7Ob = rootView.findViewById(id);
      if (customLayoutDetailRow7Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_8_ob;
      TextView customLayoutDetailRow8Ob = rootView.findViewById(id);
      if (customLayoutDetailRow8Ob == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_state_color_pedido;
      // No cast is implied for this lookup because the target type is View. Only a missing id can
      // stop here.
      View customLayoutDetailStateColorPedido = rootView.findViewById(id);
      if (customLayoutDetailStateColorPedido == null) {
        break missingId;
      }

      id = R.id.imageView1_cep;
      // A view under imageView1_cep that is not an ImageView fails with ClassCastException at this
      // assignment, not through the missing-id path.
      ImageView imageView1Cep = rootView.findViewById(id);
      if (imageView1Cep == null) {
        break missingId;
      }

      id = R.id.list_row_data_ob;
      LinearLayout listRowDataOb = rootView.findViewById(id);
      if (listRowDataOb == null) {
        break missingId;
      }

      id = R.id.pedido_estado;
      RelativeLayout pedidoEstado = rootView.findViewById(id);
      if (pedidoEstado == null) {
        break missingId;
      }

      id = R.id.pedido_estado_img_container;
      RelativeLayout pedidoEstadoImgContainer = rootView.findViewById(id);
      if (pedidoEstadoImgContainer == null) {
        break missingId;
      }

      id = R.id.pedido_list_row_referencia;
      TextView pedidoListRowReferencia = rootView.findViewById(id);
      if (pedidoListRowReferencia == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView, so binding a row whose root is another layout type
      // throws ClassCastException after all lookups succeed.
      return new PedidosListRowBinding((NestedScrollView) rootView, cambioEstadoPedidoRelLay,
          chkEnviarPedido, customLayoutDetailRow1Ob, customLayoutDetailRow2Ob,
          customLayoutDetailRow3Ob, customLayoutDetailRow4Ob, customLayoutDetailRow5Ob,
          customLayoutDetailRow6Ob, customLayoutDetailRow7Ob, customLayoutDetailRow8Ob,
          customLayoutDetailStateColorPedido, imageView1Cep, listRowDataOb, pedidoEstado,
          pedidoEstadoImgContainer, pedidoListRowReferencia);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the id's
    // entry name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
