/*
 * Wraps the item_pagos layout, a ConstraintLayout whose subtree holds sixteen views the caller
 * needs: a CardView, eight text views, three linear layouts, three buttons and an image button.
 * inflate builds the tree and forwards its root to bind. bind looks up each of the sixteen ids in
 * turn and constructs the binding only when all are present, passing the cast root and the found
 * views. Once built, every public field refers to a view inside getRoot's tree, and these
 * references stay fixed for the life of the binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemPagosBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument, so the layout's outer element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView activityPagosCvMain;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  @NonNull
  public final LinearLayout contentPagosContainer;

  @NonNull
  public final TextView contentPagosDummyLeft;

  @NonNull
  public final TextView contentPagosDummyLeft2;

  @NonNull
  public final TextView contentPagosDummyLeft3;

  @NonNull
  public final LinearLayout contentPagosLlContenedorCobros;

  @NonNull
  public final TextView contentPagosRefCompuesta;

  @NonNull
  public final TextView contentPagosTvValorCobrado;

  @NonNull
  public final TextView contentPagosTvValorPorCobrar;

  /**
   * Typed as the platform Button. bind assigns the found view into this type, so the view with
   * this id must be a Button or a subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final Button materialUnelevatedButton;

  @NonNull
  public final Button materialUnelevatedButton2;

  @NonNull
  public final Button materialUnelevatedButton3;

  @NonNull
  public final ImageButton pedidoColExpBtn;

  @NonNull
  public final TextView pedidoItemListRowStatus;

  /**
   * The field's type, not its name, decides what bind expects: the view with id
   * textViewTotalVsCobros must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout textViewTotalVsCobros;

  /**
   * Private; bind is the only caller, and it passes views it has already found to be non-null.
   */
  private ItemPagosBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView activityPagosCvMain, @NonNull TextView contentDetallePageInfoTitle,
      @NonNull LinearLayout contentPagosContainer, @NonNull TextView contentPagosDummyLeft,
      @NonNull TextView contentPagosDummyLeft2, @NonNull TextView contentPagosDummyLeft3,
      @NonNull LinearLayout contentPagosLlContenedorCobros,
      @NonNull TextView contentPagosRefCompuesta, @NonNull TextView contentPagosTvValorCobrado,
      @NonNull TextView contentPagosTvValorPorCobrar, @NonNull Button materialUnelevatedButton,
      @NonNull Button materialUnelevatedButton2, @NonNull Button materialUnelevatedButton3,
      @NonNull ImageButton pedidoColExpBtn, @NonNull TextView pedidoItemListRowStatus,
      @NonNull LinearLayout textViewTotalVsCobros) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
    this.contentPagosContainer = contentPagosContainer;
    this.contentPagosDummyLeft = contentPagosDummyLeft;
    this.contentPagosDummyLeft2 = contentPagosDummyLeft2;
    this.contentPagosDummyLeft3 = contentPagosDummyLeft3;
    this.contentPagosLlContenedorCobros = contentPagosLlContenedorCobros;
    this.contentPagosRefCompuesta = contentPagosRefCompuesta;
    this.contentPagosTvValorCobrado = contentPagosTvValorCobrado;
    this.contentPagosTvValorPorCobrar = contentPagosTvValorPorCobrar;
    this.materialUnelevatedButton = materialUnelevatedButton;
    this.materialUnelevatedButton2 = materialUnelevatedButton2;
    this.materialUnelevatedButton3 = materialUnelevatedButton3;
    this.pedidoColExpBtn = pedidoColExpBtn;
    this.pedidoItemListRowStatus = pedidoItemListRowStatus;
    this.textViewTotalVsCobros = textViewTotalVsCobros;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container; prefer the
   * three-argument overload when the row sits inside a list or other ViewGroup.
   */
  @NonNull
  public static ItemPagosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root rather than parent,
    // which is the view bind below needs.
    View root = inflater.inflate(R.layout.item_pagos, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagosBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported below if it is missing.
    int id;
    missingId: {
      // With the CardView and textViewTotalVsCobros both missing, the error names
      // activity_pagos_cv_main, since that lookup comes first and nothing after it runs.
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      id = R.id.content_pagos_container;
      LinearLayout contentPagosContainer = rootView.findViewById(id);
      if (contentPagosContainer == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left;
      TextView contentPagosDummyLeft = rootView.findViewById(id);
      if (contentPagosDummyLeft == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left2;
      TextView contentPagosDummyLeft2 = rootView.findViewById(id);
      if (contentPagosDummyLeft2 == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left3;
      TextView contentPagosDummyLeft3 = rootView.findViewById(id);
      if (contentPagosDummyLeft3 == null) {
        break missingId;
      }

      id = R.id.content_pagos_ll_contenedor_cobros;
      LinearLayout contentPagosLlContenedorCobros = rootView.findViewById(id);
      if (contentPagosLlContenedorCobros == null) {
        break missingId;
      }

      id = R.id.content_pagos_ref_compuesta;
      TextView contentPagosRefCompuesta = rootView.findViewById(id);
      if (contentPagosRefCompuesta == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_valor_cobrado;
      TextView contentPagosTvValorCobrado = rootView.findViewById(id);
      if (contentPagosTvValorCobrado == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_valor_por_cobrar;
      TextView contentPagosTvValorPorCobrar = rootView.findViewById(id);
      if (contentPagosTvValorPorCobrar == null) {
        break missingId;
      }

      id = R.id.material_unelevated_button;
      Button materialUnelevatedButton = rootView.findViewById(id);
      if (materialUnelevatedButton == null) {
        break missingId;
      }

      id = R.id.material_unelevated_button2;
      Button materialUnelevatedButton2 = rootView.findViewById(id);
      if (materialUnelevatedButton2 == null) {
        break missingId;
      }

      id = R.id.material_unelevated_button3;
      Button materialUnelevatedButton3 = rootView.findViewById(id);
      if (materialUnelevatedButton3 == null) {
        break missingId;
      }

      id = R.id.pedido_col_exp_btn;
      ImageButton pedidoColExpBtn = rootView.findViewById(id);
      if (pedidoColExpBtn == null) {
        break missingId;
      }

      id = R.id.pedido_item_list_row_status;
      TextView pedidoItemListRowStatus = rootView.findViewById(id);
      if (pedidoItemListRowStatus == null) {
        break missingId;
      }

      id = R.id.textViewTotalVsCobros;
      LinearLayout textViewTotalVsCobros = rootView.findViewById(id);
      if (textViewTotalVsCobros == null) {
        break missingId;
      }

      // Reached only after the sixteenth lookup succeeds; the root cast is the last thing that can
      // still fail.
      return new ItemPagosBinding((ConstraintLayout) rootView, activityPagosCvMain,
          contentDetallePageInfoTitle, contentPagosContainer, contentPagosDummyLeft,
          contentPagosDummyLeft2, contentPagosDummyLeft3, contentPagosLlContenedorCobros,
          contentPagosRefCompuesta, contentPagosTvValorCobrado, contentPagosTvValorPorCobrar,
          materialUnelevatedButton, materialUnelevatedButton2, materialUnelevatedButton3,
          pedidoColExpBtn, pedidoItemListRowStatus, textViewTotalVsCobros);
    }
    // Converts id to its full resource name, for example one ending in id/textViewTotalVsCobros,
    // so the exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
