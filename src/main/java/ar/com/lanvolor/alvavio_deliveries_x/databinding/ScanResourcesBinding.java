/*
 * Binds the scan_resources layout to typed fields, so callers reach its buttons, scanned list,
 * title and scan input without doing their own lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves every required child in a fixed order and then either returns
 * a fully populated binding or throws, naming the first ID it could not find. The root view is
 * also exposed as contentScanSequenceLayout, so the layout's top element must be a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * All fields are final and set once by the private constructor, so a binding always reflects the
 * exact tree that was given to bind.
 */
public final class ScanResourcesBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value returned by getRoot. The same object is also published
   * as contentScanSequenceLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptResources;

  @NonNull
  public final Button btnScanResources;

  /**
   * bind does not look this up by ID. It assigns the root view itself, so this field is always the
   * same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout contentScanSequenceLayout;

  @NonNull
  public final LinearLayout contentScanSequenceLlBody;

  @NonNull
  public final LinearLayout llButtonsLaser;

  @NonNull
  public final LinearLayout llButtonsScan;

  @NonNull
  public final RecyclerView rvScanned;

  @NonNull
  public final TextView tvScanResourcesTitle;

  @NonNull
  public final Button validaRecursosCerrarEscaneo;

  /**
   * Declared as the custom EditTextUNI type, so the assignment in bind raises ClassCastException
   * if the layout gives this ID a view of another class.
   */
  @NonNull
  public final EditTextUNI validaRecursosEscaneoLaser;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all nine
   * lookups have returned non-null views.
   */
  private ScanResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptResources, @NonNull Button btnScanResources,
      @NonNull ConstraintLayout contentScanSequenceLayout,
      @NonNull LinearLayout contentScanSequenceLlBody, @NonNull LinearLayout llButtonsLaser,
      @NonNull LinearLayout llButtonsScan, @NonNull RecyclerView rvScanned,
      @NonNull TextView tvScanResourcesTitle, @NonNull Button validaRecursosCerrarEscaneo,
      @NonNull EditTextUNI validaRecursosEscaneoLaser) {
    this.rootView = rootView;
    this.btnAcceptResources = btnAcceptResources;
    this.btnScanResources = btnScanResources;
    this.contentScanSequenceLayout = contentScanSequenceLayout;
    this.contentScanSequenceLlBody = contentScanSequenceLlBody;
    this.llButtonsLaser = llButtonsLaser;
    this.llButtonsScan = llButtonsScan;
    this.rvScanned = rvScanned;
    this.tvScanResourcesTitle = tvScanResourcesTitle;
    this.validaRecursosCerrarEscaneo = validaRecursosCerrarEscaneo;
    this.validaRecursosEscaneoLaser = validaRecursosEscaneoLaser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens through the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scan_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResourcesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Control then falls through
    // to the code after the block with id still holding the ID that was not found.
    missingId: {
      id = R.id.btnAcceptResources;
      Button btnAcceptResources = rootView.findViewById(id);
      if (btnAcceptResources == null) {
        break missingId;
      }

      id = R.id.btnScanResources;
      Button btnScanResources = rootView.findViewById(id);
      if (btnScanResources == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of any other class fails here with
      // ClassCastException, before the remaining lookups run.
      ConstraintLayout contentScanSequenceLayout = (ConstraintLayout) rootView;

      id = R.id.content_scan_sequence_ll_body;
      LinearLayout contentScanSequenceLlBody = rootView.findViewById(id);
      if (contentScanSequenceLlBody == null) {
        break missingId;
      }

      id = R.id.ll_buttons_laser;
      LinearLayout llButtonsLaser = rootView.findViewById(id);
      if (llButtonsLaser == null) {
        break missingId;
      }

      id = R.id.ll_buttons_scan;
      LinearLayout llButtonsScan = rootView.findViewById(id);
      if (llButtonsScan == null) {
        break missingId;
      }

      id = R.id.rv_scanned;
      RecyclerView rvScanned = rootView.findViewById(id);
      if (rvScanned == null) {
        break missingId;
      }

      id = R.id.tvScanResourcesTitle;
      TextView tvScanResourcesTitle = rootView.findViewById(id);
      if (tvScanResourcesTitle == null) {
        break missingId;
      }

      id = R.id.valida_recursos_cerrar_escaneo;
      Button validaRecursosCerrarEscaneo = rootView.findViewById(id);
      if (validaRecursosCerrarEscaneo == null) {
        break missingId;
      }

      id = R.id.valida_recursos_escaneo_laser;
      EditTextUNI validaRecursosEscaneoLaser = rootView.findViewById(id);
      if (validaRecursosEscaneoLaser == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ScanResourcesBinding((ConstraintLayout) rootView, btnAcceptResources,
          btnScanResources, contentScanSequenceLayout, contentScanSequenceLlBody, llButtonsLaser,
          llButtonsScan, rvScanned, tvScanResourcesTitle, validaRecursosCerrarEscaneo,
          validaRecursosEscaneoLaser);
    }
    // Turns the numeric ID into its resource name for the message. For example, if
    // ll_buttons_laser were absent, id is left at R.id.ll_buttons_laser and the message ends in
    // id/ll_buttons_laser. Lookup stops at the first gap, so only one missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
