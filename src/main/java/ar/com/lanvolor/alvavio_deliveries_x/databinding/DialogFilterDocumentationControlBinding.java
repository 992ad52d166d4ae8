/*
 * Gives typed access to the seven widgets of the dialog_filter_documentation_control layout, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind finds each id
 * in turn and returns a binding only when all of them are present; otherwise it throws, naming the
 * first missing id. The fields are final references to the live views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFilterDocumentationControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView acDialogFilterEstadoVcd;

  @NonNull
  public final Button btnCancelDialogFilterVcd;

  @NonNull
  public final Button btnOkDialogFilterVcd;

  @NonNull
  public final TextInputLayout etDialogFilterCantNroDocHint;

  @NonNull
  public final TextInputEditText etDialogFilterNroDoc;

  @NonNull
  public final LinearLayout llButtonsDialogFilterVcd;

  @NonNull
  public final Spinner spDialogFilterClienteVcd;

  /**
   * Stores views that bind has already checked; because the constructor is private, every instance
   * goes through those checks.
   */
  private DialogFilterDocumentationControlBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView acDialogFilterEstadoVcd,
      @NonNull Button btnCancelDialogFilterVcd, @NonNull Button btnOkDialogFilterVcd,
      @NonNull TextInputLayout etDialogFilterCantNroDocHint,
      @NonNull TextInputEditText etDialogFilterNroDoc, @NonNull LinearLayout llButtonsDialogFilterVcd,
      @NonNull Spinner spDialogFilterClienteVcd) {
    this.rootView = rootView;
    this.acDialogFilterEstadoVcd = acDialogFilterEstadoVcd;
    this.btnCancelDialogFilterVcd = btnCancelDialogFilterVcd;
    this.btnOkDialogFilterVcd = btnOkDialogFilterVcd;
    this.etDialogFilterCantNroDocHint = etDialogFilterCantNroDocHint;
    this.etDialogFilterNroDoc = etDialogFilterNroDoc;
    this.llButtonsDialogFilterVcd = llButtonsDialogFilterVcd;
    this.spDialogFilterClienteVcd = spDialogFilterClienteVcd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogFilterDocumentationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so the returned view is the layout root
   * that bind expects; with attachToParent true, the root is added to parent afterwards, and
   * parent must then be non-null.
   */
  @NonNull
  public static DialogFilterDocumentationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_documentation_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterDocumentationControlBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break leaves the failing id here for the error
    // message.
    int id;
    missingId: {
      id = R.id.ac_dialog_filter_estado_vcd;
      AutoCompleteTextView acDialogFilterEstadoVcd = rootView.findViewById(id);
      if (acDialogFilterEstadoVcd == null) {
        break missingId;
      }

      id = R.id.btn_cancel_dialog_filter_vcd;
      Button btnCancelDialogFilterVcd = rootView.findViewById(id);
      if (btnCancelDialogFilterVcd == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_filter_vcd;
      Button btnOkDialogFilterVcd = rootView.findViewById(id);
      if (btnOkDialogFilterVcd == null) {
        break missingId;
      }

      id = R.id.et_dialog_filter_cant_nro_doc_hint;
      TextInputLayout etDialogFilterCantNroDocHint = rootView.findViewById(id);
      if (etDialogFilterCantNroDocHint == null) {
        break missingId;
      }

      id = R.id.et_dialog_filter_nro_doc;
      TextInputEditText etDialogFilterNroDoc = rootView.findViewById(id);
      if (etDialogFilterNroDoc == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_filter_vcd;
      LinearLayout llButtonsDialogFilterVcd = rootView.findViewById(id);
      if (llButtonsDialogFilterVcd == null) {
        break missingId;
      }

      id = R.id.sp_dialog_filter_cliente_vcd;
      Spinner spDialogFilterClienteVcd = rootView.findViewById(id);
      if (spDialogFilterClienteVcd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout; it runs
      // only after all seven lookups have succeeded.
      return new DialogFilterDocumentationControlBinding((LinearLayout) rootView,
          acDialogFilterEstadoVcd, btnCancelDialogFilterVcd, btnOkDialogFilterVcd,
          etDialogFilterCantNroDocHint, etDialogFilterNroDoc, llButtonsDialogFilterVcd,
          spDialogFilterClienteVcd);
    }
    // Turns the failing numeric id into its resource name; for example, when the spinner is
    // absent, the message is the fixed prefix followed by a name ending in
    // id/sp_dialog_filter_cliente_vcd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
