/*
 * Gives typed access to the views of the dialog layout for entering a quantity: two buttons, a
 * text field with its wrapping input layout, a message label and two layout containers. Both
 * inflate overloads inflate the layout and pass its root to bind, and callers holding an already
 * inflated root can call bind directly. bind looks up each required child by id and throws if one
 * is absent, so every field of a returned instance is set.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogIngresarCantidadNoNominadoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one or the cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelDialogIngresarCantidades;

  @NonNull
  public final Button btnOkDialogIngresarCantidades;

  @NonNull
  public final ConstraintLayout containerDialogIngresarCantNoNominado;

  @NonNull
  public final LinearLayout containerDialogNewResourceBody;

  @NonNull
  public final TextInputEditText ingresarCantidadesEd;

  @NonNull
  public final TextInputLayout ingresarCantidadesHint;

  @NonNull
  public final LinearLayout llButtonsDialogNewResource;

  @NonNull
  public final TextView tvMsgIngresarCantidades;

  private DialogIngresarCantidadNoNominadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelDialogIngresarCantidades,
      @NonNull Button btnOkDialogIngresarCantidades,
      @NonNull ConstraintLayout containerDialogIngresarCantNoNominado,
      @NonNull LinearLayout containerDialogNewResourceBody,
      @NonNull TextInputEditText ingresarCantidadesEd,
      @NonNull TextInputLayout ingresarCantidadesHint,
      @NonNull LinearLayout llButtonsDialogNewResource, @NonNull TextView tvMsgIngresarCantidades) {
    this.rootView = rootView;
    this.btnCancelDialogIngresarCantidades = btnCancelDialogIngresarCantidades;
    this.btnOkDialogIngresarCantidades = btnOkDialogIngresarCantidades;
    this.containerDialogIngresarCantNoNominado = containerDialogIngresarCantNoNominado;
    this.containerDialogNewResourceBody = containerDialogNewResourceBody;
    this.ingresarCantidadesEd = ingresarCantidadesEd;
    this.ingresarCantidadesHint = ingresarCantidadesHint;
    this.llButtonsDialogNewResource = llButtonsDialogNewResource;
    this.tvMsgIngresarCantidades = tvMsgIngresarCantidades;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIngresarCantidadNoNominadoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIngresarCantidadNoNominadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and false keeps the result as
    // the layout root rather than parent, so bind gets the view it expects; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_ingresar_cantidad_no_nominado, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIngresarCantidadNoNominadoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below; checks run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_cancel_dialog_ingresar_cantidades;
      Button btnCancelDialogIngresarCantidades = rootView.findViewById(id);
      if (btnCancelDialogIngresarCantidades == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_ingresar_cantidades;
      Button btnOkDialogIngresarCantidades = rootView.findViewById(id);
      if (btnOkDialogIngresarCantidades == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup or null check and id is left
      // unchanged.
      ConstraintLayout containerDialogIngresarCantNoNominado = (ConstraintLayout) rootView;

      id = R.id.container_dialog_new_resource_body;
      LinearLayout containerDialogNewResourceBody = rootView.findViewById(id);
      if (containerDialogNewResourceBody == null) {
        break missingId;
      }

      id = R.id.ingresar_cantidades_ed;
      TextInputEditText ingresarCantidadesEd = rootView.findViewById(id);
      if (ingresarCantidadesEd == null) {
        break missingId;
      }

      id = R.id.ingresar_cantidades_hint;
      TextInputLayout ingresarCantidadesHint = rootView.findViewById(id);
      if (ingresarCantidadesHint == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_new_resource;
      LinearLayout llButtonsDialogNewResource = rootView.findViewById(id);
      if (llButtonsDialogNewResource == null) {
        break missingId;
      }

      id = R.id.tv_msg_ingresar_cantidades;
      TextView tvMsgIngresarCantidades = rootView.findViewById(id);
      if (tvMsgIngresarCantidades == null) {
        break missingId;
      }

      return new DialogIngresarCantidadNoNominadoBinding((ConstraintLayout) rootView,
          btnCancelDialogIngresarCantidades, btnOkDialogIngresarCantidades,
          containerDialogIngresarCantNoNominado, containerDialogNewResourceBody,
          ingresarCantidadesEd, ingresarCantidadesHint, llButtonsDialogNewResource,
          tvMsgIngresarCantidades);
    }
    // Example: if only the message label is absent, id still holds the last value assigned before
    // the break, and getResourceName turns it into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
