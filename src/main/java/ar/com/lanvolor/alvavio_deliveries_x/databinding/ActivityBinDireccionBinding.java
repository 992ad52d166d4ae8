/*
 * Binds the address-query layout, whose root must be a ConstraintLayout: a button, an EditText for
 * input, a RecyclerView for results and two TextViews. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then bind. bind resolves the five views in
 * a fixed order and throws at the first missing one, so a layout lacking several views reports
 * only the earliest of them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityBinDireccionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bconsultarDireccion;

  /**
   * Same kind of field as the others, but it is typed EditText, so the lookup returns it without a
   * cast to a wider type.
   */
  @NonNull
  public final EditText etconsultarDireccion;

  @NonNull
  public final RecyclerView rvresultado;

  @NonNull
  public final TextView tvPedidos;

  @NonNull
  public final TextView tvresultado;

  private ActivityBinDireccionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bconsultarDireccion, @NonNull EditText etconsultarDireccion,
      @NonNull RecyclerView rvresultado, @NonNull TextView tvPedidos,
      @NonNull TextView tvresultado) {
    this.rootView = rootView;
    this.bconsultarDireccion = bconsultarDireccion;
    this.etconsultarDireccion = etconsultarDireccion;
    this.rvresultado = rvresultado;
    this.tvPedidos = tvPedidos;
    this.tvresultado = tvresultado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bin_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinDireccionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it tells which view was missing.
    int id;
    missingId: {
      id = R.id.bconsultar_direccion;
      Button bconsultarDireccion = rootView.findViewById(id);
      if (bconsultarDireccion == null) {
        break missingId;
      }

      id = R.id.etconsultar_direccion;
      EditText etconsultarDireccion = rootView.findViewById(id);
      if (etconsultarDireccion == null) {
        break missingId;
      }

      id = R.id.rvresultado;
      RecyclerView rvresultado = rootView.findViewById(id);
      if (rvresultado == null) {
        break missingId;
      }

      id = R.id.tvPedidos;
      TextView tvPedidos = rootView.findViewById(id);
      if (tvPedidos == null) {
        break missingId;
      }

      // Last lookup in the chain; if tvresultado is absent but all earlier views exist, the
      // message names tvresultado.
      id = R.id.tvresultado;
      TextView tvresultado = rootView.findViewById(id);
      if (tvresultado == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds; a root of another
      // type throws ClassCastException here.
      return new ActivityBinDireccionBinding((ConstraintLayout) rootView, bconsultarDireccion,
          etconsultarDireccion, rvresultado, tvPedidos, tvresultado);
    }
    // The failed ID is resolved through the root's resources, giving a name of the form
    // package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
