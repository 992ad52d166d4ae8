/*
 * Holds typed references to the views of the content_agregar_parada layout: a scrolling form of
 * text inputs, each with a title label, plus a spinner, coordinate labels, two buttons and the
 * layouts around them. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from calling bind directly on a root that is already inflated. bind looks up
 * each view by ID in a fixed order. Only if every lookup finds a view does it call the private
 * constructor, which stores them in final fields. A missing view stops binding with a
 * NullPointerException that names the first absent ID, so every field of a returned instance is
 * non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Implements ViewBinding, so generic code can reach the form through getRoot without knowing this
 * class; all other access is through the public final fields.
 */
public final class ContentAgregarParadaBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to NestedScrollView, so a root of
   * any other class fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds the view with the matching ID in content_agregar_parada. The declared
   * type must match the class the layout uses for that view, because bind assigns the result of
   * findViewById straight to a local of this type, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final Button agregarParadaBoton;

  @NonNull
  public final EditText agregarParadaBultos;

  @NonNull
  public final TextView agregarParadaBultosTitle;

  @NonNull
  public final LinearLayout agregarParadaContent;

  /**
   * Descripcion, email, localidad, pais, partido, provincia and both reference inputs are typed
   * EditTextUNI, while bultos, peso, telefono and volumen are plain EditText. Changing a view's
   * class in the layout means changing both its field and the matching local in bind.
   */
  @NonNull
  public final EditTextUNI agregarParadaDescripcion;

  @NonNull
  public final TextView agregarParadaDescripcionTitle;

  @NonNull
  public final EditTextUNI agregarParadaEmail;

  @NonNull
  public final TextView agregarParadaEmailTitle;

  /**
   * This one, latitud and longitud are typed as plain TextView, like the title labels. This class
   * sets no text on any view, so whatever they show is written by code elsewhere.
   */
  @NonNull
  public final TextView agregarParadaIsDomicilioOrdenBatch;

  @NonNull
  public final TextView agregarParadaLatitud;

  @NonNull
  public final EditTextUNI agregarParadaLocalidad;

  @NonNull
  public final TextView agregarParadaLocalidadTitle;

  @NonNull
  public final TextView agregarParadaLongitud;

  @NonNull
  public final EditTextUNI agregarParadaPais;

  @NonNull
  public final TextView agregarParadaPaisTitle;

  @NonNull
  public final EditTextUNI agregarParadaPartido;

  @NonNull
  public final TextView agregarParadaPartidoTitle;

  @NonNull
  public final EditText agregarParadaPeso;

  @NonNull
  public final TextView agregarParadaPesoTitle;

  @NonNull
  public final EditTextUNI agregarParadaProvincia;

  @NonNull
  public final TextView agregarParadaProvinciaTitle;

  @NonNull
  public final EditTextUNI agregarParadaRefDomExt;

  @NonNull
  public final TextView agregarParadaRefDomExtTitle;

  @NonNull
  public final EditTextUNI agregarParadaRefExt;

  @NonNull
  public final TextView agregarParadaRefExtTitle;

  @NonNull
  public final LinearLayout agregarParadaSettingsLinearLayout;

  @NonNull
  public final EditText agregarParadaTelefono;

  @NonNull
  public final TextView agregarParadaTelefonoTitle;

  /**
   * Typed as Spinner, so the stop type comes from its selected item rather than from typed text.
   * This class attaches no adapter or listener to it.
   */
  @NonNull
  public final Spinner agregarParadaTipoParada;

  @NonNull
  public final TextView agregarParadaTipoParadaTitle;

  @NonNull
  public final EditText agregarParadaVolumen;

  @NonNull
  public final TextView agregarParadaVolumenTitle;

  @NonNull
  public final Button ordenesDireccionBoton;

  @NonNull
  public final LinearLayout ordenesDireccionLinearLayout;

  /**
   * Private, so bind is the only way to build an instance. The arguments arrive in the same order
   * as the fields, and bind has already checked each one against null.
   */
  private ContentAgregarParadaBinding(@NonNull NestedScrollView rootView,
      @NonNull Button agregarParadaBoton, @NonNull EditText agregarParadaBultos,
      @NonNull TextView agregarParadaBultosTitle, @NonNull LinearLayout agregarParadaContent,
      @NonNull EditTextUNI agregarParadaDescripcion, @NonNull TextView agregarParadaDescripcionTitle,
      @NonNull EditTextUNI agregarParadaEmail, @NonNull TextView agregarParadaEmailTitle,
      @NonNull TextView agregarParadaIsDomicilioOrdenBatch,
      @NonNull TextView agregarParadaLatitud, @NonNull EditTextUNI agregarParadaLocalidad,
      @NonNull TextView agregarParadaLocalidadTitle, @NonNull TextView agregarParadaLongitud,
      @NonNull EditTextUNI agregarParadaPais, @NonNull TextView agregarParadaPaisTitle,
      @NonNull EditTextUNI agregarParadaPartido, @NonNull TextView agregarParadaPartidoTitle,
      @NonNull EditText agregarParadaPeso, @NonNull TextView agregarParadaPesoTitle,
      @NonNull EditTextUNI agregarParadaProvincia, @NonNull TextView agregarParadaProvinciaTitle,
      @NonNull EditTextUNI agregarParadaRefDomExt, @NonNull TextView agregarParadaRefDomExtTitle,
      @NonNull EditTextUNI agregarParadaRefExt, @NonNull TextView agregarParadaRefExtTitle,
      @NonNull LinearLayout agregarParadaSettingsLinearLayout,
      @NonNull EditText agregarParadaTelefono, @NonNull TextView agregarParadaTelefonoTitle,
      @NonNull Spinner agregarParadaTipoParada, @NonNull TextView agregarParadaTipoParadaTitle,
      @NonNull EditText agregarParadaVolumen, @NonNull TextView agregarParadaVolumenTitle,
      @NonNull Button ordenesDireccionBoton, @NonNull LinearLayout ordenesDireccionLinearLayout) {
    // Plain assignments with no copying or checks: the fields point at the same view objects that
    // remain in the root's hierarchy.
    this.rootView = rootView;
    this.agregarParadaBoton = agregarParadaBoton;
    this.agregarParadaBultos = agregarParadaBultos;
    this.agregarParadaBultosTitle = agregarParadaBultosTitle;
    this.agregarParadaContent = agregarParadaContent;
    this.agregarParadaDescripcion = agregarParadaDescripcion;
    this.agregarParadaDescripcionTitle = agregarParadaDescripcionTitle;
    this.agregarParadaEmail = agregarParadaEmail;
    this.agregarParadaEmailTitle = agregarParadaEmailTitle;
    this.agregarParadaIsDomicilioOrdenBatch = agregarParadaIsDomicilioOrdenBatch;
    this.agregarParadaLatitud = agregarParadaLatitud;
    this.agregarParadaLocalidad = agregarParadaLocalidad;
    this.agregarParadaLocalidadTitle = agregarParadaLocalidadTitle;
    this.agregarParadaLongitud = agregarParadaLongitud;
    this.agregarParadaPais = agregarParadaPais;
    this.agregarParadaPaisTitle = agregarParadaPaisTitle;
    this.agregarParadaPartido = agregarParadaPartido;
    this.agregarParadaPartidoTitle = agregarParadaPartidoTitle;
    this.agregarParadaPeso = agregarParadaPeso;
    this.agregarParadaPesoTitle = agregarParadaPesoTitle;
    this.agregarParadaProvincia = agregarParadaProvincia;
    this.agregarParadaProvinciaTitle = agregarParadaProvinciaTitle;
    this.agregarParadaRefDomExt = agregarParadaRefDomExt;
    this.agregarParadaRefDomExtTitle = agregarParadaRefDomExtTitle;
    this.agregarParadaRefExt = agregarParadaRefExt;
    this.agregarParadaRefExtTitle = agregarParadaRefExtTitle;
    this.agregarParadaSettingsLinearLayout = agregarParadaSettingsLinearLayout;
    this.agregarParadaTelefono = agregarParadaTelefono;
    this.agregarParadaTelefonoTitle = agregarParadaTelefonoTitle;
    this.agregarParadaTipoParada = agregarParadaTipoParada;
    this.agregarParadaTipoParadaTitle = agregarParadaTipoParadaTitle;
    this.agregarParadaVolumen = agregarParadaVolumen;
    this.agregarParadaVolumenTitle = agregarParadaVolumenTitle;
    this.ordenesDireccionBoton = ordenesDireccionBoton;
    this.ordenesDireccionLinearLayout = ordenesDireccionLinearLayout;
  }

  /**
   * Returns the exact NestedScrollView that bind received. It is typed narrowly so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no LayoutParams from a container and is
   * returned detached.
   */
  @NonNull
  public static ContentAgregarParadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates content_agregar_parada and binds it. If attachToParent is true, parent must be
   * non-null, because parent.addView would otherwise throw a NullPointerException.
   */
  @NonNull
  public static ContentAgregarParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // LayoutParams for the root. With true, inflate would return the parent instead of the new
    // root, so attaching is done explicitly below.
    View root = inflater.inflate(R.layout.content_agregar_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated. rootView itself must be the NestedScrollView, and
   * findViewById searches it and all of its descendants.
   */
  @NonNull
  public static ContentAgregarParadaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with break,
    // skipping the constructor. On success control never falls out of the block, because its last
    // statement returns.
    missingId: {
      // id is set before every lookup, so after a break it still holds the ID that failed. For
      // example, if agregar_parada_email is absent, the lookups from boton through
      // descripcion_title succeed, id is left at R.id.agregar_parada_email, and the error names
      // that ID.
      id = R.id.agregar_parada_boton;
      Button agregarParadaBoton = rootView.findViewById(id);
      if (agregarParadaBoton == null) {
        break missingId;
      }

      id = R.id.agregar_parada_bultos;
      EditText agregarParadaBultos = rootView.findViewById(id);
      if (agregarParadaBultos == null) {
        break missingId;
      }

      id = R.id.agregar_parada_bultos_title;
      TextView agregarParadaBultosTitle = rootView.findViewById(id);
      if (agregarParadaBultosTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_content;
      LinearLayout agregarParadaContent = rootView.findViewById(id);
      if (agregarParadaContent == null) {
        break missingId;
      }

      id = R.id.agregar_parada_descripcion;
      EditTextUNI agregarParadaDescripcion = rootView.findViewById(id);
      if (agregarParadaDescripcion == null) {
        break missingId;
      }

      id = R.id.agregar_parada_descripcion_title;
      TextView agregarParadaDescripcionTitle = rootView.findViewById(id);
      if (agregarParadaDescripcionTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_email;
      EditTextUNI agregarParadaEmail = rootView.findViewById(id);
      if (agregarParadaEmail == null) {
        break missingId;
      }

      id = R.id.agregar_parada_email_title;
      TextView agregarParadaEmailTitle = rootView.findViewById(id);
      if (agregarParadaEmailTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_isDomicilioOrdenBatch;
      TextView agregarParadaIsDomicilioOrdenBatch = rootView.findViewById(id);
      if (agregarParadaIsDomicilioOrdenBatch == null) {
        break missingId;
      }

      id = R.id.agregar_parada_latitud;
      TextView agregarParadaLatitud = rootView.findViewById(id);
      if (agregarParadaLatitud == null) {
        break missingId;
      }

      id = R.id.agregar_parada_localidad;
      EditTextUNI agregarParadaLocalidad = rootView.findViewById(id);
      if (agregarParadaLocalidad == null) {
        break missingId;
      }

      id = R.id.agregar_parada_localidad_title;
      TextView agregarParadaLocalidadTitle = rootView.findViewById(id);
      if (agregarParadaLocalidadTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_longitud;
      TextView agregarParadaLongitud = rootView.findViewById(id);
      if (agregarParadaLongitud == null) {
        break missingId;
      }

      id = R.id.agregar_parada_pais;
      EditTextUNI agregarParadaPais = rootView.findViewById(id);
      if (agregarParadaPais == null) {
        break missingId;
      }

      id = R.id.agregar_parada_pais_title;
      TextView agregarParadaPaisTitle = rootView.findViewById(id);
      if (agregarParadaPaisTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_partido;
      EditTextUNI agregarParadaPartido = rootView.findViewById(id);
      if (agregarParadaPartido == null) {
        break missingId;
      }

      id = R.id.agregar_parada_partido_title;
      TextView agregarParadaPartidoTitle = rootView.findViewById(id);
      if (agregarParadaPartidoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_peso;
      EditText agregarParadaPeso = rootView.findViewById(id);
      if (agregarParadaPeso == null) {
        break missingId;
      }

      id = R.id.agregar_parada_peso_title;
      TextView agregarParadaPesoTitle = rootView.findViewById(id);
      if (agregarParadaPesoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_provincia;
      EditTextUNI agregarParadaProvincia = rootView.findViewById(id);
      if (agregarParadaProvincia == null) {
        break missingId;
      }

      id = R.id.agregar_parada_provincia_title;
      TextView agregarParadaProvinciaTitle = rootView.findViewById(id);
      if (agregarParadaProvinciaTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_ref_dom_ext;
      EditTextUNI agregarParadaRefDomExt = rootView.findViewById(id);
      if (agregarParadaRefDomExt == null) {
        break missingId;
      }

      id = R.id.agregar_parada_ref_dom_ext_title;
      TextView agregarParadaRefDomExtTitle = rootView.findViewById(id);
      if (agregarParadaRefDomExtTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_ref_ext;
      EditTextUNI agregarParadaRefExt = rootView.findViewById(id);
      if (agregarParadaRefExt == null) {
        break missingId;
      }

      id = R.id.agregar_parada_ref_ext_title;
      TextView agregarParadaRefExtTitle = rootView.findViewById(id);
      if (agregarParadaRefExtTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_settings_linear_layout;
      LinearLayout agregarParadaSettingsLinearLayout = rootView.findViewById(id);
      if (agregarParadaSettingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.agregar_parada_telefono;
      EditText agregarParadaTelefono = rootView.findViewById(id);
      if (agregarParadaTelefono == null) {
        break missingId;
      }

      id = R.id.agregar_parada_telefono_title;
      TextView agregarParadaTelefonoTitle = rootView.findViewById(id);
      if (agregarParadaTelefonoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_tipo_parada;
      Spinner agregarParadaTipoParada = rootView.findViewById(id);
      if (agregarParadaTipoParada == null) {
        break missingId;
      }

      id = R.id.agregar_parada_tipo_parada_title;
      TextView agregarParadaTipoParadaTitle = rootView.findViewById(id);
      if (agregarParadaTipoParadaTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_volumen;
      EditText agregarParadaVolumen = rootView.findViewById(id);
      if (agregarParadaVolumen == null) {
        break missingId;
      }

      id = R.id.agregar_parada_volumen_title;
      TextView agregarParadaVolumenTitle = rootView.findViewById(id);
      if (agregarParadaVolumenTitle == null) {
        break missingId;
      }

      id = R.id.ordenes_direccion_boton;
      Button ordenesDireccionBoton = rootView.findViewById(id);
      if (ordenesDireccionBoton == null) {
        break missingId;
      }

      id = R.id.ordenes_direccion_linear_layout;
      LinearLayout ordenesDireccionLinearLayout = rootView.findViewById(id);
      if (ordenesDireccionLinearLayout == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast has no instanceof test, so a root
      // that is not a NestedScrollView throws ClassCastException here instead of the missing-view
      // error.
      return new ContentAgregarParadaBinding((NestedScrollView) rootView, agregarParadaBoton,
          agregarParadaBultos, agregarParadaBultosTitle, agregarParadaContent,
          agregarParadaDescripcion, agregarParadaDescripcionTitle, agregarParadaEmail,
          agregarParadaEmailTitle, agregarParadaIsDomicilioOrdenBatch, agregarParadaLatitud,
          agregarParadaLocalidad, agregarParadaLocalidadTitle, agregarParadaLongitud,
          agregarParadaPais, agregarParadaPaisTitle, agregarParadaPartido, agregarParadaPartidoTitle,
          agregarParadaPeso, agregarParadaPesoTitle, agregarParadaProvincia,
          agregarParadaProvinciaTitle, agregarParadaRefDomExt, agregarParadaRefDomExtTitle,
          agregarParadaRefExt, agregarParadaRefExtTitle, agregarParadaSettingsLinearLayout,
          agregarParadaTelefono, agregarParadaTelefonoTitle, agregarParadaTipoParada,
          agregarParadaTipoParadaTitle, agregarParadaVolumen, agregarParadaVolumenTitle,
          ordenesDireccionBoton, ordenesDireccionLinearLayout);
    }
    // getResourceName turns the int ID into its full package:type/name string, ending for example
    // in id/agregar_parada_email. It throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
