/*
 * Binds the eleven required views of the content_confirmacion_cobranza_parada layout to final
 * fields under a NestedScrollView root: one CardView, four LinearLayouts and six TextViews.
 * inflate builds the tree detached, adds it to the parent when asked, and hands it to bind. bind
 * resolves each id with findViewById in a fixed order, then either passes all of them to the
 * private constructor or throws a NullPointerException naming the first id it could not find. A
 * caller uses inflate to create the layout, or bind when the tree already exists.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentConfirmacionCobranzaParadaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the whole scroll view rather than
   * any one child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView activityConfCobranzaParadaCvMain;

  @NonNull
  public final LinearLayout confCobranzaLoadingForm;

  @NonNull
  public final TextView contentConfCobranzaParadaDummyLeft;

  @NonNull
  public final TextView contentConfCobranzaParadaDummyLeft2;

  @NonNull
  public final LinearLayout contentConfCobranzaParadaLlContenedorCobros;

  @NonNull
  public final TextView contentConfCobranzaParadaTvCobradoTit;

  @NonNull
  public final TextView contentConfCobranzaParadaTvCobradoVal;

  @NonNull
  public final LinearLayout llCantValidadasCobranza;

  @NonNull
  public final LinearLayout llPartidasAbiertasCobranza;

  @NonNull
  public final TextView tvACobrarItemsValidados;

  @NonNull
  public final TextView tvACobrarPartidasAbiertas;

  private ContentConfirmacionCobranzaParadaBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView activityConfCobranzaParadaCvMain,
      @NonNull LinearLayout confCobranzaLoadingForm,
      @NonNull TextView contentConfCobranzaParadaDummyLeft,
      @NonNull TextView contentConfCobranzaParadaDummyLeft2,
      @NonNull LinearLayout contentConfCobranzaParadaLlContenedorCobros,
      @NonNull TextView contentConfCobranzaParadaTvCobradoTit,
      @NonNull TextView contentConfCobranzaParadaTvCobradoVal,
      @NonNull LinearLayout llCantValidadasCobranza,
      @NonNull LinearLayout llPartidasAbiertasCobranza, @NonNull TextView tvACobrarItemsValidados,
      @NonNull TextView tvACobrarPartidasAbiertas) {
    this.rootView = rootView;
    this.activityConfCobranzaParadaCvMain = activityConfCobranzaParadaCvMain;
    this.confCobranzaLoadingForm = confCobranzaLoadingForm;
    this.contentConfCobranzaParadaDummyLeft = contentConfCobranzaParadaDummyLeft;
    this.contentConfCobranzaParadaDummyLeft2 = contentConfCobranzaParadaDummyLeft2;
    this.contentConfCobranzaParadaLlContenedorCobros = contentConfCobranzaParadaLlContenedorCobros;
    this.contentConfCobranzaParadaTvCobradoTit = contentConfCobranzaParadaTvCobradoTit;
    this.contentConfCobranzaParadaTvCobradoVal = contentConfCobranzaParadaTvCobradoVal;
    this.llCantValidadasCobranza = llCantValidadasCobranza;
    this.llPartidasAbiertasCobranza = llPartidasAbiertasCobranza;
    this.tvACobrarItemsValidados = tvACobrarItemsValidados;
    this.tvACobrarPartidasAbiertas = tvACobrarPartidasAbiertas;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConfirmacionCobranzaParadaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConfirmacionCobranzaParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because LayoutInflater would otherwise return the parent rather
    // than the inflated root, and bind needs the root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_confirmacion_cobranza_parada, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConfirmacionCobranzaParadaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure stops the rest. When several ids are
      // absent, only the earliest is reported, so fixing one and rerunning can reveal the next.
      id = R.id.activity_conf_cobranza_parada_cv_main;
      CardView activityConfCobranzaParadaCvMain = rootView.findViewById(id);
      if (activityConfCobranzaParadaCvMain == null) {
        break missingId;
      }

      id = R.id.conf_cobranza_loading_form;
      LinearLayout confCobranzaLoadingForm = rootView.findViewById(id);
      if (confCobranzaLoadingForm == null) {
        break missingId;
      }

      id = R.id.content_conf_cobranza_parada_dummy_left;
      TextView contentConfCobranzaParadaDummyLeft = rootView.findViewById(id);
      if (contentConfCobranzaParadaDummyLeft == null) {
        break missingId;
      }

      id = R.id.content_conf_cobranza_parada_dummy_left2;
      TextView contentConfCobranzaParadaDummyLeft2 = rootView.findViewById(id);
      if (contentConfCobranzaParadaDummyLeft2 == null) {
        break missingId;
      }

      id = R.id.content_conf_cobranza_parada_ll_contenedor_cobros;
      LinearLayout contentConfCobranzaParadaLlContenedorCobros = rootView.findViewById(id);
      if (contentConfCobranzaParadaLlContenedorCobros == null) {
        break missingId;
      }

      id = R.id.content_conf_cobranza_parada_tv_cobrado_tit;
      TextView contentConfCobranzaParadaTvCobradoTit = rootView.findViewById(id);
      if (contentConfCobranzaParadaTvCobradoTit == null) {
        break missingId;
      }

      id = R.id.content_conf_cobranza_parada_tv_cobrado_val;
      TextView contentConfCobranzaParadaTvCobradoVal = rootView.findViewById(id);
      if (contentConfCobranzaParadaTvCobradoVal == null) {
        break missingId;
      }

      id = R.id.ll_cant_validadas_cobranza;
      LinearLayout llCantValidadasCobranza = rootView.findViewById(id);
      if (llCantValidadasCobranza == null) {
        break missingId;
      }

      id = R.id.ll_partidas_abiertas_cobranza;
      LinearLayout llPartidasAbiertasCobranza = rootView.findViewById(id);
      if (llPartidasAbiertasCobranza == null) {
        break missingId;
      }

      id = R.id.tv_a_cobrar_items_validados;
      TextView tvACobrarItemsValidados = rootView.findViewById(id);
      if (tvACobrarItemsValidados == null) {
        break missingId;
      }

      id = R.id.tv_a_cobrar_partidas_abiertas;
      TextView tvACobrarPartidasAbiertas = rootView.findViewById(id);
      if (tvACobrarPartidasAbiertas == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root throws
      // ClassCastException even though all eleven children were found.
      return new ContentConfirmacionCobranzaParadaBinding((NestedScrollView) rootView,
          activityConfCobranzaParadaCvMain, confCobranzaLoadingForm,
          contentConfCobranzaParadaDummyLeft, contentConfCobranzaParadaDummyLeft2,
          contentConfCobranzaParadaLlContenedorCobros, contentConfCobranzaParadaTvCobradoTit,
          contentConfCobranzaParadaTvCobradoVal, llCantValidadasCobranza,
          llPartidasAbiertasCobranza, tvACobrarItemsValidados, tvACobrarPartidasAbiertas);
    }
    // Example: if the first eight lookups succeed and ll_partidas_abiertas_cobranza is absent, the
    // block is left with id equal to R.id.ll_partidas_abiertas_cobranza, and that id's
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; callers get either all
    // eleven views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
