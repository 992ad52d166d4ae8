/*
 * Wraps the view tree inflated from R.layout.content_busqueda_y_qr_pedidos in final, typed
 * references to its text inputs, tab bar, card, progress bar, inner scroll view and linear
 * layouts, so callers need not look views up themselves. Either inflate overload builds the tree
 * and passes it to bind. bind resolves each required id in a fixed order and calls the private
 * constructor only when all of them are found; otherwise it throws, naming the first missing id.
 * Code that already holds the inflated tree can call bind directly. The references are set once
 * and never reassigned, so each instance stays tied to a single tree.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field points into
 * the tree passed to that one bind call.
 */
public final class ContentBusquedaYQrPedidosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * NestedScrollView type; bind casts the given root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout busquedayqrLlJornada;

  @NonNull
  public final TextInputLayout busquedayqrLlPedido;

  @NonNull
  public final TextInputEditText busquedayqrPedidoEdReferencia;

  @NonNull
  public final TextInputEditText busquedayqrPedidoId;

  @NonNull
  public final CardView busquedayqrPedidosCvBuscadorManual;

  @NonNull
  public final LinearLayout busquedayqrPedidosLlBuscadorManual;

  @NonNull
  public final LinearLayout busquedayqrPedidosLlContent;

  @NonNull
  public final TabLayout busquedayqrPedidosTlSolicitud;

  @NonNull
  public final ProgressBar contentBusquedaYQrPedidoProgress;

  /**
   * A separate ScrollView inside the tree, not the root; getRoot returns the outer
   * NestedScrollView, never this view.
   */
  @NonNull
  public final ScrollView contentBusquedaYQrPedidosScrollview;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  @NonNull
  public final LinearLayout contentDetallePedidoCampoLl;

  @NonNull
  public final LinearLayout contentDetallePedidoCampoLlValor;

  /**
   * Called only from bind after every lookup has returned non-null, so it stores its arguments
   * without checking them.
   */
  private ContentBusquedaYQrPedidosBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout busquedayqrLlJornada, @NonNull TextInputLayout busquedayqrLlPedido,
      @NonNull TextInputEditText busquedayqrPedidoEdReferencia,
      @NonNull TextInputEditText busquedayqrPedidoId,
      @NonNull CardView busquedayqrPedidosCvBuscadorManual,
      @NonNull LinearLayout busquedayqrPedidosLlBuscadorManual,
      @NonNull LinearLayout busquedayqrPedidosLlContent,
      @NonNull TabLayout busquedayqrPedidosTlSolicitud,
      @NonNull ProgressBar contentBusquedaYQrPedidoProgress,
      @NonNull ScrollView contentBusquedaYQrPedidosScrollview,
      @NonNull TextView contentDetallePageInfoTitle, @NonNull LinearLayout contentDetallePedidoCampoLl,
      @NonNull LinearLayout contentDetallePedidoCampoLlValor) {
    this.rootView = rootView;
    this.busquedayqrLlJornada = busquedayqrLlJornada;
    this.busquedayqrLlPedido = busquedayqrLlPedido;
    this.busquedayqrPedidoEdReferencia = busquedayqrPedidoEdReferencia;
    this.busquedayqrPedidoId = busquedayqrPedidoId;
    this.busquedayqrPedidosCvBuscadorManual = busquedayqrPedidosCvBuscadorManual;
    this.busquedayqrPedidosLlBuscadorManual = busquedayqrPedidosLlBuscadorManual;
    this.busquedayqrPedidosLlContent = busquedayqrPedidosLlContent;
    this.busquedayqrPedidosTlSolicitud = busquedayqrPedidosTlSolicitud;
    this.contentBusquedaYQrPedidoProgress = contentBusquedaYQrPedidoProgress;
    this.contentBusquedaYQrPedidosScrollview = contentBusquedaYQrPedidosScrollview;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
    this.contentDetallePedidoCampoLl = contentDetallePedidoCampoLl;
    this.contentDetallePedidoCampoLlValor = contentDetallePedidoCampoLlValor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root gets no layout params from a parent and
   * is not attached; the caller must place getRoot() into a hierarchy.
   */
  @NonNull
  public static ContentBusquedaYQrPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusquedaYQrPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.content_busqueda_y_qr_pedidos, parent, false);
    // The view is attached by hand after inflation, so attachToParent true requires a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, or a NestedScrollView whose subtree holds all of the ids,
   * since findViewById searches the view and all of its descendants.
   */
  @NonNull
  public static ContentBusquedaYQrPedidosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed, and
    // every check shares the single error path after the block.
    missingId: {
      id = R.id.busquedayqr_ll_jornada;
      TextInputLayout busquedayqrLlJornada = rootView.findViewById(id);
      if (busquedayqrLlJornada == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ll_pedido;
      TextInputLayout busquedayqrLlPedido = rootView.findViewById(id);
      if (busquedayqrLlPedido == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedido_ed_referencia;
      TextInputEditText busquedayqrPedidoEdReferencia = rootView.findViewById(id);
      if (busquedayqrPedidoEdReferencia == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedido_id;
      TextInputEditText busquedayqrPedidoId = rootView.findViewById(id);
      if (busquedayqrPedidoId == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_cv_buscador_manual;
      CardView busquedayqrPedidosCvBuscadorManual = rootView.findViewById(id);
      if (busquedayqrPedidosCvBuscadorManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_ll_buscador_manual;
      LinearLayout busquedayqrPedidosLlBuscadorManual = rootView.findViewById(id);
      if (busquedayqrPedidosLlBuscadorManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_ll_content;
      LinearLayout busquedayqrPedidosLlContent = rootView.findViewById(id);
      if (busquedayqrPedidosLlContent == null) {
        break missingId;
      }

      id = R.id.busquedayqr_pedidos_tl_solicitud;
      TabLayout busquedayqrPedidosTlSolicitud = rootView.findViewById(id);
      if (busquedayqrPedidosTlSolicitud == null) {
        break missingId;
      }

      id = R.id.content_busqueda_y_qr_pedido_progress;
      ProgressBar contentBusquedaYQrPedidoProgress = rootView.findViewById(id);
      if (contentBusquedaYQrPedidoProgress == null) {
        break missingId;
      }

      id = R.id.content_busqueda_y_qr_pedidos_scrollview;
      ScrollView contentBusquedaYQrPedidosScrollview = rootView.findViewById(id);
      if (contentBusquedaYQrPedidosScrollview == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      id = R.id.content_detalle_pedido__campo_ll;
      LinearLayout contentDetallePedidoCampoLl = rootView.findViewById(id);
      if (contentDetallePedidoCampoLl == null) {
        break missingId;
      }

      id = R.id.content_detalle_pedido__campo_ll_valor;
      LinearLayout contentDetallePedidoCampoLlValor = rootView.findViewById(id);
      if (contentDetallePedidoCampoLlValor == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView contains all the ids but is not itself a
      // NestedScrollView.
      return new ContentBusquedaYQrPedidosBinding((NestedScrollView) rootView, busquedayqrLlJornada,
          busquedayqrLlPedido, busquedayqrPedidoEdReferencia, busquedayqrPedidoId,
          busquedayqrPedidosCvBuscadorManual, busquedayqrPedidosLlBuscadorManual,
          busquedayqrPedidosLlContent, busquedayqrPedidosTlSolicitud, contentBusquedaYQrPedidoProgress,
          contentBusquedaYQrPedidosScrollview, contentDetallePageInfoTitle, contentDetallePedidoCampoLl,
          contentDetallePedidoCampoLlValor);
    }
    // Reached only by a break. getResourceName returns the full name, for example
    // package:id/busquedayqr_pedido_id when that view is absent, and lookups after the first
    // missing view are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
