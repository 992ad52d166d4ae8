/*
 * Holds typed references to the views of R.layout.content_cambio_estado_pedido, including a nested
 * PedidosListRowBinding for an included row layout, so callers can set the text views, progress
 * bar, image and list without looking them up. inflate builds the tree and defers to bind. bind
 * looks up each id in order, wraps the included view in its own binding, and creates this object
 * only when every lookup succeeds. A missing id ends the process with a NullPointerException
 * naming that id. getRoot returns the outer NestedScrollView.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * bind is the only way to create an instance, and each field it fills refers to a view in the tree
 * it was given.
 */
public final class ContentCambioEstadoPedidoBinding implements ViewBinding {
  /**
   * Stored with its concrete type after bind casts it, so getRoot can return NestedScrollView
   * rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; the same
   * applies to estadoPedidoBackgroundBandera and view1Cep.
   */
  @NonNull
  public final View View01Cep;

  @NonNull
  public final LinearLayout bloqueDescEpActual;

  @NonNull
  public final TextView cambioEstadoPedidoActualEstado;

  @NonNull
  public final RelativeLayout cambioEstadoPedidoContentForm;

  /**
   * This field is not a View but the binding for the included row; the row's views are reached
   * through that binding's fields.
   */
  @NonNull
  public final PedidosListRowBinding cambioEstadoPedidoIncludeLh;

  @NonNull
  public final TextView cambioEstadoPedidoNuevoEstado;

  @NonNull
  public final ProgressBar cambioEstadoPedidoProgress;

  @NonNull
  public final TextView cambioEstadoPedidoStatusMessage;

  @NonNull
  public final LinearLayout cambioEstadoPedidosLoadingForm;

  @NonNull
  public final TextView estadoPedidoActual;

  @NonNull
  public final View estadoPedidoBackgroundBandera;

  @NonNull
  public final FrameLayout frameLayoutCep;

  @NonNull
  public final ImageView imageView1CepActual;

  /**
   * A ListView needs an adapter from the caller; bind only finds it and does not populate it.
   */
  @NonNull
  public final ListView listEstadosPedidoPosibles;

  @NonNull
  public final LinearLayout listEstadosPedidoPosiblesContainer;

  @NonNull
  public final RelativeLayout pedidoEstado;

  @NonNull
  public final View view1Cep;

  /**
   * Receives the row binding already built, not its raw view, and stores every argument as is,
   * because bind has already checked them.
   */
  private ContentCambioEstadoPedidoBinding(@NonNull NestedScrollView rootView,
      @NonNull View View01Cep, @NonNull LinearLayout bloqueDescEpActual,
      @NonNull TextView cambioEstadoPedidoActualEstado,
      @NonNull RelativeLayout cambioEstadoPedidoContentForm,
      @NonNull PedidosListRowBinding cambioEstadoPedidoIncludeLh,
      @NonNull TextView cambioEstadoPedidoNuevoEstado,
      @NonNull ProgressBar cambioEstadoPedidoProgress,
      @NonNull TextView cambioEstadoPedidoStatusMessage,
      @NonNull LinearLayout cambioEstadoPedidosLoadingForm, @NonNull TextView estadoPedidoActual,
      @NonNull View estadoPedidoBackgroundBandera, @NonNull FrameLayout frameLayoutCep,
      @NonNull ImageView imageView1CepActual, @NonNull ListView listEstadosPedidoPosibles,
      @NonNull LinearLayout listEstadosPedidoPosiblesContainer,
      @NonNull RelativeLayout pedidoEstado, @NonNull View view1Cep) {
    this.rootView = rootView;
    this.View01Cep = View01Cep;
    this.bloqueDescEpActual = bloqueDescEpActual;
    this.cambioEstadoPedidoActualEstado = cambioEstadoPedidoActualEstado;
    this.cambioEstadoPedidoContentForm = cambioEstadoPedidoContentForm;
    this.cambioEstadoPedidoIncludeLh = cambioEstadoPedidoIncludeLh;
    this.cambioEstadoPedidoNuevoEstado = cambioEstadoPedidoNuevoEstado;
    this.cambioEstadoPedidoProgress = cambioEstadoPedidoProgress;
    this.cambioEstadoPedidoStatusMessage = cambioEstadoPedidoStatusMessage;
    this.cambioEstadoPedidosLoadingForm = cambioEstadoPedidosLoadingForm;
    this.estadoPedidoActual = estadoPedidoActual;
    this.estadoPedidoBackgroundBandera = estadoPedidoBackgroundBandera;
    this.frameLayoutCep = frameLayoutCep;
    this.imageView1CepActual = imageView1CepActual;
    this.listEstadosPedidoPosibles = listEstadosPedidoPosibles;
    this.listEstadosPedidoPosiblesContainer = listEstadosPedidoPosiblesContainer;
    this.pedidoEstado = pedidoEstado;
    this.view1Cep = view1Cep;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller adds getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ContentCambioEstadoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCambioEstadoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind requires; a
    // non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.content_cambio_estado_pedido, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCambioEstadoPedidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so a break carries the failing id to the shared error
    // path after the block.
    missingId: {
      id = R.id.View01_cep;
      View View01Cep = rootView.findViewById(id);
      if (View01Cep == null) {
        break missingId;
      }

      id = R.id.bloque_desc_ep_actual;
      LinearLayout bloqueDescEpActual = rootView.findViewById(id);
      if (bloqueDescEpActual == null) {
        break missingId;
      }

      id = R.id.cambio_estado_pedido_actual_estado;
      TextView cambioEstadoPedidoActualEstado = rootView.findViewById(id);
      if (cambioEstadoPedidoActualEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_pedido_content_form;
      RelativeLayout cambioEstadoPedidoContentForm = rootView.findViewById(id);
      if (cambioEstadoPedidoContentForm == null) {
        break missingId;
      }

      // The included row is found by id like any other view and must be present before it can be
      // wrapped.
      id = R.id.cambio_estado_pedido_include_lh;
      View cambioEstadoPedidoIncludeLh = rootView.findViewById(id);
      if (cambioEstadoPedidoIncludeLh == null) {
        break missingId;
      }
      // PedidosListRowBinding.bind runs here, before the remaining ids are checked, and nothing
      // catches what it throws, so a failure inside the row surfaces before a later missing id in
      // this layout would.
      PedidosListRowBinding binding_cambioEstadoPedidoIncludeLh = PedidosListRowBinding.bind(cambioEstadoPedidoIncludeLh);

      id = R.id.cambio_estado_pedido_nuevo_estado;
      TextView cambioEstadoPedidoNuevoEstado = rootView.findViewById(id);
      if (cambioEstadoPedidoNuevoEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_pedido_progress;
      ProgressBar cambioEstadoPedidoProgress = rootView.findViewById(id);
      if (cambioEstadoPedidoProgress == null) {
        break missingId;
      }

      id = R.id.cambio_estado_pedido_status_message;
      TextView cambioEstadoPedidoStatusMessage = rootView.findViewById(id);
      if (cambioEstadoPedidoStatusMessage == null) {
        break missingId;
      }

      id = R.id.cambio_estado_pedidos_loading_form;
      LinearLayout cambioEstadoPedidosLoadingForm = rootView.findViewById(id);
      if (cambioEstadoPedidosLoadingForm == null) {
        break missingId;
      }

      id = R.id.estado_pedido_actual;
      TextView estadoPedidoActual = rootView.findViewById(id);
      if (estadoPedidoActual == null) {
        break missingId;
      }

      id = R.id.estado_pedido_background_bandera;
      View estadoPedidoBackgroundBandera = rootView.findViewById(id);
      if (estadoPedidoBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.frameLayout_cep;
      FrameLayout frameLayoutCep = rootView.findViewById(id);
      if (frameLayoutCep == null) {
        break missingId;
      }

      id = R.id.imageView1_cep_actual;
      ImageView imageView1CepActual = rootView.findViewById(id);
      if (imageView1CepActual == null) {
        break missingId;
      }

      id = R.id.list_estados_pedido_posibles;
      ListView listEstadosPedidoPosibles = rootView.findViewById(id);
      if (listEstadosPedidoPosibles == null) {
        break missingId;
      }

      id = R.id.list_estados_pedido_posibles_container;
      LinearLayout listEstadosPedidoPosiblesContainer = rootView.findViewById(id);
      if (listEstadosPedidoPosiblesContainer == null) {
        break missingId;
      }

      id = R.id.pedido_estado;
      RelativeLayout pedidoEstado = rootView.findViewById(id);
      if (pedidoEstado == null) {
        break missingId;
      }

      id = R.id.view1_cep;
      View view1Cep = rootView.findViewById(id);
      if (view1Cep == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView contains every id but is not a NestedScrollView.
      return new ContentCambioEstadoPedidoBinding((NestedScrollView) rootView, View01Cep,
          bloqueDescEpActual, cambioEstadoPedidoActualEstado, cambioEstadoPedidoContentForm,
          binding_cambioEstadoPedidoIncludeLh, cambioEstadoPedidoNuevoEstado,
          cambioEstadoPedidoProgress, cambioEstadoPedidoStatusMessage,
          cambioEstadoPedidosLoadingForm, estadoPedidoActual, estadoPedidoBackgroundBandera,
          frameLayoutCep, imageView1CepActual, listEstadosPedidoPosibles,
          listEstadosPedidoPosiblesContainer, pedidoEstado, view1Cep);
    }
    // Reached only by a break. For example, if list_estados_pedido_posibles is absent, id still
    // holds that value and the message ends in id/list_estados_pedido_posibles, while
    // pedido_estado and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
