/*
 * Binds the content_detalle_viaje_viajes_page_qr layout, a CardView root holding an ImageButton,
 * an ImageView, a ProgressBar and a TextView, all required. inflate builds the tree detached and
 * optionally adds it to a parent before handing it to bind. bind looks up the four ids in a fixed
 * order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentDetalleViajeViajesPageQrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton contentDetallePageInfoBtShare;

  @NonNull
  public final ImageView contentDetallePageInfoIvQr;

  @NonNull
  public final ProgressBar contentDetallePageInfoPbQr;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  private ContentDetalleViajeViajesPageQrBinding(@NonNull CardView rootView,
      @NonNull ImageButton contentDetallePageInfoBtShare,
      @NonNull ImageView contentDetallePageInfoIvQr,
      @NonNull ProgressBar contentDetallePageInfoPbQr,
      @NonNull TextView contentDetallePageInfoTitle) {
    this.rootView = rootView;
    this.contentDetallePageInfoBtShare = contentDetallePageInfoBtShare;
    this.contentDetallePageInfoIvQr = contentDetallePageInfoIvQr;
    this.contentDetallePageInfoPbQr = contentDetallePageInfoPbQr;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetalleViajeViajesPageQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetalleViajeViajesPageQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the CardView root, which bind casts, instead of the parent.
    View root = inflater.inflate(R.layout.content_detalle_viaje_viajes_page_qr, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetalleViajeViajesPageQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_detalle_page_info_bt_share;
      ImageButton contentDetallePageInfoBtShare = rootView.findViewById(id);
      if (contentDetallePageInfoBtShare == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_iv_qr;
      ImageView contentDetallePageInfoIvQr = rootView.findViewById(id);
      if (contentDetallePageInfoIvQr == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_pb_qr;
      ProgressBar contentDetallePageInfoPbQr = rootView.findViewById(id);
      if (contentDetallePageInfoPbQr == null) {
        break missingId;
      }

      // The same id name is used in the content_detalle_viajes_page_info layout; findViewById
      // searches only rootView and its descendants, so this binding gets the title from its own
      // tree.
      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root throws ClassCastException after all four
      // lookups pass.
      return new ContentDetalleViajeViajesPageQrBinding((CardView) rootView,
          contentDetallePageInfoBtShare, contentDetallePageInfoIvQr, contentDetallePageInfoPbQr,
          contentDetallePageInfoTitle);
    }
    // Example: with the share button found but content_detalle_page_info_iv_qr absent, id holds
    // that id and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
