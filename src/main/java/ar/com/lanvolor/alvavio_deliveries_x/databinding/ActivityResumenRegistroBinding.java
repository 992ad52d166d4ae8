/*
 * Wraps activity_resumen_registro under a LinearLayout root, exposing a toolbar, an app bar, four
 * buttons, a ListView, two LinearLayouts and four TextViews as typed fields. inflate creates the
 * tree and hands it to bind, which can also bind an existing tree. bind resolves all thirteen ids
 * in a fixed order and either returns a complete instance or throws naming the first id missing.
 * Some ids here, such as codigo_registro_btn, paradas_status_message and textview_control_number,
 * also occur in other bindings, but each binding looks them up only inside the root it is given.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout {@link R.layout#activity_resumen_registro}.
 */
public final class ActivityResumenRegistroBinding implements ViewBinding {
  /**
   * Set from the view given to bind by a cast, so a layout whose root is not a LinearLayout fails
   * with a ClassCastException once all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from the app bar; bind does not check that the toolbar sits inside it.
   */
  @NonNull
  public final Toolbar aAResumenRegistroAppBarToolBar;

  @NonNull
  public final AppBarLayout aResumenRegistroAppBar;

  @NonNull
  public final Button allow;

  @NonNull
  public final Button codigoRegistroBtn;

  @NonNull
  public final Button deny;

  @NonNull
  public final ListView listResumen;

  @NonNull
  public final Button lpn;

  @NonNull
  public final TextView paradasStatusMessage;

  /**
   * bind finds views regardless of visibility, so this and resumenRegistroPrincipal must exist in
   * the layout even if one is hidden.
   */
  @NonNull
  public final LinearLayout resumenRegistroLoadingForm;

  @NonNull
  public final LinearLayout resumenRegistroPrincipal;

  @NonNull
  public final TextView textviewControlNumber;

  @NonNull
  public final TextView textviewIdViajeRuta;

  @NonNull
  public final TextView textviewResumenContador;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * checks nothing itself.
   */
  private ActivityResumenRegistroBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar aAResumenRegistroAppBarToolBar,
      @NonNull AppBarLayout aResumenRegistroAppBar, @NonNull Button allow,
      @NonNull Button codigoRegistroBtn, @NonNull Button deny, @NonNull ListView listResumen,
      @NonNull Button lpn, @NonNull TextView paradasStatusMessage,
      @NonNull LinearLayout resumenRegistroLoadingForm,
      @NonNull LinearLayout resumenRegistroPrincipal, @NonNull TextView textviewControlNumber,
      @NonNull TextView textviewIdViajeRuta, @NonNull TextView textviewResumenContador) {
    this.rootView = rootView;
    this.aAResumenRegistroAppBarToolBar = aAResumenRegistroAppBarToolBar;
    this.aResumenRegistroAppBar = aResumenRegistroAppBar;
    this.allow = allow;
    this.codigoRegistroBtn = codigoRegistroBtn;
    this.deny = deny;
    this.listResumen = listResumen;
    this.lpn = lpn;
    this.paradasStatusMessage = paradasStatusMessage;
    this.resumenRegistroLoadingForm = resumenRegistroLoadingForm;
    this.resumenRegistroPrincipal = resumenRegistroPrincipal;
    this.textviewControlNumber = textviewControlNumber;
    this.textviewIdViajeRuta = textviewIdViajeRuta;
    this.textviewResumenContador = textviewResumenContador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumenRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumenRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and only when requested.
    View root = inflater.inflate(R.layout.activity_resumen_registro, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumenRegistroBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow this sequence, so with both allow and lpn absent the error names allow, the
    // earlier one.
    missingId: {
      id = R.id.a_a_resumen_registro_app_bar_tool_bar;
      Toolbar aAResumenRegistroAppBarToolBar = rootView.findViewById(id);
      if (aAResumenRegistroAppBarToolBar == null) {
        break missingId;
      }

      id = R.id.a_resumen_registro_app_bar;
      AppBarLayout aResumenRegistroAppBar = rootView.findViewById(id);
      if (aResumenRegistroAppBar == null) {
        break missingId;
      }

      id = R.id.allow;
      Button allow = rootView.findViewById(id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.codigo_registro_btn;
      Button codigoRegistroBtn = rootView.findViewById(id);
      if (codigoRegistroBtn == null) {
        break missingId;
      }

      id = R.id.deny;
      Button deny = rootView.findViewById(id);
      if (deny == null) {
        break missingId;
      }

      // Typed ListView, so if the layout declares another class under list_resumen, the assignment
      // throws ClassCastException instead of a missing-id error.
      id = R.id.list_resumen;
      ListView listResumen = rootView.findViewById(id);
      if (listResumen == null) {
        break missingId;
      }

      id = R.id.lpn;
      Button lpn = rootView.findViewById(id);
      if (lpn == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.resumen_registro_loading_form;
      LinearLayout resumenRegistroLoadingForm = rootView.findViewById(id);
      if (resumenRegistroLoadingForm == null) {
        break missingId;
      }

      id = R.id.resumen_registro_principal;
      LinearLayout resumenRegistroPrincipal = rootView.findViewById(id);
      if (resumenRegistroPrincipal == null) {
        break missingId;
      }

      id = R.id.textview_control_number;
      TextView textviewControlNumber = rootView.findViewById(id);
      if (textviewControlNumber == null) {
        break missingId;
      }

      id = R.id.textview_id_viaje_ruta;
      TextView textviewIdViajeRuta = rootView.findViewById(id);
      if (textviewIdViajeRuta == null) {
        break missingId;
      }

      id = R.id.textview_resumen_contador;
      TextView textviewResumenContador = rootView.findViewById(id);
      if (textviewResumenContador == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new ActivityResumenRegistroBinding((LinearLayout) rootView,
          aAResumenRegistroAppBarToolBar, aResumenRegistroAppBar, allow, codigoRegistroBtn, deny,
          listResumen, lpn, paradasStatusMessage, resumenRegistroLoadingForm,
          resumenRegistroPrincipal, textviewControlNumber, textviewIdViajeRuta,
          textviewResumenContador);
    }
    // id still holds the failed lookup, and getResourceName formats it as package:type/entry, so a
    // missing textview_id_viaje_ruta ends the message with :id/textview_id_viaje_ruta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
