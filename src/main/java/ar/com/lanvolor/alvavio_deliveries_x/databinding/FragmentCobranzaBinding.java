/*
 * Binds the fragment_cobranza layout, whose RelativeLayout root contains a CardView, a
 * RecyclerView, six TextViews, a LinearLayout and three Buttons. inflate loads the layout and
 * hands its root to bind. bind looks up the twelve child views by id in a fixed order, stops at
 * the first absent one, and throws with that id's resource name. When all twelve are present, the
 * private constructor stores them in public final fields, and getRoot returns the RelativeLayout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentCobranzaBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; bind casts the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CardView child, separate from the root, found by R.id.activity_pagos_cv_main.
   */
  @NonNull
  public final CardView activityPagosCvMain;

  /**
   * The item list sits inside the layout rather than being its root, so bind finds it by id.
   */
  @NonNull
  public final RecyclerView cobranzaFragmentItems;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  @NonNull
  public final TextView contentPagosDummyLeft;

  @NonNull
  public final TextView contentPagosDummyLeft2;

  @NonNull
  public final TextView contentPagosDummyLeft3;

  /**
   * A LinearLayout child found by R.id.content_pagos_ll_contenedor_cobros.
   */
  @NonNull
  public final LinearLayout contentPagosLlContenedorCobros;

  @NonNull
  public final TextView contentPagosTvValorCobrado;

  /**
   * Three Buttons share this name with no suffix, 2 and 3, matching the ids
   * material_unelevated_button, material_unelevated_button2 and material_unelevated_button3.
   */
  @NonNull
  public final Button materialUnelevatedButton;

  @NonNull
  public final Button materialUnelevatedButton2;

  @NonNull
  public final Button materialUnelevatedButton3;

  /**
   * Found by the mixed-case id R.id.textView4, unlike the snake_case ids of the other views.
   */
  @NonNull
  public final TextView textView4;

  /**
   * Private; bind is the only caller and passes the views only after all twelve lookups succeeded.
   */
  private FragmentCobranzaBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView activityPagosCvMain, @NonNull RecyclerView cobranzaFragmentItems,
      @NonNull TextView contentDetallePageInfoTitle, @NonNull TextView contentPagosDummyLeft,
      @NonNull TextView contentPagosDummyLeft2, @NonNull TextView contentPagosDummyLeft3,
      @NonNull LinearLayout contentPagosLlContenedorCobros,
      @NonNull TextView contentPagosTvValorCobrado, @NonNull Button materialUnelevatedButton,
      @NonNull Button materialUnelevatedButton2, @NonNull Button materialUnelevatedButton3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.cobranzaFragmentItems = cobranzaFragmentItems;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
    this.contentPagosDummyLeft = contentPagosDummyLeft;
    this.contentPagosDummyLeft2 = contentPagosDummyLeft2;
    this.contentPagosDummyLeft3 = contentPagosDummyLeft3;
    this.contentPagosLlContenedorCobros = contentPagosLlContenedorCobros;
    this.contentPagosTvValorCobrado = contentPagosTvValorCobrado;
    this.materialUnelevatedButton = materialUnelevatedButton;
    this.materialUnelevatedButton2 = materialUnelevatedButton2;
    this.materialUnelevatedButton3 = materialUnelevatedButton3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCobranzaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCobranzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false; the addView below attaches the root only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cobranza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCobranzaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so the error reports the earliest absent id; for
      // example, with both the card and textView4 absent, the message names
      // activity_pagos_cv_main.
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = (CardView) rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.cobranza_fragment_items;
      RecyclerView cobranzaFragmentItems = (RecyclerView) rootView.findViewById(id);
      if (cobranzaFragmentItems == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = (TextView) rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left;
      TextView contentPagosDummyLeft = (TextView) rootView.findViewById(id);
      if (contentPagosDummyLeft == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left2;
      TextView contentPagosDummyLeft2 = (TextView) rootView.findViewById(id);
      if (contentPagosDummyLeft2 == null) {
        break missingId;
      }

      id = R.id.content_pagos_dummy_left3;
      TextView contentPagosDummyLeft3 = (TextView) rootView.findViewById(id);
      if (contentPagosDummyLeft3 == null) {
        break missingId;
      }

      id = R.id.content_pagos_ll_contenedor_cobros;
      LinearLayout contentPagosLlContenedorCobros = (LinearLayout) rootView.findViewById(id);
      if (contentPagosLlContenedorCobros == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_valor_cobrado;
      TextView contentPagosTvValorCobrado = (TextView) rootView.findViewById(id);
      if (contentPagosTvValorCobrado == null) {
        break missingId;
      }

      // A view with this id that is not a Button makes the cast throw ClassCastException rather
      // than the missing-view error.
      id = R.id.material_unelevated_button;
      Button materialUnelevatedButton = (Button) rootView.findViewById(id);
      if (materialUnelevatedButton == null) {
        break missingId;
      }

      id = R.id.material_unelevated_button2;
      Button materialUnelevatedButton2 = (Button) rootView.findViewById(id);
      if (materialUnelevatedButton2 == null) {
        break missingId;
      }

      id = R.id.material_unelevated_button3;
      Button materialUnelevatedButton3 = (Button) rootView.findViewById(id);
      if (materialUnelevatedButton3 == null) {
        break missingId;
      }

      // This is the last lookup, so if only this view is absent, id holds R.id.textView4 when the
      // block is left.
      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root cast fails unless the layout's top
      // view is a RelativeLayout.
      return new FragmentCobranzaBinding((RelativeLayout) rootView, activityPagosCvMain,
          cobranzaFragmentItems, contentDetallePageInfoTitle, contentPagosDummyLeft,
          contentPagosDummyLeft2, contentPagosDummyLeft3, contentPagosLlContenedorCobros,
          contentPagosTvValorCobrado, materialUnelevatedButton, materialUnelevatedButton2,
          materialUnelevatedButton3, textView4);
    }
    // Converts the numeric id into its package:id/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
