/*
 * Wraps the partida_abierta_row layout, a CardView holding one CheckBox, one LinearLayout and two
 * TextViews, and exposes those four children as final fields. inflate creates the tree and passes
 * it to bind. bind requires all four ids and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Holds only references to views; reading or changing their state is left to the caller.
 */
public final class PartidaAbiertaRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbPartidaAbierta;

  @NonNull
  public final LinearLayout llRowPartidaAbierta;

  @NonNull
  public final TextView tvPartidaAbiertaCosto;

  @NonNull
  public final TextView tvPartidaAbiertaDescripcion;

  /**
   * Called only from bind, once all four lookups have returned non-null views.
   */
  private PartidaAbiertaRowBinding(@NonNull CardView rootView, @NonNull CheckBox cbPartidaAbierta,
      @NonNull LinearLayout llRowPartidaAbierta, @NonNull TextView tvPartidaAbiertaCosto,
      @NonNull TextView tvPartidaAbiertaDescripcion) {
    this.rootView = rootView;
    this.cbPartidaAbierta = cbPartidaAbierta;
    this.llRowPartidaAbierta = llRowPartidaAbierta;
    this.tvPartidaAbiertaCosto = tvPartidaAbiertaCosto;
    this.tvPartidaAbiertaDescripcion = tvPartidaAbiertaDescripcion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Leaves the returned root detached and without a parent's layout params.
   */
  @NonNull
  public static PartidaAbiertaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartidaAbiertaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the CardView as the return value, which bind needs.
    // The optional attach happens explicitly next.
    View root = inflater.inflate(R.layout.partida_abierta_row, parent, false);
    // A null parent combined with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartidaAbiertaRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order is cb_partida_abierta, ll_row_partida_abierta, tv_partida_abierta_costo,
    // tv_partida_abierta_descripcion. The first null one breaks here with id still set to it.
    missingId: {
      id = R.id.cb_partida_abierta;
      CheckBox cbPartidaAbierta = rootView.findViewById(id);
      if (cbPartidaAbierta == null) {
        break missingId;
      }

      id = R.id.ll_row_partida_abierta;
      LinearLayout llRowPartidaAbierta = rootView.findViewById(id);
      if (llRowPartidaAbierta == null) {
        break missingId;
      }

      id = R.id.tv_partida_abierta_costo;
      TextView tvPartidaAbiertaCosto = rootView.findViewById(id);
      if (tvPartidaAbiertaCosto == null) {
        break missingId;
      }

      id = R.id.tv_partida_abierta_descripcion;
      TextView tvPartidaAbiertaDescripcion = rootView.findViewById(id);
      if (tvPartidaAbiertaDescripcion == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CardView.
      return new PartidaAbiertaRowBinding((CardView) rootView, cbPartidaAbierta,
          llRowPartidaAbierta, tvPartidaAbiertaCosto, tvPartidaAbiertaDescripcion);
    }
    // Runs only after a break, turning the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
