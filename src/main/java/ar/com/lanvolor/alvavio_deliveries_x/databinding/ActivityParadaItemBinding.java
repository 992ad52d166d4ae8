/*
 * Gives typed access to the form views of the activity_parada_item layout: six EditText inputs,
 * one Spinner, their TextView titles, a LinearLayout and a Button, all held under a ScrollView
 * root. Callers get an instance through inflate, which builds the tree and passes it to bind, or
 * through bind directly. bind checks the 18 ids one at a time in field order and stops at the
 * first one missing, reporting it in a NullPointerException, so a constructed binding never holds
 * a null field. Reading or writing the form's values is left to the caller, through these fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Has eighteen public view fields plus the private root, and none of them is reassigned after
 * construction.
 */
public final class ActivityParadaItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText agregarItemAlto;

  @NonNull
  public final TextView agregarItemAltoTitle;

  @NonNull
  public final EditText agregarItemAncho;

  @NonNull
  public final TextView agregarItemAnchoTitle;

  @NonNull
  public final EditText agregarItemCantidad;

  @NonNull
  public final TextView agregarItemCantidadTitle;

  /**
   * agregarItemDimensionesTitle has no input field of the same stem; it stands alone, as
   * agregarItemProductoTitle does.
   */
  @NonNull
  public final TextView agregarItemDimensionesTitle;

  /**
   * agregarItemEnvase is the only Spinner here; the other inputs are EditText fields.
   */
  @NonNull
  public final Spinner agregarItemEnvase;

  @NonNull
  public final TextView agregarItemEnvaseTitle;

  @NonNull
  public final EditText agregarItemLargo;

  @NonNull
  public final TextView agregarItemLargoTitle;

  @NonNull
  public final EditText agregarItemPeso;

  @NonNull
  public final TextView agregarItemPesoTitle;

  @NonNull
  public final TextView agregarItemProductoTitle;

  @NonNull
  public final EditText agregarItemVolumen;

  @NonNull
  public final TextView agregarItemVolumenTitle;

  /**
   * agregarParadaSettingsLinearLayout is a container inside the tree and is a separate object from
   * rootView, which is the ScrollView itself.
   */
  @NonNull
  public final LinearLayout agregarParadaSettingsLinearLayout;

  /**
   * guardarParadaItemBoton is the only Button bound by this class.
   */
  @NonNull
  public final Button guardarParadaItemBoton;

  /**
   * The constructor is private, so instances can only come from bind, which has already checked
   * that every argument was found. The argument order matches the field order and must be kept the
   * same if a view is added or removed.
   */
  private ActivityParadaItemBinding(@NonNull ScrollView rootView,
      @NonNull EditText agregarItemAlto, @NonNull TextView agregarItemAltoTitle,
      @NonNull EditText agregarItemAncho, @NonNull TextView agregarItemAnchoTitle,
      @NonNull EditText agregarItemCantidad, @NonNull TextView agregarItemCantidadTitle,
      @NonNull TextView agregarItemDimensionesTitle, @NonNull Spinner agregarItemEnvase,
      @NonNull TextView agregarItemEnvaseTitle, @NonNull EditText agregarItemLargo,
      @NonNull TextView agregarItemLargoTitle, @NonNull EditText agregarItemPeso,
      @NonNull TextView agregarItemPesoTitle, @NonNull TextView agregarItemProductoTitle,
      @NonNull EditText agregarItemVolumen, @NonNull TextView agregarItemVolumenTitle,
      @NonNull LinearLayout agregarParadaSettingsLinearLayout,
      @NonNull Button guardarParadaItemBoton) {
    this.rootView = rootView;
    this.agregarItemAlto = agregarItemAlto;
    this.agregarItemAltoTitle = agregarItemAltoTitle;
    this.agregarItemAncho = agregarItemAncho;
    this.agregarItemAnchoTitle = agregarItemAnchoTitle;
    this.agregarItemCantidad = agregarItemCantidad;
    this.agregarItemCantidadTitle = agregarItemCantidadTitle;
    this.agregarItemDimensionesTitle = agregarItemDimensionesTitle;
    this.agregarItemEnvase = agregarItemEnvase;
    this.agregarItemEnvaseTitle = agregarItemEnvaseTitle;
    this.agregarItemLargo = agregarItemLargo;
    this.agregarItemLargoTitle = agregarItemLargoTitle;
    this.agregarItemPeso = agregarItemPeso;
    this.agregarItemPesoTitle = agregarItemPesoTitle;
    this.agregarItemProductoTitle = agregarItemProductoTitle;
    this.agregarItemVolumen = agregarItemVolumen;
    this.agregarItemVolumenTitle = agregarItemVolumenTitle;
    this.agregarParadaSettingsLinearLayout = agregarParadaSettingsLinearLayout;
    this.guardarParadaItemBoton = guardarParadaItemBoton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static ActivityParadaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParadaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. attachToParent set to true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_parada_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParadaItemBinding bind(@NonNull View rootView) {
    int id;
    // Every branch inside this labelled block either breaks or returns. The code after the block
    // therefore runs only when a lookup failed, with id naming that view.
    missingId: {
      // Lookups run in field order, so if both agregar_item_alto and agregar_item_peso were
      // missing, only agregar_item_alto would be reported.
      id = R.id.agregar_item_alto;
      EditText agregarItemAlto = rootView.findViewById(id);
      if (agregarItemAlto == null) {
        break missingId;
      }

      id = R.id.agregar_item_alto_title;
      TextView agregarItemAltoTitle = rootView.findViewById(id);
      if (agregarItemAltoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_ancho;
      EditText agregarItemAncho = rootView.findViewById(id);
      if (agregarItemAncho == null) {
        break missingId;
      }

      id = R.id.agregar_item_ancho_title;
      TextView agregarItemAnchoTitle = rootView.findViewById(id);
      if (agregarItemAnchoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_cantidad;
      EditText agregarItemCantidad = rootView.findViewById(id);
      if (agregarItemCantidad == null) {
        break missingId;
      }

      id = R.id.agregar_item_cantidad_title;
      TextView agregarItemCantidadTitle = rootView.findViewById(id);
      if (agregarItemCantidadTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_dimensiones_title;
      TextView agregarItemDimensionesTitle = rootView.findViewById(id);
      if (agregarItemDimensionesTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_envase;
      // findViewById is typed by the target variable, so a view with this id that is not a Spinner
      // fails with a ClassCastException here rather than being reported as missing.
      Spinner agregarItemEnvase = rootView.findViewById(id);
      if (agregarItemEnvase == null) {
        break missingId;
      }

      id = R.id.agregar_item_envase_title;
      TextView agregarItemEnvaseTitle = rootView.findViewById(id);
      if (agregarItemEnvaseTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_largo;
      EditText agregarItemLargo = rootView.findViewById(id);
      if (agregarItemLargo == null) {
        break missingId;
      }

      id = R.id.agregar_item_largo_title;
      TextView agregarItemLargoTitle = rootView.findViewById(id);
      if (agregarItemLargoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_peso;
      EditText agregarItemPeso = rootView.findViewById(id);
      if (agregarItemPeso == null) {
        break missingId;
      }

      id = R.id.agregar_item_peso_title;
      TextView agregarItemPesoTitle = rootView.findViewById(id);
      if (agregarItemPesoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_producto_title;
      TextView agregarItemProductoTitle = rootView.findViewById(id);
      if (agregarItemProductoTitle == null) {
        break missingId;
      }

      id = R.id.agregar_item_volumen;
      EditText agregarItemVolumen = rootView.findViewById(id);
      if (agregarItemVolumen == null) {
        break missingId;
      }

      id = R.id.agregar_item_volumen_title;
      TextView agregarItemVolumenTitle = rootView.findViewById(id);
      if (agregarItemVolumenTitle == null) {
        break missingId;
      }

      id = R.id.agregar_parada_settings_linear_layout;
      LinearLayout agregarParadaSettingsLinearLayout = rootView.findViewById(id);
      if (agregarParadaSettingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.guardar_parada_item_boton;
      Button guardarParadaItemBoton = rootView.findViewById(id);
      if (guardarParadaItemBoton == null) {
        break missingId;
      }

      // This line is reached only after all eighteen lookups found a view. The cast requires the
      // root passed to bind to be a ScrollView.
      return new ActivityParadaItemBinding((ScrollView) rootView, agregarItemAlto,
          agregarItemAltoTitle, agregarItemAncho, agregarItemAnchoTitle, agregarItemCantidad,
          agregarItemCantidadTitle, agregarItemDimensionesTitle, agregarItemEnvase,
          agregarItemEnvaseTitle, agregarItemLargo, agregarItemLargoTitle, agregarItemPeso,
          agregarItemPesoTitle, agregarItemProductoTitle, agregarItemVolumen,
          agregarItemVolumenTitle, agregarParadaSettingsLinearLayout, guardarParadaItemBoton);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the layout
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
