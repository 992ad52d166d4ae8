/*
 * Wraps the settings screen's layout as a set of typed view references, so callers use fields
 * instead of repeated id lookups. Either `inflate` overload builds the layout from its resource
 * and hands the new root to `bind`. `bind` looks up all 65 child views by id, one at a time in a
 * fixed order. If any lookup returns null, it stops and throws an exception that names that id.
 * Otherwise it passes every reference, plus the root cast to NestedScrollView, to the private
 * constructor. After that, the binding only hands out the references; it never changes the views
 * or their listeners.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Immutable holder of view references: the constructor is private, so instances come only from
 * `bind`, directly or through `inflate`, and every field is final.
 */
public final class ContentActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object given to `bind`, stored after a cast, and
   * exposed only through `getRoot`.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field from here on is a child view that `bind` has already checked for null.
   * Their order matches the constructor's parameters and the arguments in `bind`'s return
   * statement.
   */
  @NonNull
  public final SwitchCompat codebarChkbx;

  @NonNull
  public final SwitchCompat entregasChkbx;

  /**
   * Spinner reference only; no adapter or selection is set here, so whatever fills this list must
   * do so after binding.
   */
  @NonNull
  public final Spinner estadosOrdenList;

  @NonNull
  public final SwitchCompat geocodeChkbx;

  @NonNull
  public final SwitchCompat gpManejoRecursosChkbx;

  @NonNull
  public final SwitchCompat gpMensajesChkbx;

  @NonNull
  public final SwitchCompat gpMonitorearViajesChkbx;

  @NonNull
  public final SwitchCompat gpRecursosChkbx;

  /**
   * Second Spinner in the layout. Like the others, it is exposed without an adapter.
   */
  @NonNull
  public final Spinner gpsList;

  @NonNull
  public final SwitchCompat reportesChkbx;

  @NonNull
  public final TextView settingsAccesibilidadTitle;

  @NonNull
  public final TextView settingsAutomaticTitle;

  @NonNull
  public final TextView settingsBarrasTitle;

  @NonNull
  public final TextView settingsBuscarPedidosQr;

  /**
   * Button reference; no click handler is attached by the binding, so pressing it does nothing
   * until a caller sets one.
   */
  @NonNull
  public final Button settingsCODE;

  @NonNull
  public final TextView settingsCodebarTitle;

  /**
   * Editable text field. The binding neither reads nor writes its text, so any initial value must
   * come from the caller.
   */
  @NonNull
  public final EditText settingsCodigo;

  @NonNull
  public final TextView settingsCodigoTitle;

  @NonNull
  public final TextView settingsCreacionviajesTitle;

  @NonNull
  public final TextView settingsDepositoTitle;

  @NonNull
  public final EditText settingsDominio;

  @NonNull
  public final TextView settingsDominioTitle;

  @NonNull
  public final TextView settingsEntregasTitle;

  @NonNull
  public final EditText settingsEstadoRegistro;

  @NonNull
  public final TextView settingsEstadoTitle;

  /**
   * EditText whose content arrives as free text; the binding applies no numeric parsing or range
   * checks to it.
   */
  @NonNull
  public final EditText settingsFrecuenciaEnvio;

  @NonNull
  public final TextView settingsFrecuenciaEnvioTitle;

  @NonNull
  public final EditText settingsFrecuenciaRegistro;

  @NonNull
  public final TextView settingsFrecuenciaRegistroTitle;

  @NonNull
  public final TextView settingsGeneralTitle;

  @NonNull
  public final TextView settingsGeoTitle;

  @NonNull
  public final TextView settingsGeocodeTitle;

  @NonNull
  public final TextView settingsGpMensajes;

  @NonNull
  public final TextView settingsGpMonitorearViajes;

  @NonNull
  public final TextView settingsGpRecursos;

  @NonNull
  public final TextView settingsGpsMod;

  /**
   * SwitchCompat reference; its checked state is whatever the layout declares until a caller
   * changes it.
   */
  @NonNull
  public final SwitchCompat settingsGpsOnoff;

  @NonNull
  public final TextView settingsGpsTitle;

  @NonNull
  public final EditText settingsGpsUrl;

  @NonNull
  public final TextView settingsGpsUrlTitle;

  /**
   * Container found by id like the leaf views. It can be any descendant of the root, not
   * necessarily its direct child.
   */
  @NonNull
  public final LinearLayout settingsLinearLayout;

  @NonNull
  public final TextView settingsManejoRecursos;

  @NonNull
  public final EditText settingsNumeroSerie;

  @NonNull
  public final TextView settingsNumeroSerieTitle;

  @NonNull
  public final EditText settingsOperacion;

  @NonNull
  public final TextView settingsOperacionTitle;

  /**
   * EditText reference; the binding does not touch its input type, so any masking comes from the
   * layout resource.
   */
  @NonNull
  public final EditText settingsPassword;

  @NonNull
  public final TextView settingsPasswordTitle;

  @NonNull
  public final SwitchCompat settingsPedidosQrCheck;

  @NonNull
  public final Button settingsProbar;

  @NonNull
  public final Button settingsQR;

  @NonNull
  public final TextView settingsReportesTitle;

  /**
   * One of two spinners whose field names start with `settingsSpinner`. Both are looked up late in
   * `bind`'s sequence, after the password views.
   */
  @NonNull
  public final Spinner settingsSpinnerDeposito;

  @NonNull
  public final Spinner settingsSpinnerTipooperacion;

  @NonNull
  public final EditText settingsSucursal;

  @NonNull
  public final TextView settingsSucursalTitle;

  @NonNull
  public final EditText settingsSystemUser;

  @NonNull
  public final TextView settingsTipooperacionTitle;

  @NonNull
  public final EditText settingsUrl;

  @NonNull
  public final TextView settingsUsuarioTitle;

  /**
   * Plain TextView; the binding sets no text, so it shows the layout's default until a caller
   * updates it.
   */
  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final TextView settingsVersionHeader;

  @NonNull
  public final TextView settingsVersionInfo;

  @NonNull
  public final TextView settingsViajesTitle;

  /**
   * Last field, and last in the constructor and lookup order. A new view added to the layout must
   * be inserted consistently in all three places.
   */
  @NonNull
  public final SwitchCompat viajesChkbx;

  /**
   * Takes 66 references: the root plus 65 children. Many parameters share a type, so passing two
   * same-typed arguments in swapped order would still compile but bind the wrong views.
   */
  private ContentActivitySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat codebarChkbx, @NonNull SwitchCompat entregasChkbx,
      @NonNull Spinner estadosOrdenList, @NonNull SwitchCompat geocodeChkbx,
      @NonNull SwitchCompat gpManejoRecursosChkbx, @NonNull SwitchCompat gpMensajesChkbx,
      @NonNull SwitchCompat gpMonitorearViajesChkbx, @NonNull SwitchCompat gpRecursosChkbx,
      @NonNull Spinner gpsList, @NonNull SwitchCompat reportesChkbx,
      @NonNull TextView settingsAccesibilidadTitle, @NonNull TextView settingsAutomaticTitle,
      @NonNull TextView settingsBarrasTitle, @NonNull TextView settingsBuscarPedidosQr,
      @NonNull Button settingsCODE, @NonNull TextView settingsCodebarTitle,
      @NonNull EditText settingsCodigo, @NonNull TextView settingsCodigoTitle,
      @NonNull TextView settingsCreacionviajesTitle, @NonNull TextView settingsDepositoTitle,
      @NonNull EditText settingsDominio, @NonNull TextView settingsDominioTitle,
      @NonNull TextView settingsEntregasTitle, @NonNull EditText settingsEstadoRegistro,
      @NonNull TextView settingsEstadoTitle, @NonNull EditText settingsFrecuenciaEnvio,
      @NonNull TextView settingsFrecuenciaEnvioTitle, @NonNull EditText settingsFrecuenciaRegistro,
      @NonNull TextView settingsFrecuenciaRegistroTitle, @NonNull TextView settingsGeneralTitle,
      @NonNull TextView settingsGeoTitle, @NonNull TextView settingsGeocodeTitle,
      @NonNull TextView settingsGpMensajes, @NonNull TextView settingsGpMonitorearViajes,
      @NonNull TextView settingsGpRecursos, @NonNull TextView settingsGpsMod,
      @NonNull SwitchCompat settingsGpsOnoff, @NonNull TextView settingsGpsTitle,
      @NonNull EditText settingsGpsUrl, @NonNull TextView settingsGpsUrlTitle,
      @NonNull LinearLayout settingsLinearLayout, @NonNull TextView settingsManejoRecursos,
      @NonNull EditText settingsNumeroSerie, @NonNull TextView settingsNumeroSerieTitle,
      @NonNull EditText settingsOperacion, @NonNull TextView settingsOperacionTitle,
      @NonNull EditText settingsPassword, @NonNull TextView settingsPasswordTitle,
      @NonNull SwitchCompat settingsPedidosQrCheck, @NonNull Button settingsProbar,
      @NonNull Button settingsQR, @NonNull TextView settingsReportesTitle,
      @NonNull Spinner settingsSpinnerDeposito, @NonNull Spinner settingsSpinnerTipooperacion,
      @NonNull EditText settingsSucursal, @NonNull TextView settingsSucursalTitle,
      @NonNull EditText settingsSystemUser, @NonNull TextView settingsTipooperacionTitle,
      @NonNull EditText settingsUrl, @NonNull TextView settingsUsuarioTitle,
      @NonNull TextView settingsVersion, @NonNull TextView settingsVersionHeader,
      @NonNull TextView settingsVersionInfo, @NonNull TextView settingsViajesTitle,
      @NonNull SwitchCompat viajesChkbx) {
    // Stores the references without null checks. The @NonNull contract relies on `bind` having
    // rejected every null lookup before calling here.
    this.rootView = rootView;
    this.codebarChkbx = codebarChkbx;
    this.entregasChkbx = entregasChkbx;
    this.estadosOrdenList = estadosOrdenList;
    this.geocodeChkbx = geocodeChkbx;
    this.gpManejoRecursosChkbx = gpManejoRecursosChkbx;
    this.gpMensajesChkbx = gpMensajesChkbx;
    this.gpMonitorearViajesChkbx = gpMonitorearViajesChkbx;
    this.gpRecursosChkbx = gpRecursosChkbx;
    this.gpsList = gpsList;
    this.reportesChkbx = reportesChkbx;
    this.settingsAccesibilidadTitle = settingsAccesibilidadTitle;
    this.settingsAutomaticTitle = settingsAutomaticTitle;
    this.settingsBarrasTitle = settingsBarrasTitle;
    this.settingsBuscarPedidosQr = settingsBuscarPedidosQr;
    this.settingsCODE = settingsCODE;
    this.settingsCodebarTitle = settingsCodebarTitle;
    this.settingsCodigo = settingsCodigo;
    this.settingsCodigoTitle = settingsCodigoTitle;
    this.settingsCreacionviajesTitle = settingsCreacionviajesTitle;
    this.settingsDepositoTitle = settingsDepositoTitle;
    this.settingsDominio = settingsDominio;
    this.settingsDominioTitle = settingsDominioTitle;
    this.settingsEntregasTitle = settingsEntregasTitle;
    this.settingsEstadoRegistro = settingsEstadoRegistro;
    this.settingsEstadoTitle = settingsEstadoTitle;
    this.settingsFrecuenciaEnvio = settingsFrecuenciaEnvio;
    this.settingsFrecuenciaEnvioTitle = settingsFrecuenciaEnvioTitle;
    this.settingsFrecuenciaRegistro = settingsFrecuenciaRegistro;
    this.settingsFrecuenciaRegistroTitle = settingsFrecuenciaRegistroTitle;
    this.settingsGeneralTitle = settingsGeneralTitle;
    this.settingsGeoTitle = settingsGeoTitle;
    this.settingsGeocodeTitle = settingsGeocodeTitle;
    this.settingsGpMensajes = settingsGpMensajes;
    this.settingsGpMonitorearViajes = settingsGpMonitorearViajes;
    this.settingsGpRecursos = settingsGpRecursos;
    this.settingsGpsMod = settingsGpsMod;
    this.settingsGpsOnoff = settingsGpsOnoff;
    this.settingsGpsTitle = settingsGpsTitle;
    this.settingsGpsUrl = settingsGpsUrl;
    this.settingsGpsUrlTitle = settingsGpsUrlTitle;
    this.settingsLinearLayout = settingsLinearLayout;
    this.settingsManejoRecursos = settingsManejoRecursos;
    this.settingsNumeroSerie = settingsNumeroSerie;
    this.settingsNumeroSerieTitle = settingsNumeroSerieTitle;
    this.settingsOperacion = settingsOperacion;
    this.settingsOperacionTitle = settingsOperacionTitle;
    this.settingsPassword = settingsPassword;
    this.settingsPasswordTitle = settingsPasswordTitle;
    this.settingsPedidosQrCheck = settingsPedidosQrCheck;
    this.settingsProbar = settingsProbar;
    this.settingsQR = settingsQR;
    this.settingsReportesTitle = settingsReportesTitle;
    this.settingsSpinnerDeposito = settingsSpinnerDeposito;
    this.settingsSpinnerTipooperacion = settingsSpinnerTipooperacion;
    this.settingsSucursal = settingsSucursal;
    this.settingsSucursalTitle = settingsSucursalTitle;
    this.settingsSystemUser = settingsSystemUser;
    this.settingsTipooperacionTitle = settingsTipooperacionTitle;
    this.settingsUrl = settingsUrl;
    this.settingsUsuarioTitle = settingsUsuarioTitle;
    this.settingsVersion = settingsVersion;
    this.settingsVersionHeader = settingsVersionHeader;
    this.settingsVersionInfo = settingsVersionInfo;
    this.settingsViajesTitle = settingsViajesTitle;
    this.viajesChkbx = viajesChkbx;
  }

  /**
   * Returns the stored NestedScrollView. The return type is narrowed from ViewBinding's View, so
   * callers get scroll-view methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates with no parent and no attaching, equivalent to
   * `inflate(inflater, null, false)`.
   */
  @NonNull
  public static ContentActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. The parent, when given, supplies layout parameters and is
   * the target for optional attaching.
   */
  @NonNull
  public static ContentActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so `inflate` returns the layout's own root and not the
    // parent. With a null parent, LayoutInflater ignores the root's layout_* attributes.
    View root = inflater.inflate(R.layout.content_activity_settings, parent, false);
    // Attaching is done by hand after inflation, so `bind` still receives the layout root. A true
    // flag with a null parent makes the `addView` call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in `bind` surfaces here. If the view was already attached to the parent, it
    // stays in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Builds a binding from an already-inflated view tree. The tree may come from `inflate` or from
   * a host that inflated the same layout itself. The root must be a NestedScrollView and must
   * contain every required id.
   */
  @NonNull
  public static ContentActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: each `break missingId` jumps past the return to the throw at the end. `id`
    // still holds the failing lookup's id, so the lines after the block run only on failure.
    missingId: {
      // First lookup. `findViewById` checks the root itself and then its descendants, returning
      // the first match. If an id appears more than once, only that first view is bound.
      id = R.id.codebar_Chkbx;
      // Assigning to a SwitchCompat casts the generic result. A view with this id but an
      // incompatible class would throw ClassCastException here, not the missing-view exception.
      SwitchCompat codebarChkbx = rootView.findViewById(id);
      if (codebarChkbx == null) {
        break missingId;
      }

      id = R.id.entregas_Chkbx;
      SwitchCompat entregasChkbx = rootView.findViewById(id);
      if (entregasChkbx == null) {
        break missingId;
      }

      // Spinner lookup. A null result here leaves every later lookup unattempted, so only the
      // first missing id is ever reported.
      id = R.id.estadosOrden_list;
      Spinner estadosOrdenList = rootView.findViewById(id);
      if (estadosOrdenList == null) {
        break missingId;
      }

      id = R.id.geocode_Chkbx;
      SwitchCompat geocodeChkbx = rootView.findViewById(id);
      if (geocodeChkbx == null) {
        break missingId;
      }

      id = R.id.gp_manejo_recursos_Chkbx;
      SwitchCompat gpManejoRecursosChkbx = rootView.findViewById(id);
      if (gpManejoRecursosChkbx == null) {
        break missingId;
      }

      id = R.id.gp_mensajes_Chkbx;
      SwitchCompat gpMensajesChkbx = rootView.findViewById(id);
      if (gpMensajesChkbx == null) {
        break missingId;
      }

      id = R.id.gp_monitorear_viajes_Chkbx;
      SwitchCompat gpMonitorearViajesChkbx = rootView.findViewById(id);
      if (gpMonitorearViajesChkbx == null) {
        break missingId;
      }

      id = R.id.gp_recursos_Chkbx;
      SwitchCompat gpRecursosChkbx = rootView.findViewById(id);
      if (gpRecursosChkbx == null) {
        break missingId;
      }

      // Second Spinner lookup. It follows the same null check and break pattern as the switches
      // above it.
      id = R.id.gps_list;
      Spinner gpsList = rootView.findViewById(id);
      if (gpsList == null) {
        break missingId;
      }

      id = R.id.reportes_Chkbx;
      SwitchCompat reportesChkbx = rootView.findViewById(id);
      if (reportesChkbx == null) {
        break missingId;
      }

      id = R.id.settings_accesibilidad_title;
      TextView settingsAccesibilidadTitle = rootView.findViewById(id);
      if (settingsAccesibilidadTitle == null) {
        break missingId;
      }

      id = R.id.settings_automatic_title;
      TextView settingsAutomaticTitle = rootView.findViewById(id);
      if (settingsAutomaticTitle == null) {
        break missingId;
      }

      id = R.id.settings_barras_title;
      TextView settingsBarrasTitle = rootView.findViewById(id);
      if (settingsBarrasTitle == null) {
        break missingId;
      }

      id = R.id.settings_buscar_pedidos_qr;
      TextView settingsBuscarPedidosQr = rootView.findViewById(id);
      if (settingsBuscarPedidosQr == null) {
        break missingId;
      }

      // Button lookup. Ids with uppercase letters, such as this one, are used exactly as written
      // in the layout resource.
      id = R.id.settings_CODE;
      Button settingsCODE = rootView.findViewById(id);
      if (settingsCODE == null) {
        break missingId;
      }

      id = R.id.settings_codebar_title;
      TextView settingsCodebarTitle = rootView.findViewById(id);
      if (settingsCodebarTitle == null) {
        break missingId;
      }

      id = R.id.settings_codigo;
      EditText settingsCodigo = rootView.findViewById(id);
      if (settingsCodigo == null) {
        break missingId;
      }

      id = R.id.settings_codigo_title;
      TextView settingsCodigoTitle = rootView.findViewById(id);
      if (settingsCodigoTitle == null) {
        break missingId;
      }

      id = R.id.settings_creacionviajes_title;
      TextView settingsCreacionviajesTitle = rootView.findViewById(id);
      if (settingsCreacionviajesTitle == null) {
        break missingId;
      }

      id = R.id.settings_deposito_title;
      TextView settingsDepositoTitle = rootView.findViewById(id);
      if (settingsDepositoTitle == null) {
        break missingId;
      }

      id = R.id.settings_dominio;
      EditText settingsDominio = rootView.findViewById(id);
      if (settingsDominio == null) {
        break missingId;
      }

      id = R.id.settings_dominio_title;
      TextView settingsDominioTitle = rootView.findViewById(id);
      if (settingsDominioTitle == null) {
        break missingId;
      }

      id = R.id.settings_entregas_title;
      TextView settingsEntregasTitle = rootView.findViewById(id);
      if (settingsEntregasTitle == null) {
        break missingId;
      }

      id = R.id.settings_estado_registro;
      EditText settingsEstadoRegistro = rootView.findViewById(id);
      if (settingsEstadoRegistro == null) {
        break missingId;
      }

      id = R.id.settings_estado_title;
      TextView settingsEstadoTitle = rootView.findViewById(id);
      if (settingsEstadoTitle == null) {
        break missingId;
      }

      id = R.id.settings_frecuencia_envio;
      EditText settingsFrecuenciaEnvio = rootView.findViewById(id);
      if (settingsFrecuenciaEnvio == null) {
        break missingId;
      }

      id = R.id.settings_frecuencia_envio_title;
      TextView settingsFrecuenciaEnvioTitle = rootView.findViewById(id);
      if (settingsFrecuenciaEnvioTitle == null) {
        break missingId;
      }

      id = R.id.settings_frecuencia_registro;
      EditText settingsFrecuenciaRegistro = rootView.findViewById(id);
      if (settingsFrecuenciaRegistro == null) {
        break missingId;
      }

      id = R.id.settings_frecuencia_registro_title;
      TextView settingsFrecuenciaRegistroTitle = rootView.findViewById(id);
      if (settingsFrecuenciaRegistroTitle == null) {
        break missingId;
      }

      id = R.id.settings_general_title;
      TextView settingsGeneralTitle = rootView.findViewById(id);
      if (settingsGeneralTitle == null) {
        break missingId;
      }

      id = R.id.settings_geo_title;
      TextView settingsGeoTitle = rootView.findViewById(id);
      if (settingsGeoTitle == null) {
        break missingId;
      }

      id = R.id.settings_geocode_title;
      TextView settingsGeocodeTitle = rootView.findViewById(id);
      if (settingsGeocodeTitle == null) {
        break missingId;
      }

      id = R.id.settings_gp_mensajes;
      TextView settingsGpMensajes = rootView.findViewById(id);
      if (settingsGpMensajes == null) {
        break missingId;
      }

      id = R.id.settings_gp_monitorear_viajes;
      TextView settingsGpMonitorearViajes = rootView.findViewById(id);
      if (settingsGpMonitorearViajes == null) {
        break missingId;
      }

      id = R.id.settings_gp_recursos;
      TextView settingsGpRecursos = rootView.findViewById(id);
      if (settingsGpRecursos == null) {
        break missingId;
      }

      id = R.id.settings_gps_mod;
      TextView settingsGpsMod = rootView.findViewById(id);
      if (settingsGpsMod == null) {
        break missingId;
      }

      id = R.id.settings_gps_onoff;
      SwitchCompat settingsGpsOnoff = rootView.findViewById(id);
      if (settingsGpsOnoff == null) {
        break missingId;
      }

      id = R.id.settings_gps_title;
      TextView settingsGpsTitle = rootView.findViewById(id);
      if (settingsGpsTitle == null) {
        break missingId;
      }

      id = R.id.settings_gps_url;
      EditText settingsGpsUrl = rootView.findViewById(id);
      if (settingsGpsUrl == null) {
        break missingId;
      }

      id = R.id.settings_gps_url_title;
      TextView settingsGpsUrlTitle = rootView.findViewById(id);
      if (settingsGpsUrlTitle == null) {
        break missingId;
      }

      // Container lookup. Child views are still searched from the root, not from inside this
      // layout, so their lookups do not depend on nesting.
      id = R.id.settings_linear_layout;
      LinearLayout settingsLinearLayout = rootView.findViewById(id);
      if (settingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.settings_manejo_recursos;
      TextView settingsManejoRecursos = rootView.findViewById(id);
      if (settingsManejoRecursos == null) {
        break missingId;
      }

      id = R.id.settings_numero_serie;
      EditText settingsNumeroSerie = rootView.findViewById(id);
      if (settingsNumeroSerie == null) {
        break missingId;
      }

      id = R.id.settings_numero_serie_title;
      TextView settingsNumeroSerieTitle = rootView.findViewById(id);
      if (settingsNumeroSerieTitle == null) {
        break missingId;
      }

      id = R.id.settings_operacion;
      EditText settingsOperacion = rootView.findViewById(id);
      if (settingsOperacion == null) {
        break missingId;
      }

      id = R.id.settings_operacion_title;
      TextView settingsOperacionTitle = rootView.findViewById(id);
      if (settingsOperacionTitle == null) {
        break missingId;
      }

      // Same pattern for an EditText. For example, if the layout lacks `settings_password`, the
      // break leaves `id` equal to `R.id.settings_password`, and the exception names that entry.
      id = R.id.settings_password;
      EditText settingsPassword = rootView.findViewById(id);
      if (settingsPassword == null) {
        break missingId;
      }

      id = R.id.settings_password_title;
      TextView settingsPasswordTitle = rootView.findViewById(id);
      if (settingsPasswordTitle == null) {
        break missingId;
      }

      id = R.id.settings_pedidos_qr_check;
      SwitchCompat settingsPedidosQrCheck = rootView.findViewById(id);
      if (settingsPedidosQrCheck == null) {
        break missingId;
      }

      id = R.id.settings_probar;
      Button settingsProbar = rootView.findViewById(id);
      if (settingsProbar == null) {
        break missingId;
      }

      id = R.id.settings_QR;
      Button settingsQR = rootView.findViewById(id);
      if (settingsQR == null) {
        break missingId;
      }

      id = R.id.settings_reportes_title;
      TextView settingsReportesTitle = rootView.findViewById(id);
      if (settingsReportesTitle == null) {
        break missingId;
      }

      id = R.id.settings_spinner_deposito;
      Spinner settingsSpinnerDeposito = rootView.findViewById(id);
      if (settingsSpinnerDeposito == null) {
        break missingId;
      }

      id = R.id.settings_spinner_tipooperacion;
      Spinner settingsSpinnerTipooperacion = rootView.findViewById(id);
      if (settingsSpinnerTipooperacion == null) {
        break missingId;
      }

      id = R.id.settings_sucursal;
      EditText settingsSucursal = rootView.findViewById(id);
      if (settingsSucursal == null) {
        break missingId;
      }

      id = R.id.settings_sucursal_title;
      TextView settingsSucursalTitle = rootView.findViewById(id);
      if (settingsSucursalTitle == null) {
        break missingId;
      }

      id = R.id.settings_system_user;
      EditText settingsSystemUser = rootView.findViewById(id);
      if (settingsSystemUser == null) {
        break missingId;
      }

      id = R.id.settings_tipooperacion_title;
      TextView settingsTipooperacionTitle = rootView.findViewById(id);
      if (settingsTipooperacionTitle == null) {
        break missingId;
      }

      id = R.id.settings_url;
      EditText settingsUrl = rootView.findViewById(id);
      if (settingsUrl == null) {
        break missingId;
      }

      id = R.id.settings_usuario_title;
      TextView settingsUsuarioTitle = rootView.findViewById(id);
      if (settingsUsuarioTitle == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = rootView.findViewById(id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.settings_version_header;
      TextView settingsVersionHeader = rootView.findViewById(id);
      if (settingsVersionHeader == null) {
        break missingId;
      }

      id = R.id.settings_version_info;
      TextView settingsVersionInfo = rootView.findViewById(id);
      if (settingsVersionInfo == null) {
        break missingId;
      }

      id = R.id.settings_viajes_title;
      TextView settingsViajesTitle = rootView.findViewById(id);
      if (settingsViajesTitle == null) {
        break missingId;
      }

      // Final lookup. Reaching past this check means all 65 children were found.
      id = R.id.viajes_Chkbx;
      SwitchCompat viajesChkbx = rootView.findViewById(id);
      if (viajesChkbx == null) {
        break missingId;
      }

      // Runs only when no break occurred. The cast to NestedScrollView happens after all lookups,
      // so a root of another type fails with ClassCastException, not a missing-id message.
      return new ContentActivitySettingsBinding((NestedScrollView) rootView, codebarChkbx,
          entregasChkbx, estadosOrdenList, geocodeChkbx, gpManejoRecursosChkbx, gpMensajesChkbx,
          gpMonitorearViajesChkbx, gpRecursosChkbx, gpsList, reportesChkbx,
          settingsAccesibilidadTitle, settingsAutomaticTitle, settingsBarrasTitle,
          settingsBuscarPedidosQr, settingsCODE, settingsCodebarTitle, settingsCodigo,
          settingsCodigoTitle, settingsCreacionviajesTitle, settingsDepositoTitle, settingsDominio,
          settingsDominioTitle, settingsEntregasTitle, settingsEstadoRegistro, settingsEstadoTitle,
          settingsFrecuenciaEnvio, settingsFrecuenciaEnvioTitle, settingsFrecuenciaRegistro,
          settingsFrecuenciaRegistroTitle, settingsGeneralTitle, settingsGeoTitle,
          settingsGeocodeTitle, settingsGpMensajes, settingsGpMonitorearViajes, settingsGpRecursos,
          settingsGpsMod, settingsGpsOnoff, settingsGpsTitle, settingsGpsUrl, settingsGpsUrlTitle,
          settingsLinearLayout, settingsManejoRecursos, settingsNumeroSerie,
          settingsNumeroSerieTitle, settingsOperacion, settingsOperacionTitle, settingsPassword,
          settingsPasswordTitle, settingsPedidosQrCheck, settingsProbar, settingsQR,
          settingsReportesTitle, settingsSpinnerDeposito, settingsSpinnerTipooperacion,
          settingsSucursal, settingsSucursalTitle, settingsSystemUser, settingsTipooperacionTitle,
          settingsUrl, settingsUsuarioTitle, settingsVersion, settingsVersionHeader,
          settingsVersionInfo, settingsViajesTitle, viajesChkbx);
    }
    // Reached only through a break. `getResourceName` returns the form package:type/entry, for
    // example ending in id/settings_gps_url, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first id whose lookup returned null, as a NullPointerException with a readable
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
