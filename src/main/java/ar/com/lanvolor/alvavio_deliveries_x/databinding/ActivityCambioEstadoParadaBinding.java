/*
 * Binds the activity_cambio_estado_parada layout, whose root is a ScrollView, to typed fields. Two
 * entries are included layouts. For each, bind finds the include's root view, hands it to
 * ListHeaderBinding.bind or ParadasListRowBinding.bind, and stores the returned nested binding, so
 * callers reach the inner views through it. The other thirteen fields are plain view references.
 * Missing ids are reported in the same way as in the other bindings: the first absent id, in
 * checking order.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityCambioEstadoParadaBinding implements ViewBinding {
  /**
   * Kept as ScrollView so getRoot can return that type without a cast by the caller.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so any widget under this id is accepted. View01 and view1 are separate
   * ids and separate fields.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final LinearLayout bloqueDesc;

  @NonNull
  public final TextView cambioEstadoActualEstado;

  /**
   * Nested binding for the included header layout, not the included view itself.
   */
  @NonNull
  public final ListHeaderBinding cambioEstadoIncludeLh;

  @NonNull
  public final TextView cambioEstadoNuevoEstado;

  @NonNull
  public final RelativeLayout cambioEstadoRelLay;

  @NonNull
  public final View estadoBackgroundBandera;

  @NonNull
  public final TextView estadoEstadoActual;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  /**
   * Nested binding for the included row layout; its inner views are reached through this object.
   */
  @NonNull
  public final ParadasListRowBinding include2;

  @NonNull
  public final ListView listEstadosPosibles;

  @NonNull
  public final LinearLayout listEstadosPosiblesContainer;

  @NonNull
  public final RelativeLayout paradaEstado;

  @NonNull
  public final View view1;

  private ActivityCambioEstadoParadaBinding(@NonNull ScrollView rootView, @NonNull View View01,
      @NonNull LinearLayout bloqueDesc, @NonNull TextView cambioEstadoActualEstado,
      @NonNull ListHeaderBinding cambioEstadoIncludeLh, @NonNull TextView cambioEstadoNuevoEstado,
      @NonNull RelativeLayout cambioEstadoRelLay, @NonNull View estadoBackgroundBandera,
      @NonNull TextView estadoEstadoActual, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imageView1, @NonNull ParadasListRowBinding include2,
      @NonNull ListView listEstadosPosibles,
      @NonNull LinearLayout listEstadosPosiblesContainer,
      @NonNull RelativeLayout paradaEstado, @NonNull View view1) {
    this.rootView = rootView;
    this.View01 = View01;
    this.bloqueDesc = bloqueDesc;
    this.cambioEstadoActualEstado = cambioEstadoActualEstado;
    this.cambioEstadoIncludeLh = cambioEstadoIncludeLh;
    this.cambioEstadoNuevoEstado = cambioEstadoNuevoEstado;
    this.cambioEstadoRelLay = cambioEstadoRelLay;
    this.estadoBackgroundBandera = estadoBackgroundBandera;
    this.estadoEstadoActual = estadoEstadoActual;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.include2 = include2;
    this.listEstadosPosibles = listEstadosPosibles;
    this.listEstadosPosiblesContainer = listEstadosPosiblesContainer;
    this.paradaEstado = paradaEstado;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityCambioEstadoParadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioEstadoParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params, and bind receives
    // the inflated ScrollView.
    View root = inflater.inflate(R.layout.activity_cambio_estado_parada, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambioEstadoParadaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.View01;
      // Lookups run in this order and stop at the first absent view, which is the one reported.
      View View01 = rootView.findViewById(R.id.View01);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.bloque_desc;
      LinearLayout bloqueDesc = rootView.findViewById(R.id.bloque_desc);
      if (bloqueDesc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_actual_estado;
      TextView cambioEstadoActualEstado = rootView.findViewById(R.id.cambio_estado_actual_estado);
      if (cambioEstadoActualEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_include_lh;
      // Looked up as a plain View, because only the include's root is needed to pass to the nested
      // bind.
      View cambioEstadoIncludeLh = rootView.findViewById(R.id.cambio_estado_include_lh);
      if (cambioEstadoIncludeLh == null) {
        break missingId;
      }
      // The nested bind is called before the later lookups here. Its result, not the raw view,
      // goes to the constructor.
      ListHeaderBinding binding_cambioEstadoIncludeLh = ListHeaderBinding.bind(cambioEstadoIncludeLh);

      id = R.id.cambio_estado_nuevo_estado;
      TextView cambioEstadoNuevoEstado = rootView.findViewById(R.id.cambio_estado_nuevo_estado);
      if (cambioEstadoNuevoEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_rel_lay;
      RelativeLayout cambioEstadoRelLay = rootView.findViewById(R.id.cambio_estado_rel_lay);
      if (cambioEstadoRelLay == null) {
        break missingId;
      }

      id = R.id.estado_background_bandera;
      View estadoBackgroundBandera = rootView.findViewById(R.id.estado_background_bandera);
      if (estadoBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_estado_actual;
      TextView estadoEstadoActual = rootView.findViewById(R.id.estado_estado_actual);
      if (estadoEstadoActual == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(R.id.frameLayout2);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(R.id.include2);
      if (include2 == null) {
        break missingId;
      }
      // Same pattern as the header include: the row's root is bound immediately, and the nested
      // binding replaces the raw view.
      ParadasListRowBinding binding_include2 = ParadasListRowBinding.bind(include2);

      id = R.id.list_estados_posibles;
      ListView listEstadosPosibles = rootView.findViewById(R.id.list_estados_posibles);
      if (listEstadosPosibles == null) {
        break missingId;
      }

      id = R.id.list_estados_posibles_container;
      LinearLayout listEstadosPosiblesContainer = rootView.findViewById(R.id.list_estados_posibles_container);
      if (listEstadosPosiblesContainer == null) {
        break missingId;
      }

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(R.id.parada_estado);
      if (paradaEstado == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup. A root of another type is detected only once
      // all ids were found, and then fails with ClassCastException.
      return new ActivityCambioEstadoParadaBinding((ScrollView) rootView, View01, bloqueDesc,
          cambioEstadoActualEstado, binding_cambioEstadoIncludeLh, cambioEstadoNuevoEstado,
          cambioEstadoRelLay, estadoBackgroundBandera, estadoEstadoActual, frameLayout2, imageView1,
          binding_include2, listEstadosPosibles, listEstadosPosiblesContainer, paradaEstado,
          view1);
    }
    // If list_estados_posibles is absent, id still holds R.id.list_estados_posibles, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
