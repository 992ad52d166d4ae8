/*
 * Holds typed references to the widgets of the item_viaje layout, so callers can reach them
 * without doing their own lookups. A binding comes from inflate, which builds the view tree from
 * R.layout.item_viaje and hands it to bind, or from bind alone when a tree already exists. bind
 * looks up all 24 child ids under the root in a fixed order and builds the binding only if every
 * one is found; otherwise it throws a NullPointerException naming the first id it could not find.
 * The root must be a ConstraintLayout, because bind casts it to that type, and getRoot returns it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Layout Binding de R.layout.item_viaje.
 */
public final class ItemViajeBinding implements ViewBinding {
  /**
   * The tree's top view is kept private and reached through getRoot; its ConstraintLayout type is
   * fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is assigned once in the constructor. bind refuses to build a
   * binding while any lookup is null, so these fields are non-null for the binding's whole life.
   */
  @NonNull
  public final ImageButton collapseButton;

  @NonNull
  public final LinearLayout detalleViajeDerecho;

  @NonNull
  public final LinearLayout detalleViajeIzquierdo;

  @NonNull
  public final RelativeLayout iViajeAlarmCounterContainer;

  @NonNull
  public final LinearLayout iViajeAlarmInfoDetailContainer;

  @NonNull
  public final LinearLayout iViajeMainContainer;

  @NonNull
  public final TextView itemAlarmCounterTextview;

  /**
   * Typed as TextView, so only TextView methods are reachable on it without a cast.
   */
  @NonNull
  public final TextView itemAlarmInfoButton;

  @NonNull
  public final TextView itemAlarmMainCounterTextview;

  @NonNull
  public final ConstraintLayout itemAlarmTreatmentContainer;

  @NonNull
  public final TextView itemTipoOperacion;

  @NonNull
  public final ImageView itemViajeAlarmIcon;

  @NonNull
  public final ConstraintLayout itemViajeAlarmMainCounterContainer;

  @NonNull
  public final TextView itemViajeDesc;

  @NonNull
  public final RelativeLayout itemViajeDetalleViaje;

  @NonNull
  public final ImageView itemViajeEstado;

  @NonNull
  public final TextView itemViajeFechaJornada;

  @NonNull
  public final TextView itemViajeIdJornada;

  @NonNull
  public final Button itemViajeInfo;

  @NonNull
  public final TextView itemViajeNumeroParadas;

  @NonNull
  public final LinearLayout itemViajeParadas;

  @NonNull
  public final ImageButton toggleButtonInfo;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageButton warningButton;

  /**
   * Private, so every instance comes from bind, which first checks that each argument was found;
   * the parameter order must match the constructor call at the end of bind.
   */
  private ItemViajeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton collapseButton,
      @NonNull LinearLayout detalleViajeDerecho, @NonNull LinearLayout detalleViajeIzquierdo,
      @NonNull RelativeLayout iViajeAlarmCounterContainer,
      @NonNull LinearLayout iViajeAlarmInfoDetailContainer,
      @NonNull LinearLayout iViajeMainContainer, @NonNull TextView itemAlarmCounterTextview,
      @NonNull TextView itemAlarmInfoButton, @NonNull TextView itemAlarmMainCounterTextview,
      @NonNull ConstraintLayout itemAlarmTreatmentContainer, @NonNull TextView itemTipoOperacion,
      @NonNull ImageView itemViajeAlarmIcon,
      @NonNull ConstraintLayout itemViajeAlarmMainCounterContainer, @NonNull TextView itemViajeDesc,
      @NonNull RelativeLayout itemViajeDetalleViaje, @NonNull ImageView itemViajeEstado,
      @NonNull TextView itemViajeFechaJornada, @NonNull TextView itemViajeIdJornada,
      @NonNull Button itemViajeInfo, @NonNull TextView itemViajeNumeroParadas,
      @NonNull LinearLayout itemViajeParadas, @NonNull ImageButton toggleButtonInfo,
      @NonNull View view, @NonNull ImageButton warningButton) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.detalleViajeDerecho = detalleViajeDerecho;
    this.detalleViajeIzquierdo = detalleViajeIzquierdo;
    this.iViajeAlarmCounterContainer = iViajeAlarmCounterContainer;
    this.iViajeAlarmInfoDetailContainer = iViajeAlarmInfoDetailContainer;
    this.iViajeMainContainer = iViajeMainContainer;
    this.itemAlarmCounterTextview = itemAlarmCounterTextview;
    this.itemAlarmInfoButton = itemAlarmInfoButton;
    this.itemAlarmMainCounterTextview = itemAlarmMainCounterTextview;
    this.itemAlarmTreatmentContainer = itemAlarmTreatmentContainer;
    this.itemTipoOperacion = itemTipoOperacion;
    this.itemViajeAlarmIcon = itemViajeAlarmIcon;
    this.itemViajeAlarmMainCounterContainer = itemViajeAlarmMainCounterContainer;
    this.itemViajeDesc = itemViajeDesc;
    this.itemViajeDetalleViaje = itemViajeDetalleViaje;
    this.itemViajeEstado = itemViajeEstado;
    this.itemViajeFechaJornada = itemViajeFechaJornada;
    this.itemViajeIdJornada = itemViajeIdJornada;
    this.itemViajeInfo = itemViajeInfo;
    this.itemViajeNumeroParadas = itemViajeNumeroParadas;
    this.itemViajeParadas = itemViajeParadas;
    this.toggleButtonInfo = toggleButtonInfo;
    this.view = view;
    this.warningButton = warningButton;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from XML produce no LayoutParams, since those
   * need a parent to be built; use the three-argument form when a container is known.
   */
  @NonNull
  public static ItemViajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams for the parent's
    // type without adding it, so it can be attached below or left to a container that adds its own
    // children.
    View root = inflater.inflate(R.layout.item_viaje, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemViajeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out of the block below, id still holds the
    // id that failed.
    int id;
    // Labeled block: any break jumps past the return to the error path, and reaching the end means
    // every view was found.
    missingId: {
      // Lookup order decides which id is reported. For example, if both collapse_button and
      // warning_button are absent, the message names collapse_button, the first one checked.
      id = R.id.collapse_button;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // local type, so a view with this id but another class throws ClassCastException instead of
      // breaking out.
      ImageButton collapseButton = rootView.findViewById(id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.detalle_viaje_derecho;
      LinearLayout detalleViajeDerecho = rootView.findViewById(id);
      if (detalleViajeDerecho == null) {
        break missingId;
      }

      id = R.id.detalle_viaje_izquierdo;
      LinearLayout detalleViajeIzquierdo = rootView.findViewById(id);
      if (detalleViajeIzquierdo == null) {
        break missingId;
      }

      id = R.id.i_viaje_alarm_counter_container;
      RelativeLayout iViajeAlarmCounterContainer = rootView.findViewById(id);
      if (iViajeAlarmCounterContainer == null) {
        break missingId;
      }

      id = R.id.i_viaje_alarm_info_detail_container;
      LinearLayout iViajeAlarmInfoDetailContainer = rootView.findViewById(id);
      if (iViajeAlarmInfoDetailContainer == null) {
        break missingId;
      }

      id = R.id.i_viaje_main_container;
      LinearLayout iViajeMainContainer = rootView.findViewById(id);
      if (iViajeMainContainer == null) {
        break missingId;
      }

      id = R.id.item_alarm_counter_textview;
      TextView itemAlarmCounterTextview = rootView.findViewById(id);
      if (itemAlarmCounterTextview == null) {
        break missingId;
      }

      id = R.id.item_alarm_info_button;
      TextView itemAlarmInfoButton = rootView.findViewById(id);
      if (itemAlarmInfoButton == null) {
        break missingId;
      }

      id = R.id.item_alarm_main_counter_textview;
      TextView itemAlarmMainCounterTextview = rootView.findViewById(id);
      if (itemAlarmMainCounterTextview == null) {
        break missingId;
      }

      id = R.id.item_alarm_treatment_container;
      ConstraintLayout itemAlarmTreatmentContainer = rootView.findViewById(id);
      if (itemAlarmTreatmentContainer == null) {
        break missingId;
      }

      id = R.id.item_tipo_operacion;
      TextView itemTipoOperacion = rootView.findViewById(id);
      if (itemTipoOperacion == null) {
        break missingId;
      }

      id = R.id.item_viaje_alarm_icon;
      ImageView itemViajeAlarmIcon = rootView.findViewById(id);
      if (itemViajeAlarmIcon == null) {
        break missingId;
      }

      id = R.id.item_viaje_alarm_main_counter_container;
      ConstraintLayout itemViajeAlarmMainCounterContainer = rootView.findViewById(id);
      if (itemViajeAlarmMainCounterContainer == null) {
        break missingId;
      }

      id = R.id.item_viaje_desc;
      TextView itemViajeDesc = rootView.findViewById(id);
      if (itemViajeDesc == null) {
        break missingId;
      }

      id = R.id.item_viaje_detalle_viaje;
      RelativeLayout itemViajeDetalleViaje = rootView.findViewById(id);
      if (itemViajeDetalleViaje == null) {
        break missingId;
      }

      id = R.id.item_viaje_estado;
      ImageView itemViajeEstado = rootView.findViewById(id);
      if (itemViajeEstado == null) {
        break missingId;
      }

      id = R.id.item_viaje_fecha_jornada;
      TextView itemViajeFechaJornada = rootView.findViewById(id);
      if (itemViajeFechaJornada == null) {
        break missingId;
      }

      id = R.id.item_viaje_id_jornada;
      TextView itemViajeIdJornada = rootView.findViewById(id);
      if (itemViajeIdJornada == null) {
        break missingId;
      }

      id = R.id.item_viaje_info;
      Button itemViajeInfo = rootView.findViewById(id);
      if (itemViajeInfo == null) {
        break missingId;
      }

      id = R.id.item_viaje_numero_paradas;
      TextView itemViajeNumeroParadas = rootView.findViewById(id);
      if (itemViajeNumeroParadas == null) {
        break missingId;
      }

      id = R.id.item_viaje_paradas;
      LinearLayout itemViajeParadas = rootView.findViewById(id);
      if (itemViajeParadas == null) {
        break missingId;
      }

      id = R.id.toggle_button_info;
      ImageButton toggleButtonInfo = rootView.findViewById(id);
      if (toggleButtonInfo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warning_button;
      ImageButton warningButton = rootView.findViewById(id);
      if (warningButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout, even when all children were found.
      return new ItemViajeBinding((ConstraintLayout) rootView, collapseButton, detalleViajeDerecho,
          detalleViajeIzquierdo, iViajeAlarmCounterContainer, iViajeAlarmInfoDetailContainer,
          iViajeMainContainer, itemAlarmCounterTextview, itemAlarmInfoButton,
          itemAlarmMainCounterTextview, itemAlarmTreatmentContainer, itemTipoOperacion,
          itemViajeAlarmIcon, itemViajeAlarmMainCounterContainer, itemViajeDesc,
          itemViajeDetalleViaje, itemViajeEstado, itemViajeFechaJornada, itemViajeIdJornada,
          itemViajeInfo, itemViajeNumeroParadas, itemViajeParadas, toggleButtonInfo, view,
          warningButton);
    }
    // Turns the numeric id into its "package:type/entry" form. For example, a missing
    // warning_button gives "ar.com.lanvolor.alvavio_deliveries_x:id/warning_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
