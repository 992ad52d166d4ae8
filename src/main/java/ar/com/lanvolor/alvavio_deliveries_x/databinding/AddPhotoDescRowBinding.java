/*
 * Binds a card-shaped row from add_photo_desc_row. The root CardView itself serves as the row's
 * button field, and two children, a description text and an image, are looked up by id. The
 * inflate overloads and bind follow the same inflate-then-bind path and throw a
 * NullPointerException naming the first missing child.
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

public final class AddPhotoDescRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. It is not looked up by id, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final CardView addPhotoDescRowCvBoton;

  @NonNull
  public final TextView addPhotoDescRowDescripcion;

  @NonNull
  public final ImageView addPhotoDescRowObligatorio;

  private AddPhotoDescRowBinding(@NonNull CardView rootView,
      @NonNull CardView addPhotoDescRowCvBoton, @NonNull TextView addPhotoDescRowDescripcion,
      @NonNull ImageView addPhotoDescRowObligatorio) {
    this.rootView = rootView;
    this.addPhotoDescRowCvBoton = addPhotoDescRowCvBoton;
    this.addPhotoDescRowDescripcion = addPhotoDescRowDescripcion;
    this.addPhotoDescRowObligatorio = addPhotoDescRowObligatorio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoDescRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoDescRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the row root, not parent, is what gets bound; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.add_photo_desc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoDescRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before id is ever assigned or checked.
      CardView addPhotoDescRowCvBoton = (CardView) rootView;

      id = R.id.add_photo_desc_row_descripcion;
      TextView addPhotoDescRowDescripcion = rootView.findViewById(id);
      if (addPhotoDescRowDescripcion == null) {
        break missingId;
      }

      id = R.id.add_photo_desc_row_obligatorio;
      ImageView addPhotoDescRowObligatorio = rootView.findViewById(id);
      if (addPhotoDescRowObligatorio == null) {
        break missingId;
      }

      return new AddPhotoDescRowBinding((CardView) rootView, addPhotoDescRowCvBoton,
          addPhotoDescRowDescripcion, addPhotoDescRowObligatorio);
    }
    // For example, an absent image is reported as "Missing required view with ID:
    // ar.com.lanvolor.alvavio_deliveries_x:id/add_photo_desc_row_obligatorio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
