/*
 * Binds the parada_item_cantidad_row layout, rooted at a CardView, to thirty child views: ten
 * LinearLayout containers, eighteen TextViews and two ImageButtons. Callers get the row either
 * from an inflate overload, which inflates detached and may add the root to a parent, or by
 * passing an existing root to bind. bind looks up all thirty ids one after another under that
 * root. Only when every lookup succeeds does it cast the root and call the private constructor, so
 * no instance ever has a null field. The first absent id ends the search and is reported in a
 * NullPointerException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ParadaItemCantidadRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, so callers need no cast. It is the same view object that
   * bind received.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and assigned once by the constructor, so an instance stays tied to
   * the single row root it was bound from. To reach another row's views, bind that row's root to
   * get a new instance.
   */
  @NonNull
  public final LinearLayout bloqueCantSecundaria;

  @NonNull
  public final LinearLayout bloqueDesc;

  @NonNull
  public final LinearLayout bloqueEntregado;

  @NonNull
  public final LinearLayout bloqueMotivo;

  @NonNull
  public final LinearLayout bloquePactado;

  @NonNull
  public final LinearLayout bloqueUnidadMedida1;

  @NonNull
  public final LinearLayout bloqueUnidadMedida2;

  @NonNull
  public final TextView cambioEstadoTile;

  /**
   * The binding sets no listeners on either ImageButton. Any click behaviour must be attached by
   * the caller through these fields.
   */
  @NonNull
  public final ImageButton collapseButton;

  @NonNull
  public final LinearLayout detalleViajeDerecho;

  @NonNull
  public final LinearLayout detalleViajeIzquierdo;

  @NonNull
  public final TextView paradaItemCantidadEntregada;

  @NonNull
  public final TextView paradaItemCantidadMotivo;

  @NonNull
  public final TextView paradaItemCantidadPactada;

  @NonNull
  public final TextView paradaItemCantidadReferencia;

  @NonNull
  public final TextView paradaItemCantidadReferenciaAdicional;

  @NonNull
  public final TextView paradaItemCantidadRowCantSecundaria;

  @NonNull
  public final TextView paradaItemCantidadRowEntregado;

  @NonNull
  public final TextView paradaItemCantidadRowMotivo;

  @NonNull
  public final TextView paradaItemCantidadRowUnidadMedida1;

  @NonNull
  public final TextView paradaItemCantidadRowUnidadMedida2;

  @NonNull
  public final TextView paradaItemCantidadSecundaria;

  @NonNull
  public final TextView paradaItemCantidadUnidadMedida1;

  @NonNull
  public final TextView paradaItemCantidadUnidadMedida2;

  @NonNull
  public final TextView paradaItemCantidadVarchar1;

  @NonNull
  public final TextView paradaItemCantidadVarchar2;

  @NonNull
  public final TextView paradaItemCantidadVarchar3;

  @NonNull
  public final LinearLayout paradaItemOrdendyn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageButton toggleButtonInfo;

  /**
   * Reached only from bind, which passes the thirty views in field order. Most parameters share a
   * type, so two swapped arguments would compile and silently cross references; keep this
   * signature and the call in bind in step.
   */
  private ParadaItemCantidadRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout bloqueCantSecundaria, @NonNull LinearLayout bloqueDesc,
      @NonNull LinearLayout bloqueEntregado, @NonNull LinearLayout bloqueMotivo,
      @NonNull LinearLayout bloquePactado, @NonNull LinearLayout bloqueUnidadMedida1,
      @NonNull LinearLayout bloqueUnidadMedida2, @NonNull TextView cambioEstadoTile,
      @NonNull ImageButton collapseButton, @NonNull LinearLayout detalleViajeDerecho,
      @NonNull LinearLayout detalleViajeIzquierdo, @NonNull TextView paradaItemCantidadEntregada,
      @NonNull TextView paradaItemCantidadMotivo, @NonNull TextView paradaItemCantidadPactada,
      @NonNull TextView paradaItemCantidadReferencia,
      @NonNull TextView paradaItemCantidadReferenciaAdicional,
      @NonNull TextView paradaItemCantidadRowCantSecundaria,
      @NonNull TextView paradaItemCantidadRowEntregado,
      @NonNull TextView paradaItemCantidadRowMotivo,
      @NonNull TextView paradaItemCantidadRowUnidadMedida1,
      @NonNull TextView paradaItemCantidadRowUnidadMedida2,
      @NonNull TextView paradaItemCantidadSecundaria,
      @NonNull TextView paradaItemCantidadUnidadMedida1,
      @NonNull TextView paradaItemCantidadUnidadMedida2,
      @NonNull TextView paradaItemCantidadVarchar1, @NonNull TextView paradaItemCantidadVarchar2,
      @NonNull TextView paradaItemCantidadVarchar3, @NonNull LinearLayout paradaItemOrdendyn,
      @NonNull TextView textView3, @NonNull ImageButton toggleButtonInfo) {
    this.rootView = rootView;
    this.bloqueCantSecundaria = bloqueCantSecundaria;
    this.bloqueDesc = bloqueDesc;
    this.bloqueEntregado = bloqueEntregado;
    this.bloqueMotivo = bloqueMotivo;
    this.bloquePactado = bloquePactado;
    this.bloqueUnidadMedida1 = bloqueUnidadMedida1;
    this.bloqueUnidadMedida2 = bloqueUnidadMedida2;
    this.cambioEstadoTile = cambioEstadoTile;
    this.collapseButton = collapseButton;
    this.detalleViajeDerecho = detalleViajeDerecho;
    this.detalleViajeIzquierdo = detalleViajeIzquierdo;
    this.paradaItemCantidadEntregada = paradaItemCantidadEntregada;
    this.paradaItemCantidadMotivo = paradaItemCantidadMotivo;
    this.paradaItemCantidadPactada = paradaItemCantidadPactada;
    this.paradaItemCantidadReferencia = paradaItemCantidadReferencia;
    this.paradaItemCantidadReferenciaAdicional = paradaItemCantidadReferenciaAdicional;
    this.paradaItemCantidadRowCantSecundaria = paradaItemCantidadRowCantSecundaria;
    this.paradaItemCantidadRowEntregado = paradaItemCantidadRowEntregado;
    this.paradaItemCantidadRowMotivo = paradaItemCantidadRowMotivo;
    this.paradaItemCantidadRowUnidadMedida1 = paradaItemCantidadRowUnidadMedida1;
    this.paradaItemCantidadRowUnidadMedida2 = paradaItemCantidadRowUnidadMedida2;
    this.paradaItemCantidadSecundaria = paradaItemCantidadSecundaria;
    this.paradaItemCantidadUnidadMedida1 = paradaItemCantidadUnidadMedida1;
    this.paradaItemCantidadUnidadMedida2 = paradaItemCantidadUnidadMedida2;
    this.paradaItemCantidadVarchar1 = paradaItemCantidadVarchar1;
    this.paradaItemCantidadVarchar2 = paradaItemCantidadVarchar2;
    this.paradaItemCantidadVarchar3 = paradaItemCantidadVarchar3;
    this.paradaItemOrdendyn = paradaItemOrdendyn;
    this.textView3 = textView3;
    this.toggleButtonInfo = toggleButtonInfo;
  }

  /**
   * Returns the card itself. All the child fields are descendants of this view, so it is what a
   * container adds or displays.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere. Use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ParadaItemCantidadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemCantidadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the card rather than the parent. Adding it afterwards means a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.parada_item_cantidad_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadaItemCantidadRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // First of thirty lookups. They run in this fixed order and stop at the first miss, so a
      // layout lacking several ids reports only the earliest one; for example,
      // bloque_cant_secundaria is reported before bloque_desc.
      id = R.id.bloque_cant_secundaria;
      LinearLayout bloqueCantSecundaria = rootView.findViewById(id);
      if (bloqueCantSecundaria == null) {
        break missingId;
      }

      id = R.id.bloque_desc;
      LinearLayout bloqueDesc = rootView.findViewById(id);
      if (bloqueDesc == null) {
        break missingId;
      }

      id = R.id.bloque_entregado;
      LinearLayout bloqueEntregado = rootView.findViewById(id);
      if (bloqueEntregado == null) {
        break missingId;
      }

      id = R.id.bloque_motivo;
      LinearLayout bloqueMotivo = rootView.findViewById(id);
      if (bloqueMotivo == null) {
        break missingId;
      }

      id = R.id.bloque_pactado;
      LinearLayout bloquePactado = rootView.findViewById(id);
      if (bloquePactado == null) {
        break missingId;
      }

      id = R.id.bloque_unidad_medida_1;
      LinearLayout bloqueUnidadMedida1 = rootView.findViewById(id);
      if (bloqueUnidadMedida1 == null) {
        break missingId;
      }

      id = R.id.bloque_unidad_medida_2;
      LinearLayout bloqueUnidadMedida2 = rootView.findViewById(id);
      if (bloqueUnidadMedida2 == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to TextView casts the result. A view with this id
      // but another class throws ClassCastException instead of taking the missing-view path.
      id = R.id.cambio_estado_tile;
      TextView cambioEstadoTile = rootView.findViewById(id);
      if (cambioEstadoTile == null) {
        break missingId;
      }

      id = R.id.collapse_button;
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

      id = R.id.parada_item_cantidad_entregada;
      TextView paradaItemCantidadEntregada = rootView.findViewById(id);
      if (paradaItemCantidadEntregada == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_motivo;
      TextView paradaItemCantidadMotivo = rootView.findViewById(id);
      if (paradaItemCantidadMotivo == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_pactada;
      TextView paradaItemCantidadPactada = rootView.findViewById(id);
      if (paradaItemCantidadPactada == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_referencia;
      TextView paradaItemCantidadReferencia = rootView.findViewById(id);
      if (paradaItemCantidadReferencia == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_referencia_adicional;
      TextView paradaItemCantidadReferenciaAdicional = rootView.findViewById(id);
      if (paradaItemCantidadReferenciaAdicional == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_row_cant_secundaria;
      TextView paradaItemCantidadRowCantSecundaria = rootView.findViewById(id);
      if (paradaItemCantidadRowCantSecundaria == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_row_entregado;
      TextView paradaItemCantidadRowEntregado = rootView.findViewById(id);
      if (paradaItemCantidadRowEntregado == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_row_motivo;
      TextView paradaItemCantidadRowMotivo = rootView.findViewById(id);
      if (paradaItemCantidadRowMotivo == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_row_unidad_medida_1;
      TextView paradaItemCantidadRowUnidadMedida1 = rootView.findViewById(id);
      if (paradaItemCantidadRowUnidadMedida1 == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_row_unidad_medida_2;
      TextView paradaItemCantidadRowUnidadMedida2 = rootView.findViewById(id);
      if (paradaItemCantidadRowUnidadMedida2 == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_secundaria;
      TextView paradaItemCantidadSecundaria = rootView.findViewById(id);
      if (paradaItemCantidadSecundaria == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_unidad_medida_1;
      TextView paradaItemCantidadUnidadMedida1 = rootView.findViewById(id);
      if (paradaItemCantidadUnidadMedida1 == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_unidad_medida_2;
      TextView paradaItemCantidadUnidadMedida2 = rootView.findViewById(id);
      if (paradaItemCantidadUnidadMedida2 == null) {
        break missingId;
      }

      // Resource ids are case-sensitive and this one keeps a capital V. The R.id field matches the
      // layout's id exactly, so changing its case in the layout breaks this reference at build
      // time.
      id = R.id.parada_item_cantidad_Varchar1;
      TextView paradaItemCantidadVarchar1 = rootView.findViewById(id);
      if (paradaItemCantidadVarchar1 == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_Varchar2;
      TextView paradaItemCantidadVarchar2 = rootView.findViewById(id);
      if (paradaItemCantidadVarchar2 == null) {
        break missingId;
      }

      id = R.id.parada_item_cantidad_Varchar3;
      TextView paradaItemCantidadVarchar3 = rootView.findViewById(id);
      if (paradaItemCantidadVarchar3 == null) {
        break missingId;
      }

      id = R.id.parada_item_ordendyn;
      LinearLayout paradaItemOrdendyn = rootView.findViewById(id);
      if (paradaItemOrdendyn == null) {
        break missingId;
      }

      // Looked up by the literal id textView3. Renaming that id in the layout requires the same
      // change here, or the lookup no longer compiles.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty children were found.
      id = R.id.toggle_button_info;
      ImageButton toggleButtonInfo = rootView.findViewById(id);
      if (toggleButtonInfo == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded. A missing child is therefore
      // always reported as a missing id, and a non-CardView root throws ClassCastException only
      // when the layout is otherwise complete.
      return new ParadaItemCantidadRowBinding((CardView) rootView, bloqueCantSecundaria, bloqueDesc,
          bloqueEntregado, bloqueMotivo, bloquePactado, bloqueUnidadMedida1, bloqueUnidadMedida2,
          cambioEstadoTile, collapseButton, detalleViajeDerecho, detalleViajeIzquierdo,
          paradaItemCantidadEntregada, paradaItemCantidadMotivo, paradaItemCantidadPactada,
          paradaItemCantidadReferencia, paradaItemCantidadReferenciaAdicional,
          paradaItemCantidadRowCantSecundaria, paradaItemCantidadRowEntregado,
          paradaItemCantidadRowMotivo, paradaItemCantidadRowUnidadMedida1,
          paradaItemCantidadRowUnidadMedida2, paradaItemCantidadSecundaria,
          paradaItemCantidadUnidadMedida1, paradaItemCantidadUnidadMedida2,
          paradaItemCantidadVarchar1, paradaItemCantidadVarchar2, paradaItemCantidadVarchar3,
          paradaItemOrdendyn, textView3, toggleButtonInfo);
    }
    // Example: if only toggle_button_info is absent, id still holds R.id.toggle_button_info when
    // the block is left. The message then ends with that name in package:id/toggle_button_info
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
