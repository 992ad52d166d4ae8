/*
 * Wraps the activity_paradas_desde_etiquetas layout, binding an ExtendedFloatingActionButton and a
 * Toolbar found by id, plus the CoordinatorLayout root. inflate builds the tree and calls bind;
 * bind can also be called on an existing tree. A missing id makes bind throw a
 * NullPointerException that names it, so a returned binding has no null fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityParadasDesdeEtiquetasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton activityParadasDesdeEtiquetasBtUpl;

  @NonNull
  public final Toolbar activityParadasDesdeEtiquetasToolbar;

  /**
   * contentParadasDesdeEtiquetasMain is the root view itself, the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout contentParadasDesdeEtiquetasMain;

  private ActivityParadasDesdeEtiquetasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton activityParadasDesdeEtiquetasBtUpl,
      @NonNull Toolbar activityParadasDesdeEtiquetasToolbar,
      @NonNull CoordinatorLayout contentParadasDesdeEtiquetasMain) {
    this.rootView = rootView;
    this.activityParadasDesdeEtiquetasBtUpl = activityParadasDesdeEtiquetasBtUpl;
    this.activityParadasDesdeEtiquetasToolbar = activityParadasDesdeEtiquetasToolbar;
    this.contentParadasDesdeEtiquetasMain = contentParadasDesdeEtiquetasMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParadasDesdeEtiquetasBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParadasDesdeEtiquetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_paradas_desde_etiquetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParadasDesdeEtiquetasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two ids are searched here. If both are missing, the button's id is the one reported,
      // because it is checked first.
      id = R.id.activity_paradas_desde_etiquetas_bt_upl;
      ExtendedFloatingActionButton activityParadasDesdeEtiquetasBtUpl = rootView.findViewById(id);
      if (activityParadasDesdeEtiquetasBtUpl == null) {
        break missingId;
      }

      id = R.id.activity_paradas_desde_etiquetas_toolbar;
      Toolbar activityParadasDesdeEtiquetasToolbar = rootView.findViewById(id);
      if (activityParadasDesdeEtiquetasToolbar == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so this step has no missing-id check. The
      // cast throws ClassCastException if the root is another type.
      CoordinatorLayout contentParadasDesdeEtiquetasMain = (CoordinatorLayout) rootView;

      return new ActivityParadasDesdeEtiquetasBinding((CoordinatorLayout) rootView,
          activityParadasDesdeEtiquetasBtUpl, activityParadasDesdeEtiquetasToolbar,
          contentParadasDesdeEtiquetasMain);
    }
    // This code is reached only after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
