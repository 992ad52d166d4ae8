/*
 * Wraps activity_recepcion_foto, exposing a table row, two buttons, a frame placeholder and a
 * table layout as typed fields under a CoordinatorLayout root. inflate builds the tree and passes
 * it to bind, and bind can also be called on an existing tree. bind checks the five ids in a fixed
 * order and throws at the first one missing, so every field of a returned instance is set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout {@link R.layout#activity_recepcion_foto}.
 */
public final class ActivityRecepcionFotoBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast, not by an id lookup, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TableRow cambioEstadoTr;

  @NonNull
  public final Button recepcionFotoAgregar;

  @NonNull
  public final Button recepcionFotoContinuar;

  /**
   * If the layout declares another class under recepcion_foto_placeholder, bind fails with a
   * ClassCastException on the assignment rather than reporting a missing id.
   */
  @NonNull
  public final FrameLayout recepcionFotoPlaceholder;

  @NonNull
  public final TableLayout tlBtonera;

  private ActivityRecepcionFotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TableRow cambioEstadoTr, @NonNull Button recepcionFotoAgregar,
      @NonNull Button recepcionFotoContinuar, @NonNull FrameLayout recepcionFotoPlaceholder,
      @NonNull TableLayout tlBtonera) {
    this.rootView = rootView;
    this.cambioEstadoTr = cambioEstadoTr;
    this.recepcionFotoAgregar = recepcionFotoAgregar;
    this.recepcionFotoContinuar = recepcionFotoContinuar;
    this.recepcionFotoPlaceholder = recepcionFotoPlaceholder;
    this.tlBtonera = tlBtonera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecepcionFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecepcionFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached below and only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recepcion_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecepcionFotoBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Order matters for the message: with both recepcion_foto_agregar and tl_btonera absent, the
    // error names recepcion_foto_agregar because it is checked first.
    missingId: {
      id = R.id.cambio_estado_tr;
      TableRow cambioEstadoTr = rootView.findViewById(id);
      if (cambioEstadoTr == null) {
        break missingId;
      }

      id = R.id.recepcion_foto_agregar;
      Button recepcionFotoAgregar = rootView.findViewById(id);
      if (recepcionFotoAgregar == null) {
        break missingId;
      }

      id = R.id.recepcion_foto_continuar;
      Button recepcionFotoContinuar = rootView.findViewById(id);
      if (recepcionFotoContinuar == null) {
        break missingId;
      }

      id = R.id.recepcion_foto_placeholder;
      FrameLayout recepcionFotoPlaceholder = rootView.findViewById(id);
      if (recepcionFotoPlaceholder == null) {
        break missingId;
      }

      id = R.id.tl_btonera;
      TableLayout tlBtonera = rootView.findViewById(id);
      if (tlBtonera == null) {
        break missingId;
      }

      return new ActivityRecepcionFotoBinding((CoordinatorLayout) rootView, cambioEstadoTr,
          recepcionFotoAgregar, recepcionFotoContinuar, recepcionFotoPlaceholder, tlBtonera);
    }
    // id still holds the failed lookup, so a missing recepcion_foto_continuar gives a message
    // ending in :id/recepcion_foto_continuar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
