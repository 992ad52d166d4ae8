/*
 * Binds the content_pagos layout to typed fields: a CardView, a LinearLayout container, four
 * buttons and six text views under a NestedScrollView root. inflate creates the tree and passes it
 * to bind. bind looks up each of the twelve views by ID in a fixed order and either returns a new
 * instance or throws NullPointerException naming the first ID it could not find. bind can also be
 * called on a view inflated elsewhere, as long as its root is a NestedScrollView that holds all
 * twelve IDs.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentPagosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * activity_pagos_cv_main is also bound by ContentPagosCancelacionBinding. findViewById searches
   * only below the root it is given, so each binding gets the card from its own tree.
   */
  @NonNull
  public final CardView activityPagosCvMain;

  @NonNull
  public final Button contentPagosBtValorCuenta;

  @NonNull
  public final TextView contentPagosDummyLeft;

  @NonNull
  public final TextView contentPagosDummyLeft2;

  @NonNull
  public final TextView contentPagosDummyLeft3;

  @NonNull
  public final LinearLayout contentPagosLlContenedorCobros;

  @NonNull
  public final TextView contentPagosTvTxtCobrado;

  @NonNull
  public final TextView contentPagosTvTxtCuenta;

  @NonNull
  public final TextView contentPagosTvValorCobrado;

  @NonNull
  public final Button materialUnelevatedButton;

  @NonNull
  public final Button materialUnelevatedButton2;

  @NonNull
  public final Button materialUnelevatedButton3;

  /**
   * Many parameters share a type (six TextViews, four Buttons), so the call in bind must keep this
   * exact order. Otherwise the fields end up pointing at the wrong views.
   */
  private ContentPagosBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView activityPagosCvMain, @NonNull Button contentPagosBtValorCuenta,
      @NonNull TextView contentPagosDummyLeft, @NonNull TextView contentPagosDummyLeft2,
      @NonNull TextView contentPagosDummyLeft3,
      @NonNull LinearLayout contentPagosLlContenedorCobros,
      @NonNull TextView contentPagosTvTxtCobrado, @NonNull TextView contentPagosTvTxtCuenta,
      @NonNull TextView contentPagosTvValorCobrado, @NonNull Button materialUnelevatedButton,
      @NonNull Button materialUnelevatedButton2, @NonNull Button materialUnelevatedButton3) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.contentPagosBtValorCuenta = contentPagosBtValorCuenta;
    this.contentPagosDummyLeft = contentPagosDummyLeft;
    this.contentPagosDummyLeft2 = contentPagosDummyLeft2;
    this.contentPagosDummyLeft3 = contentPagosDummyLeft3;
    this.contentPagosLlContenedorCobros = contentPagosLlContenedorCobros;
    this.contentPagosTvTxtCobrado = contentPagosTvTxtCobrado;
    this.contentPagosTvTxtCuenta = contentPagosTvTxtCuenta;
    this.contentPagosTvValorCobrado = contentPagosTvValorCobrado;
    this.materialUnelevatedButton = materialUnelevatedButton;
    this.materialUnelevatedButton2 = materialUnelevatedButton2;
    this.materialUnelevatedButton3 = materialUnelevatedButton3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false. The explicit addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPagosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id on the missing view. For
      // example, if the card and the button are found but content_pagos_dummy_left is not, the
      // message names content_pagos_dummy_left and the nine remaining lookups never run.
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.content_pagos_bt_valor_cuenta;
      Button contentPagosBtValorCuenta = rootView.findViewById(id);
      if (contentPagosBtValorCuenta == null) {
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

      // The container is only fetched; bind adds no children to it.
      id = R.id.content_pagos_ll_contenedor_cobros;
      LinearLayout contentPagosLlContenedorCobros = rootView.findViewById(id);
      if (contentPagosLlContenedorCobros == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_txt_cobrado;
      TextView contentPagosTvTxtCobrado = rootView.findViewById(id);
      if (contentPagosTvTxtCobrado == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_txt_cuenta;
      TextView contentPagosTvTxtCuenta = rootView.findViewById(id);
      if (contentPagosTvTxtCuenta == null) {
        break missingId;
      }

      id = R.id.content_pagos_tv_valor_cobrado;
      TextView contentPagosTvValorCobrado = rootView.findViewById(id);
      if (contentPagosTvValorCobrado == null) {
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

      // All twelve lookups passed. Casting the root throws ClassCastException if bind was handed a
      // view other than a NestedScrollView.
      return new ContentPagosBinding((NestedScrollView) rootView, activityPagosCvMain,
          contentPagosBtValorCuenta, contentPagosDummyLeft, contentPagosDummyLeft2,
          contentPagosDummyLeft3, contentPagosLlContenedorCobros, contentPagosTvTxtCobrado,
          contentPagosTvTxtCuenta, contentPagosTvValorCobrado, materialUnelevatedButton,
          materialUnelevatedButton2, materialUnelevatedButton3);
    }
    // Builds the message from the resource name for id, so a missing view is reported by its
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
