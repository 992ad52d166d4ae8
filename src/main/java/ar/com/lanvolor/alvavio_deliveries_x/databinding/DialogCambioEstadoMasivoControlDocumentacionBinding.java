/*
 * Holds typed references to the views of the dialog_cambio_estado_masivo_control_documentacion
 * layout, so callers read views from fields instead of repeating lookups. Either inflate method
 * builds the layout and passes its root to bind. bind resolves every required id beneath that root
 * and calls the private constructor only when all of them are found. The fields are final, so a
 * binding stays tied to one view tree for its whole life. bind stops at the first id it cannot
 * find and throws NullPointerException naming that id; a root that is not a LinearLayout fails the
 * cast with ClassCastException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogCambioEstadoMasivoControlDocumentacionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelDialogChangeMassiveStatusCtrlDoc;

  @NonNull
  public final Button btnOkDialogChangeMassiveStatusCtrlDoc;

  @NonNull
  public final TextView cambioEstadoMasivoCtrlDocTipoDoc;

  @NonNull
  public final TextView cambioEstadoMasivoCtrlDocTit;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root instead of looking
   * up a child id, so this field can never trigger the missing-view exception.
   */
  @NonNull
  public final LinearLayout containerDialogCambioEstadoMasivoCtrlDoc;

  /**
   * The fields from here on form two parallel sets, one named without Nuevo and one with it. Each
   * set holds a RelativeLayout, a LinearLayout, a plain View, a TextView and an ImageView, so a
   * layout change to one set usually has a counterpart in bind for the other.
   */
  @NonNull
  public final RelativeLayout ctrlDocEstadoMasivo;

  @NonNull
  public final RelativeLayout ctrlDocEstadoNuevoMasivo;

  @NonNull
  public final LinearLayout estadoActualCtrlDocLlMasivo;

  /**
   * Declared as a plain View, so only View methods such as background or visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View estadoCtrlDocBackgroundBanderaMasivo;

  @NonNull
  public final TextView estadoEstadoActualCtrlDocMasivo;

  @NonNull
  public final TextView estadoEstadoNuevoCtrlDocMasivo;

  @NonNull
  public final View estadoNuevoCtrlDocBackgroundBanderaMasivo;

  @NonNull
  public final LinearLayout estadoNuevoCtrlDocLlMasivo;

  @NonNull
  public final ImageView imgViewEstadoDocMasivo;

  @NonNull
  public final ImageView imgViewEstadoDocNuevoMasivo;

  @NonNull
  public final LinearLayout llButtonsDialogCambiarEstadoMasivoCtrlDoc;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private DialogCambioEstadoMasivoControlDocumentacionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelDialogChangeMassiveStatusCtrlDoc,
      @NonNull Button btnOkDialogChangeMassiveStatusCtrlDoc,
      @NonNull TextView cambioEstadoMasivoCtrlDocTipoDoc, @NonNull TextView cambioEstadoMasivoCtrlDocTit,
      @NonNull LinearLayout containerDialogCambioEstadoMasivoCtrlDoc,
      @NonNull RelativeLayout ctrlDocEstadoMasivo, @NonNull RelativeLayout ctrlDocEstadoNuevoMasivo,
      @NonNull LinearLayout estadoActualCtrlDocLlMasivo,
      @NonNull View estadoCtrlDocBackgroundBanderaMasivo,
      @NonNull TextView estadoEstadoActualCtrlDocMasivo,
      @NonNull TextView estadoEstadoNuevoCtrlDocMasivo,
      @NonNull View estadoNuevoCtrlDocBackgroundBanderaMasivo,
      @NonNull LinearLayout estadoNuevoCtrlDocLlMasivo, @NonNull ImageView imgViewEstadoDocMasivo,
      @NonNull ImageView imgViewEstadoDocNuevoMasivo,
      @NonNull LinearLayout llButtonsDialogCambiarEstadoMasivoCtrlDoc) {
    this.rootView = rootView;
    this.btnCancelDialogChangeMassiveStatusCtrlDoc = btnCancelDialogChangeMassiveStatusCtrlDoc;
    this.btnOkDialogChangeMassiveStatusCtrlDoc = btnOkDialogChangeMassiveStatusCtrlDoc;
    this.cambioEstadoMasivoCtrlDocTipoDoc = cambioEstadoMasivoCtrlDocTipoDoc;
    this.cambioEstadoMasivoCtrlDocTit = cambioEstadoMasivoCtrlDocTit;
    this.containerDialogCambioEstadoMasivoCtrlDoc = containerDialogCambioEstadoMasivoCtrlDoc;
    this.ctrlDocEstadoMasivo = ctrlDocEstadoMasivo;
    this.ctrlDocEstadoNuevoMasivo = ctrlDocEstadoNuevoMasivo;
    this.estadoActualCtrlDocLlMasivo = estadoActualCtrlDocLlMasivo;
    this.estadoCtrlDocBackgroundBanderaMasivo = estadoCtrlDocBackgroundBanderaMasivo;
    this.estadoEstadoActualCtrlDocMasivo = estadoEstadoActualCtrlDocMasivo;
    this.estadoEstadoNuevoCtrlDocMasivo = estadoEstadoNuevoCtrlDocMasivo;
    this.estadoNuevoCtrlDocBackgroundBanderaMasivo = estadoNuevoCtrlDocBackgroundBanderaMasivo;
    this.estadoNuevoCtrlDocLlMasivo = estadoNuevoCtrlDocLlMasivo;
    this.imgViewEstadoDocMasivo = imgViewEstadoDocMasivo;
    this.imgViewEstadoDocNuevoMasivo = imgViewEstadoDocNuevoMasivo;
    this.llButtonsDialogCambiarEstadoMasivoCtrlDoc = llButtonsDialogCambiarEstadoMasivoCtrlDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. With no parent to generate them, the
   * root's layout attributes from the XML are not turned into layout params, so the caller has to
   * supply a container or set the view as dialog content.
   */
  @NonNull
  public static DialogCambioEstadoMasivoControlDocumentacionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCambioEstadoMasivoControlDocumentacionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below, because attaching inside inflate would return
    // the parent, not the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_cambio_estado_masivo_control_documentacion, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so a true flag
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a LinearLayout and every
   * id below exists in it; findViewById also matches the root view itself.
   */
  @NonNull
  public static DialogCambioEstadoMasivoControlDocumentacionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in the order written, and id always holds the last one tried. For example,
      // if both the OK button and the title were absent, the exception would name
      // btn_ok_dialog_change_massive_status_ctrl_doc, the earlier check.
      id = R.id.btn_cancel_dialog_change__massive_status_ctrl_doc;
      Button btnCancelDialogChangeMassiveStatusCtrlDoc = rootView.findViewById(id);
      if (btnCancelDialogChangeMassiveStatusCtrlDoc == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_change_massive_status_ctrl_doc;
      Button btnOkDialogChangeMassiveStatusCtrlDoc = rootView.findViewById(id);
      if (btnOkDialogChangeMassiveStatusCtrlDoc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_masivo_ctrl_doc_tipo_doc;
      TextView cambioEstadoMasivoCtrlDocTipoDoc = rootView.findViewById(id);
      if (cambioEstadoMasivoCtrlDocTipoDoc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_masivo_ctrl_doc_tit;
      TextView cambioEstadoMasivoCtrlDocTit = rootView.findViewById(id);
      if (cambioEstadoMasivoCtrlDocTit == null) {
        break missingId;
      }

      // No lookup and no change to id here: the container is the root itself. A root of another
      // type throws ClassCastException at this cast, before any later id is checked.
      LinearLayout containerDialogCambioEstadoMasivoCtrlDoc = (LinearLayout) rootView;

      id = R.id.ctrl_doc_estado_masivo;
      RelativeLayout ctrlDocEstadoMasivo = rootView.findViewById(id);
      if (ctrlDocEstadoMasivo == null) {
        break missingId;
      }

      id = R.id.ctrl_doc_estado_nuevo_masivo;
      RelativeLayout ctrlDocEstadoNuevoMasivo = rootView.findViewById(id);
      if (ctrlDocEstadoNuevoMasivo == null) {
        break missingId;
      }

      id = R.id.estado_actual_ctrl_doc_ll_masivo;
      LinearLayout estadoActualCtrlDocLlMasivo = rootView.findViewById(id);
      if (estadoActualCtrlDocLlMasivo == null) {
        break missingId;
      }

      id = R.id.estado_ctrl_doc_background_bandera_masivo;
      View estadoCtrlDocBackgroundBanderaMasivo = rootView.findViewById(id);
      if (estadoCtrlDocBackgroundBanderaMasivo == null) {
        break missingId;
      }

      id = R.id.estado_estado_actual_ctrl_doc_masivo;
      TextView estadoEstadoActualCtrlDocMasivo = rootView.findViewById(id);
      if (estadoEstadoActualCtrlDocMasivo == null) {
        break missingId;
      }

      id = R.id.estado_estado_nuevo_ctrl_doc_masivo;
      TextView estadoEstadoNuevoCtrlDocMasivo = rootView.findViewById(id);
      if (estadoEstadoNuevoCtrlDocMasivo == null) {
        break missingId;
      }

      id = R.id.estado_nuevo_ctrl_doc_background_bandera_masivo;
      View estadoNuevoCtrlDocBackgroundBanderaMasivo = rootView.findViewById(id);
      if (estadoNuevoCtrlDocBackgroundBanderaMasivo == null) {
        break missingId;
      }

      id = R.id.estado_nuevo_ctrl_doc_ll_masivo;
      LinearLayout estadoNuevoCtrlDocLlMasivo = rootView.findViewById(id);
      if (estadoNuevoCtrlDocLlMasivo == null) {
        break missingId;
      }

      id = R.id.imgViewEstadoDoc_masivo;
      ImageView imgViewEstadoDocMasivo = rootView.findViewById(id);
      if (imgViewEstadoDocMasivo == null) {
        break missingId;
      }

      id = R.id.imgViewEstadoDoc_nuevo_masivo;
      ImageView imgViewEstadoDocNuevoMasivo = rootView.findViewById(id);
      if (imgViewEstadoDocNuevoMasivo == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_cambiar_estado_masivo_ctrl_doc;
      LinearLayout llButtonsDialogCambiarEstadoMasivoCtrlDoc = rootView.findViewById(id);
      if (llButtonsDialogCambiarEstadoMasivoCtrlDoc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast repeats the one above, so it cannot
      // fail at this point.
      return new DialogCambioEstadoMasivoControlDocumentacionBinding((LinearLayout) rootView,
          btnCancelDialogChangeMassiveStatusCtrlDoc, btnOkDialogChangeMassiveStatusCtrlDoc,
          cambioEstadoMasivoCtrlDocTipoDoc, cambioEstadoMasivoCtrlDocTit,
          containerDialogCambioEstadoMasivoCtrlDoc, ctrlDocEstadoMasivo, ctrlDocEstadoNuevoMasivo,
          estadoActualCtrlDocLlMasivo, estadoCtrlDocBackgroundBanderaMasivo,
          estadoEstadoActualCtrlDocMasivo, estadoEstadoNuevoCtrlDocMasivo,
          estadoNuevoCtrlDocBackgroundBanderaMasivo, estadoNuevoCtrlDocLlMasivo,
          imgViewEstadoDocMasivo, imgViewEstadoDocNuevoMasivo,
          llButtonsDialogCambiarEstadoMasivoCtrlDoc);
    }
    // id is the one that failed, because each break follows its own assignment. getResourceName
    // turns it into package:type/entry form, ending in id/ and the entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
