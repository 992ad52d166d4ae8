/*
 * Gives typed access to the views of the dialog layout for entering observations: cancel and OK
 * buttons, a text input with its wrapping layout, and a button row. The inflate overloads inflate
 * the layout and hand its root to bind, while bind alone serves callers that already have the
 * root. bind resolves each child by id and throws naming the first one it cannot find, so a
 * returned instance has no null fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogObservacionesRecursosBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelDialogObsRecursos;

  @NonNull
  public final Button btnOkDialogObsRecursos;

  @NonNull
  public final ConstraintLayout containerDialogObservacionesRecursos;

  /**
   * Typed as the TextInputLayout wrapper, not the editable field; the entered text is read through
   * tiObsRecursos.
   */
  @NonNull
  public final TextInputLayout etObsRecursos;

  @NonNull
  public final LinearLayout llButtonsDialogNuevoDocumento;

  @NonNull
  public final TextInputEditText tiObsRecursos;

  private DialogObservacionesRecursosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelDialogObsRecursos, @NonNull Button btnOkDialogObsRecursos,
      @NonNull ConstraintLayout containerDialogObservacionesRecursos,
      @NonNull TextInputLayout etObsRecursos, @NonNull LinearLayout llButtonsDialogNuevoDocumento,
      @NonNull TextInputEditText tiObsRecursos) {
    this.rootView = rootView;
    this.btnCancelDialogObsRecursos = btnCancelDialogObsRecursos;
    this.btnOkDialogObsRecursos = btnOkDialogObsRecursos;
    this.containerDialogObservacionesRecursos = containerDialogObservacionesRecursos;
    this.etObsRecursos = etObsRecursos;
    this.llButtonsDialogNuevoDocumento = llButtonsDialogNuevoDocumento;
    this.tiObsRecursos = tiObsRecursos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObservacionesRecursosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObservacionesRecursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching is then
    // done separately.
    View root = inflater.inflate(R.layout.dialog_observaciones_recursos, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObservacionesRecursosBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks out of this block to the throw below, and id then still holds
    // the id that failed.
    missingId: {
      id = R.id.btn_cancel_dialog_obs_recursos;
      Button btnCancelDialogObsRecursos = rootView.findViewById(id);
      if (btnCancelDialogObsRecursos == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_obs_recursos;
      Button btnOkDialogObsRecursos = rootView.findViewById(id);
      if (btnOkDialogObsRecursos == null) {
        break missingId;
      }

      // The container field is the root itself, taken without a lookup, so no missing-view check
      // applies to it.
      ConstraintLayout containerDialogObservacionesRecursos = (ConstraintLayout) rootView;

      id = R.id.et_obs_recursos;
      TextInputLayout etObsRecursos = rootView.findViewById(id);
      if (etObsRecursos == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_nuevo_documento;
      LinearLayout llButtonsDialogNuevoDocumento = rootView.findViewById(id);
      if (llButtonsDialogNuevoDocumento == null) {
        break missingId;
      }

      id = R.id.ti_obs_recursos;
      TextInputEditText tiObsRecursos = rootView.findViewById(id);
      if (tiObsRecursos == null) {
        break missingId;
      }

      return new DialogObservacionesRecursosBinding((ConstraintLayout) rootView,
          btnCancelDialogObsRecursos, btnOkDialogObsRecursos, containerDialogObservacionesRecursos,
          etObsRecursos, llButtonsDialogNuevoDocumento, tiObsRecursos);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
