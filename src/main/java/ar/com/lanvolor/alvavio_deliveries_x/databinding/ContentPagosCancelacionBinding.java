/*
 * Binds the content_pagos_cancelacion layout. bind finds a CardView, a ProgressBar and a TabLayout
 * by ID under a NestedScrollView root and returns them as fields; inflate creates that tree first.
 * A missing ID ends bind with a NullPointerException that names it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.tabs.TabLayout;

public final class ContentPagosCancelacionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView activityPagosCvMain;

  @NonNull
  public final ProgressBar pagosCancelacionPbOnlineWait;

  @NonNull
  public final TabLayout pagosCancelacionTlSolicitud;

  /**
   * Private; only bind calls it, after all three views were found.
   */
  private ContentPagosCancelacionBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView activityPagosCvMain,
      @NonNull ProgressBar pagosCancelacionPbOnlineWait,
      @NonNull TabLayout pagosCancelacionTlSolicitud) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.pagosCancelacionPbOnlineWait = pagosCancelacionPbOnlineWait;
    this.pagosCancelacionTlSolicitud = pagosCancelacionTlSolicitud;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPagosCancelacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPagosCancelacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView below decides. attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.content_pagos_cancelacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPagosCancelacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Same ID as the card in ContentPagosBinding, but found within this root only. id is set
      // before each lookup, so a break leaves it on the first absent view. If the card exists but
      // pagos_cancelacion_pb_online_wait does not, that name is reported and the TabLayout is
      // never looked up.
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.pagos_cancelacion_pb_online_wait;
      ProgressBar pagosCancelacionPbOnlineWait = rootView.findViewById(id);
      if (pagosCancelacionPbOnlineWait == null) {
        break missingId;
      }

      id = R.id.pagos_cancelacion_tl_solicitud;
      TabLayout pagosCancelacionTlSolicitud = rootView.findViewById(id);
      if (pagosCancelacionTlSolicitud == null) {
        break missingId;
      }

      return new ContentPagosCancelacionBinding((NestedScrollView) rootView, activityPagosCvMain,
          pagosCancelacionPbOnlineWait, pagosCancelacionTlSolicitud);
    }
    // getResourceName turns the leftover id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
