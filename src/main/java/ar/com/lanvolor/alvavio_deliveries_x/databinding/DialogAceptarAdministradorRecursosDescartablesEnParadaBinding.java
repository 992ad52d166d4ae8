/*
 * Binds a dialog layout with a LinearLayout root and ten child views: two buttons, a checkbox, two
 * inner LinearLayouts, two spinners and three text views. Both inflate overloads produce an
 * unattached tree, optionally add it to a parent, and pass the root to bind. bind resolves the ten
 * ids one after another in a fixed order and stops at the first that is not found, throwing a
 * NullPointerException that names it. A returned binding therefore has every public field
 * non-null. Any reading of spinner choices or checkbox state is left to the code holding the
 * binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogAceptarAdministradorRecursosDescartablesEnParadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelarRecursoDomicilio;

  @NonNull
  public final Button btnConfirmarRecursoDescartable;

  @NonNull
  public final CheckBox dialogRecursoDescartableTomarFoto;

  @NonNull
  public final LinearLayout llDialogRecursosDescartablesModoDetalleViaje;

  @NonNull
  public final LinearLayout llDomicilioVisitar;

  @NonNull
  public final Spinner spDomicilioVisitar;

  @NonNull
  public final Spinner spRecursoDescDescartarMantener;

  @NonNull
  public final TextView tvDialogRecursoDescartableElegidoError;

  @NonNull
  public final TextView tvDialogRecursoDescartar;

  @NonNull
  public final TextView tvDialogRecursoUtilizar;

  /**
   * Private and called only from bind once all ten lookups succeed. The argument order must match
   * the order of the parameters, because several share a type: two Buttons, two LinearLayouts, two
   * Spinners and three TextViews. Swapping two of the same type would still compile.
   */
  private DialogAceptarAdministradorRecursosDescartablesEnParadaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelarRecursoDomicilio, @NonNull Button btnConfirmarRecursoDescartable,
      @NonNull CheckBox dialogRecursoDescartableTomarFoto,
      @NonNull LinearLayout llDialogRecursosDescartablesModoDetalleViaje,
      @NonNull LinearLayout llDomicilioVisitar, @NonNull Spinner spDomicilioVisitar,
      @NonNull Spinner spRecursoDescDescartarMantener,
      @NonNull TextView tvDialogRecursoDescartableElegidoError,
      @NonNull TextView tvDialogRecursoDescartar, @NonNull TextView tvDialogRecursoUtilizar) {
    this.rootView = rootView;
    this.btnCancelarRecursoDomicilio = btnCancelarRecursoDomicilio;
    this.btnConfirmarRecursoDescartable = btnConfirmarRecursoDescartable;
    this.dialogRecursoDescartableTomarFoto = dialogRecursoDescartableTomarFoto;
    this.llDialogRecursosDescartablesModoDetalleViaje = llDialogRecursosDescartablesModoDetalleViaje;
    this.llDomicilioVisitar = llDomicilioVisitar;
    this.spDomicilioVisitar = spDomicilioVisitar;
    this.spRecursoDescDescartarMantener = spRecursoDescDescartarMantener;
    this.tvDialogRecursoDescartableElegidoError = tvDialogRecursoDescartableElegidoError;
    this.tvDialogRecursoDescartar = tvDialogRecursoDescartar;
    this.tvDialogRecursoUtilizar = tvDialogRecursoUtilizar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAceptarAdministradorRecursosDescartablesEnParadaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAceptarAdministradorRecursosDescartablesEnParadaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this dialog layout's root, which bind casts to
    // LinearLayout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_aceptar_administrador_recursos_descartables_en_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAceptarAdministradorRecursosDescartablesEnParadaBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one. When several views are
      // missing, the message therefore names the earliest in this sequence.
      id = R.id.btn_cancelar_recurso_domicilio;
      Button btnCancelarRecursoDomicilio = rootView.findViewById(id);
      if (btnCancelarRecursoDomicilio == null) {
        break missingId;
      }

      id = R.id.btn_confirmar_recurso_descartable;
      Button btnConfirmarRecursoDescartable = rootView.findViewById(id);
      if (btnConfirmarRecursoDescartable == null) {
        break missingId;
      }

      id = R.id.dialog_recurso_descartable_tomar_foto;
      CheckBox dialogRecursoDescartableTomarFoto = rootView.findViewById(id);
      if (dialogRecursoDescartableTomarFoto == null) {
        break missingId;
      }

      id = R.id.ll_dialog_recursos_descartables_modo_detalle_viaje;
      LinearLayout llDialogRecursosDescartablesModoDetalleViaje = rootView.findViewById(id);
      if (llDialogRecursosDescartablesModoDetalleViaje == null) {
        break missingId;
      }

      // The inner layouts are found by id like any other child, so they may sit anywhere below the
      // root.
      id = R.id.ll_domicilio_visitar;
      LinearLayout llDomicilioVisitar = rootView.findViewById(id);
      if (llDomicilioVisitar == null) {
        break missingId;
      }

      // For example, if both spinners are absent, the break happens here with id at
      // R.id.sp_domicilio_visitar, and sp_recurso_desc_descartar_mantener is never checked.
      id = R.id.sp_domicilio_visitar;
      Spinner spDomicilioVisitar = rootView.findViewById(id);
      if (spDomicilioVisitar == null) {
        break missingId;
      }

      id = R.id.sp_recurso_desc_descartar_mantener;
      Spinner spRecursoDescDescartarMantener = rootView.findViewById(id);
      if (spRecursoDescDescartarMantener == null) {
        break missingId;
      }

      id = R.id.tv_dialog_recurso_descartable_elegido_error;
      TextView tvDialogRecursoDescartableElegidoError = rootView.findViewById(id);
      if (tvDialogRecursoDescartableElegidoError == null) {
        break missingId;
      }

      id = R.id.tv_dialog_recurso_descartar;
      TextView tvDialogRecursoDescartar = rootView.findViewById(id);
      if (tvDialogRecursoDescartar == null) {
        break missingId;
      }

      // The last check. Passing it means all ten views were found.
      id = R.id.tv_dialog_recurso_utilizar;
      TextView tvDialogRecursoUtilizar = rootView.findViewById(id);
      if (tvDialogRecursoUtilizar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. That happens
      // only after every child lookup has passed.
      return new DialogAceptarAdministradorRecursosDescartablesEnParadaBinding((LinearLayout) rootView,
          btnCancelarRecursoDomicilio, btnConfirmarRecursoDescartable, dialogRecursoDescartableTomarFoto,
          llDialogRecursosDescartablesModoDetalleViaje, llDomicilioVisitar, spDomicilioVisitar,
          spRecursoDescDescartarMantener, tvDialogRecursoDescartableElegidoError, tvDialogRecursoDescartar,
          tvDialogRecursoUtilizar);
    }
    // getResourceName turns the id left by the break into its package:type/entry name, which is
    // concatenated into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
