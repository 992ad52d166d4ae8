/*
 * Gives calling code typed references to the widgets of the order detail layout, so no other code
 * needs its own id lookups. An instance comes from inflate, which builds
 * R.layout.activity_order_detail and passes the resulting tree to bind, or from bind called
 * directly on a tree that already exists. bind looks up the required ids one after another inside
 * a single labelled block, and the first lookup that returns null ends the search with a
 * NullPointerException naming that id. The private constructor runs only after every lookup has
 * succeeded, so no public field of a finished instance is null. Instances share no state, and each
 * reference is set once and never reassigned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Implements ViewBinding by exposing the layout's top view through getRoot, plus one final field
 * per widget id that bind resolves. Every field is assigned only in the private constructor, so
 * the references stay fixed for the life of the instance.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. bind casts the tree it was given to
   * ScrollView, so a root of any other class fails with ClassCastException, and that happens only
   * after all the id lookups have passed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The only Button resolved here. Any click handling is attached by whoever holds the binding.
   */
  @NonNull
  public final Button aOrderDetailBoton;

  /**
   * Most input values come as a pair: an EditText plus a TextView whose field name ends in Title.
   * When an id in such a pair is renamed in the layout, both the field and its lookup in bind have
   * to change, or bind fails.
   */
  @NonNull
  public final EditText aOrderDetailBultos;

  @NonNull
  public final TextView aOrderDetailBultosTitle;

  /**
   * A LinearLayout container rather than an input. It is typed as LinearLayout, so callers can use
   * its layout methods without a cast.
   */
  @NonNull
  public final LinearLayout aOrderDetailContent;

  @NonNull
  public final EditText aOrderDetailCp;

  @NonNull
  public final EditText aOrderDetailDescripcion;

  @NonNull
  public final TextView aOrderDetailDescripcionTitle;

  @NonNull
  public final EditText aOrderDetailEmail;

  @NonNull
  public final TextView aOrderDetailEmailTitle;

  /**
   * Declared as a TextView, not an EditText like most other values, so callers reach only TextView
   * methods without a cast. It sits inside no pairing with a Title field beyond
   * aOrderDetailFechaTitle.
   */
  @NonNull
  public final TextView aOrderDetailFechaText;

  @NonNull
  public final TextView aOrderDetailFechaTitle;

  @NonNull
  public final EditText aOrderDetailIntDos;

  @NonNull
  public final TextView aOrderDetailIntDosTitle;

  @NonNull
  public final EditText aOrderDetailIntUno;

  @NonNull
  public final TextView aOrderDetailIntUnoTitle;

  @NonNull
  public final TextView aOrderDetailIsDomicilioOrdenBatch;

  /**
   * Latitud and longitud are TextView fields even though the neighbouring address values are
   * EditText fields. Code that writes to them must use TextView methods.
   */
  @NonNull
  public final TextView aOrderDetailLatitud;

  @NonNull
  public final EditText aOrderDetailLocalidad;

  @NonNull
  public final TextView aOrderDetailLocalidadTitle;

  @NonNull
  public final TextView aOrderDetailLongitud;

  @NonNull
  public final EditText aOrderDetailPais;

  @NonNull
  public final TextView aOrderDetailPaisTitle;

  @NonNull
  public final EditText aOrderDetailPallets;

  @NonNull
  public final TextView aOrderDetailPalletsTitle;

  @NonNull
  public final EditText aOrderDetailPartido;

  @NonNull
  public final TextView aOrderDetailPartidoTitle;

  /**
   * The one Spinner in the binding. Its adapter and selection listener have to be supplied by the
   * caller, because bind only finds the view.
   */
  @NonNull
  public final Spinner aOrderDetailPedidoSpinner;

  @NonNull
  public final EditText aOrderDetailPeso;

  @NonNull
  public final TextView aOrderDetailPesoTitle;

  @NonNull
  public final EditText aOrderDetailProvincia;

  @NonNull
  public final TextView aOrderDetailProvinciaTitle;

  /**
   * A RelativeLayout resolved by the id a_order_detail_re_fecha_ext. It is a container, not a
   * value field.
   */
  @NonNull
  public final RelativeLayout aOrderDetailReFechaExt;

  @NonNull
  public final EditText aOrderDetailRefDomExt;

  @NonNull
  public final TextView aOrderDetailRefDomExtTitle;

  @NonNull
  public final EditText aOrderDetailRefExt;

  @NonNull
  public final TextView aOrderDetailRefExtTitle;

  /**
   * The loading form and the status message below it are separate views from aOrderDetailContent.
   * Showing or hiding them is left to the caller.
   */
  @NonNull
  public final LinearLayout aOrderDetailSLoadingForm;

  @NonNull
  public final TextView aOrderDetailSStatusMessage;

  @NonNull
  public final LinearLayout aOrderDetailSettingsLinearLayout;

  @NonNull
  public final EditText aOrderDetailTelefono;

  @NonNull
  public final TextView aOrderDetailTelefonoTitle;

  @NonNull
  public final EditText aOrderDetailTvarcharCuatro;

  @NonNull
  public final TextView aOrderDetailTvarcharCuatroTitle;

  @NonNull
  public final EditText aOrderDetailTvarcharDos;

  @NonNull
  public final TextView aOrderDetailTvarcharDosTitle;

  @NonNull
  public final EditText aOrderDetailTvarcharTres;

  @NonNull
  public final TextView aOrderDetailTvarcharTresTitle;

  @NonNull
  public final EditText aOrderDetailTvarcharUno;

  @NonNull
  public final TextView aOrderDetailTvarcharUnoTitle;

  @NonNull
  public final EditText aOrderDetailVolumen;

  @NonNull
  public final TextView aOrderDetailVolumenTitle;

  /**
   * The last two fields come from ids with the agregar_pedido prefix instead of a_order_detail.
   * Renaming those ids in the layout requires matching edits here and in bind.
   */
  @NonNull
  public final TextView agregarPedidoCpTitle;

  @NonNull
  public final TextView agregarPedidoOperacionTitle;

  private ActivityOrderDetailBinding(@NonNull ScrollView rootView, @NonNull Button aOrderDetailBoton,
      @NonNull EditText aOrderDetailBultos, @NonNull TextView aOrderDetailBultosTitle,
      @NonNull LinearLayout aOrderDetailContent, @NonNull EditText aOrderDetailCp,
      @NonNull EditText aOrderDetailDescripcion, @NonNull TextView aOrderDetailDescripcionTitle,
      @NonNull EditText aOrderDetailEmail, @NonNull TextView aOrderDetailEmailTitle,
      @NonNull TextView aOrderDetailFechaText, @NonNull TextView aOrderDetailFechaTitle,
      @NonNull EditText aOrderDetailIntDos, @NonNull TextView aOrderDetailIntDosTitle,
      @NonNull EditText aOrderDetailIntUno, @NonNull TextView aOrderDetailIntUnoTitle,
      @NonNull TextView aOrderDetailIsDomicilioOrdenBatch, @NonNull TextView aOrderDetailLatitud,
      @NonNull EditText aOrderDetailLocalidad, @NonNull TextView aOrderDetailLocalidadTitle,
      @NonNull TextView aOrderDetailLongitud, @NonNull EditText aOrderDetailPais,
      @NonNull TextView aOrderDetailPaisTitle, @NonNull EditText aOrderDetailPallets,
      @NonNull TextView aOrderDetailPalletsTitle, @NonNull EditText aOrderDetailPartido,
      @NonNull TextView aOrderDetailPartidoTitle, @NonNull Spinner aOrderDetailPedidoSpinner,
      @NonNull EditText aOrderDetailPeso, @NonNull TextView aOrderDetailPesoTitle,
      @NonNull EditText aOrderDetailProvincia, @NonNull TextView aOrderDetailProvinciaTitle,
      @NonNull RelativeLayout aOrderDetailReFechaExt, @NonNull EditText aOrderDetailRefDomExt,
      @NonNull TextView aOrderDetailRefDomExtTitle, @NonNull EditText aOrderDetailRefExt,
      @NonNull TextView aOrderDetailRefExtTitle, @NonNull LinearLayout aOrderDetailSLoadingForm,
      @NonNull TextView aOrderDetailSStatusMessage,
      @NonNull LinearLayout aOrderDetailSettingsLinearLayout, @NonNull EditText aOrderDetailTelefono,
      @NonNull TextView aOrderDetailTelefonoTitle, @NonNull EditText aOrderDetailTvarcharCuatro,
      @NonNull TextView aOrderDetailTvarcharCuatroTitle, @NonNull EditText aOrderDetailTvarcharDos,
      @NonNull TextView aOrderDetailTvarcharDosTitle, @NonNull EditText aOrderDetailTvarcharTres,
      @NonNull TextView aOrderDetailTvarcharTresTitle, @NonNull EditText aOrderDetailTvarcharUno,
      @NonNull TextView aOrderDetailTvarcharUnoTitle, @NonNull EditText aOrderDetailVolumen,
      @NonNull TextView aOrderDetailVolumenTitle, @NonNull TextView agregarPedidoCpTitle,
      @NonNull TextView agregarPedidoOperacionTitle) {
    // Plain field assignments with no checks or copies. Their correctness depends entirely on the
    // lookups bind has already done.
    this.rootView = rootView;
    this.aOrderDetailBoton = aOrderDetailBoton;
    this.aOrderDetailBultos = aOrderDetailBultos;
    this.aOrderDetailBultosTitle = aOrderDetailBultosTitle;
    this.aOrderDetailContent = aOrderDetailContent;
    this.aOrderDetailCp = aOrderDetailCp;
    this.aOrderDetailDescripcion = aOrderDetailDescripcion;
    this.aOrderDetailDescripcionTitle = aOrderDetailDescripcionTitle;
    this.aOrderDetailEmail = aOrderDetailEmail;
    this.aOrderDetailEmailTitle = aOrderDetailEmailTitle;
    this.aOrderDetailFechaText = aOrderDetailFechaText;
    this.aOrderDetailFechaTitle = aOrderDetailFechaTitle;
    this.aOrderDetailIntDos = aOrderDetailIntDos;
    this.aOrderDetailIntDosTitle = aOrderDetailIntDosTitle;
    this.aOrderDetailIntUno = aOrderDetailIntUno;
    this.aOrderDetailIntUnoTitle = aOrderDetailIntUnoTitle;
    this.aOrderDetailIsDomicilioOrdenBatch = aOrderDetailIsDomicilioOrdenBatch;
    this.aOrderDetailLatitud = aOrderDetailLatitud;
    this.aOrderDetailLocalidad = aOrderDetailLocalidad;
    this.aOrderDetailLocalidadTitle = aOrderDetailLocalidadTitle;
    this.aOrderDetailLongitud = aOrderDetailLongitud;
    this.aOrderDetailPais = aOrderDetailPais;
    this.aOrderDetailPaisTitle = aOrderDetailPaisTitle;
    this.aOrderDetailPallets = aOrderDetailPallets;
    this.aOrderDetailPalletsTitle = aOrderDetailPalletsTitle;
    this.aOrderDetailPartido = aOrderDetailPartido;
    this.aOrderDetailPartidoTitle = aOrderDetailPartidoTitle;
    this.aOrderDetailPedidoSpinner = aOrderDetailPedidoSpinner;
    this.aOrderDetailPeso = aOrderDetailPeso;
    this.aOrderDetailPesoTitle = aOrderDetailPesoTitle;
    this.aOrderDetailProvincia = aOrderDetailProvincia;
    this.aOrderDetailProvinciaTitle = aOrderDetailProvinciaTitle;
    this.aOrderDetailReFechaExt = aOrderDetailReFechaExt;
    this.aOrderDetailRefDomExt = aOrderDetailRefDomExt;
    this.aOrderDetailRefDomExtTitle = aOrderDetailRefDomExtTitle;
    this.aOrderDetailRefExt = aOrderDetailRefExt;
    this.aOrderDetailRefExtTitle = aOrderDetailRefExtTitle;
    this.aOrderDetailSLoadingForm = aOrderDetailSLoadingForm;
    this.aOrderDetailSStatusMessage = aOrderDetailSStatusMessage;
    this.aOrderDetailSettingsLinearLayout = aOrderDetailSettingsLinearLayout;
    this.aOrderDetailTelefono = aOrderDetailTelefono;
    this.aOrderDetailTelefonoTitle = aOrderDetailTelefonoTitle;
    this.aOrderDetailTvarcharCuatro = aOrderDetailTvarcharCuatro;
    this.aOrderDetailTvarcharCuatroTitle = aOrderDetailTvarcharCuatroTitle;
    this.aOrderDetailTvarcharDos = aOrderDetailTvarcharDos;
    this.aOrderDetailTvarcharDosTitle = aOrderDetailTvarcharDosTitle;
    this.aOrderDetailTvarcharTres = aOrderDetailTvarcharTres;
    this.aOrderDetailTvarcharTresTitle = aOrderDetailTvarcharTresTitle;
    this.aOrderDetailTvarcharUno = aOrderDetailTvarcharUno;
    this.aOrderDetailTvarcharUnoTitle = aOrderDetailTvarcharUnoTitle;
    this.aOrderDetailVolumen = aOrderDetailVolumen;
    this.aOrderDetailVolumenTitle = aOrderDetailVolumenTitle;
    this.agregarPedidoCpTitle = agregarPedidoCpTitle;
    this.agregarPedidoOperacionTitle = agregarPedidoOperacionTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root without
   * a cast. The object returned is the same one passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false. With no parent, LayoutInflater does not
   * create layout params from the root tag's layout attributes, so the root view has none until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root that fit that parent
   * type. If attachToParent is true, parent must not be null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. With true, LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search and cast the wrong view.
    // Adding the view by hand afterwards keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws because an id is missing, root is
      // still attached to parent.
      parent.addView(root);
    }
    // Binding happens after inflation and any attaching, so bind gets the layout's own root in
    // either case.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block, the statement after
    // it reads this value to name the view that was missing.
    int id;
    // Each break jumps past the return at the end of the block straight to the error path, so no
    // partially filled instance is ever built.
    missingId: {
      id = R.id.a_order_detail_boton;
      // findViewById searches rootView and its descendants and is generic, so the assignment's
      // declared type sets the cast. If a view with this id exists but has another class, the
      // result is a ClassCastException at this line, not the missing-id path.
      Button aOrderDetailBoton = rootView.findViewById(id);
      if (aOrderDetailBoton == null) {
        break missingId;
      }

      id = R.id.a_order_detail_bultos;
      EditText aOrderDetailBultos = rootView.findViewById(id);
      if (aOrderDetailBultos == null) {
        break missingId;
      }

      id = R.id.a_order_detail_bultos_title;
      TextView aOrderDetailBultosTitle = rootView.findViewById(id);
      if (aOrderDetailBultosTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_content;
      LinearLayout aOrderDetailContent = rootView.findViewById(id);
      if (aOrderDetailContent == null) {
        break missingId;
      }

      id = R.id.a_order_detail_cp;
      EditText aOrderDetailCp = rootView.findViewById(id);
      if (aOrderDetailCp == null) {
        break missingId;
      }

      id = R.id.a_order_detail_descripcion;
      EditText aOrderDetailDescripcion = rootView.findViewById(id);
      if (aOrderDetailDescripcion == null) {
        break missingId;
      }

      id = R.id.a_order_detail_descripcion_title;
      TextView aOrderDetailDescripcionTitle = rootView.findViewById(id);
      if (aOrderDetailDescripcionTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_email;
      EditText aOrderDetailEmail = rootView.findViewById(id);
      if (aOrderDetailEmail == null) {
        break missingId;
      }

      id = R.id.a_order_detail_email_title;
      TextView aOrderDetailEmailTitle = rootView.findViewById(id);
      if (aOrderDetailEmailTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_fecha_text;
      TextView aOrderDetailFechaText = rootView.findViewById(id);
      if (aOrderDetailFechaText == null) {
        break missingId;
      }

      id = R.id.a_order_detail_fecha_title;
      TextView aOrderDetailFechaTitle = rootView.findViewById(id);
      if (aOrderDetailFechaTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_int_dos;
      EditText aOrderDetailIntDos = rootView.findViewById(id);
      if (aOrderDetailIntDos == null) {
        break missingId;
      }

      id = R.id.a_order_detail_int_dos_title;
      TextView aOrderDetailIntDosTitle = rootView.findViewById(id);
      if (aOrderDetailIntDosTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_int_uno;
      EditText aOrderDetailIntUno = rootView.findViewById(id);
      if (aOrderDetailIntUno == null) {
        break missingId;
      }

      id = R.id.a_order_detail_int_uno_title;
      TextView aOrderDetailIntUnoTitle = rootView.findViewById(id);
      if (aOrderDetailIntUnoTitle == null) {
        break missingId;
      }

      // This id keeps its mixed-case spelling, isDomicilioOrdenBatch. The R.id constant has to
      // match the layout's id text exactly, case included.
      id = R.id.a_order_detail_isDomicilioOrdenBatch;
      TextView aOrderDetailIsDomicilioOrdenBatch = rootView.findViewById(id);
      if (aOrderDetailIsDomicilioOrdenBatch == null) {
        break missingId;
      }

      id = R.id.a_order_detail_latitud;
      TextView aOrderDetailLatitud = rootView.findViewById(id);
      if (aOrderDetailLatitud == null) {
        break missingId;
      }

      id = R.id.a_order_detail_localidad;
      EditText aOrderDetailLocalidad = rootView.findViewById(id);
      if (aOrderDetailLocalidad == null) {
        break missingId;
      }

      id = R.id.a_order_detail_localidad_title;
      TextView aOrderDetailLocalidadTitle = rootView.findViewById(id);
      if (aOrderDetailLocalidadTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_longitud;
      TextView aOrderDetailLongitud = rootView.findViewById(id);
      if (aOrderDetailLongitud == null) {
        break missingId;
      }

      id = R.id.a_order_detail_pais;
      EditText aOrderDetailPais = rootView.findViewById(id);
      if (aOrderDetailPais == null) {
        break missingId;
      }

      id = R.id.a_order_detail_pais_title;
      TextView aOrderDetailPaisTitle = rootView.findViewById(id);
      if (aOrderDetailPaisTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_pallets;
      EditText aOrderDetailPallets = rootView.findViewById(id);
      if (aOrderDetailPallets == null) {
        break missingId;
      }

      id = R.id.a_order_detail_pallets_title;
      TextView aOrderDetailPalletsTitle = rootView.findViewById(id);
      if (aOrderDetailPalletsTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_partido;
      EditText aOrderDetailPartido = rootView.findViewById(id);
      if (aOrderDetailPartido == null) {
        break missingId;
      }

      id = R.id.a_order_detail_partido_title;
      TextView aOrderDetailPartidoTitle = rootView.findViewById(id);
      if (aOrderDetailPartidoTitle == null) {
        break missingId;
      }

      // The order of the lookups only decides which id is reported when several are missing. For
      // example, if both peso and telefono were absent, peso would be reported, because its lookup
      // comes first.
      id = R.id.a_order_detail_pedido_spinner;
      Spinner aOrderDetailPedidoSpinner = rootView.findViewById(id);
      if (aOrderDetailPedidoSpinner == null) {
        break missingId;
      }

      // Worked case: if the layout had no view with id a_order_detail_peso, every lookup through
      // the spinner would pass, id would become R.id.a_order_detail_peso, findViewById would
      // return null, and the break would lead to an exception whose message ends with that id's
      // resource name.
      id = R.id.a_order_detail_peso;
      EditText aOrderDetailPeso = rootView.findViewById(id);
      if (aOrderDetailPeso == null) {
        break missingId;
      }

      id = R.id.a_order_detail_peso_title;
      TextView aOrderDetailPesoTitle = rootView.findViewById(id);
      if (aOrderDetailPesoTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_provincia;
      EditText aOrderDetailProvincia = rootView.findViewById(id);
      if (aOrderDetailProvincia == null) {
        break missingId;
      }

      id = R.id.a_order_detail_provincia_title;
      TextView aOrderDetailProvinciaTitle = rootView.findViewById(id);
      if (aOrderDetailProvinciaTitle == null) {
        break missingId;
      }

      // The lookup uses the id a_order_detail_re_fecha_ext, and the RelativeLayout declared on
      // this line narrows the result to that class.
      id = R.id.a_order_detail_re_fecha_ext;
      RelativeLayout aOrderDetailReFechaExt = rootView.findViewById(id);
      if (aOrderDetailReFechaExt == null) {
        break missingId;
      }

      id = R.id.a_order_detail_ref_dom_ext;
      EditText aOrderDetailRefDomExt = rootView.findViewById(id);
      if (aOrderDetailRefDomExt == null) {
        break missingId;
      }

      id = R.id.a_order_detail_ref_dom_ext_title;
      TextView aOrderDetailRefDomExtTitle = rootView.findViewById(id);
      if (aOrderDetailRefDomExtTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_ref_ext;
      EditText aOrderDetailRefExt = rootView.findViewById(id);
      if (aOrderDetailRefExt == null) {
        break missingId;
      }

      id = R.id.a_order_detail_ref_ext_title;
      TextView aOrderDetailRefExtTitle = rootView.findViewById(id);
      if (aOrderDetailRefExtTitle == null) {
        break missingId;
      }

      // Required like every other view. A layout variant without the loading form would make bind
      // throw, even if callers never touch that field.
      id = R.id.a_order_detail_s_loading_form;
      LinearLayout aOrderDetailSLoadingForm = rootView.findViewById(id);
      if (aOrderDetailSLoadingForm == null) {
        break missingId;
      }

      id = R.id.a_order_detail_s_status_message;
      TextView aOrderDetailSStatusMessage = rootView.findViewById(id);
      if (aOrderDetailSStatusMessage == null) {
        break missingId;
      }

      id = R.id.a_order_detail_settings_linear_layout;
      LinearLayout aOrderDetailSettingsLinearLayout = rootView.findViewById(id);
      if (aOrderDetailSettingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.a_order_detail_telefono;
      EditText aOrderDetailTelefono = rootView.findViewById(id);
      if (aOrderDetailTelefono == null) {
        break missingId;
      }

      id = R.id.a_order_detail_telefono_title;
      TextView aOrderDetailTelefonoTitle = rootView.findViewById(id);
      if (aOrderDetailTelefonoTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_cuatro;
      EditText aOrderDetailTvarcharCuatro = rootView.findViewById(id);
      if (aOrderDetailTvarcharCuatro == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_cuatro_title;
      TextView aOrderDetailTvarcharCuatroTitle = rootView.findViewById(id);
      if (aOrderDetailTvarcharCuatroTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_dos;
      EditText aOrderDetailTvarcharDos = rootView.findViewById(id);
      if (aOrderDetailTvarcharDos == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_dos_title;
      TextView aOrderDetailTvarcharDosTitle = rootView.findViewById(id);
      if (aOrderDetailTvarcharDosTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_tres;
      EditText aOrderDetailTvarcharTres = rootView.findViewById(id);
      if (aOrderDetailTvarcharTres == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_tres_title;
      TextView aOrderDetailTvarcharTresTitle = rootView.findViewById(id);
      if (aOrderDetailTvarcharTresTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_uno;
      EditText aOrderDetailTvarcharUno = rootView.findViewById(id);
      if (aOrderDetailTvarcharUno == null) {
        break missingId;
      }

      id = R.id.a_order_detail_tvarchar_uno_title;
      TextView aOrderDetailTvarcharUnoTitle = rootView.findViewById(id);
      if (aOrderDetailTvarcharUnoTitle == null) {
        break missingId;
      }

      id = R.id.a_order_detail_volumen;
      EditText aOrderDetailVolumen = rootView.findViewById(id);
      if (aOrderDetailVolumen == null) {
        break missingId;
      }

      id = R.id.a_order_detail_volumen_title;
      TextView aOrderDetailVolumenTitle = rootView.findViewById(id);
      if (aOrderDetailVolumenTitle == null) {
        break missingId;
      }

      // The first of the two ids with the agregar_pedido prefix. Both must exist in this layout,
      // or the binding cannot be created.
      id = R.id.agregar_pedido_cp_title;
      TextView agregarPedidoCpTitle = rootView.findViewById(id);
      if (agregarPedidoCpTitle == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every field value is non-null.
      id = R.id.agregar_pedido_operacion_title;
      TextView agregarPedidoOperacionTitle = rootView.findViewById(id);
      if (agregarPedidoOperacionTitle == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after all lookups. So a layout with every id
      // present but a root of another class fails with ClassCastException, not the missing-id
      // exception.
      return new ActivityOrderDetailBinding((ScrollView) rootView, aOrderDetailBoton,
          aOrderDetailBultos, aOrderDetailBultosTitle, aOrderDetailContent, aOrderDetailCp,
          aOrderDetailDescripcion, aOrderDetailDescripcionTitle, aOrderDetailEmail,
          aOrderDetailEmailTitle, aOrderDetailFechaText, aOrderDetailFechaTitle, aOrderDetailIntDos,
          aOrderDetailIntDosTitle, aOrderDetailIntUno, aOrderDetailIntUnoTitle,
          aOrderDetailIsDomicilioOrdenBatch, aOrderDetailLatitud, aOrderDetailLocalidad,
          aOrderDetailLocalidadTitle, aOrderDetailLongitud, aOrderDetailPais, aOrderDetailPaisTitle,
          aOrderDetailPallets, aOrderDetailPalletsTitle, aOrderDetailPartido,
          aOrderDetailPartidoTitle, aOrderDetailPedidoSpinner, aOrderDetailPeso,
          aOrderDetailPesoTitle, aOrderDetailProvincia, aOrderDetailProvinciaTitle,
          aOrderDetailReFechaExt, aOrderDetailRefDomExt, aOrderDetailRefDomExtTitle,
          aOrderDetailRefExt, aOrderDetailRefExtTitle, aOrderDetailSLoadingForm,
          aOrderDetailSStatusMessage, aOrderDetailSettingsLinearLayout, aOrderDetailTelefono,
          aOrderDetailTelefonoTitle, aOrderDetailTvarcharCuatro, aOrderDetailTvarcharCuatroTitle,
          aOrderDetailTvarcharDos, aOrderDetailTvarcharDosTitle, aOrderDetailTvarcharTres,
          aOrderDetailTvarcharTresTitle, aOrderDetailTvarcharUno, aOrderDetailTvarcharUnoTitle,
          aOrderDetailVolumen, aOrderDetailVolumenTitle, agregarPedidoCpTitle,
          agregarPedidoOperacionTitle);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns that integer into the package:type/entry form, such as a name ending
    // in id/a_order_detail_peso, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the resource name.
    // There is no fallback, so callers either catch this exception or let it propagate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
