package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/dialog_seleccionar_forma_pago.xml
 */
@SuppressWarnings("unused")
public final class DialogSeleccionarFormaPagoBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View Binding object for R.layout.dialog_seleccionar_forma_pago
   * with the name: btn_ok_dialog_seleccionar_fp.
   */
  @NonNull
  public final Button btnOkDialogSeleccionarFp;

  /**
   * View Binding object for R.layout.dialog_seleccionar_forma_pago.
   */
  @NonNull
  public final ConstraintLayout containerDialogSeleccionarFp;

  /**
   * View Binding object for R.layout.dialog_seleccionar_forma_pago
   * with the name: container_dialog_seleccionar_fp_body.
   */
  @NonNull
  public final LinearLayout containerDialogSeleccionarFpBody;

  /**
   * View Binding object for R.layout.dialog_seleccionar_forma_pago
   * with the name: ll_buttons_dialog_seleccionar_fp.
   */
  @NonNull
  public final LinearLayout llButtonsDialogSeleccionarFp;

  /**
   * View Binding object for R.layout.dialog_seleccionar_forma_pago
   * with the name: sp_dialog_seleccionar_fp.
   */
  @NonNull
  public final Spinner spDialogSeleccionarFp;

  /**
   * All five view references come from the one tree rooted at rootView, as found by bind().
   */
  private DialogSeleccionarFormaPagoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkDialogSeleccionarFp,
      @NonNull ConstraintLayout containerDialogSeleccionarFp,
      @NonNull LinearLayout containerDialogSeleccionarFpBody,
      @NonNull LinearLayout llButtonsDialogSeleccionarFp, @NonNull Spinner spDialogSeleccionarFp) {
    this.rootView = rootView;
    this.btnOkDialogSeleccionarFp = btnOkDialogSeleccionarFp;
    this.containerDialogSeleccionarFp = containerDialogSeleccionarFp;
    this.containerDialogSeleccionarFpBody = containerDialogSeleccionarFpBody;
    this.llButtonsDialogSeleccionarFp = llButtonsDialogSeleccionarFp;
    this.spDialogSeleccionarFp = spDialogSeleccionarFp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of DialogSeleccionarFormaPagoBinding by inflating {@code R.layout.dialog_seleccionar_forma_pago}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of DialogSeleccionarFormaPagoBinding.
   */
  @NonNull
  public static DialogSeleccionarFormaPagoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller adds the
    // root wherever it is shown.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogSeleccionarFormaPagoBinding by inflating {@code R.layout.dialog_seleccionar_forma_pago}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of DialogSeleccionarFormaPagoBinding.
   */
  @NonNull
  public static DialogSeleccionarFormaPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so root is always the inflated layout
    // root and never parent.
    View root = inflater.inflate(R.layout.dialog_seleccionar_forma_pago, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of DialogSeleccionarFormaPagoBinding.
   * @param rootView The view to bind to.
   * @return A new instance of DialogSeleccionarFormaPagoBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static DialogSeleccionarFormaPagoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a required view was not found. The block cannot finish
    // normally, since it ends in a return.
    missingId: {
      // The id is stored before each lookup so the error after the block can name it.
      id = R.id.btn_ok_dialog_seleccionar_fp;
      Button btnOkDialogSeleccionarFp = rootView.findViewById(id);
      if (btnOkDialogSeleccionarFp == null) {
        break missingId;
      }

      // This container is the root itself, so it has no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerDialogSeleccionarFp = (ConstraintLayout) rootView;

      id = R.id.container_dialog_seleccionar_fp_body;
      LinearLayout containerDialogSeleccionarFpBody = rootView.findViewById(id);
      if (containerDialogSeleccionarFpBody == null) {
        break missingId;
      }

      id = R.id.ll_buttons_dialog_seleccionar_fp;
      LinearLayout llButtonsDialogSeleccionarFp = rootView.findViewById(id);
      if (llButtonsDialogSeleccionarFp == null) {
        break missingId;
      }

      // The spinner is checked last. If it and an earlier view are both missing, the earlier id is
      // the one reported.
      id = R.id.sp_dialog_seleccionar_fp;
      Spinner spDialogSeleccionarFp = rootView.findViewById(id);
      if (spDialogSeleccionarFp == null) {
        break missingId;
      }

      return new DialogSeleccionarFormaPagoBinding((ConstraintLayout) rootView,
          btnOkDialogSeleccionarFp, containerDialogSeleccionarFp, containerDialogSeleccionarFpBody,
          llButtonsDialogSeleccionarFp, spDialogSeleccionarFp);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
