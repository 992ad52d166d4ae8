/*
 * Holds typed references to the views of the content_codigo_barras layout, a NestedScrollView root
 * with one RecyclerView and five Buttons. Both inflate overloads end in bind, which looks up each
 * child by id under the given root in a fixed order. It either passes all six to the private
 * constructor or throws a NullPointerException naming the first id not found. Every field is
 * final, so a binding stays tied to the one tree it was built from.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentCodigoBarrasBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView aBarCodeMenuRecyclerView;

  @NonNull
  public final Button codigoIdentificacionBtn;

  @NonNull
  public final Button codigoIdentificacionPedidoBtn;

  @NonNull
  public final Button codigoRegistroBtn;

  @NonNull
  public final Button pedidoCrearBtn;

  @NonNull
  public final Button pedidoEditarBtn;

  private ContentCodigoBarrasBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView aBarCodeMenuRecyclerView, @NonNull Button codigoIdentificacionBtn,
      @NonNull Button codigoIdentificacionPedidoBtn, @NonNull Button codigoRegistroBtn,
      @NonNull Button pedidoCrearBtn, @NonNull Button pedidoEditarBtn) {
    this.rootView = rootView;
    this.aBarCodeMenuRecyclerView = aBarCodeMenuRecyclerView;
    this.codigoIdentificacionBtn = codigoIdentificacionBtn;
    this.codigoIdentificacionPedidoBtn = codigoIdentificacionPedidoBtn;
    this.codigoRegistroBtn = codigoRegistroBtn;
    this.pedidoCrearBtn = pedidoCrearBtn;
    this.pedidoEditarBtn = pedidoEditarBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCodigoBarrasBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's layout_ attributes get no container to resolve
    // against, and the view is left detached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCodigoBarrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because LayoutInflater would then return
    // the parent instead of the layout's root; the parent is used only to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_codigo_barras, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCodigoBarrasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a_bar_code_menu_recycler_view;
      RecyclerView aBarCodeMenuRecyclerView = rootView.findViewById(id);
      if (aBarCodeMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.codigo_identificacion_btn;
      Button codigoIdentificacionBtn = rootView.findViewById(id);
      if (codigoIdentificacionBtn == null) {
        break missingId;
      }

      id = R.id.codigo_identificacion_pedido_btn;
      Button codigoIdentificacionPedidoBtn = rootView.findViewById(id);
      if (codigoIdentificacionPedidoBtn == null) {
        break missingId;
      }

      id = R.id.codigo_registro_btn;
      Button codigoRegistroBtn = rootView.findViewById(id);
      if (codigoRegistroBtn == null) {
        break missingId;
      }

      id = R.id.pedido_crear_btn;
      Button pedidoCrearBtn = rootView.findViewById(id);
      if (pedidoCrearBtn == null) {
        break missingId;
      }

      id = R.id.pedido_editar_btn;
      Button pedidoEditarBtn = rootView.findViewById(id);
      if (pedidoEditarBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root throws
      // ClassCastException after all six lookups pass.
      return new ContentCodigoBarrasBinding((NestedScrollView) rootView, aBarCodeMenuRecyclerView,
          codigoIdentificacionBtn, codigoIdentificacionPedidoBtn, codigoRegistroBtn,
          pedidoCrearBtn, pedidoEditarBtn);
    }
    // Example: if the recycler view is found but codigo_identificacion_btn is not, id still holds
    // R.id.codigo_identificacion_btn, and its name in package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
