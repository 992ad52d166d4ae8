/*
 * Gives typed access to the views of activity_cambiar_password. As in the cambiar estado binding,
 * inflate puts the layout's views directly into the given parent and binds against that parent, so
 * getRoot returns the caller's container rather than a view from the layout. bind checks nine ids
 * in a fixed order and stops at the first absent one, throwing with its resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityCambiarPasswordBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate, that is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cambiarPasswordBtnConfirmar;

  @NonNull
  public final EditText cambiarPasswordEtContrasenha1;

  @NonNull
  public final EditText cambiarPasswordEtContrasenha2;

  @NonNull
  public final LinearLayout cambiarPasswordLayout;

  @NonNull
  public final LinearLayout cambiarPasswordLoadingForm;

  @NonNull
  public final TextView cambiarPasswordProgressMsg;

  @NonNull
  public final TextView cambiarPasswordTwContrasenha;

  @NonNull
  public final TextView cambiarPasswordTwVerificarContrasenha;

  @NonNull
  public final TextView txtPasswordInstructions;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private ActivityCambiarPasswordBinding(@NonNull View rootView,
      @NonNull Button cambiarPasswordBtnConfirmar,
      @NonNull EditText cambiarPasswordEtContrasenha1,
      @NonNull EditText cambiarPasswordEtContrasenha2, @NonNull LinearLayout cambiarPasswordLayout,
      @NonNull LinearLayout cambiarPasswordLoadingForm,
      @NonNull TextView cambiarPasswordProgressMsg,
      @NonNull TextView cambiarPasswordTwContrasenha,
      @NonNull TextView cambiarPasswordTwVerificarContrasenha,
      @NonNull TextView txtPasswordInstructions) {
    this.rootView = rootView;
    this.cambiarPasswordBtnConfirmar = cambiarPasswordBtnConfirmar;
    this.cambiarPasswordEtContrasenha1 = cambiarPasswordEtContrasenha1;
    this.cambiarPasswordEtContrasenha2 = cambiarPasswordEtContrasenha2;
    this.cambiarPasswordLayout = cambiarPasswordLayout;
    this.cambiarPasswordLoadingForm = cambiarPasswordLoadingForm;
    this.cambiarPasswordProgressMsg = cambiarPasswordProgressMsg;
    this.cambiarPasswordTwContrasenha = cambiarPasswordTwContrasenha;
    this.cambiarPasswordTwVerificarContrasenha = cambiarPasswordTwVerificarContrasenha;
    this.txtPasswordInstructions = txtPasswordInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambiarPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check yields a NullPointerException naming parent even when a caller ignores
    // the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is given
    // parent rather than an inflated root.
    inflater.inflate(R.layout.activity_cambiar_password, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View works as root; only the ids below it matter.
   */
  @NonNull
  public static ActivityCambiarPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The lookups run in this order, and a break leaves id on the first one missing. Later ids
      // are never checked once one fails.
      id = R.id.cambiar_password_btn_confirmar;
      Button cambiarPasswordBtnConfirmar = rootView.findViewById(R.id.cambiar_password_btn_confirmar);
      if (cambiarPasswordBtnConfirmar == null) {
        break missingId;
      }

      // A view of another widget type under this id throws ClassCastException at the assignment,
      // not the missing-view message.
      id = R.id.cambiar_password_et_contrasenha1;
      EditText cambiarPasswordEtContrasenha1 = rootView.findViewById(R.id.cambiar_password_et_contrasenha1);
      if (cambiarPasswordEtContrasenha1 == null) {
        break missingId;
      }

      id = R.id.cambiar_password_et_contrasenha2;
      EditText cambiarPasswordEtContrasenha2 = rootView.findViewById(R.id.cambiar_password_et_contrasenha2);
      if (cambiarPasswordEtContrasenha2 == null) {
        break missingId;
      }

      id = R.id.cambiar_password_layout;
      LinearLayout cambiarPasswordLayout = rootView.findViewById(R.id.cambiar_password_layout);
      if (cambiarPasswordLayout == null) {
        break missingId;
      }

      id = R.id.cambiar_password_loading_form;
      LinearLayout cambiarPasswordLoadingForm = rootView.findViewById(R.id.cambiar_password_loading_form);
      if (cambiarPasswordLoadingForm == null) {
        break missingId;
      }

      id = R.id.cambiar_password_progress_msg;
      // The TextView fields also accept TextView subclasses, such as a Button or EditText, under
      // these ids.
      TextView cambiarPasswordProgressMsg = rootView.findViewById(R.id.cambiar_password_progress_msg);
      if (cambiarPasswordProgressMsg == null) {
        break missingId;
      }

      id = R.id.cambiar_password_tw_contrasenha;
      TextView cambiarPasswordTwContrasenha = rootView.findViewById(R.id.cambiar_password_tw_contrasenha);
      if (cambiarPasswordTwContrasenha == null) {
        break missingId;
      }

      id = R.id.cambiar_password_tw_verificar_contrasenha;
      TextView cambiarPasswordTwVerificarContrasenha = rootView.findViewById(R.id.cambiar_password_tw_verificar_contrasenha);
      if (cambiarPasswordTwVerificarContrasenha == null) {
        break missingId;
      }

      // Last lookup; the binding is built only after all nine succeed.
      id = R.id.txt_password_instructions;
      TextView txtPasswordInstructions = rootView.findViewById(R.id.txt_password_instructions);
      if (txtPasswordInstructions == null) {
        break missingId;
      }

      return new ActivityCambiarPasswordBinding(rootView, cambiarPasswordBtnConfirmar,
          cambiarPasswordEtContrasenha1, cambiarPasswordEtContrasenha2, cambiarPasswordLayout,
          cambiarPasswordLoadingForm, cambiarPasswordProgressMsg, cambiarPasswordTwContrasenha,
          cambiarPasswordTwVerificarContrasenha, txtPasswordInstructions);
    }
    // For example, if txt_password_instructions is absent, the message ends with that entry's full
    // resource name, package and id type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
