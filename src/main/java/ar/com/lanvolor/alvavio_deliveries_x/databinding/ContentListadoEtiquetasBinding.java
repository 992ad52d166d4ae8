/*
 * Binds the content_listado_etiquetas layout to typed final fields: buttons, two text inputs, a
 * list, a radio group with two radio buttons, two containers and an included loader. Both inflate
 * overloads inflate the layout and then pass the root to bind. bind checks thirteen IDs in a fixed
 * order and throws a NullPointerException naming the first one that is absent. The loader is not
 * kept as a raw view: it is wrapped in a GenericLoaderBinding so callers reach its children
 * through that object. The root must be a LinearLayout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Each public field is final and assigned once in the constructor, so a binding always reflects
 * the views that were present when bind ran.
 */
public final class ContentListadoEtiquetasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agregarEtiqueta;

  @NonNull
  public final EditText bultos;

  @NonNull
  public final Button cerrarEscaneo;

  @NonNull
  public final EditText escaneoLasser;

  @NonNull
  public final Button laserEtiqueta;

  @NonNull
  public final ListView listEtiquetas;

  @NonNull
  public final LinearLayout llBultos;

  @NonNull
  public final LinearLayout llEscaneo;

  @NonNull
  public final RadioButton modoBines;

  @NonNull
  public final RadioButton modoPaquetes;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * This is a nested binding for the included loader, not a View.
   */
  @NonNull
  public final GenericLoaderBinding resumenRegistroLoadingForm;

  @NonNull
  public final LinearLayout resumenRegistroPrincipal;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ContentListadoEtiquetasBinding(@NonNull LinearLayout rootView,
      @NonNull Button agregarEtiqueta, @NonNull EditText bultos, @NonNull Button cerrarEscaneo,
      @NonNull EditText escaneoLasser, @NonNull Button laserEtiqueta, @NonNull ListView listEtiquetas,
      @NonNull LinearLayout llBultos, @NonNull LinearLayout llEscaneo,
      @NonNull RadioButton modoBines, @NonNull RadioButton modoPaquetes,
      @NonNull RadioGroup radioGroup, @NonNull GenericLoaderBinding resumenRegistroLoadingForm,
      @NonNull LinearLayout resumenRegistroPrincipal) {
    this.rootView = rootView;
    this.agregarEtiqueta = agregarEtiqueta;
    this.bultos = bultos;
    this.cerrarEscaneo = cerrarEscaneo;
    this.escaneoLasser = escaneoLasser;
    this.laserEtiqueta = laserEtiqueta;
    this.listEtiquetas = listEtiquetas;
    this.llBultos = llBultos;
    this.llEscaneo = llEscaneo;
    this.modoBines = modoBines;
    this.modoPaquetes = modoPaquetes;
    this.radioGroup = radioGroup;
    this.resumenRegistroLoadingForm = resumenRegistroLoadingForm;
    this.resumenRegistroPrincipal = resumenRegistroPrincipal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListadoEtiquetasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListadoEtiquetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.content_listado_etiquetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListadoEtiquetasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order shown, and each one stores its ID in id first. A break
    // therefore leaves id on the first missing view. If cerrar_escaneo were absent,
    // agregarEtiqueta and bultos would pass, id would stay at R.id.cerrar_escaneo, and the other
    // ten IDs would not be examined.
    missingId: {
      id = R.id.agregarEtiqueta;
      Button agregarEtiqueta = rootView.findViewById(id);
      if (agregarEtiqueta == null) {
        break missingId;
      }

      id = R.id.bultos;
      EditText bultos = rootView.findViewById(id);
      if (bultos == null) {
        break missingId;
      }

      id = R.id.cerrar_escaneo;
      Button cerrarEscaneo = rootView.findViewById(id);
      if (cerrarEscaneo == null) {
        break missingId;
      }

      id = R.id.escaneo_lasser;
      EditText escaneoLasser = rootView.findViewById(id);
      if (escaneoLasser == null) {
        break missingId;
      }

      id = R.id.laserEtiqueta;
      Button laserEtiqueta = rootView.findViewById(id);
      if (laserEtiqueta == null) {
        break missingId;
      }

      id = R.id.list_etiquetas;
      ListView listEtiquetas = rootView.findViewById(id);
      if (listEtiquetas == null) {
        break missingId;
      }

      id = R.id.ll_bultos;
      LinearLayout llBultos = rootView.findViewById(id);
      if (llBultos == null) {
        break missingId;
      }

      id = R.id.ll_escaneo;
      LinearLayout llEscaneo = rootView.findViewById(id);
      if (llEscaneo == null) {
        break missingId;
      }

      id = R.id.modoBines;
      RadioButton modoBines = rootView.findViewById(id);
      if (modoBines == null) {
        break missingId;
      }

      id = R.id.modoPaquetes;
      RadioButton modoPaquetes = rootView.findViewById(id);
      if (modoPaquetes == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The included loader is looked up as a plain View and handed to GenericLoaderBinding.bind
      // only after the null check, so a missing include is reported here under its own ID.
      id = R.id.resumen_registro_loading_form;
      View resumenRegistroLoadingForm = rootView.findViewById(id);
      if (resumenRegistroLoadingForm == null) {
        break missingId;
      }
      // The nested binding is built before resumen_registro_principal is checked. If that last
      // view is missing, the nested binding is discarded when the method throws.
      GenericLoaderBinding binding_resumenRegistroLoadingForm = GenericLoaderBinding.bind(resumenRegistroLoadingForm);

      id = R.id.resumen_registro_principal;
      LinearLayout resumenRegistroPrincipal = rootView.findViewById(id);
      if (resumenRegistroPrincipal == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type raises ClassCastException.
      return new ContentListadoEtiquetasBinding((LinearLayout) rootView, agregarEtiqueta, bultos,
          cerrarEscaneo, escaneoLasser, laserEtiqueta, listEtiquetas, llBultos, llEscaneo,
          modoBines, modoPaquetes, radioGroup, binding_resumenRegistroLoadingForm,
          resumenRegistroPrincipal);
    }
    // The message names the resource of the failed step in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
