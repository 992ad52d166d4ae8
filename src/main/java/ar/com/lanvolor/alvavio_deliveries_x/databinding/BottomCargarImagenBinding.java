/*
 * Holds typed references to the views of the bottom_cargar_imagen layout: three image buttons, a
 * continue button, two RecyclerViews, a TextView, a ConstraintLayout and two LinearLayouts. The
 * inflate overloads load the layout and pass its root to bind, which fetches each child in a fixed
 * order and constructs the binding only when all of them are found. The root LinearLayout is
 * stored both as rootView and as designBottomSheet, so both fields are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class BottomCargarImagenBinding implements ViewBinding {
  /**
   * Root of the inflated layout and returned by getRoot; designBottomSheet holds this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCargarImagenLlBotones;

  @NonNull
  public final LinearLayout bottomCargarImagenLlDescripcionFotos;

  @NonNull
  public final ImageButton btnCamara;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final ImageButton btnDocumento;

  @NonNull
  public final ImageButton btnGaleria;

  /**
   * Filled from the root view itself rather than by id, so it can never be missing.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final RecyclerView fragmentImagenesEnviarFotosATomar;

  @NonNull
  public final RecyclerView lstGaleria;

  @NonNull
  public final TextView txtRoll;

  /**
   * Only assigns the references. The private constructor is called only from bind, after every
   * lookup has returned non-null.
   */
  private BottomCargarImagenBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomCargarImagenLlBotones,
      @NonNull LinearLayout bottomCargarImagenLlDescripcionFotos, @NonNull ImageButton btnCamara,
      @NonNull Button btnContinuar, @NonNull ImageButton btnDocumento,
      @NonNull ImageButton btnGaleria, @NonNull LinearLayout designBottomSheet,
      @NonNull RecyclerView fragmentImagenesEnviarFotosATomar, @NonNull RecyclerView lstGaleria,
      @NonNull TextView txtRoll) {
    this.rootView = rootView;
    this.bottomCargarImagenLlBotones = bottomCargarImagenLlBotones;
    this.bottomCargarImagenLlDescripcionFotos = bottomCargarImagenLlDescripcionFotos;
    this.btnCamara = btnCamara;
    this.btnContinuar = btnContinuar;
    this.btnDocumento = btnDocumento;
    this.btnGaleria = btnGaleria;
    this.designBottomSheet = designBottomSheet;
    this.fragmentImagenesEnviarFotosATomar = fragmentImagenesEnviarFotosATomar;
    this.lstGaleria = lstGaleria;
    this.txtRoll = txtRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCargarImagenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCargarImagenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually, so parent only supplies layout params. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_cargar_imagen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCargarImagenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Nine lookups share one id variable. A null result breaks out immediately, so later views are
    // never searched. For example, if btn_camara is missing, btn_continuar and the rest are not
    // checked, and only btn_camara is named in the error.
    missingId: {
      id = R.id.bottom_cargar_imagen_ll_botones;
      ConstraintLayout bottomCargarImagenLlBotones = rootView.findViewById(id);
      if (bottomCargarImagenLlBotones == null) {
        break missingId;
      }

      id = R.id.bottom_cargar_imagen_ll_descripcion_fotos;
      LinearLayout bottomCargarImagenLlDescripcionFotos = rootView.findViewById(id);
      if (bottomCargarImagenLlDescripcionFotos == null) {
        break missingId;
      }

      id = R.id.btn_camara;
      ImageButton btnCamara = rootView.findViewById(id);
      if (btnCamara == null) {
        break missingId;
      }

      id = R.id.btn_continuar;
      Button btnContinuar = rootView.findViewById(id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btn_documento;
      ImageButton btnDocumento = rootView.findViewById(id);
      if (btnDocumento == null) {
        break missingId;
      }

      id = R.id.btn_galeria;
      ImageButton btnGaleria = rootView.findViewById(id);
      if (btnGaleria == null) {
        break missingId;
      }

      // This cast sets no id and has no null check. If the root is not a LinearLayout,
      // ClassCastException is thrown here, after the six lookups above have succeeded.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.fragment_imagenes_enviar_fotos_a_tomar;
      RecyclerView fragmentImagenesEnviarFotosATomar = rootView.findViewById(id);
      if (fragmentImagenesEnviarFotosATomar == null) {
        break missingId;
      }

      id = R.id.lst_galeria;
      RecyclerView lstGaleria = rootView.findViewById(id);
      if (lstGaleria == null) {
        break missingId;
      }

      id = R.id.txt_roll;
      TextView txtRoll = rootView.findViewById(id);
      if (txtRoll == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so every field receives a non-null view.
      return new BottomCargarImagenBinding((LinearLayout) rootView, bottomCargarImagenLlBotones,
          bottomCargarImagenLlDescripcionFotos, btnCamara, btnContinuar, btnDocumento, btnGaleria,
          designBottomSheet, fragmentImagenesEnviarFotosATomar, lstGaleria, txtRoll);
    }
    // Only reached by a break, so id names the view that failed. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
