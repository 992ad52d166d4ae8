/*
 * Binds the imagenes_enviar_row layout, a CardView with an ImageView and a TextView, to typed
 * fields. inflate builds the card, optionally adds it to a parent and passes it to bind. bind
 * finds foto_de_galeria and then imagenes_enviar_row_descripcion. It throws with the first missing
 * id's resource name, or returns a binding whose getRoot is the card.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ImagenesEnviarRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView fotoDeGaleria;

  @NonNull
  public final TextView imagenesEnviarRowDescripcion;

  /**
   * Private; only bind constructs instances, after both lookups have returned non-null views.
   */
  private ImagenesEnviarRowBinding(@NonNull CardView rootView, @NonNull ImageView fotoDeGaleria,
      @NonNull TextView imagenesEnviarRowDescripcion) {
    this.rootView = rootView;
    this.fotoDeGaleria = fotoDeGaleria;
    this.imagenesEnviarRowDescripcion = imagenesEnviarRowDescripcion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagenesEnviarRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagenesEnviarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the card itself rather
    // than the parent, and bind receives the card.
    View root = inflater.inflate(R.layout.imagenes_enviar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagenesEnviarRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing, only foto_de_galeria is named.
      ImageView fotoDeGaleria = rootView.findViewById(R.id.foto_de_galeria);
      if (fotoDeGaleria == null) {
        id = R.id.foto_de_galeria;
        break missingId;
      }

      TextView imagenesEnviarRowDescripcion = rootView.findViewById(R.id.imagenes_enviar_row_descripcion);
      if (imagenesEnviarRowDescripcion == null) {
        id = R.id.imagenes_enviar_row_descripcion;
        break missingId;
      }

      // The root must be a CardView for this cast.
      return new ImagenesEnviarRowBinding((CardView) rootView, fotoDeGaleria,
          imagenesEnviarRowDescripcion);
    }
    // The name has the form package:type/entry, for example
    // "ar.com.lanvolor.alvavio_deliveries_x:id/foto_de_galeria".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
