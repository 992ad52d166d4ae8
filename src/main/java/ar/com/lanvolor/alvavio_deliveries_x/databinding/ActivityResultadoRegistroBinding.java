/*
 * Wraps activity_resultado_registro, whose LinearLayout root doubles as the LinearLayout01 field.
 * inflate builds the tree and calls bind. bind takes LinearLayout01 from the root by a cast rather
 * than an id lookup, then finds LinearLayout02, a ViewFlipper, a GridView and two TextViews, and
 * throws with the name of the first one missing. getRoot and LinearLayout01 therefore return the
 * same object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout {@link R.layout#activity_resultado_registro}.
 */
public final class ActivityResultadoRegistroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is never null-checked because it comes from a cast, not from
   * findViewById.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final ViewFlipper ViewFlipper01;

  @NonNull
  public final GridView listadoResultadosEncontrados;

  @NonNull
  public final TextView textviewControlNumber;

  @NonNull
  public final TextView textviewResumenIngRec;

  private ActivityResultadoRegistroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout LinearLayout02,
      @NonNull ViewFlipper ViewFlipper01, @NonNull GridView listadoResultadosEncontrados,
      @NonNull TextView textviewControlNumber, @NonNull TextView textviewResumenIngRec) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout02 = LinearLayout02;
    this.ViewFlipper01 = ViewFlipper01;
    this.listadoResultadosEncontrados = listadoResultadosEncontrados;
    this.textviewControlNumber = textviewControlNumber;
    this.textviewResumenIngRec = textviewResumenIngRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultadoRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultadoRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.activity_resultado_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultadoRegistroBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Because the root is cast instead of searched for, LinearLayout01 can never be reported
      // missing; a root of another class throws ClassCastException here, before any lookup runs.
      LinearLayout linearLayout01 = (LinearLayout) rootView;
      // From here on each id is searched in the root's subtree in order, and the first miss ends
      // the block.
      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.ViewFlipper01;
      ViewFlipper ViewFlipper01 = rootView.findViewById(id);
      if (ViewFlipper01 == null) {
        break missingId;
      }

      id = R.id.listado_resultados_encontrados;
      GridView listadoResultadosEncontrados = rootView.findViewById(id);
      if (listadoResultadosEncontrados == null) {
        break missingId;
      }

      id = R.id.textview_control_number;
      TextView textviewControlNumber = rootView.findViewById(id);
      if (textviewControlNumber == null) {
        break missingId;
      }

      id = R.id.textview_resumen_ing_rec;
      TextView textviewResumenIngRec = rootView.findViewById(id);
      if (textviewResumenIngRec == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in linearLayout01, so both
      // fields share it.
      return new ActivityResultadoRegistroBinding((LinearLayout) rootView, linearLayout01,
          LinearLayout02, ViewFlipper01, listadoResultadosEncontrados, textviewControlNumber,
          textviewResumenIngRec);
    }
    // id holds the failed lookup, so a missing ViewFlipper01 gives a message ending in
    // :id/ViewFlipper01.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
