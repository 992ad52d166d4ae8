/*
 * Gives typed, non-null references to the twenty views of the activity_estado_bateria layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate that layout without attaching
 * it through the inflater and then pass the root to bind. bind finds each view by ID in a fixed
 * order and calls the private constructor only if all twenty exist. Otherwise it throws a
 * NullPointerException naming the first ID that was not found. Seven ImageView fields share
 * suffixes with seven TextView fields, such as Nivel and Voltaje, alongside the model,
 * operating-system and architecture text views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityEstadoBateriaBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to ConstraintLayout, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx GridLayout, not android.widget.GridLayout. The layout must use the
   * androidx class, or the generic findViewById assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GridLayout GridLayout1;

  @NonNull
  public final TextView arquitecturaTextView;

  /**
   * A ConstraintLayout Guideline is itself a View, so bind finds it with findViewById like the
   * others, and it is just as required.
   */
  @NonNull
  public final Guideline botomGuideline;

  /**
   * Each img field mirrors a txtBateria field by suffix. bind checks all seven images before any
   * of those seven text views.
   */
  @NonNull
  public final ImageView imgCapacidad;

  @NonNull
  public final ImageView imgEnchufado;

  @NonNull
  public final ImageView imgEstado;

  @NonNull
  public final ImageView imgNivel;

  @NonNull
  public final ImageView imgSalud;

  @NonNull
  public final ImageView imgTecnologia;

  @NonNull
  public final ImageView imgTemperatura;

  @NonNull
  public final ImageView imgVoltaje;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView modeloTextView;

  @NonNull
  public final TextView sistemaOperativoTextView;

  @NonNull
  public final TextView txtBateriaCapacidad;

  @NonNull
  public final TextView txtBateriaEnchufado;

  @NonNull
  public final TextView txtBateriaEstado;

  @NonNull
  public final TextView txtBateriaNivel;

  @NonNull
  public final TextView txtBateriaSalud;

  @NonNull
  public final TextView txtBateriaTecnologia;

  @NonNull
  public final TextView txtBateriaTemperatura;

  @NonNull
  public final TextView txtBateriaVoltaje;

  /**
   * Private and reached only from bind, after each of the twenty arguments has passed a null
   * check.
   */
  private ActivityEstadoBateriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout GridLayout1, @NonNull TextView arquitecturaTextView,
      @NonNull Guideline botomGuideline, @NonNull ImageView imgCapacidad,
      @NonNull ImageView imgEnchufado, @NonNull ImageView imgEstado, @NonNull ImageView imgNivel,
      @NonNull ImageView imgSalud, @NonNull ImageView imgTecnologia, @NonNull ImageView imgTemperatura,
      @NonNull ImageView imgVoltaje, @NonNull LinearLayout linearLayout,
      @NonNull TextView modeloTextView, @NonNull TextView sistemaOperativoTextView,
      @NonNull TextView txtBateriaCapacidad, @NonNull TextView txtBateriaEnchufado,
      @NonNull TextView txtBateriaEstado, @NonNull TextView txtBateriaNivel,
      @NonNull TextView txtBateriaSalud, @NonNull TextView txtBateriaTecnologia,
      @NonNull TextView txtBateriaTemperatura, @NonNull TextView txtBateriaVoltaje) {
    this.rootView = rootView;
    this.GridLayout1 = GridLayout1;
    this.arquitecturaTextView = arquitecturaTextView;
    this.botomGuideline = botomGuideline;
    this.imgCapacidad = imgCapacidad;
    this.imgEnchufado = imgEnchufado;
    this.imgEstado = imgEstado;
    this.imgNivel = imgNivel;
    this.imgSalud = imgSalud;
    this.imgTecnologia = imgTecnologia;
    this.imgTemperatura = imgTemperatura;
    this.imgVoltaje = imgVoltaje;
    this.linearLayout = linearLayout;
    this.modeloTextView = modeloTextView;
    this.sistemaOperativoTextView = sistemaOperativoTextView;
    this.txtBateriaCapacidad = txtBateriaCapacidad;
    this.txtBateriaEnchufado = txtBateriaEnchufado;
    this.txtBateriaEstado = txtBateriaEstado;
    this.txtBateriaNivel = txtBateriaNivel;
    this.txtBateriaSalud = txtBateriaSalud;
    this.txtBateriaTecnologia = txtBateriaTecnologia;
    this.txtBateriaTemperatura = txtBateriaTemperatura;
    this.txtBateriaVoltaje = txtBateriaVoltaje;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstadoBateriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and does no attaching, so the caller is left to
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstadoBateriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params without adding it to the parent yet.
    View root = inflater.inflate(R.layout.activity_estado_bateria, parent, false);
    // addView is called on parent directly, so parent must not be null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the root and its descendants, so every required view must sit inside
    // this inflated tree.
    return bind(root);
  }

  @NonNull
  public static ActivityEstadoBateriaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // Lookup order decides which ID is reported when several are absent. For example, if img_nivel
    // and txt_bateria_nivel are both absent, the error names img_nivel, checked seventh, because
    // txt_bateria_nivel would only be checked eighteenth.
    missingId: {
      id = R.id.GridLayout1;
      GridLayout GridLayout1 = rootView.findViewById(id);
      if (GridLayout1 == null) {
        break missingId;
      }

      id = R.id.arquitectura_text_view;
      TextView arquitecturaTextView = rootView.findViewById(id);
      if (arquitecturaTextView == null) {
        break missingId;
      }

      id = R.id.botom_guideline;
      Guideline botomGuideline = rootView.findViewById(id);
      if (botomGuideline == null) {
        break missingId;
      }

      id = R.id.img_capacidad;
      ImageView imgCapacidad = rootView.findViewById(id);
      if (imgCapacidad == null) {
        break missingId;
      }

      id = R.id.img_enchufado;
      ImageView imgEnchufado = rootView.findViewById(id);
      if (imgEnchufado == null) {
        break missingId;
      }

      id = R.id.img_estado;
      ImageView imgEstado = rootView.findViewById(id);
      if (imgEstado == null) {
        break missingId;
      }

      id = R.id.img_nivel;
      ImageView imgNivel = rootView.findViewById(id);
      if (imgNivel == null) {
        break missingId;
      }

      id = R.id.img_salud;
      ImageView imgSalud = rootView.findViewById(id);
      if (imgSalud == null) {
        break missingId;
      }

      id = R.id.img_tecnologia;
      ImageView imgTecnologia = rootView.findViewById(id);
      if (imgTecnologia == null) {
        break missingId;
      }

      id = R.id.img_temperatura;
      ImageView imgTemperatura = rootView.findViewById(id);
      if (imgTemperatura == null) {
        break missingId;
      }

      id = R.id.img_voltaje;
      ImageView imgVoltaje = rootView.findViewById(id);
      if (imgVoltaje == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.modelo_text_view;
      TextView modeloTextView = rootView.findViewById(id);
      if (modeloTextView == null) {
        break missingId;
      }

      id = R.id.sistema_operativo_text_view;
      TextView sistemaOperativoTextView = rootView.findViewById(id);
      if (sistemaOperativoTextView == null) {
        break missingId;
      }

      id = R.id.txt_bateria_capacidad;
      TextView txtBateriaCapacidad = rootView.findViewById(id);
      if (txtBateriaCapacidad == null) {
        break missingId;
      }

      id = R.id.txt_bateria_enchufado;
      TextView txtBateriaEnchufado = rootView.findViewById(id);
      if (txtBateriaEnchufado == null) {
        break missingId;
      }

      id = R.id.txt_bateria_estado;
      TextView txtBateriaEstado = rootView.findViewById(id);
      if (txtBateriaEstado == null) {
        break missingId;
      }

      id = R.id.txt_bateria_nivel;
      TextView txtBateriaNivel = rootView.findViewById(id);
      if (txtBateriaNivel == null) {
        break missingId;
      }

      id = R.id.txt_bateria_salud;
      TextView txtBateriaSalud = rootView.findViewById(id);
      if (txtBateriaSalud == null) {
        break missingId;
      }

      id = R.id.txt_bateria_tecnologia;
      TextView txtBateriaTecnologia = rootView.findViewById(id);
      if (txtBateriaTecnologia == null) {
        break missingId;
      }

      id = R.id.txt_bateria_temperatura;
      TextView txtBateriaTemperatura = rootView.findViewById(id);
      if (txtBateriaTemperatura == null) {
        break missingId;
      }

      id = R.id.txt_bateria_voltaje;
      TextView txtBateriaVoltaje = rootView.findViewById(id);
      if (txtBateriaVoltaje == null) {
        break missingId;
      }

      // All twenty lookups have succeeded at this point. The cast of the root to ConstraintLayout
      // is the last check, and a different root type throws a ClassCastException here rather than
      // the NullPointerException below.
      return new ActivityEstadoBateriaBinding((ConstraintLayout) rootView, GridLayout1,
          arquitecturaTextView, botomGuideline, imgCapacidad, imgEnchufado, imgEstado, imgNivel,
          imgSalud, imgTecnologia, imgTemperatura, imgVoltaje, linearLayout, modeloTextView,
          sistemaOperativoTextView, txtBateriaCapacidad, txtBateriaEnchufado, txtBateriaEstado,
          txtBateriaNivel, txtBateriaSalud, txtBateriaTecnologia, txtBateriaTemperatura,
          txtBateriaVoltaje);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
