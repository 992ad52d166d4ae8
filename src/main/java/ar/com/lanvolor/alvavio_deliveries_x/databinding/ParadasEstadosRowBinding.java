/*
 * Binds the paradas_estados_row layout, whose LinearLayout root is itself exposed as paradaEstado
 * besides a description text, a color view and an order text. inflate builds the row and passes it
 * to bind, which finds the three child views and constructs the binding only when all exist.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ParadasEstadosRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descripcionEstado;

  /**
   * Same object as rootView: bind assigns the cast root here, not a looked-up child.
   */
  @NonNull
  public final LinearLayout paradaEstado;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View paradaListRowColor;

  @NonNull
  public final TextView paradaListRowOrden;

  private ParadasEstadosRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descripcionEstado, @NonNull LinearLayout paradaEstado,
      @NonNull View paradaListRowColor, @NonNull TextView paradaListRowOrden) {
    this.rootView = rootView;
    this.descripcionEstado = descripcionEstado;
    this.paradaEstado = paradaEstado;
    this.paradaListRowColor = paradaListRowColor;
    this.paradaListRowOrden = paradaListRowOrden;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadasEstadosRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasEstadosRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paradas_estados_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadasEstadosRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.descripcion_estado;
      TextView descripcionEstado = rootView.findViewById(id);
      if (descripcionEstado == null) {
        break missingId;
      }

      // No findViewById and no null check: the root is reused, so this entry can never be the one
      // reported missing, and a non-LinearLayout root throws ClassCastException here before the
      // remaining lookups run.
      LinearLayout paradaEstado = (LinearLayout) rootView;

      id = R.id.parada_list_row_color;
      View paradaListRowColor = rootView.findViewById(id);
      if (paradaListRowColor == null) {
        break missingId;
      }

      id = R.id.parada_list_row_orden;
      TextView paradaListRowOrden = rootView.findViewById(id);
      if (paradaListRowOrden == null) {
        break missingId;
      }

      return new ParadasEstadosRowBinding((LinearLayout) rootView, descripcionEstado, paradaEstado,
          paradaListRowColor, paradaListRowOrden);
    }
    // id is whichever of the three lookups broke out, e.g. parada_list_row_orden when only that
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
