/*
 * Holds typed references to the six identified views of the incidence-history layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and pass the result to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each view by ID in a fixed
 * order. It builds an instance only when every lookup succeeds, and otherwise throws naming the
 * first missing ID. All fields are final and set once in the private constructor, so a binding
 * never switches to another view tree.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityHistorialIncidenciasBinding implements ViewBinding {
  /**
   * Top of the tree that every public field below was found in, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aIncidenceHistoryAppBar;

  @NonNull
  public final Toolbar aIncidenceHistoryToolbar;

  @NonNull
  public final LinearLayout historialIncidenciasContentForm;

  @NonNull
  public final RecyclerView historialIncidenciasList;

  @NonNull
  public final LinearLayout historialIncidenciasLoadingForm;

  @NonNull
  public final TextView historialIncidenciasStatusMessage;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * that each argument is non-null.
   */
  private ActivityHistorialIncidenciasBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout aIncidenceHistoryAppBar, @NonNull Toolbar aIncidenceHistoryToolbar,
      @NonNull LinearLayout historialIncidenciasContentForm,
      @NonNull RecyclerView historialIncidenciasList,
      @NonNull LinearLayout historialIncidenciasLoadingForm,
      @NonNull TextView historialIncidenciasStatusMessage) {
    this.rootView = rootView;
    this.aIncidenceHistoryAppBar = aIncidenceHistoryAppBar;
    this.aIncidenceHistoryToolbar = aIncidenceHistoryToolbar;
    this.historialIncidenciasContentForm = historialIncidenciasContentForm;
    this.historialIncidenciasList = historialIncidenciasList;
    this.historialIncidenciasLoadingForm = historialIncidenciasLoadingForm;
    this.historialIncidenciasStatusMessage = historialIncidenciasStatusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorialIncidenciasBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorialIncidenciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true would return
    // the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_historial_incidencias, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorialIncidenciasBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found. For example, if the app bar is found but the toolbar is not, id is
    // R.id.a_incidence_history_toolbar and the last four lookups are skipped.
    missingId: {
      id = R.id.a_incidence_history_app_bar;
      AppBarLayout aIncidenceHistoryAppBar = rootView.findViewById(id);
      if (aIncidenceHistoryAppBar == null) {
        break missingId;
      }

      id = R.id.a_incidence_history_toolbar;
      Toolbar aIncidenceHistoryToolbar = rootView.findViewById(id);
      if (aIncidenceHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.historial_incidencias_content_form;
      LinearLayout historialIncidenciasContentForm = rootView.findViewById(id);
      if (historialIncidenciasContentForm == null) {
        break missingId;
      }

      id = R.id.historial_incidencias_list;
      RecyclerView historialIncidenciasList = rootView.findViewById(id);
      if (historialIncidenciasList == null) {
        break missingId;
      }

      id = R.id.historial_incidencias_loading_form;
      LinearLayout historialIncidenciasLoadingForm = rootView.findViewById(id);
      if (historialIncidenciasLoadingForm == null) {
        break missingId;
      }

      id = R.id.historial_incidencias_status_message;
      TextView historialIncidenciasStatusMessage = rootView.findViewById(id);
      if (historialIncidenciasStatusMessage == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityHistorialIncidenciasBinding((LinearLayout) rootView,
          aIncidenceHistoryAppBar, aIncidenceHistoryToolbar, historialIncidenciasContentForm,
          historialIncidenciasList, historialIncidenciasLoadingForm,
          historialIncidenciasStatusMessage);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; the local variable may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
