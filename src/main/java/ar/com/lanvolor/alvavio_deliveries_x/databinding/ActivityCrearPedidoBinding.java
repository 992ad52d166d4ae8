/*
 * Gives typed access to the views of the order-creation form layout. The inflate overloads create
 * the view tree and pass its root to bind. bind looks up each required child by id in a fixed
 * sequence and builds the binding only if all of them are present. A missing view ends the search,
 * and bind throws with that view's resource name. The root is treated as a LinearLayout and
 * exposed through getRoot, while the form fields, spinner, buttons and containers are public final
 * references that callers read directly.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances exist only through bind, which passes the private constructor a non-null reference for
 * each field, so any public field can be used without a null check.
 */
public final class ActivityCrearPedidoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the root of this layout and not necessarily a
   * view with any of the looked-up ids.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app bar and toolbar are plain references. Whether they are installed as an action bar is
   * left to the caller.
   */
  @NonNull
  public final AppBarLayout aCrearPedidoAppBar;

  @NonNull
  public final LinearLayout aCrearPedidoFormContent;

  @NonNull
  public final Toolbar aCrearPedidoToolBar;

  @NonNull
  public final Spinner agregarOperacionPedidoSpinner;

  /**
   * The loading container and the status message are separate fields; showing or hiding either one
   * is done by caller code, not by this binding.
   */
  @NonNull
  public final LinearLayout agregarPedidoSLoadingForm;

  @NonNull
  public final TextView agregarPedidoSStatusMessage;

  @NonNull
  public final Button crearPedidoBoton;

  /**
   * Each TextInputEditText field is a direct handle on one input. Reading or validating its text
   * is left to callers, since the binding only stores the reference.
   */
  @NonNull
  public final TextInputEditText crearPedidoBultos;

  @NonNull
  public final LinearLayout crearPedidoContent;

  @NonNull
  public final TextInputEditText crearPedidoCp;

  @NonNull
  public final TextInputEditText crearPedidoDescripcion;

  @NonNull
  public final TextInputEditText crearPedidoEmail;

  @NonNull
  public final TextView crearPedidoFechaText;

  @NonNull
  public final TextInputEditText crearPedidoIntDos;

  @NonNull
  public final TextInputEditText crearPedidoIntUno;

  @NonNull
  public final TextInputEditText crearPedidoLocalidad;

  @NonNull
  public final TextInputEditText crearPedidoPais;

  @NonNull
  public final TextInputEditText crearPedidoPallets;

  @NonNull
  public final TextInputEditText crearPedidoPartido;

  @NonNull
  public final TextInputEditText crearPedidoPeso;

  @NonNull
  public final TextInputEditText crearPedidoProvincia;

  /**
   * Declared as RelativeLayout, so the view with this id in the layout must be a RelativeLayout
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout crearPedidoReFechaExt;

  @NonNull
  public final TextInputEditText crearPedidoRefAdcExt;

  @NonNull
  public final TextInputEditText crearPedidoRefDomExt;

  @NonNull
  public final TextInputEditText crearPedidoRefExt;

  /**
   * Typed as RelativeLayout despite the name; the declared type, not the name, is what bind's
   * lookup requires.
   */
  @NonNull
  public final RelativeLayout crearPedidoSettingsLinearLayout;

  @NonNull
  public final TextInputEditText crearPedidoTelefono;

  @NonNull
  public final TextInputEditText crearPedidoTvarcharCuatro;

  @NonNull
  public final TextInputEditText crearPedidoTvarcharDos;

  @NonNull
  public final TextInputEditText crearPedidoTvarcharTres;

  @NonNull
  public final TextInputEditText crearPedidoTvarcharUno;

  @NonNull
  public final TextInputEditText crearPedidoVolumen;

  @NonNull
  public final LinearLayout iEncuestaEndDatePickerContainer;

  @NonNull
  public final Button ordenesDireccionBoton;

  @NonNull
  public final LinearLayout ordenesDireccionLinefarLayout;

  /**
   * Receives views already checked non-null and type-matched by bind. It does nothing else, so any
   * new view added to the layout has to be added to the field list, the parameter list, bind's
   * lookup sequence and the final constructor call together.
   */
  private ActivityCrearPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout aCrearPedidoAppBar, @NonNull LinearLayout aCrearPedidoFormContent,
      @NonNull Toolbar aCrearPedidoToolBar, @NonNull Spinner agregarOperacionPedidoSpinner,
      @NonNull LinearLayout agregarPedidoSLoadingForm, @NonNull TextView agregarPedidoSStatusMessage,
      @NonNull Button crearPedidoBoton, @NonNull TextInputEditText crearPedidoBultos,
      @NonNull LinearLayout crearPedidoContent, @NonNull TextInputEditText crearPedidoCp,
      @NonNull TextInputEditText crearPedidoDescripcion, @NonNull TextInputEditText crearPedidoEmail,
      @NonNull TextView crearPedidoFechaText, @NonNull TextInputEditText crearPedidoIntDos,
      @NonNull TextInputEditText crearPedidoIntUno, @NonNull TextInputEditText crearPedidoLocalidad,
      @NonNull TextInputEditText crearPedidoPais, @NonNull TextInputEditText crearPedidoPallets,
      @NonNull TextInputEditText crearPedidoPartido, @NonNull TextInputEditText crearPedidoPeso,
      @NonNull TextInputEditText crearPedidoProvincia,
      @NonNull RelativeLayout crearPedidoReFechaExt,
      @NonNull TextInputEditText crearPedidoRefAdcExt,
      @NonNull TextInputEditText crearPedidoRefDomExt, @NonNull TextInputEditText crearPedidoRefExt,
      @NonNull RelativeLayout crearPedidoSettingsLinearLayout,
      @NonNull TextInputEditText crearPedidoTelefono,
      @NonNull TextInputEditText crearPedidoTvarcharCuatro,
      @NonNull TextInputEditText crearPedidoTvarcharDos,
      @NonNull TextInputEditText crearPedidoTvarcharTres,
      @NonNull TextInputEditText crearPedidoTvarcharUno,
      @NonNull TextInputEditText crearPedidoVolumen,
      @NonNull LinearLayout iEncuestaEndDatePickerContainer, @NonNull Button ordenesDireccionBoton,
      @NonNull LinearLayout ordenesDireccionLinefarLayout) {
    // Straight assignments with no checks; validation has already happened in bind.
    this.rootView = rootView;
    this.aCrearPedidoAppBar = aCrearPedidoAppBar;
    this.aCrearPedidoFormContent = aCrearPedidoFormContent;
    this.aCrearPedidoToolBar = aCrearPedidoToolBar;
    this.agregarOperacionPedidoSpinner = agregarOperacionPedidoSpinner;
    this.agregarPedidoSLoadingForm = agregarPedidoSLoadingForm;
    this.agregarPedidoSStatusMessage = agregarPedidoSStatusMessage;
    this.crearPedidoBoton = crearPedidoBoton;
    this.crearPedidoBultos = crearPedidoBultos;
    this.crearPedidoContent = crearPedidoContent;
    this.crearPedidoCp = crearPedidoCp;
    this.crearPedidoDescripcion = crearPedidoDescripcion;
    this.crearPedidoEmail = crearPedidoEmail;
    this.crearPedidoFechaText = crearPedidoFechaText;
    this.crearPedidoIntDos = crearPedidoIntDos;
    this.crearPedidoIntUno = crearPedidoIntUno;
    this.crearPedidoLocalidad = crearPedidoLocalidad;
    this.crearPedidoPais = crearPedidoPais;
    this.crearPedidoPallets = crearPedidoPallets;
    this.crearPedidoPartido = crearPedidoPartido;
    this.crearPedidoPeso = crearPedidoPeso;
    this.crearPedidoProvincia = crearPedidoProvincia;
    this.crearPedidoReFechaExt = crearPedidoReFechaExt;
    this.crearPedidoRefAdcExt = crearPedidoRefAdcExt;
    this.crearPedidoRefDomExt = crearPedidoRefDomExt;
    this.crearPedidoRefExt = crearPedidoRefExt;
    this.crearPedidoSettingsLinearLayout = crearPedidoSettingsLinearLayout;
    this.crearPedidoTelefono = crearPedidoTelefono;
    this.crearPedidoTvarcharCuatro = crearPedidoTvarcharCuatro;
    this.crearPedidoTvarcharDos = crearPedidoTvarcharDos;
    this.crearPedidoTvarcharTres = crearPedidoTvarcharTres;
    this.crearPedidoTvarcharUno = crearPedidoTvarcharUno;
    this.crearPedidoVolumen = crearPedidoVolumen;
    this.iEncuestaEndDatePickerContainer = iEncuestaEndDatePickerContainer;
    this.ordenesDireccionBoton = ordenesDireccionBoton;
    this.ordenesDireccionLinefarLayout = ordenesDireccionLinefarLayout;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the ViewBinding return type. For an activity
   * this is the view normally given to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivityCrearPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be supplied, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCrearPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return this layout's own root instead of
    // the parent. bind depends on that, because it searches downward from the view it receives.
    View root = inflater.inflate(R.layout.activity_crear_pedido, parent, false);
    // The root is added to the parent only after inflation, so the reference passed to bind stays
    // the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing any required id fails at inflate
    // time, not at a later field access.
    return bind(root);
  }

  /**
   * Works on any view tree from this layout. Unlike the trip-creation binding, it does not cast
   * the root first, so a root that is not a LinearLayout is detected only after every lookup
   * succeeds.
   */
  @NonNull
  public static ActivityCrearPedidoBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it names the first view that was not
    // found.
    int id;
    // Any failed check breaks out of this labelled block, bypassing the return and reaching the
    // throw that follows it.
    missingId: {
      // findViewById checks the root and its descendants, returning null when none has the id. A
      // view found with the id but an incompatible class throws ClassCastException at this
      // assignment instead.
      id = R.id.a_crear_pedido_app_bar;
      AppBarLayout aCrearPedidoAppBar = rootView.findViewById(id);
      if (aCrearPedidoAppBar == null) {
        break missingId;
      }

      id = R.id.a_crear_pedido_form_content;
      LinearLayout aCrearPedidoFormContent = rootView.findViewById(id);
      if (aCrearPedidoFormContent == null) {
        break missingId;
      }

      id = R.id.a_crear_pedido_tool_bar;
      Toolbar aCrearPedidoToolBar = rootView.findViewById(id);
      if (aCrearPedidoToolBar == null) {
        break missingId;
      }

      id = R.id.agregar_operacion_pedido_spinner;
      Spinner agregarOperacionPedidoSpinner = rootView.findViewById(id);
      if (agregarOperacionPedidoSpinner == null) {
        break missingId;
      }

      id = R.id.agregar_pedido_s_loading_form;
      LinearLayout agregarPedidoSLoadingForm = rootView.findViewById(id);
      if (agregarPedidoSLoadingForm == null) {
        break missingId;
      }

      id = R.id.agregar_pedido_s_status_message;
      TextView agregarPedidoSStatusMessage = rootView.findViewById(id);
      if (agregarPedidoSStatusMessage == null) {
        break missingId;
      }

      id = R.id.crear_pedido_boton;
      Button crearPedidoBoton = rootView.findViewById(id);
      if (crearPedidoBoton == null) {
        break missingId;
      }

      id = R.id.crear_pedido_bultos;
      TextInputEditText crearPedidoBultos = rootView.findViewById(id);
      if (crearPedidoBultos == null) {
        break missingId;
      }

      id = R.id.crear_pedido_content;
      LinearLayout crearPedidoContent = rootView.findViewById(id);
      if (crearPedidoContent == null) {
        break missingId;
      }

      id = R.id.crear_pedido_cp;
      TextInputEditText crearPedidoCp = rootView.findViewById(id);
      if (crearPedidoCp == null) {
        break missingId;
      }

      id = R.id.crear_pedido_descripcion;
      TextInputEditText crearPedidoDescripcion = rootView.findViewById(id);
      if (crearPedidoDescripcion == null) {
        break missingId;
      }

      id = R.id.crear_pedido_email;
      TextInputEditText crearPedidoEmail = rootView.findViewById(id);
      if (crearPedidoEmail == null) {
        break missingId;
      }

      id = R.id.crear_pedido_fecha_text;
      TextView crearPedidoFechaText = rootView.findViewById(id);
      if (crearPedidoFechaText == null) {
        break missingId;
      }

      id = R.id.crear_pedido_int_dos;
      TextInputEditText crearPedidoIntDos = rootView.findViewById(id);
      if (crearPedidoIntDos == null) {
        break missingId;
      }

      id = R.id.crear_pedido_int_uno;
      TextInputEditText crearPedidoIntUno = rootView.findViewById(id);
      if (crearPedidoIntUno == null) {
        break missingId;
      }

      id = R.id.crear_pedido_localidad;
      TextInputEditText crearPedidoLocalidad = rootView.findViewById(id);
      if (crearPedidoLocalidad == null) {
        break missingId;
      }

      id = R.id.crear_pedido_pais;
      TextInputEditText crearPedidoPais = rootView.findViewById(id);
      if (crearPedidoPais == null) {
        break missingId;
      }

      id = R.id.crear_pedido_pallets;
      TextInputEditText crearPedidoPallets = rootView.findViewById(id);
      if (crearPedidoPallets == null) {
        break missingId;
      }

      id = R.id.crear_pedido_partido;
      TextInputEditText crearPedidoPartido = rootView.findViewById(id);
      if (crearPedidoPartido == null) {
        break missingId;
      }

      id = R.id.crear_pedido_peso;
      TextInputEditText crearPedidoPeso = rootView.findViewById(id);
      if (crearPedidoPeso == null) {
        break missingId;
      }

      id = R.id.crear_pedido_provincia;
      TextInputEditText crearPedidoProvincia = rootView.findViewById(id);
      if (crearPedidoProvincia == null) {
        break missingId;
      }

      // Must resolve to a RelativeLayout, matching the field type; a different view class with
      // this id fails with a cast error rather than a missing-view error.
      id = R.id.crear_pedido_re_fecha_ext;
      RelativeLayout crearPedidoReFechaExt = rootView.findViewById(id);
      if (crearPedidoReFechaExt == null) {
        break missingId;
      }

      id = R.id.crear_pedido_ref_adc_ext;
      TextInputEditText crearPedidoRefAdcExt = rootView.findViewById(id);
      if (crearPedidoRefAdcExt == null) {
        break missingId;
      }

      id = R.id.crear_pedido_ref_dom_ext;
      TextInputEditText crearPedidoRefDomExt = rootView.findViewById(id);
      if (crearPedidoRefDomExt == null) {
        break missingId;
      }

      id = R.id.crear_pedido_ref_ext;
      TextInputEditText crearPedidoRefExt = rootView.findViewById(id);
      if (crearPedidoRefExt == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout variable, so the view with this id must be a RelativeLayout
      // even though the id mentions a linear layout.
      id = R.id.crear_pedido_settings_linear_layout;
      RelativeLayout crearPedidoSettingsLinearLayout = rootView.findViewById(id);
      if (crearPedidoSettingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.crear_pedido_telefono;
      TextInputEditText crearPedidoTelefono = rootView.findViewById(id);
      if (crearPedidoTelefono == null) {
        break missingId;
      }

      id = R.id.crear_pedido_tvarchar_cuatro;
      TextInputEditText crearPedidoTvarcharCuatro = rootView.findViewById(id);
      if (crearPedidoTvarcharCuatro == null) {
        break missingId;
      }

      id = R.id.crear_pedido_tvarchar_dos;
      TextInputEditText crearPedidoTvarcharDos = rootView.findViewById(id);
      if (crearPedidoTvarcharDos == null) {
        break missingId;
      }

      id = R.id.crear_pedido_tvarchar_tres;
      TextInputEditText crearPedidoTvarcharTres = rootView.findViewById(id);
      if (crearPedidoTvarcharTres == null) {
        break missingId;
      }

      id = R.id.crear_pedido_tvarchar_uno;
      TextInputEditText crearPedidoTvarcharUno = rootView.findViewById(id);
      if (crearPedidoTvarcharUno == null) {
        break missingId;
      }

      id = R.id.crear_pedido_volumen;
      TextInputEditText crearPedidoVolumen = rootView.findViewById(id);
      if (crearPedidoVolumen == null) {
        break missingId;
      }

      id = R.id.i_encuesta_end_date_picker_container;
      LinearLayout iEncuestaEndDatePickerContainer = rootView.findViewById(id);
      if (iEncuestaEndDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.ordenes_direccion_boton;
      Button ordenesDireccionBoton = rootView.findViewById(id);
      if (ordenesDireccionBoton == null) {
        break missingId;
      }

      // Last lookup in the sequence: when it fails, every earlier view was found, and the error
      // names only this id.
      id = R.id.ordenes_direccion_linefar_layout;
      LinearLayout ordenesDireccionLinefarLayout = rootView.findViewById(id);
      if (ordenesDireccionLinefarLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have passed. A root of
      // another type would throw ClassCastException at this point, not the missing-view error
      // below.
      return new ActivityCrearPedidoBinding((LinearLayout) rootView, aCrearPedidoAppBar,
          aCrearPedidoFormContent, aCrearPedidoToolBar, agregarOperacionPedidoSpinner,
          agregarPedidoSLoadingForm, agregarPedidoSStatusMessage, crearPedidoBoton,
          crearPedidoBultos, crearPedidoContent, crearPedidoCp, crearPedidoDescripcion,
          crearPedidoEmail, crearPedidoFechaText, crearPedidoIntDos, crearPedidoIntUno,
          crearPedidoLocalidad, crearPedidoPais, crearPedidoPallets, crearPedidoPartido,
          crearPedidoPeso, crearPedidoProvincia, crearPedidoReFechaExt, crearPedidoRefAdcExt,
          crearPedidoRefDomExt, crearPedidoRefExt, crearPedidoSettingsLinearLayout,
          crearPedidoTelefono, crearPedidoTvarcharCuatro, crearPedidoTvarcharDos,
          crearPedidoTvarcharTres, crearPedidoTvarcharUno, crearPedidoVolumen,
          iEncuestaEndDatePickerContainer, ordenesDireccionBoton, ordenesDireccionLinefarLayout);
    }
    // Converts the failing numeric id into its resource name for a readable message. For example,
    // if crear_pedido_cp is absent, the lookups before it have succeeded, id holds
    // R.id.crear_pedido_cp, and the name ends with id/crear_pedido_cp.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing view's name is thrown instead of a binding with
    // a null field. Only the first absent view is named, so each later one surfaces one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
