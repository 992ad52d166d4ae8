/*
 * Gives typed, final references to the views of one control_documentacion_row, whose root is a
 * CardView. These are a CheckBox, a state area made of an ImageView, a RelativeLayout and a plain
 * View, a LinearLayout, and seven TextViews. inflate creates the row and passes its root to bind,
 * which resolves the twelve child ids in declaration order. A binding is built only when all
 * twelve are found; the first absent id stops the search and is named in a NullPointerException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ControlDocumentacionRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSeleccionarDc;

  @NonNull
  public final ImageView docsCtrlImgEstado;

  @NonNull
  public final LinearLayout docsCtrlRowData;

  @NonNull
  public final RelativeLayout documCtrlEstadoLayout;

  /**
   * Typed as plain View, so any widget class may carry the state_color id.
   */
  @NonNull
  public final View stateColor;

  @NonNull
  public final TextView tvCtrlDocPresentada;

  @NonNull
  public final TextView tvCtrlDocRecibida;

  @NonNull
  public final TextView tvCtrlDocRendida;

  @NonNull
  public final TextView tvDocCtrlCliente;

  @NonNull
  public final TextView tvDocCtrlEstado;

  @NonNull
  public final TextView tvDocCtrlNroDoc;

  @NonNull
  public final TextView tvDocCtrlTipoDoc;

  /**
   * Private; only bind calls it, after all twelve lookups have succeeded.
   */
  private ControlDocumentacionRowBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbSeleccionarDc, @NonNull ImageView docsCtrlImgEstado,
      @NonNull LinearLayout docsCtrlRowData, @NonNull RelativeLayout documCtrlEstadoLayout,
      @NonNull View stateColor, @NonNull TextView tvCtrlDocPresentada,
      @NonNull TextView tvCtrlDocRecibida, @NonNull TextView tvCtrlDocRendida,
      @NonNull TextView tvDocCtrlCliente, @NonNull TextView tvDocCtrlEstado,
      @NonNull TextView tvDocCtrlNroDoc, @NonNull TextView tvDocCtrlTipoDoc) {
    this.rootView = rootView;
    this.cbSeleccionarDc = cbSeleccionarDc;
    this.docsCtrlImgEstado = docsCtrlImgEstado;
    this.docsCtrlRowData = docsCtrlRowData;
    this.documCtrlEstadoLayout = documCtrlEstadoLayout;
    this.stateColor = stateColor;
    this.tvCtrlDocPresentada = tvCtrlDocPresentada;
    this.tvCtrlDocRecibida = tvCtrlDocRecibida;
    this.tvCtrlDocRendida = tvCtrlDocRendida;
    this.tvDocCtrlCliente = tvDocCtrlCliente;
    this.tvDocCtrlEstado = tvDocCtrlEstado;
    this.tvDocCtrlNroDoc = tvDocCtrlNroDoc;
    this.tvDocCtrlTipoDoc = tvDocCtrlTipoDoc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDocumentacionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDocumentacionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the CardView root. A non-null parent
    // still supplies layout params, which lets a caller pass its container with attachToParent
    // false and attach later.
    View root = inflater.inflate(R.layout.control_documentacion_row, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is invoked on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDocumentacionRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup lands after the block with id set to that lookup. Example: a row
    // layout that has everything except tv_doc_ctrl_estado passes nine lookups and fails on the
    // tenth, and the message names tv_doc_ctrl_estado.
    missingId: {
      id = R.id.cb_seleccionar_dc;
      CheckBox cbSeleccionarDc = (CheckBox) rootView.findViewById(id);
      if (cbSeleccionarDc == null) {
        break missingId;
      }

      id = R.id.docs_ctrl_img_estado;
      ImageView docsCtrlImgEstado = (ImageView) rootView.findViewById(id);
      if (docsCtrlImgEstado == null) {
        break missingId;
      }

      id = R.id.docs_ctrl_row_data;
      LinearLayout docsCtrlRowData = (LinearLayout) rootView.findViewById(id);
      if (docsCtrlRowData == null) {
        break missingId;
      }

      id = R.id.docum_ctrl_estado_layout;
      RelativeLayout documCtrlEstadoLayout = (RelativeLayout) rootView.findViewById(id);
      if (documCtrlEstadoLayout == null) {
        break missingId;
      }

      id = R.id.state_color;
      // No cast is applied here, so unlike the other lookups this one cannot throw
      // ClassCastException.
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_doc_presentada;
      TextView tvCtrlDocPresentada = (TextView) rootView.findViewById(id);
      if (tvCtrlDocPresentada == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_doc_recibida;
      TextView tvCtrlDocRecibida = (TextView) rootView.findViewById(id);
      if (tvCtrlDocRecibida == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_doc_rendida;
      TextView tvCtrlDocRendida = (TextView) rootView.findViewById(id);
      if (tvCtrlDocRendida == null) {
        break missingId;
      }

      id = R.id.tv_doc_ctrl_cliente;
      TextView tvDocCtrlCliente = (TextView) rootView.findViewById(id);
      if (tvDocCtrlCliente == null) {
        break missingId;
      }

      id = R.id.tv_doc_ctrl_estado;
      TextView tvDocCtrlEstado = (TextView) rootView.findViewById(id);
      if (tvDocCtrlEstado == null) {
        break missingId;
      }

      id = R.id.tv_doc_ctrl_nro_doc;
      TextView tvDocCtrlNroDoc = (TextView) rootView.findViewById(id);
      if (tvDocCtrlNroDoc == null) {
        break missingId;
      }

      id = R.id.tv_doc_ctrl_tipo_doc;
      TextView tvDocCtrlTipoDoc = (TextView) rootView.findViewById(id);
      if (tvDocCtrlTipoDoc == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree with another root type throws
      // ClassCastException.
      return new ControlDocumentacionRowBinding((CardView) rootView, cbSeleccionarDc,
          docsCtrlImgEstado, docsCtrlRowData, documCtrlEstadoLayout, stateColor,
          tvCtrlDocPresentada, tvCtrlDocRecibida, tvCtrlDocRendida, tvDocCtrlCliente,
          tvDocCtrlEstado, tvDocCtrlNroDoc, tvDocCtrlTipoDoc);
    }
    // getResourceName gives the qualified resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
