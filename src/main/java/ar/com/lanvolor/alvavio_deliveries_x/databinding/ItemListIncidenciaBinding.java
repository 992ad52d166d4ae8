/*
 * Holds typed references to the eleven required views of the item_list_incidencia layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up every child
 * by id in a fixed order and reaches the private constructor only when all are found. The fields
 * are final and set once, so a binding stays tied to the tree it was built from.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * View binding for the item_list_incidencia layout.
 */
public final class ItemListIncidenciaBinding implements ViewBinding {
  /**
   * This is the inflated root itself, and getRoot returns it as the RelativeLayout the layout
   * declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iIncidenceListRowEstado;

  @NonNull
  public final LinearLayout iIncidenciasFotosContainer;

  @NonNull
  public final ImageButton iIncidenciasFotosImageButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView incidenciaItemListEntidadAplicada;

  @NonNull
  public final TextView incidenciaItemListFecha;

  @NonNull
  public final TextView incidenciaItemListTipo;

  @NonNull
  public final TextView incidenciaItemListValor;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final RelativeLayout paradaEstado;

  /**
   * It is typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View paradasListStateColor;

  private ItemListIncidenciaBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView iIncidenceListRowEstado,
                                    @NonNull LinearLayout iIncidenciasFotosContainer,
                                    @NonNull ImageButton iIncidenciasFotosImageButton,
                                    @NonNull ImageView imageView1,
                                    @NonNull TextView incidenciaItemListEntidadAplicada,
                                    @NonNull TextView incidenciaItemListFecha,
                                    @NonNull TextView incidenciaItemListTipo,
                                    @NonNull TextView incidenciaItemListValor,
                                    @NonNull LinearLayout listRowData,
                                    @NonNull RelativeLayout paradaEstado, @NonNull View paradasListStateColor) {
    this.rootView = rootView;
    this.iIncidenceListRowEstado = iIncidenceListRowEstado;
    this.iIncidenciasFotosContainer = iIncidenciasFotosContainer;
    this.iIncidenciasFotosImageButton = iIncidenciasFotosImageButton;
    this.imageView1 = imageView1;
    this.incidenciaItemListEntidadAplicada = incidenciaItemListEntidadAplicada;
    this.incidenciaItemListFecha = incidenciaItemListFecha;
    this.incidenciaItemListTipo = incidenciaItemListTipo;
    this.incidenciaItemListValor = incidenciaItemListValor;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
    this.paradasListStateColor = paradasListStateColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container; the
   * three-argument form can supply them.
   */
  @NonNull
  public static ItemListIncidenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListIncidenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, and the parent is used only to build
    // the root's layout parameters. Attaching happens just below if it was requested.
    View root = inflater.inflate(R.layout.item_list_incidencia, parent, false);
    // Attaching only happens after inflation and bind runs either way, so the returned binding
    // covers the same tree whether or not it was added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id. The view passed in must be a RelativeLayout
   * that holds all eleven ids, or the final cast fails.
   */
  @NonNull
  public static ItemListIncidenciaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and landing on the
    // error path with id still holding the id that was not found. For example, if the fecha
    // TextView is absent, the checks for the first five views pass and the sixth one breaks.
    missingId: {
      id = R.id.i_incidence_list_row_estado;
      TextView iIncidenceListRowEstado = rootView.findViewById(id);
      if (iIncidenceListRowEstado == null) {
        break missingId;
      }

      id = R.id.i_incidencias_fotos_container;
      LinearLayout iIncidenciasFotosContainer = rootView.findViewById(id);
      if (iIncidenciasFotosContainer == null) {
        break missingId;
      }

      id = R.id.i_incidencias_fotos_image_button;
      ImageButton iIncidenciasFotosImageButton = rootView.findViewById(id);
      if (iIncidenciasFotosImageButton == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.incidencia_item_list_entidad_aplicada;
      TextView incidenciaItemListEntidadAplicada = rootView.findViewById(id);
      if (incidenciaItemListEntidadAplicada == null) {
        break missingId;
      }

      id = R.id.incidencia_item_list_fecha;
      TextView incidenciaItemListFecha = rootView.findViewById(id);
      if (incidenciaItemListFecha == null) {
        break missingId;
      }

      id = R.id.incidencia_item_list_tipo;
      TextView incidenciaItemListTipo = rootView.findViewById(id);
      if (incidenciaItemListTipo == null) {
        break missingId;
      }

      id = R.id.incidencia_item_list_valor;
      TextView incidenciaItemListValor = rootView.findViewById(id);
      if (incidenciaItemListValor == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      id = R.id.paradas_list_state_color;
      View paradasListStateColor = rootView.findViewById(id);
      if (paradasListStateColor == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups. A root that is not a RelativeLayout but
      // holds every id therefore throws ClassCastException rather than the missing-view error.
      return new ItemListIncidenciaBinding((RelativeLayout) rootView, iIncidenceListRowEstado,
          iIncidenciasFotosContainer, iIncidenciasFotosImageButton, imageView1,
          incidenciaItemListEntidadAplicada, incidenciaItemListFecha, incidenciaItemListTipo,
          incidenciaItemListValor, listRowData, paradaEstado, paradasListStateColor);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so in the
    // example above the message ends in id/incidencia_item_list_fecha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
