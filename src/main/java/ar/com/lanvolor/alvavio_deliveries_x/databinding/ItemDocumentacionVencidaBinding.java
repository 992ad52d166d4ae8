/*
 * Binds an item_documentacion_vencida layout: a RelativeLayout root containing one image view and
 * four text views. The text views hold a description, a status, an expiration date and a title.
 * inflate creates the tree and passes it to bind, which finds the five children by id in that
 * fixed order. If a lookup returns null, bind throws a NullPointerException naming that id. Every
 * reference is final once the object exists.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemDocumentacionVencidaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iDocumentacionDescriptionTextView;

  @NonNull
  public final ImageView iDocumentacionDocumentoImageView;

  @NonNull
  public final TextView iDocumentacionEstatusTextView;

  @NonNull
  public final TextView iDocumentacionExpirationDateTextView;

  @NonNull
  public final TextView iDocumentacionTitleTextView;

  private ItemDocumentacionVencidaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iDocumentacionDescriptionTextView,
      @NonNull ImageView iDocumentacionDocumentoImageView,
      @NonNull TextView iDocumentacionEstatusTextView,
      @NonNull TextView iDocumentacionExpirationDateTextView,
      @NonNull TextView iDocumentacionTitleTextView) {
    this.rootView = rootView;
    this.iDocumentacionDescriptionTextView = iDocumentacionDescriptionTextView;
    this.iDocumentacionDocumentoImageView = iDocumentacionDocumentoImageView;
    this.iDocumentacionEstatusTextView = iDocumentacionEstatusTextView;
    this.iDocumentacionExpirationDateTextView = iDocumentacionExpirationDateTextView;
    this.iDocumentacionTitleTextView = iDocumentacionTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentacionVencidaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is detached and lacks parent
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentacionVencidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the explicit
    // addView does the attaching, which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_documentacion_vencida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentacionVencidaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it holds exactly the id whose view
    // was not found. With several views missing, the first in the order description, image,
    // status, expiration date, title is reported.
    missingId: {
      id = R.id.i_documentacion_description_text_view;
      TextView iDocumentacionDescriptionTextView = rootView.findViewById(id);
      if (iDocumentacionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.i_documentacion_documento_image_view;
      ImageView iDocumentacionDocumentoImageView = rootView.findViewById(id);
      if (iDocumentacionDocumentoImageView == null) {
        break missingId;
      }

      id = R.id.i_documentacion_estatus_text_view;
      TextView iDocumentacionEstatusTextView = rootView.findViewById(id);
      if (iDocumentacionEstatusTextView == null) {
        break missingId;
      }

      id = R.id.i_documentacion_expiration_date_text_view;
      TextView iDocumentacionExpirationDateTextView = rootView.findViewById(id);
      if (iDocumentacionExpirationDateTextView == null) {
        break missingId;
      }

      id = R.id.i_documentacion_title_text_view;
      TextView iDocumentacionTitleTextView = rootView.findViewById(id);
      if (iDocumentacionTitleTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException here
      // even when all five children were found.
      return new ItemDocumentacionVencidaBinding((RelativeLayout) rootView,
          iDocumentacionDescriptionTextView, iDocumentacionDocumentoImageView,
          iDocumentacionEstatusTextView, iDocumentacionExpirationDateTextView,
          iDocumentacionTitleTextView);
    }
    // Only reachable through a break, so id is always assigned. getResourceName converts it into
    // the resource entry name that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
