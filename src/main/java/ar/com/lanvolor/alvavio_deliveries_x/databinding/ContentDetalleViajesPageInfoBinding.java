/*
 * Binds the content_detalle_viajes_page_info layout, a CardView root holding two required
 * LinearLayouts and a required TextView. inflate builds the tree detached, optionally adds it to a
 * parent, then calls bind. bind looks up the three ids in a fixed order and either builds the
 * instance or throws a NullPointerException naming the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentDetalleViajesPageInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentDetallePageInfoFieldNames;

  @NonNull
  public final LinearLayout contentDetallePageInfoFieldValues;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  private ContentDetalleViajesPageInfoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contentDetallePageInfoFieldNames,
      @NonNull LinearLayout contentDetallePageInfoFieldValues,
      @NonNull TextView contentDetallePageInfoTitle) {
    this.rootView = rootView;
    this.contentDetallePageInfoFieldNames = contentDetallePageInfoFieldNames;
    this.contentDetallePageInfoFieldValues = contentDetallePageInfoFieldValues;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetalleViajesPageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetalleViajesPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps bind working on the CardView root instead of the parent, which LayoutInflater
    // would return if asked to attach.
    View root = inflater.inflate(R.layout.content_detalle_viajes_page_info, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetalleViajesPageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_detalle_page_info_field_names;
      LinearLayout contentDetallePageInfoFieldNames = rootView.findViewById(id);
      if (contentDetallePageInfoFieldNames == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_field_values;
      LinearLayout contentDetallePageInfoFieldValues = rootView.findViewById(id);
      if (contentDetallePageInfoFieldValues == null) {
        break missingId;
      }

      // This id name also appears in the QR page layout, but findViewById only searches under
      // rootView, so each binding reads its own title.
      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root throws ClassCastException after all
      // three lookups pass.
      return new ContentDetalleViajesPageInfoBinding((CardView) rootView,
          contentDetallePageInfoFieldNames, contentDetallePageInfoFieldValues,
          contentDetallePageInfoTitle);
    }
    // Example: if the field-names layout is found but content_detalle_page_info_field_values is
    // not, id holds that id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
