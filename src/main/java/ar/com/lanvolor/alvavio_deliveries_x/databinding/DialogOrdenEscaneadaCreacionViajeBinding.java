/*
 * Gives typed access to the views of the dialog layout shown for a scanned order: cancel and OK
 * buttons, a header row, a button row and six labels. The inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be used on a root inflated elsewhere. bind finds each
 * child by id and throws on the first absent one, so a returned instance holds a view in every
 * field. The fields are final and only describe the view tree; text and listeners are set by
 * callers.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogOrdenEscaneadaCreacionViajeBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelDialogNewStop;

  @NonNull
  public final Button btnOkDialogNewStop;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout containerDialogOrdenEscaneadaCv;

  @NonNull
  public final LinearLayout llButtonsDialogNewStop;

  @NonNull
  public final LinearLayout llDialogOrdenEscaneadaHeader;

  /**
   * These six labels are plain TextViews; any formatting or content is applied by whoever holds
   * the binding.
   */
  @NonNull
  public final TextView tvDialogOrdenEscaneadaDescripcion;

  @NonNull
  public final TextView tvDialogOrdenEscaneadaDireccion;

  @NonNull
  public final TextView tvDialogOrdenEscaneadaEstadoLocalidad;

  @NonNull
  public final TextView tvDialogOrdenEscaneadaEstadoOrden;

  @NonNull
  public final TextView tvDialogOrdenEscaneadaIdOrden;

  @NonNull
  public final TextView tvDialogOrdenEscaneadaRefOrden;

  private DialogOrdenEscaneadaCreacionViajeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelDialogNewStop, @NonNull Button btnOkDialogNewStop,
      @NonNull ConstraintLayout containerDialogOrdenEscaneadaCv,
      @NonNull LinearLayout llButtonsDialogNewStop,
      @NonNull LinearLayout llDialogOrdenEscaneadaHeader,
      @NonNull TextView tvDialogOrdenEscaneadaDescripcion,
      @NonNull TextView tvDialogOrdenEscaneadaDireccion,
      @NonNull TextView tvDialogOrdenEscaneadaEstadoLocalidad,
      @NonNull TextView tvDialogOrdenEscaneadaEstadoOrden,
      @NonNull TextView tvDialogOrdenEscaneadaIdOrden,
      @NonNull TextView tvDialogOrdenEscaneadaRefOrden) {
    this.rootView = rootView;
    this.btnCancelDialogNewStop = btnCancelDialogNewStop;
    this.btnOkDialogNewStop = btnOkDialogNewStop;
    this.containerDialogOrdenEscaneadaCv = containerDialogOrdenEscaneadaCv;
    this.llButtonsDialogNewStop = llButtonsDialogNewStop;
    this.llDialogOrdenEscaneadaHeader = llDialogOrdenEscaneadaHeader;
    this.tvDialogOrdenEscaneadaDescripcion = tvDialogOrdenEscaneadaDescripcion;
    this.tvDialogOrdenEscaneadaDireccion = tvDialogOrdenEscaneadaDireccion;
    this.tvDialogOrdenEscaneadaEstadoLocalidad = tvDialogOrdenEscaneadaEstadoLocalidad;
    this.tvDialogOrdenEscaneadaEstadoOrden = tvDialogOrdenEscaneadaEstadoOrden;
    this.tvDialogOrdenEscaneadaIdOrden = tvDialogOrdenEscaneadaIdOrden;
    this.tvDialogOrdenEscaneadaRefOrden = tvDialogOrdenEscaneadaRefOrden;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrdenEscaneadaCreacionViajeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrdenEscaneadaCreacionViajeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs; parent is still passed so layout params can be derived from it.
    View root = inflater.inflate(R.layout.dialog_orden_escaneada_creacion_viaje, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrdenEscaneadaCreacionViajeBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the exception below can name the missing view.
    int id;
    // Each failed lookup leaves this labelled block through break, skipping the return; lookups
    // run in the listed order, so if both the header row and the description label were absent,
    // only the header row's id would be reported.
    missingId: {
      id = R.id.btn_cancel_dialog_new_stop;
      Button btnCancelDialogNewStop = rootView.findViewById(id);
      if (btnCancelDialogNewStop == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_new_stop;
      Button btnOkDialogNewStop = rootView.findViewById(id);
      if (btnOkDialogNewStop == null) {
        break missingId;
      }

      // The container is the root itself, so it is not looked up and id keeps the value from the
      // previous step.
      ConstraintLayout containerDialogOrdenEscaneadaCv = (ConstraintLayout) rootView;

      id = R.id.ll_buttons_dialog_new_stop;
      LinearLayout llButtonsDialogNewStop = rootView.findViewById(id);
      if (llButtonsDialogNewStop == null) {
        break missingId;
      }

      id = R.id.ll_dialog_orden_escaneada_header;
      LinearLayout llDialogOrdenEscaneadaHeader = rootView.findViewById(id);
      if (llDialogOrdenEscaneadaHeader == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_descripcion;
      TextView tvDialogOrdenEscaneadaDescripcion = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaDescripcion == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_direccion;
      TextView tvDialogOrdenEscaneadaDireccion = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaDireccion == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_estado_localidad;
      TextView tvDialogOrdenEscaneadaEstadoLocalidad = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaEstadoLocalidad == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_estado_orden;
      TextView tvDialogOrdenEscaneadaEstadoOrden = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaEstadoOrden == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_id_orden;
      TextView tvDialogOrdenEscaneadaIdOrden = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaIdOrden == null) {
        break missingId;
      }

      id = R.id.tv_dialog_orden_escaneada_ref_orden;
      TextView tvDialogOrdenEscaneadaRefOrden = rootView.findViewById(id);
      if (tvDialogOrdenEscaneadaRefOrden == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root appears both as rootView and as the
      // container argument.
      return new DialogOrdenEscaneadaCreacionViajeBinding((ConstraintLayout) rootView,
          btnCancelDialogNewStop, btnOkDialogNewStop, containerDialogOrdenEscaneadaCv,
          llButtonsDialogNewStop, llDialogOrdenEscaneadaHeader, tvDialogOrdenEscaneadaDescripcion,
          tvDialogOrdenEscaneadaDireccion, tvDialogOrdenEscaneadaEstadoLocalidad,
          tvDialogOrdenEscaneadaEstadoOrden, tvDialogOrdenEscaneadaIdOrden,
          tvDialogOrdenEscaneadaRefOrden);
    }
    // getResourceName turns the numeric id left by the failed lookup into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
