/*
 * Binds the views of the activity_validacion_cantidades layout to typed fields. Its inflate adds
 * the layout's views straight into a caller-supplied parent and then binds that parent, so the
 * root here is a plain View, not a specific layout type. bind looks up eight required views by id
 * in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final and public, and the
 * private constructor sets each of them once.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public final class ActivityValidacionCantidadesBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind. It is never cast, so
   * any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText aValidacionCantidadesBusquedaEditText;

  @NonNull
  public final AppBarLayout activityListadoParadasAgrupadasAppBar;

  @NonNull
  public final Toolbar activityListadoParadasAgrupadasToolbar;

  @NonNull
  public final EditText leeCodigo;

  @NonNull
  public final LinearLayout validacionCantidadesContentForm;

  @NonNull
  public final LinearLayout validacionCantidadesLoadingForm;

  @NonNull
  public final TextView validacionCantidadesLoadingMessage;

  @NonNull
  public final ListView validacionCantidadesMain;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityValidacionCantidadesBinding(@NonNull View rootView,
      @NonNull EditText aValidacionCantidadesBusquedaEditText,
      @NonNull AppBarLayout activityListadoParadasAgrupadasAppBar,
      @NonNull Toolbar activityListadoParadasAgrupadasToolbar, @NonNull EditText leeCodigo,
      @NonNull LinearLayout validacionCantidadesContentForm,
      @NonNull LinearLayout validacionCantidadesLoadingForm,
      @NonNull TextView validacionCantidadesLoadingMessage,
      @NonNull ListView validacionCantidadesMain) {
    this.rootView = rootView;
    this.aValidacionCantidadesBusquedaEditText = aValidacionCantidadesBusquedaEditText;
    this.activityListadoParadasAgrupadasAppBar = activityListadoParadasAgrupadasAppBar;
    this.activityListadoParadasAgrupadasToolbar = activityListadoParadasAgrupadasToolbar;
    this.leeCodigo = leeCodigo;
    this.validacionCantidadesContentForm = validacionCantidadesContentForm;
    this.validacionCantidadesLoadingForm = validacionCantidadesLoadingForm;
    this.validacionCantidadesLoadingMessage = validacionCantidadesLoadingMessage;
    this.validacionCantidadesMain = validacionCantidadesMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidacionCantidadesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views are attached into it and the binding is
    // then built from it. A null parent fails here with the message "parent" instead of later
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to its root argument when that is non-null, so the views
    // become children of parent and no separate root is bound.
    inflater.inflate(R.layout.activity_validacion_cantidades, parent);
    // bind searches the whole parent. If parent already held views with the same ids before this
    // call, findViewById returns the first match it reaches, which may not be the newly inflated
    // one.
    return bind(parent);
  }

  @NonNull
  public static ActivityValidacionCantidadesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in declaration order, so when several views are absent only the earliest is
    // reported; a missing a_validacion_cantidades_busqueda_edit_text hides every later miss.
    missingId: {
      id = R.id.a_validacion_cantidades_busqueda_edit_text;
      EditText aValidacionCantidadesBusquedaEditText = rootView.findViewById(id);
      if (aValidacionCantidadesBusquedaEditText == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_agrupadas_app_bar;
      AppBarLayout activityListadoParadasAgrupadasAppBar = rootView.findViewById(id);
      if (activityListadoParadasAgrupadasAppBar == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_agrupadas_toolbar;
      Toolbar activityListadoParadasAgrupadasToolbar = rootView.findViewById(id);
      if (activityListadoParadasAgrupadasToolbar == null) {
        break missingId;
      }

      id = R.id.lee_Codigo;
      EditText leeCodigo = rootView.findViewById(id);
      if (leeCodigo == null) {
        break missingId;
      }

      id = R.id.validacion_cantidades_content_form;
      LinearLayout validacionCantidadesContentForm = rootView.findViewById(id);
      if (validacionCantidadesContentForm == null) {
        break missingId;
      }

      id = R.id.validacion_cantidades_loading_form;
      LinearLayout validacionCantidadesLoadingForm = rootView.findViewById(id);
      if (validacionCantidadesLoadingForm == null) {
        break missingId;
      }

      id = R.id.validacion_cantidades_loading_message;
      TextView validacionCantidadesLoadingMessage = rootView.findViewById(id);
      if (validacionCantidadesLoadingMessage == null) {
        break missingId;
      }

      id = R.id.validacion_cantidades_main;
      ListView validacionCantidadesMain = rootView.findViewById(id);
      if (validacionCantidadesMain == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new ActivityValidacionCantidadesBinding(rootView, aValidacionCantidadesBusquedaEditText,
          activityListadoParadasAgrupadasAppBar, activityListadoParadasAgrupadasToolbar, leeCodigo,
          validacionCantidadesContentForm, validacionCantidadesLoadingForm,
          validacionCantidadesLoadingMessage, validacionCantidadesMain);
    }
    // getResourceName returns "package:type/entry", so a missing lee_Codigo is reported as
    // "ar.com.lanvolor.alvavio_deliveries_x:id/lee_Codigo".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of returning a partly filled binding, so
    // callers can rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
