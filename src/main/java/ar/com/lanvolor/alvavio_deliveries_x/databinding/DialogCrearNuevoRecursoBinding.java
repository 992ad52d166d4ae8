/*
 * Binds the dialog_crear_nuevo_recurso layout, which has a ConstraintLayout root, to final fields
 * for its buttons, spinner, text input and labels. The inflate overloads create the layout and
 * call bind. bind resolves each required id under the root in a fixed order and throws
 * NullPointerException with the resource name of the first missing id. The root is exposed twice,
 * through getRoot and through containerDialogNewResource, and both are the same object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCrearNuevoRecursoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelDialogNewResource;

  @NonNull
  public final Button btnOkDialogNewResource;

  /**
   * Same object as rootView; bind assigns the cast root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout containerDialogNewResource;

  @NonNull
  public final LinearLayout containerDialogNewResourceBody;

  /**
   * etNewResourceQty is the editable field, while etNewResourceTit holds a TextInputLayout, not an
   * edit text, so entered text is read from etNewResourceQty.
   */
  @NonNull
  public final TextInputEditText etNewResourceQty;

  @NonNull
  public final TextInputLayout etNewResourceTit;

  @NonNull
  public final LinearLayout llButtonsDialogNewResource;

  /**
   * bind checks only that the spinner exists, not that it has an adapter, so the caller must
   * supply its entries.
   */
  @NonNull
  public final Spinner spDialogNewResource;

  @NonNull
  public final TextView tvDialogQuestionAddResource;

  @NonNull
  public final TextView tvDialogRecursoRef;

  @NonNull
  public final TextView tvDialogTipoRecurso;

  private DialogCrearNuevoRecursoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelDialogNewResource, @NonNull Button btnOkDialogNewResource,
      @NonNull ConstraintLayout containerDialogNewResource,
      @NonNull LinearLayout containerDialogNewResourceBody,
      @NonNull TextInputEditText etNewResourceQty, @NonNull TextInputLayout etNewResourceTit,
      @NonNull LinearLayout llButtonsDialogNewResource, @NonNull Spinner spDialogNewResource,
      @NonNull TextView tvDialogQuestionAddResource, @NonNull TextView tvDialogRecursoRef,
      @NonNull TextView tvDialogTipoRecurso) {
    this.rootView = rootView;
    this.btnCancelDialogNewResource = btnCancelDialogNewResource;
    this.btnOkDialogNewResource = btnOkDialogNewResource;
    this.containerDialogNewResource = containerDialogNewResource;
    this.containerDialogNewResourceBody = containerDialogNewResourceBody;
    this.etNewResourceQty = etNewResourceQty;
    this.etNewResourceTit = etNewResourceTit;
    this.llButtonsDialogNewResource = llButtonsDialogNewResource;
    this.spDialogNewResource = spDialogNewResource;
    this.tvDialogQuestionAddResource = tvDialogQuestionAddResource;
    this.tvDialogRecursoRef = tvDialogRecursoRef;
    this.tvDialogTipoRecurso = tvDialogTipoRecurso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrearNuevoRecursoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout attributes of the root are not applied, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrearNuevoRecursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root; attaching, when asked
    // for, is done below.
    View root = inflater.inflate(R.layout.dialog_crear_nuevo_recurso, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrearNuevoRecursoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog_new_resource;
      Button btnCancelDialogNewResource = rootView.findViewById(id);
      if (btnCancelDialogNewResource == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog_new_resource;
      Button btnOkDialogNewResource = rootView.findViewById(id);
      if (btnOkDialogNewResource == null) {
        break missingId;
      }

      // The cast runs after both buttons are found but before any later lookup, so a root that is
      // not a ConstraintLayout throws ClassCastException here. id still holds the OK button's id
      // at that point, but it is not reported.
      ConstraintLayout containerDialogNewResource = (ConstraintLayout) rootView;

      id = R.id.container_dialog_new_resource_body;
      LinearLayout containerDialogNewResourceBody = rootView.findViewById(id);
      if (containerDialogNewResourceBody == null) {
        break missingId;
      }

      id = R.id.et_new_resource_qty;
      // findViewById's result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of the missing-view exception.
      TextInputEditText etNewResourceQty = rootView.findViewById(id);
      if (etNewResourceQty == null) {
        break missingId;
      }

      id = R.id.et_new_resource_tit;
      TextInputLayout etNewResourceTit = rootView.findViewById(id);
      if (etNewResourceTit == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_new_resource;
      LinearLayout llButtonsDialogNewResource = rootView.findViewById(id);
      if (llButtonsDialogNewResource == null) {
        break missingId;
      }

      id = R.id.sp_dialog_new_resource;
      Spinner spDialogNewResource = rootView.findViewById(id);
      if (spDialogNewResource == null) {
        break missingId;
      }

      id = R.id.tv_dialog_question_add_resource;
      TextView tvDialogQuestionAddResource = rootView.findViewById(id);
      if (tvDialogQuestionAddResource == null) {
        break missingId;
      }

      id = R.id.tv_dialog_recurso_ref;
      TextView tvDialogRecursoRef = rootView.findViewById(id);
      if (tvDialogRecursoRef == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tipo_recurso;
      TextView tvDialogTipoRecurso = rootView.findViewById(id);
      if (tvDialogTipoRecurso == null) {
        break missingId;
      }

      return new DialogCrearNuevoRecursoBinding((ConstraintLayout) rootView,
          btnCancelDialogNewResource, btnOkDialogNewResource, containerDialogNewResource,
          containerDialogNewResourceBody, etNewResourceQty, etNewResourceTit,
          llButtonsDialogNewResource, spDialogNewResource, tvDialogQuestionAddResource,
          tvDialogRecursoRef, tvDialogTipoRecurso);
    }
    // Only the first missing id is named, in package:type/entry form, so fixing one missing view
    // can reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
