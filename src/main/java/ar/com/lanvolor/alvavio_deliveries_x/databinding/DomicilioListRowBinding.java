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
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/domicilio_list_row.xml
 */
@SuppressWarnings("unused")
public final class DomicilioListRowBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_checkBox.
   */
  @NonNull
  public final CheckBox domicilioListRowCheckBox;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_descripcion.
   */
  @NonNull
  public final TextView domicilioListRowDescripcion;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_direccion.
   */
  @NonNull
  public final TextView domicilioListRowDireccion;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_localidad.
   */
  @NonNull
  public final TextView domicilioListRowLocalidad;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_partido.
   */
  @NonNull
  public final TextView domicilioListRowPartido;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_provincia.
   */
  @NonNull
  public final TextView domicilioListRowProvincia;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: domicilio_list_row_referencia.
   */
  @NonNull
  public final TextView domicilioListRowReferencia;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: imageView1.
   */
  @NonNull
  public final ImageView imageView1;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: list_row_data.
   */
  @NonNull
  public final LinearLayout listRowData;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: parada_estado.
   */
  @NonNull
  public final RelativeLayout paradaEstado;

  /**
   * View Binding object for R.layout.domicilio_list_row
   * with the name: state_color.
   */
  @NonNull
  public final View stateColor;

  /**
   * Only bind() builds this, after all eleven child views are found, so no field is ever null.
   */
  private DomicilioListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox domicilioListRowCheckBox, @NonNull TextView domicilioListRowDescripcion,
      @NonNull TextView domicilioListRowDireccion, @NonNull TextView domicilioListRowLocalidad,
      @NonNull TextView domicilioListRowPartido, @NonNull TextView domicilioListRowProvincia,
      @NonNull TextView domicilioListRowReferencia, @NonNull ImageView imageView1,
      @NonNull LinearLayout listRowData, @NonNull RelativeLayout paradaEstado,
      @NonNull View stateColor) {
    this.rootView = rootView;
    this.domicilioListRowCheckBox = domicilioListRowCheckBox;
    this.domicilioListRowDescripcion = domicilioListRowDescripcion;
    this.domicilioListRowDireccion = domicilioListRowDireccion;
    this.domicilioListRowLocalidad = domicilioListRowLocalidad;
    this.domicilioListRowPartido = domicilioListRowPartido;
    this.domicilioListRowProvincia = domicilioListRowProvincia;
    this.domicilioListRowReferencia = domicilioListRowReferencia;
    this.imageView1 = imageView1;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
    this.stateColor = stateColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of DomicilioListRowBinding by inflating {@code R.layout.domicilio_list_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of DomicilioListRowBinding.
   */
  @NonNull
  public static DomicilioListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the RelativeLayout root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DomicilioListRowBinding by inflating {@code R.layout.domicilio_list_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of DomicilioListRowBinding.
   */
  @NonNull
  public static DomicilioListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() always receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.domicilio_list_row, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of DomicilioListRowBinding.
   * @param rootView The view to bind to.
   * @return A new instance of DomicilioListRowBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static DomicilioListRowBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. After a break it is the id of the first view not found.
    int id;
    missingId: {
      // Eleven views are checked in this order, and only the first missing one is reported. For
      // example, with both imageView1 and state_color gone, the message names imageView1.
      id = R.id.domicilio_list_row_checkBox;
      CheckBox domicilioListRowCheckBox = rootView.findViewById(id);
      if (domicilioListRowCheckBox == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_descripcion;
      TextView domicilioListRowDescripcion = rootView.findViewById(id);
      if (domicilioListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_direccion;
      TextView domicilioListRowDireccion = rootView.findViewById(id);
      if (domicilioListRowDireccion == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_localidad;
      TextView domicilioListRowLocalidad = rootView.findViewById(id);
      if (domicilioListRowLocalidad == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_partido;
      TextView domicilioListRowPartido = rootView.findViewById(id);
      if (domicilioListRowPartido == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_provincia;
      TextView domicilioListRowProvincia = rootView.findViewById(id);
      if (domicilioListRowProvincia == null) {
        break missingId;
      }

      id = R.id.domicilio_list_row_referencia;
      TextView domicilioListRowReferencia = rootView.findViewById(id);
      if (domicilioListRowReferencia == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      // This is a child found by id, separate from the root, even though both are RelativeLayouts.
      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      // Bound as a plain View, so any view type with this id passes the check.
      id = R.id.state_color;
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      // Unlike the dialog bindings, no field refers to the root itself, which is reachable only
      // through getRoot(). A root that is not a RelativeLayout throws ClassCastException here.
      return new DomicilioListRowBinding((RelativeLayout) rootView, domicilioListRowCheckBox,
          domicilioListRowDescripcion, domicilioListRowDireccion, domicilioListRowLocalidad,
          domicilioListRowPartido, domicilioListRowProvincia, domicilioListRowReferencia,
          imageView1, listRowData, paradaEstado, stateColor);
    }
    // The resources come from the root view, so the name is resolved with that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
