/*
 * Holds typed references to the two views of the content_busqueda_asignacion_recursos_viaje
 * layout, a LinearLayout and a RecyclerView under a NestedScrollView root. inflate inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind checks both IDs in
 * order and returns an instance only if both views exist; otherwise it throws a
 * NullPointerException naming the absent ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentBusquedaAsignacionRecursosViajeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llBusquedaAsignacionRecursosViaje;

  @NonNull
  public final RecyclerView rvBusquedaAsignacionRecursosViaje;

  private ContentBusquedaAsignacionRecursosViajeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBusquedaAsignacionRecursosViaje,
      @NonNull RecyclerView rvBusquedaAsignacionRecursosViaje) {
    this.rootView = rootView;
    this.llBusquedaAsignacionRecursosViaje = llBusquedaAsignacionRecursosViaje;
    this.rvBusquedaAsignacionRecursosViaje = rvBusquedaAsignacionRecursosViaje;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBusquedaAsignacionRecursosViajeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusquedaAsignacionRecursosViajeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent. When attachToParent is true,
    // parent must be non-null, because it is then used for addView.
    View root = inflater.inflate(R.layout.content_busqueda_asignacion_recursos_viaje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBusquedaAsignacionRecursosViajeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // Tracking id before each lookup lets the error path name the failing view. If the
      // LinearLayout is found but the RecyclerView is not, the message names
      // rv_busqueda_asignacion_recursos_viaje.
      id = R.id.ll_busqueda_asignacion_recursos_viaje;
      LinearLayout llBusquedaAsignacionRecursosViaje = rootView.findViewById(id);
      if (llBusquedaAsignacionRecursosViaje == null) {
        break missingId;
      }

      id = R.id.rv_busqueda_asignacion_recursos_viaje;
      RecyclerView rvBusquedaAsignacionRecursosViaje = rootView.findViewById(id);
      if (rvBusquedaAsignacionRecursosViaje == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class fails here with
      // ClassCastException, not with the missing-view error.
      return new ContentBusquedaAsignacionRecursosViajeBinding((NestedScrollView) rootView,
          llBusquedaAsignacionRecursosViaje, rvBusquedaAsignacionRecursosViaje);
    }
    // Looks up the resource name for the failing int ID, giving a readable package:type/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
