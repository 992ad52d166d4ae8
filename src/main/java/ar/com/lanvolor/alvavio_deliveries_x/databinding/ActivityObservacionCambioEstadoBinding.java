/*
 * Exposes the views of the activity_observacion_cambio_estado layout: a LinearLayout root holding
 * two buttons, a title text, an editable text field and a table row. inflate creates the tree and
 * passes it to bind. bind finds each child by id in field order, then either builds the binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. Every field is final and set once, so a binding keeps the exact views found at bind
 * time.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityObservacionCambioEstadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cambioEstadoBBorrar;

  @NonNull
  public final Button cambioEstadoBContinuar;

  @NonNull
  public final TextView cambioEstadoObservacionesTile;

  @NonNull
  public final EditText cambioEstadoText;

  @NonNull
  public final TableRow cambioEstadoTr;

  /**
   * Only bind calls this, and only with views it has already checked are non-null.
   */
  private ActivityObservacionCambioEstadoBinding(@NonNull LinearLayout rootView,
      @NonNull Button cambioEstadoBBorrar, @NonNull Button cambioEstadoBContinuar,
      @NonNull TextView cambioEstadoObservacionesTile, @NonNull EditText cambioEstadoText,
      @NonNull TableRow cambioEstadoTr) {
    this.rootView = rootView;
    this.cambioEstadoBBorrar = cambioEstadoBBorrar;
    this.cambioEstadoBContinuar = cambioEstadoBContinuar;
    this.cambioEstadoObservacionesTile = cambioEstadoObservacionesTile;
    this.cambioEstadoText = cambioEstadoText;
    this.cambioEstadoTr = cambioEstadoTr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObservacionCambioEstadoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObservacionCambioEstadoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given: the parent only shapes the root's layout
    // params. The explicit addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_observacion_cambio_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObservacionCambioEstadoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields. A break leaves id at the failing lookup, so if only
    // the table row is missing, the message names cambio_estado_tr.
    missingId: {
      id = R.id.cambio_estado_b_borrar;
      Button cambioEstadoBBorrar = rootView.findViewById(id);
      if (cambioEstadoBBorrar == null) {
        break missingId;
      }

      id = R.id.cambio_estado_b_continuar;
      Button cambioEstadoBContinuar = rootView.findViewById(id);
      if (cambioEstadoBContinuar == null) {
        break missingId;
      }

      id = R.id.cambio_estado_observaciones_tile;
      TextView cambioEstadoObservacionesTile = rootView.findViewById(id);
      if (cambioEstadoObservacionesTile == null) {
        break missingId;
      }

      id = R.id.cambio_estado_text;
      EditText cambioEstadoText = rootView.findViewById(id);
      if (cambioEstadoText == null) {
        break missingId;
      }

      id = R.id.cambio_estado_tr;
      TableRow cambioEstadoTr = rootView.findViewById(id);
      if (cambioEstadoTr == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException, not through the missing-id path.
      return new ActivityObservacionCambioEstadoBinding((LinearLayout) rootView,
          cambioEstadoBBorrar, cambioEstadoBContinuar, cambioEstadoObservacionesTile,
          cambioEstadoText, cambioEstadoTr);
    }
    // Reached only after a break; the resource name gives a readable identifier for the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
