/*
 * Binds the views of the dialog_estado_documento_controlable layout to typed public fields, so
 * callers can reach each widget without repeating lookups. A caller gets an instance from inflate,
 * which builds the view tree and then hands it to bind, or from bind directly on a tree that
 * already exists. bind looks up each required id under the root and builds the binding only once
 * every lookup succeeds, so a returned instance never holds a null widget. The fields are final
 * and set once at construction, and they refer to the live views in the tree.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from the static factories and their id
 * checks; getRoot returns the outer LinearLayout that the caller attaches or shows.
 */
public final class DialogEstadoDocumentoControlableBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind requires it to be a LinearLayout and casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelDialogChangeStatusCtrlDoc;

  @NonNull
  public final Button btnOkDialogChangeStatusCtrlDoc;

  @NonNull
  public final TextView cambioEstadoCtrlDocTipoDoc;

  @NonNull
  public final TextView cambioEstadoCtrlDocTit;

  @NonNull
  public final CheckBox cbMostrarMasCtrlDoc;

  /**
   * Same object as rootView: bind takes it from the cast root rather than from findViewById, so it
   * has no id check of its own.
   */
  @NonNull
  public final LinearLayout containerDialogChangeStatusCtrlDoc;

  @NonNull
  public final RelativeLayout ctrlDocEstado;

  @NonNull
  public final RelativeLayout ctrlDocEstadoNuevo;

  @NonNull
  public final LinearLayout ctrlDocMasOpcionesLl;

  @NonNull
  public final LinearLayout estadoActualCtrlDocLl;

  /**
   * Declared as a plain View, so any view class placed at this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View estadoCtrlDocBackgroundBandera;

  @NonNull
  public final TextView estadoEstadoActualCtrlDoc;

  @NonNull
  public final TextView estadoEstadoNuevoCtrlDoc;

  @NonNull
  public final View estadoNuevoCtrlDocBackgroundBandera;

  @NonNull
  public final LinearLayout estadoNuevoCtrlDocLl;

  /**
   * The TextInputLayout wrappers and the TextInputEditText fields they contain are bound
   * separately: entered text is read from the edit texts, while hint and error display belong to
   * the layouts.
   */
  @NonNull
  public final TextInputLayout etCantNroDocHint;

  @NonNull
  public final TextInputEditText etCtrlDocCantidad;

  @NonNull
  public final TextInputLayout etCtrlDocCantidadHint;

  @NonNull
  public final TextInputEditText etNroDoc;

  @NonNull
  public final TextInputEditText etObservaciones;

  @NonNull
  public final TextInputLayout etObservacionesHint;

  @NonNull
  public final ImageView imgViewEstadoDoc;

  @NonNull
  public final ImageView imgViewEstadoDocNuevo;

  @NonNull
  public final LinearLayout llButtonsDialogCambiarEstadoCtrlDoc;

  /**
   * Receives views that bind has already checked for null; it only stores them and does no lookup
   * or validation itself.
   */
  private DialogEstadoDocumentoControlableBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelDialogChangeStatusCtrlDoc,
      @NonNull Button btnOkDialogChangeStatusCtrlDoc, @NonNull TextView cambioEstadoCtrlDocTipoDoc,
      @NonNull TextView cambioEstadoCtrlDocTit, @NonNull CheckBox cbMostrarMasCtrlDoc,
      @NonNull LinearLayout containerDialogChangeStatusCtrlDoc,
      @NonNull RelativeLayout ctrlDocEstado, @NonNull RelativeLayout ctrlDocEstadoNuevo,
      @NonNull LinearLayout ctrlDocMasOpcionesLl, @NonNull LinearLayout estadoActualCtrlDocLl,
      @NonNull View estadoCtrlDocBackgroundBandera, @NonNull TextView estadoEstadoActualCtrlDoc,
      @NonNull TextView estadoEstadoNuevoCtrlDoc,
      @NonNull View estadoNuevoCtrlDocBackgroundBandera, @NonNull LinearLayout estadoNuevoCtrlDocLl,
      @NonNull TextInputLayout etCantNroDocHint, @NonNull TextInputEditText etCtrlDocCantidad,
      @NonNull TextInputLayout etCtrlDocCantidadHint, @NonNull TextInputEditText etNroDoc,
      @NonNull TextInputEditText etObservaciones, @NonNull TextInputLayout etObservacionesHint,
      @NonNull ImageView imgViewEstadoDoc, @NonNull ImageView imgViewEstadoDocNuevo,
      @NonNull LinearLayout llButtonsDialogCambiarEstadoCtrlDoc) {
    this.rootView = rootView;
    this.btnCancelDialogChangeStatusCtrlDoc = btnCancelDialogChangeStatusCtrlDoc;
    this.btnOkDialogChangeStatusCtrlDoc = btnOkDialogChangeStatusCtrlDoc;
    this.cambioEstadoCtrlDocTipoDoc = cambioEstadoCtrlDocTipoDoc;
    this.cambioEstadoCtrlDocTit = cambioEstadoCtrlDocTit;
    this.cbMostrarMasCtrlDoc = cbMostrarMasCtrlDoc;
    this.containerDialogChangeStatusCtrlDoc = containerDialogChangeStatusCtrlDoc;
    this.ctrlDocEstado = ctrlDocEstado;
    this.ctrlDocEstadoNuevo = ctrlDocEstadoNuevo;
    this.ctrlDocMasOpcionesLl = ctrlDocMasOpcionesLl;
    this.estadoActualCtrlDocLl = estadoActualCtrlDocLl;
    this.estadoCtrlDocBackgroundBandera = estadoCtrlDocBackgroundBandera;
    this.estadoEstadoActualCtrlDoc = estadoEstadoActualCtrlDoc;
    this.estadoEstadoNuevoCtrlDoc = estadoEstadoNuevoCtrlDoc;
    this.estadoNuevoCtrlDocBackgroundBandera = estadoNuevoCtrlDocBackgroundBandera;
    this.estadoNuevoCtrlDocLl = estadoNuevoCtrlDocLl;
    this.etCantNroDocHint = etCantNroDocHint;
    this.etCtrlDocCantidad = etCtrlDocCantidad;
    this.etCtrlDocCantidadHint = etCtrlDocCantidadHint;
    this.etNroDoc = etNroDoc;
    this.etObservaciones = etObservaciones;
    this.etObservacionesHint = etObservacionesHint;
    this.imgViewEstadoDoc = imgViewEstadoDoc;
    this.imgViewEstadoDocNuevo = imgViewEstadoDocNuevo;
    this.llButtonsDialogCambiarEstadoCtrlDoc = llButtonsDialogCambiarEstadoCtrlDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEstadoDocumentoControlableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params can be generated from it, and
   * always with attachToRoot false, so the inflater returns the layout root that bind needs rather
   * than the parent.
   */
  @NonNull
  public static DialogEstadoDocumentoControlableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_estado_documento_controlable, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, provided its root is a LinearLayout holding every
   * listed id; the first missing id raises a NullPointerException that names it.
   */
  @NonNull
  public static DialogEstadoDocumentoControlableBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the constructor
    // call, while success returns from inside the block.
    missingId: {
      id = R.id.btn_cancel_dialog_change_status_ctrl_doc;
      Button btnCancelDialogChangeStatusCtrlDoc = rootView.findViewById(id);
      if (btnCancelDialogChangeStatusCtrlDoc == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_change_status_ctrl_doc;
      Button btnOkDialogChangeStatusCtrlDoc = rootView.findViewById(id);
      if (btnOkDialogChangeStatusCtrlDoc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_ctrl_doc_tipo_doc;
      TextView cambioEstadoCtrlDocTipoDoc = rootView.findViewById(id);
      if (cambioEstadoCtrlDocTipoDoc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_ctrl_doc_tit;
      TextView cambioEstadoCtrlDocTit = rootView.findViewById(id);
      if (cambioEstadoCtrlDocTit == null) {
        break missingId;
      }

      id = R.id.cb_mostrar_mas_ctrl_doc;
      CheckBox cbMostrarMasCtrlDoc = rootView.findViewById(id);
      if (cbMostrarMasCtrlDoc == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up; a root that is not a
      // LinearLayout fails here with ClassCastException, once the first five lookups have passed.
      LinearLayout containerDialogChangeStatusCtrlDoc = (LinearLayout) rootView;

      id = R.id.ctrl_doc_estado;
      RelativeLayout ctrlDocEstado = rootView.findViewById(id);
      if (ctrlDocEstado == null) {
        break missingId;
      }

      id = R.id.ctrl_doc_estado_nuevo;
      RelativeLayout ctrlDocEstadoNuevo = rootView.findViewById(id);
      if (ctrlDocEstadoNuevo == null) {
        break missingId;
      }

      id = R.id.ctrl_doc_mas_opciones_ll;
      LinearLayout ctrlDocMasOpcionesLl = rootView.findViewById(id);
      if (ctrlDocMasOpcionesLl == null) {
        break missingId;
      }

      id = R.id.estado_actual_ctrl_doc_ll;
      LinearLayout estadoActualCtrlDocLl = rootView.findViewById(id);
      if (estadoActualCtrlDocLl == null) {
        break missingId;
      }

      id = R.id.estado_ctrl_doc_background_bandera;
      View estadoCtrlDocBackgroundBandera = rootView.findViewById(id);
      if (estadoCtrlDocBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_estado_actual_ctrl_doc;
      TextView estadoEstadoActualCtrlDoc = rootView.findViewById(id);
      if (estadoEstadoActualCtrlDoc == null) {
        break missingId;
      }

      id = R.id.estado_estado_nuevo_ctrl_doc;
      TextView estadoEstadoNuevoCtrlDoc = rootView.findViewById(id);
      if (estadoEstadoNuevoCtrlDoc == null) {
        break missingId;
      }

      id = R.id.estado_nuevo_ctrl_doc_background_bandera;
      View estadoNuevoCtrlDocBackgroundBandera = rootView.findViewById(id);
      if (estadoNuevoCtrlDocBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_nuevo_ctrl_doc_ll;
      LinearLayout estadoNuevoCtrlDocLl = rootView.findViewById(id);
      if (estadoNuevoCtrlDocLl == null) {
        break missingId;
      }

      id = R.id.et_cant_nro_doc_hint;
      TextInputLayout etCantNroDocHint = rootView.findViewById(id);
      if (etCantNroDocHint == null) {
        break missingId;
      }

      id = R.id.et_ctrl_doc_cantidad;
      TextInputEditText etCtrlDocCantidad = rootView.findViewById(id);
      if (etCtrlDocCantidad == null) {
        break missingId;
      }

      id = R.id.et_ctrl_doc_cantidad_hint;
      TextInputLayout etCtrlDocCantidadHint = rootView.findViewById(id);
      if (etCtrlDocCantidadHint == null) {
        break missingId;
      }

      id = R.id.et_nro_doc;
      TextInputEditText etNroDoc = rootView.findViewById(id);
      if (etNroDoc == null) {
        break missingId;
      }

      id = R.id.et_observaciones;
      TextInputEditText etObservaciones = rootView.findViewById(id);
      if (etObservaciones == null) {
        break missingId;
      }

      id = R.id.et_observaciones_hint;
      TextInputLayout etObservacionesHint = rootView.findViewById(id);
      if (etObservacionesHint == null) {
        break missingId;
      }

      id = R.id.imgViewEstadoDoc;
      ImageView imgViewEstadoDoc = rootView.findViewById(id);
      if (imgViewEstadoDoc == null) {
        break missingId;
      }

      id = R.id.imgViewEstadoDoc_nuevo;
      ImageView imgViewEstadoDocNuevo = rootView.findViewById(id);
      if (imgViewEstadoDocNuevo == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_cambiar_estado_ctrl_doc;
      LinearLayout llButtonsDialogCambiarEstadoCtrlDoc = rootView.findViewById(id);
      if (llButtonsDialogCambiarEstadoCtrlDoc == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root is cast again for
      // the rootView field, so rootView and containerDialogChangeStatusCtrlDoc point to one
      // object.
      return new DialogEstadoDocumentoControlableBinding((LinearLayout) rootView,
          btnCancelDialogChangeStatusCtrlDoc, btnOkDialogChangeStatusCtrlDoc,
          cambioEstadoCtrlDocTipoDoc, cambioEstadoCtrlDocTit, cbMostrarMasCtrlDoc,
          containerDialogChangeStatusCtrlDoc, ctrlDocEstado, ctrlDocEstadoNuevo,
          ctrlDocMasOpcionesLl, estadoActualCtrlDocLl, estadoCtrlDocBackgroundBandera,
          estadoEstadoActualCtrlDoc, estadoEstadoNuevoCtrlDoc, estadoNuevoCtrlDocBackgroundBandera,
          estadoNuevoCtrlDocLl, etCantNroDocHint, etCtrlDocCantidad, etCtrlDocCantidadHint,
          etNroDoc, etObservaciones, etObservacionesHint, imgViewEstadoDoc, imgViewEstadoDocNuevo,
          llButtonsDialogCambiarEstadoCtrlDoc);
    }
    // Converts the numeric id left by the failed step into its resource name, in the form
    // package:type/entry; for example, a missing ctrl_doc_estado leaves id = R.id.ctrl_doc_estado,
    // and the message ends with id/ctrl_doc_estado.
    String missingId = rootView.getResources().getResourceName(id);
    // The search stops at the first missing id in the order above, so any later missing ids go
    // unreported until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
