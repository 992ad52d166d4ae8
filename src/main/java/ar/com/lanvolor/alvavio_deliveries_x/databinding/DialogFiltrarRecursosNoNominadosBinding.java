/*
 * Holds typed references to the five widgets of the dialog_filtrar_recursos_no_nominados layout,
 * whose root must be a LinearLayout. Every instance is built through bind, either directly or
 * after inflate, and bind checks every id before it creates the binding. The fields are final and
 * refer to the live views.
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

public final class DialogFiltrarRecursosNoNominadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView acDialogNnFilterTipoRecurso;

  @NonNull
  public final Button btnCancelDialogFilterRecursoNn;

  @NonNull
  public final Button btnOkDialogFilterRecursoNn;

  /**
   * Looked up by ll_buttons_dialog_filter_vcd, the same id name the documentation-control filter
   * binding uses; findViewById searches only this root's tree, so each dialog resolves the id
   * within its own views.
   */
  @NonNull
  public final LinearLayout llButtonsDialogFilterVcd;

  @NonNull
  public final Spinner spDialogNnFilterCliente;

  /**
   * Only stores views that bind has confirmed are non-null.
   */
  private DialogFiltrarRecursosNoNominadosBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView acDialogNnFilterTipoRecurso,
      @NonNull Button btnCancelDialogFilterRecursoNn, @NonNull Button btnOkDialogFilterRecursoNn,
      @NonNull LinearLayout llButtonsDialogFilterVcd, @NonNull Spinner spDialogNnFilterCliente) {
    this.rootView = rootView;
    this.acDialogNnFilterTipoRecurso = acDialogNnFilterTipoRecurso;
    this.btnCancelDialogFilterRecursoNn = btnCancelDialogFilterRecursoNn;
    this.btnOkDialogFilterRecursoNn = btnOkDialogFilterRecursoNn;
    this.llButtonsDialogFilterVcd = llButtonsDialogFilterVcd;
    this.spDialogNnFilterCliente = spDialogNnFilterCliente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltrarRecursosNoNominadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout root comes back for bind; parent only
   * supplies layout params here and must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogFiltrarRecursosNoNominadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filtrar_recursos_no_nominados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order below and stops at the first missing one; the root is cast to
   * LinearLayout only after all five lookups pass, and a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public static DialogFiltrarRecursosNoNominadosBinding bind(@NonNull View rootView) {
    // Holds the id of the current step, so the error path knows which lookup failed.
    int id;
    missingId: {
      id = R.id.ac_dialog_nn_filter_tipo_recurso;
      AutoCompleteTextView acDialogNnFilterTipoRecurso = rootView.findViewById(id);
      if (acDialogNnFilterTipoRecurso == null) {
        break missingId;
      }

      id = R.id.btn_cancel_dialog_filter_recurso_nn;
      Button btnCancelDialogFilterRecursoNn = rootView.findViewById(id);
      if (btnCancelDialogFilterRecursoNn == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_filter_recurso_nn;
      Button btnOkDialogFilterRecursoNn = rootView.findViewById(id);
      if (btnOkDialogFilterRecursoNn == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_filter_vcd;
      LinearLayout llButtonsDialogFilterVcd = rootView.findViewById(id);
      if (llButtonsDialogFilterVcd == null) {
        break missingId;
      }

      id = R.id.sp_dialog_nn_filter_cliente;
      Spinner spDialogNnFilterCliente = rootView.findViewById(id);
      if (spDialogNnFilterCliente == null) {
        break missingId;
      }

      return new DialogFiltrarRecursosNoNominadosBinding((LinearLayout) rootView,
          acDialogNnFilterTipoRecurso, btnCancelDialogFilterRecursoNn, btnOkDialogFilterRecursoNn,
          llButtonsDialogFilterVcd, spDialogNnFilterCliente);
    }
    // If the auto-complete view is absent, id still holds R.id.ac_dialog_nn_filter_tipo_recurso,
    // and getResourceName turns it into the readable name shown after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
