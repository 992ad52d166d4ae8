/*
 * Binds the content_nuevo_documento_control layout to typed fields for its buttons, spinners, text
 * inputs and two nested date boxes. inflate builds the view tree under a NestedScrollView root and
 * passes it to bind. bind finds the fourteen child views by ID in a fixed order and stops at the
 * first one that is missing. The two nested boxes are found as plain Views and wrapped with
 * GenericSearchBoxBinding.bind, so callers reach their inner views through those sub-bindings. The
 * constructor is private, so instances come only from bind.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentNuevoDocumentoControlBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancelDialogNuevoDocumento;

  @NonNull
  public final Button btnOkDialogNuevoDocumento;

  @NonNull
  public final TextInputLayout etNuevoDocumentoNro;

  @NonNull
  public final TextInputLayout etNuevoDocumentoObs;

  /**
   * Holds the wrapper for the box at fecha_emision_doc, not the raw View that bind found.
   */
  @NonNull
  public final GenericSearchBoxBinding fechaEmisionDoc;

  @NonNull
  public final GenericSearchBoxBinding fechaExpiracionDoc;

  @NonNull
  public final LinearLayout llButtonsDialogNuevoDocumento;

  @NonNull
  public final LinearLayout newCtrlDocContentForm;

  @NonNull
  public final LinearLayout newCtrlDocLoadingForm;

  @NonNull
  public final Spinner spDialogTipoDocumento;

  @NonNull
  public final Spinner spEntregarEnParada;

  @NonNull
  public final Spinner spRequerimientoRendicion;

  @NonNull
  public final TextInputEditText tiNuevoDocumentoNro;

  @NonNull
  public final TextInputEditText tiNuevoDocumentoObs;

  /**
   * Arguments are positional and several share a type: two Buttons, two TextInputLayouts, two
   * TextInputEditTexts and three Spinners. A reordered call therefore still compiles but swaps
   * fields.
   */
  private ContentNuevoDocumentoControlBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancelDialogNuevoDocumento, @NonNull Button btnOkDialogNuevoDocumento,
      @NonNull TextInputLayout etNuevoDocumentoNro, @NonNull TextInputLayout etNuevoDocumentoObs,
      @NonNull GenericSearchBoxBinding fechaEmisionDoc,
      @NonNull GenericSearchBoxBinding fechaExpiracionDoc,
      @NonNull LinearLayout llButtonsDialogNuevoDocumento,
      @NonNull LinearLayout newCtrlDocContentForm, @NonNull LinearLayout newCtrlDocLoadingForm,
      @NonNull Spinner spDialogTipoDocumento, @NonNull Spinner spEntregarEnParada,
      @NonNull Spinner spRequerimientoRendicion, @NonNull TextInputEditText tiNuevoDocumentoNro,
      @NonNull TextInputEditText tiNuevoDocumentoObs) {
    this.rootView = rootView;
    this.btnCancelDialogNuevoDocumento = btnCancelDialogNuevoDocumento;
    this.btnOkDialogNuevoDocumento = btnOkDialogNuevoDocumento;
    this.etNuevoDocumentoNro = etNuevoDocumentoNro;
    this.etNuevoDocumentoObs = etNuevoDocumentoObs;
    this.fechaEmisionDoc = fechaEmisionDoc;
    this.fechaExpiracionDoc = fechaExpiracionDoc;
    this.llButtonsDialogNuevoDocumento = llButtonsDialogNuevoDocumento;
    this.newCtrlDocContentForm = newCtrlDocContentForm;
    this.newCtrlDocLoadingForm = newCtrlDocLoadingForm;
    this.spDialogTipoDocumento = spDialogTipoDocumento;
    this.spEntregarEnParada = spEntregarEnParada;
    this.spRequerimientoRendicion = spRequerimientoRendicion;
    this.tiNuevoDocumentoNro = tiNuevoDocumentoNro;
    this.tiNuevoDocumentoObs = tiNuevoDocumentoObs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNuevoDocumentoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNuevoDocumentoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the attaching is done below. attachToParent
    // true therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_nuevo_documento_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNuevoDocumentoControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and each one overwrites id first, so the exception reports only
      // the first missing view. For example, if both buttons and both text layouts are found but
      // fecha_emision_doc is absent, id still holds R.id.fecha_emision_doc when the block is left.
      id = R.id.btn_cancel_dialog_nuevo_documento;
      Button btnCancelDialogNuevoDocumento = rootView.findViewById(id);
      if (btnCancelDialogNuevoDocumento == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_nuevo_documento;
      Button btnOkDialogNuevoDocumento = rootView.findViewById(id);
      if (btnOkDialogNuevoDocumento == null) {
        break missingId;
      }

      id = R.id.et_nuevo_documento_nro;
      TextInputLayout etNuevoDocumentoNro = rootView.findViewById(id);
      if (etNuevoDocumentoNro == null) {
        break missingId;
      }

      id = R.id.et_nuevo_documento_obs;
      TextInputLayout etNuevoDocumentoObs = rootView.findViewById(id);
      if (etNuevoDocumentoObs == null) {
        break missingId;
      }

      id = R.id.fecha_emision_doc;
      // The view is looked up as a plain View and checked for null here. Only then is it passed to
      // GenericSearchBoxBinding.bind, whose result is stored instead of the View.
      View fechaEmisionDoc = rootView.findViewById(id);
      if (fechaEmisionDoc == null) {
        break missingId;
      }
      GenericSearchBoxBinding binding_fechaEmisionDoc = GenericSearchBoxBinding.bind(fechaEmisionDoc);

      id = R.id.fecha_expiracion_doc;
      View fechaExpiracionDoc = rootView.findViewById(id);
      if (fechaExpiracionDoc == null) {
        break missingId;
      }
      // Same pattern for fecha_expiracion_doc; its binding is a separate instance from the one for
      // fecha_emision_doc, although both use GenericSearchBoxBinding.
      GenericSearchBoxBinding binding_fechaExpiracionDoc = GenericSearchBoxBinding.bind(fechaExpiracionDoc);

      id = R.id.ll_buttons_dialog_nuevo_documento;
      LinearLayout llButtonsDialogNuevoDocumento = rootView.findViewById(id);
      if (llButtonsDialogNuevoDocumento == null) {
        break missingId;
      }

      // The content and loading forms are separate LinearLayouts. bind only fetches them and sets
      // no visibility, so which one shows is left to the caller.
      id = R.id.new_ctrl_doc_content_form;
      LinearLayout newCtrlDocContentForm = rootView.findViewById(id);
      if (newCtrlDocContentForm == null) {
        break missingId;
      }

      id = R.id.new_ctrl_doc_loading_form;
      LinearLayout newCtrlDocLoadingForm = rootView.findViewById(id);
      if (newCtrlDocLoadingForm == null) {
        break missingId;
      }

      id = R.id.sp_dialog_tipo_documento;
      Spinner spDialogTipoDocumento = rootView.findViewById(id);
      if (spDialogTipoDocumento == null) {
        break missingId;
      }

      id = R.id.sp_entregar_en_parada;
      Spinner spEntregarEnParada = rootView.findViewById(id);
      if (spEntregarEnParada == null) {
        break missingId;
      }

      id = R.id.sp_requerimiento_rendicion;
      Spinner spRequerimientoRendicion = rootView.findViewById(id);
      if (spRequerimientoRendicion == null) {
        break missingId;
      }

      id = R.id.ti_nuevo_documento_nro;
      TextInputEditText tiNuevoDocumentoNro = rootView.findViewById(id);
      if (tiNuevoDocumentoNro == null) {
        break missingId;
      }

      id = R.id.ti_nuevo_documento_obs;
      TextInputEditText tiNuevoDocumentoObs = rootView.findViewById(id);
      if (tiNuevoDocumentoObs == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a NestedScrollView.
      return new ContentNuevoDocumentoControlBinding((NestedScrollView) rootView,
          btnCancelDialogNuevoDocumento, btnOkDialogNuevoDocumento, etNuevoDocumentoNro,
          etNuevoDocumentoObs, binding_fechaEmisionDoc, binding_fechaExpiracionDoc,
          llButtonsDialogNuevoDocumento, newCtrlDocContentForm, newCtrlDocLoadingForm,
          spDialogTipoDocumento, spEntregarEnParada, spRequerimientoRendicion, tiNuevoDocumentoNro,
          tiNuevoDocumentoObs);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message. id
    // holds the value from the last assignment made before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
