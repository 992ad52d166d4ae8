/*
 * Wraps the content_qr_generator layout as a ViewBinding with seventeen child views: buttons,
 * image buttons, an EditTextUNI, layout containers, two progress bars, text views, a CardView, an
 * ImageView and an inner ScrollView. inflate creates the tree under a NestedScrollView root and
 * passes it to bind. bind finds each child by ID in a fixed order and builds the binding only
 * after all of them are found, so a returned instance never holds a null field. Callers reach the
 * views through the public fields and the root through getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentQrGeneratorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button activityQrGeneratorBtAtras;

  @NonNull
  public final ImageButton activityQrGeneratorBtShare;

  @NonNull
  public final Button activityQrGeneratorBtSiguiente;

  @NonNull
  public final ImageButton activityQrGeneratorNamelessEmailShareButton;

  /**
   * This field's type comes from ar.com.alvavio.custom_ui, not the platform. The view with this ID
   * in the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final EditTextUNI activityQrGeneratorNamelessEmailShareEditText;

  @NonNull
  public final RelativeLayout activityQrGeneratorNamelessShareContainer;

  @NonNull
  public final ProgressBar activityQrGeneratorPbHorizontal;

  /**
   * This field is a platform ScrollView found under the NestedScrollView root. The inner scroll
   * view is reached through this field and the outer one only through getRoot.
   */
  @NonNull
  public final ScrollView contentDetalleParadaScrollView;

  @NonNull
  public final CardView cvQrDatos;

  @NonNull
  public final ImageView imageViewQR;

  @NonNull
  public final LinearLayout llProcesaQr;

  @NonNull
  public final LinearLayout llQrDatos;

  @NonNull
  public final LinearLayout llQrDatosBody;

  @NonNull
  public final ProgressBar progressBarQr;

  @NonNull
  public final TextView txtLoaderDatos;

  @NonNull
  public final TextView txtLoginConductor;

  @NonNull
  public final TextView txtNombreConductor;

  /**
   * The constructor is private, so instances come only from bind, which passes each view after its
   * null check.
   */
  private ContentQrGeneratorBinding(@NonNull NestedScrollView rootView,
      @NonNull Button activityQrGeneratorBtAtras, @NonNull ImageButton activityQrGeneratorBtShare,
      @NonNull Button activityQrGeneratorBtSiguiente,
      @NonNull ImageButton activityQrGeneratorNamelessEmailShareButton,
      @NonNull EditTextUNI activityQrGeneratorNamelessEmailShareEditText,
      @NonNull RelativeLayout activityQrGeneratorNamelessShareContainer,
      @NonNull ProgressBar activityQrGeneratorPbHorizontal,
      @NonNull ScrollView contentDetalleParadaScrollView, @NonNull CardView cvQrDatos,
      @NonNull ImageView imageViewQR, @NonNull LinearLayout llProcesaQr,
      @NonNull LinearLayout llQrDatos, @NonNull LinearLayout llQrDatosBody,
      @NonNull ProgressBar progressBarQr, @NonNull TextView txtLoaderDatos,
      @NonNull TextView txtLoginConductor, @NonNull TextView txtNombreConductor) {
    this.rootView = rootView;
    this.activityQrGeneratorBtAtras = activityQrGeneratorBtAtras;
    this.activityQrGeneratorBtShare = activityQrGeneratorBtShare;
    this.activityQrGeneratorBtSiguiente = activityQrGeneratorBtSiguiente;
    this.activityQrGeneratorNamelessEmailShareButton = activityQrGeneratorNamelessEmailShareButton;
    this.activityQrGeneratorNamelessEmailShareEditText = activityQrGeneratorNamelessEmailShareEditText;
    this.activityQrGeneratorNamelessShareContainer = activityQrGeneratorNamelessShareContainer;
    this.activityQrGeneratorPbHorizontal = activityQrGeneratorPbHorizontal;
    this.contentDetalleParadaScrollView = contentDetalleParadaScrollView;
    this.cvQrDatos = cvQrDatos;
    this.imageViewQR = imageViewQR;
    this.llProcesaQr = llProcesaQr;
    this.llQrDatos = llQrDatos;
    this.llQrDatosBody = llQrDatosBody;
    this.progressBarQr = progressBarQr;
    this.txtLoaderDatos = txtLoaderDatos;
    this.txtLoginConductor = txtLoginConductor;
    this.txtNombreConductor = txtNombreConductor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQrGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQrGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_qr_generator, parent, false);
    // When attachToParent is true, a non-null parent is needed, because the root is added with
    // addView rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQrGeneratorBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For example, if the first eight views are
    // found and R.id.cv_qr_datos is missing, the message is "Missing required view with ID: " plus
    // that ID's resource name, and the later IDs are never checked.
    missingId: {
      id = R.id.activity_qr_generator_bt_atras;
      Button activityQrGeneratorBtAtras = rootView.findViewById(id);
      if (activityQrGeneratorBtAtras == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_bt_share;
      ImageButton activityQrGeneratorBtShare = rootView.findViewById(id);
      if (activityQrGeneratorBtShare == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_bt_siguiente;
      Button activityQrGeneratorBtSiguiente = rootView.findViewById(id);
      if (activityQrGeneratorBtSiguiente == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_nameless_email_share_button;
      ImageButton activityQrGeneratorNamelessEmailShareButton = rootView.findViewById(id);
      if (activityQrGeneratorNamelessEmailShareButton == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_nameless_email_share_edit_text;
      // findViewById takes its type from this variable. A view with this ID that is not an
      // EditTextUNI throws ClassCastException here rather than reaching the null check.
      EditTextUNI activityQrGeneratorNamelessEmailShareEditText = rootView.findViewById(id);
      if (activityQrGeneratorNamelessEmailShareEditText == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_nameless_share_container;
      RelativeLayout activityQrGeneratorNamelessShareContainer = rootView.findViewById(id);
      if (activityQrGeneratorNamelessShareContainer == null) {
        break missingId;
      }

      id = R.id.activity_qr_generator_pb_horizontal;
      ProgressBar activityQrGeneratorPbHorizontal = rootView.findViewById(id);
      if (activityQrGeneratorPbHorizontal == null) {
        break missingId;
      }

      id = R.id.content_detalle_parada_scroll_view;
      ScrollView contentDetalleParadaScrollView = rootView.findViewById(id);
      if (contentDetalleParadaScrollView == null) {
        break missingId;
      }

      id = R.id.cv_qr_datos;
      CardView cvQrDatos = rootView.findViewById(id);
      if (cvQrDatos == null) {
        break missingId;
      }

      // The R.id names keep the exact case used in the layout (imageViewQR, progressBar_qr), and
      // each lookup matches only that exact name.
      id = R.id.imageViewQR;
      ImageView imageViewQR = rootView.findViewById(id);
      if (imageViewQR == null) {
        break missingId;
      }

      id = R.id.ll_procesa_qr;
      LinearLayout llProcesaQr = rootView.findViewById(id);
      if (llProcesaQr == null) {
        break missingId;
      }

      id = R.id.ll_qr_datos;
      LinearLayout llQrDatos = rootView.findViewById(id);
      if (llQrDatos == null) {
        break missingId;
      }

      id = R.id.ll_qr_datos_body;
      LinearLayout llQrDatosBody = rootView.findViewById(id);
      if (llQrDatosBody == null) {
        break missingId;
      }

      id = R.id.progressBar_qr;
      ProgressBar progressBarQr = rootView.findViewById(id);
      if (progressBarQr == null) {
        break missingId;
      }

      id = R.id.txt_loader_datos;
      TextView txtLoaderDatos = rootView.findViewById(id);
      if (txtLoaderDatos == null) {
        break missingId;
      }

      id = R.id.txt_login_conductor;
      TextView txtLoginConductor = rootView.findViewById(id);
      if (txtLoginConductor == null) {
        break missingId;
      }

      id = R.id.txt_nombre_conductor;
      TextView txtNombreConductor = rootView.findViewById(id);
      if (txtNombreConductor == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (two Buttons, two
      // ImageButtons, two ProgressBars, three LinearLayouts, three TextViews), so swapping two of
      // the same type would still compile but bind the wrong views.
      return new ContentQrGeneratorBinding((NestedScrollView) rootView,
          activityQrGeneratorBtAtras, activityQrGeneratorBtShare, activityQrGeneratorBtSiguiente,
          activityQrGeneratorNamelessEmailShareButton, activityQrGeneratorNamelessEmailShareEditText,
          activityQrGeneratorNamelessShareContainer, activityQrGeneratorPbHorizontal,
          contentDetalleParadaScrollView, cvQrDatos, imageViewQR, llProcesaQr, llQrDatos, llQrDatosBody,
          progressBarQr, txtLoaderDatos, txtLoginConductor, txtNombreConductor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; later ones show up only after the earlier view is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
