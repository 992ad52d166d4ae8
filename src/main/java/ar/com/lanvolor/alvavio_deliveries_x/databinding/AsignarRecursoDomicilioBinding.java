/*
 * Holds typed references to the views of the asignar_recurso_domicilio layout: two buttons, two
 * LinearLayouts, a spinner and the root ConstraintLayout. Both inflate overloads load the layout
 * and pass its root to bind, which looks up each child once and hands them all to the private
 * constructor, so every instance comes from bind. The root is stored twice, as rootView and as
 * contentScanSequenceLayout, and both fields point at the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class AsignarRecursoDomicilioBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object as
   * contentScanSequenceLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAceparAsignarRecursoDomicilio;

  @NonNull
  public final Button btnCancelarRecursoDomicilio;

  @NonNull
  public final LinearLayout contentAssignResourceSequenceLlBody;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout contentScanSequenceLayout;

  @NonNull
  public final LinearLayout llAsignarRecursoDomicilio;

  @NonNull
  public final Spinner spAsignarRecursoDomicilio;

  private AsignarRecursoDomicilioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAceparAsignarRecursoDomicilio,
      @NonNull Button btnCancelarRecursoDomicilio,
      @NonNull LinearLayout contentAssignResourceSequenceLlBody,
      @NonNull ConstraintLayout contentScanSequenceLayout,
      @NonNull LinearLayout llAsignarRecursoDomicilio, @NonNull Spinner spAsignarRecursoDomicilio) {
    this.rootView = rootView;
    this.btnAceparAsignarRecursoDomicilio = btnAceparAsignarRecursoDomicilio;
    this.btnCancelarRecursoDomicilio = btnCancelarRecursoDomicilio;
    this.contentAssignResourceSequenceLlBody = contentAssignResourceSequenceLlBody;
    this.contentScanSequenceLayout = contentScanSequenceLayout;
    this.llAsignarRecursoDomicilio = llAsignarRecursoDomicilio;
    this.spAsignarRecursoDomicilio = spAsignarRecursoDomicilio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsignarRecursoDomicilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsignarRecursoDomicilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params; attaching happens
    // below on request. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.asignar_recurso_domicilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsignarRecursoDomicilioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the resource id
    // that was not found. Lookups run in this fixed order, so if several views are missing only
    // the first, such as btn_acepar_asignar_recurso_domicilio, is reported.
    missingId: {
      id = R.id.btn_acepar_asignar_recurso_domicilio;
      Button btnAceparAsignarRecursoDomicilio = rootView.findViewById(id);
      if (btnAceparAsignarRecursoDomicilio == null) {
        break missingId;
      }

      id = R.id.btn_cancelar_recurso_domicilio;
      Button btnCancelarRecursoDomicilio = rootView.findViewById(id);
      if (btnCancelarRecursoDomicilio == null) {
        break missingId;
      }

      id = R.id.content_assign_resource_sequence_ll_body;
      LinearLayout contentAssignResourceSequenceLlBody = rootView.findViewById(id);
      if (contentAssignResourceSequenceLlBody == null) {
        break missingId;
      }

      // No null check is needed because the root is used directly; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout contentScanSequenceLayout = (ConstraintLayout) rootView;

      id = R.id.ll_asignar_recurso_domicilio;
      LinearLayout llAsignarRecursoDomicilio = rootView.findViewById(id);
      if (llAsignarRecursoDomicilio == null) {
        break missingId;
      }

      id = R.id.sp_asignar_recurso_domicilio;
      Spinner spAsignarRecursoDomicilio = rootView.findViewById(id);
      if (spAsignarRecursoDomicilio == null) {
        break missingId;
      }

      return new AsignarRecursoDomicilioBinding((ConstraintLayout) rootView,
          btnAceparAsignarRecursoDomicilio, btnCancelarRecursoDomicilio,
          contentAssignResourceSequenceLlBody, contentScanSequenceLayout,
          llAsignarRecursoDomicilio, spAsignarRecursoDomicilio);
    }
    // Reached only through a break, so id is the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
