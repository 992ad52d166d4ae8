/*
 * Binds the activity_carga_incidencia layout, rooted at a RelativeLayout, to final typed fields:
 * an app bar and toolbar, two spinners, two text inputs with their labels, a button, separator
 * views, a ConstraintLayout and a ProgressBar. Both inflate overloads funnel into bind. bind looks
 * up every ID in a fixed order, stops at the first one missing with a NullPointerException naming
 * it, and otherwise returns the finished binding. Unlike the coordinator-rooted layouts, this root
 * is not exposed under a second field name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCargaIncidenciaBinding implements ViewBinding {
/**
 * bind casts the root to RelativeLayout, so getRoot hands back that exact view.
 */
@NonNull
    private final android.widget.RelativeLayout rootView;

@NonNull
    public final com.google.android.material.appbar.AppBarLayout activityCargaIncidenciasAppBar;

@NonNull
    public final androidx.appcompat.widget.Toolbar activityCargaIncidenciasToolbar;

@NonNull
    public final Button bCargarIncidencia;

@NonNull
    public final LinearLayout cargaIncidenciaLayout;

@NonNull
    public final EditText cargaIncidenciaObs;

@NonNull
    public final TextView cargaIncidenciaObsTit;

/**
 * Typed only as View, like cargaIncidenciaSep2, so nothing beyond View methods is available
 * without a cast.
 */
@NonNull
    public final View cargaIncidenciaSep1;

@NonNull
    public final View cargaIncidenciaSep2;

/**
 * Both Spinner fields are bound from distinct IDs, combo_valores and eleccion_tipo_incidencia.
 * This class sets no adapter on either, so whoever uses them must do so.
 */
@NonNull
    public final Spinner comboValores;

@NonNull
    public final Spinner eleccionTipoIncidencia;

@NonNull
    public final EditText inputImporte;

@NonNull
    public final TextView labelImporte;

@NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loloading;

@NonNull
    public final android.widget.ProgressBar progressBar2;

@NonNull
    public final TextView titleEleccionTipoIncidencia;

/**
 * Called only from bind after all views have been found, so each argument is already non-null when
 * stored.
 */
private ActivityCargaIncidenciaBinding(@NonNull android.widget.RelativeLayout rootView,
      @NonNull com.google.android.material.appbar.AppBarLayout activityCargaIncidenciasAppBar,
      @NonNull androidx.appcompat.widget.Toolbar activityCargaIncidenciasToolbar,
      @NonNull Button bCargarIncidencia, @NonNull LinearLayout cargaIncidenciaLayout,
      @NonNull EditText cargaIncidenciaObs, @NonNull TextView cargaIncidenciaObsTit,
      @NonNull View cargaIncidenciaSep1, @NonNull View cargaIncidenciaSep2,
      @NonNull Spinner comboValores, @NonNull Spinner eleccionTipoIncidencia,
      @NonNull EditText inputImporte, @NonNull TextView labelImporte,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout loloading,
      @NonNull android.widget.ProgressBar progressBar2,
      @NonNull TextView titleEleccionTipoIncidencia) {
    this.rootView = rootView;
    this.activityCargaIncidenciasAppBar = activityCargaIncidenciasAppBar;
    this.activityCargaIncidenciasToolbar = activityCargaIncidenciasToolbar;
    this.bCargarIncidencia = bCargarIncidencia;
    this.cargaIncidenciaLayout = cargaIncidenciaLayout;
    this.cargaIncidenciaObs = cargaIncidenciaObs;
    this.cargaIncidenciaObsTit = cargaIncidenciaObsTit;
    this.cargaIncidenciaSep1 = cargaIncidenciaSep1;
    this.cargaIncidenciaSep2 = cargaIncidenciaSep2;
    this.comboValores = comboValores;
    this.eleccionTipoIncidencia = eleccionTipoIncidencia;
    this.inputImporte = inputImporte;
    this.labelImporte = labelImporte;
    this.loloading = loloading;
    this.progressBar2 = progressBar2;
    this.titleEleccionTipoIncidencia = titleEleccionTipoIncidencia;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCargaIncidenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargaIncidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params. The addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_carga_incidencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargaIncidenciaBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that the exception below can report the one that failed.
    int id;
    // Leaving this labelled block by break skips the return and reaches the throw, while finishing
    // every lookup returns from inside it.
    missingId: {
      id = R.id.activity_carga_incidencias_app_bar;
      // findViewById searches the root and all its descendants, so nested views are found from the
      // root without walking the hierarchy by hand.
      com.google.android.material.appbar.AppBarLayout activityCargaIncidenciasAppBar = rootView.findViewById(id);
      if (activityCargaIncidenciasAppBar == null) {
        break missingId;
      }

      id = R.id.activity_carga_incidencias_toolbar;
      androidx.appcompat.widget.Toolbar activityCargaIncidenciasToolbar = rootView.findViewById(id);
      if (activityCargaIncidenciasToolbar == null) {
        break missingId;
      }

      id = R.id.b_cargar_incidencia;
      Button bCargarIncidencia = rootView.findViewById(id);
      if (bCargarIncidencia == null) {
        break missingId;
      }

      id = R.id.carga_incidencia_layout;
      LinearLayout cargaIncidenciaLayout = rootView.findViewById(id);
      if (cargaIncidenciaLayout == null) {
        break missingId;
      }

      id = R.id.carga_incidencia_obs;
      EditText cargaIncidenciaObs = rootView.findViewById(id);
      if (cargaIncidenciaObs == null) {
        break missingId;
      }

      id = R.id.carga_incidencia_obs_tit;
      TextView cargaIncidenciaObsTit = rootView.findViewById(id);
      if (cargaIncidenciaObsTit == null) {
        break missingId;
      }

      id = R.id.carga_incidencia_sep_1;
      View cargaIncidenciaSep1 = rootView.findViewById(id);
      if (cargaIncidenciaSep1 == null) {
        break missingId;
      }

      id = R.id.carga_incidencia_sep_2;
      View cargaIncidenciaSep2 = rootView.findViewById(id);
      if (cargaIncidenciaSep2 == null) {
        break missingId;
      }

      id = R.id.combo_valores;
      Spinner comboValores = rootView.findViewById(id);
      if (comboValores == null) {
        break missingId;
      }

      id = R.id.eleccion_tipo_incidencia;
      Spinner eleccionTipoIncidencia = rootView.findViewById(id);
      if (eleccionTipoIncidencia == null) {
        break missingId;
      }

      id = R.id.input_importe;
      EditText inputImporte = rootView.findViewById(id);
      if (inputImporte == null) {
        break missingId;
      }

      id = R.id.label_importe;
      TextView labelImporte = rootView.findViewById(id);
      if (labelImporte == null) {
        break missingId;
      }

      id = R.id.loloading;
      androidx.constraintlayout.widget.ConstraintLayout loloading = rootView.findViewById(id);
      if (loloading == null) {
        break missingId;
      }

      // If progressBar2 is missing but every earlier view is present, the lookups stop here and
      // the error names id/progressBar2. Later views such as title_eleccion_tipo_incidencia are
      // never checked.
      id = R.id.progressBar2;
      android.widget.ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.title_eleccion_tipo_incidencia;
      TextView titleEleccionTipoIncidencia = rootView.findViewById(id);
      if (titleEleccionTipoIncidencia == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root changes to another
      // type, even after every lookup succeeded.
      return new ActivityCargaIncidenciaBinding((RelativeLayout) rootView,
          activityCargaIncidenciasAppBar, activityCargaIncidenciasToolbar, bCargarIncidencia,
          cargaIncidenciaLayout, cargaIncidenciaObs, cargaIncidenciaObsTit, cargaIncidenciaSep1,
          cargaIncidenciaSep2, comboValores, eleccionTipoIncidencia, inputImporte, labelImporte,
          loloading, progressBar2, titleEleccionTipoIncidencia);
    }
    // Runs only on the break path; getResourceName turns the numeric ID into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull promise, so callers get an exception
    // at binding time rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
