/*
 * Wraps one inflated item_archivos layout, a CardView holding a download button, an image and two
 * text views, and keeps direct references to those four children so callers avoid repeated
 * lookups. Both inflate methods build the view tree and hand it to bind, which finds each child by
 * id and fails at once if one is absent. bind can also be called on its own with a view tree built
 * elsewhere. Every reference is final once the object exists.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemArchivosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton archivoParadasBtDescargar;

  @NonNull
  public final ImageView archivoParadasIvFoto;

  @NonNull
  public final TextView archivoParadasTvDescripcion;

  @NonNull
  public final TextView archivoParadasTvPeso;

  private ItemArchivosBinding(@NonNull CardView rootView,
      @NonNull ImageButton archivoParadasBtDescargar, @NonNull ImageView archivoParadasIvFoto,
      @NonNull TextView archivoParadasTvDescripcion, @NonNull TextView archivoParadasTvPeso) {
    this.rootView = rootView;
    this.archivoParadasBtDescargar = archivoParadasBtDescargar;
    this.archivoParadasIvFoto = archivoParadasIvFoto;
    this.archivoParadasTvDescripcion = archivoParadasTvDescripcion;
    this.archivoParadasTvPeso = archivoParadasTvPeso;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchivosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root. Attaching happens separately below, so passing true with a null parent fails in
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_archivos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchivosBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a lookup returns null and the break leaves the
    // block, id still holds the id that was not found, so the message names that view. If several
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.archivo_paradas_bt_descargar;
      ImageButton archivoParadasBtDescargar = rootView.findViewById(id);
      if (archivoParadasBtDescargar == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_iv_foto;
      ImageView archivoParadasIvFoto = rootView.findViewById(id);
      if (archivoParadasIvFoto == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_descripcion;
      TextView archivoParadasTvDescripcion = rootView.findViewById(id);
      if (archivoParadasTvDescripcion == null) {
        break missingId;
      }

      id = R.id.archivo_paradas_tv_peso;
      TextView archivoParadasTvPeso = rootView.findViewById(id);
      if (archivoParadasTvPeso == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemArchivosBinding((CardView) rootView, archivoParadasBtDescargar,
          archivoParadasIvFoto, archivoParadasTvDescripcion, archivoParadasTvPeso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
