/*
 * Binds the activity_cambio_estado_recurso layout, whose root is a ScrollView, to final typed
 * fields for its text views, lists, images, containers, input box and button, plus a nested
 * ListHeaderBinding for an included header. The inflate overloads inflate the layout and pass the
 * result to bind. bind looks up the required IDs one at a time in a fixed order, binds the
 * included header through ListHeaderBinding.bind, and builds the object only after every lookup
 * has succeeded. The first ID that is not found ends the lookups and is named in a
 * NullPointerException, so a partly bound object is never returned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityCambioEstadoRecursoBinding implements ViewBinding {
/**
 * This is the view returned by getRoot; bind casts the passed-in root to ScrollView, so the
 * layout's top element must have that type.
 */
@NonNull
    private final android.widget.ScrollView rootView;

/**
 * Looked up with the ID Cantidad_tr; the field name drops the underscore and keeps the capital
 * letter from that ID.
 */
@NonNull
    public final TableRow CantidadTr;

@NonNull
    public final View View01;

@NonNull
    public final LinearLayout bloqueDesc;

@NonNull
    public final TextView cambioEstadoActualEstado;

/**
 * This is a second binding object rather than a view, built by ListHeaderBinding.bind on the view
 * that carries the include's ID, so the header's own views are reached through it.
 */
@NonNull
    public final ListHeaderBinding cambioEstadoIncludeLh;

@NonNull
    public final TextView cambioEstadoNuevoEstado;

@NonNull
    public final TableRow cambioEstadoTr;

@NonNull
    public final LinearLayout cerBuscadorRecurso;

@NonNull
    public final LinearLayout detalleRecurso;

@NonNull
    public final View estadoBackgroundBandera;

@NonNull
    public final TextView estadoEstadoActual;

@NonNull
    public final FrameLayout frameLayout2;

@NonNull
    public final ImageView imageView1;

/**
 * Bound from the ID imageView1_1, not from an ID named imageView11.
 */
@NonNull
    public final ImageView imageView11;

@NonNull
    public final ListView listEstadosPosibles;

@NonNull
    public final LinearLayout listEstadosPosiblesContainer;

@NonNull
    public final LinearLayout listRowData;

@NonNull
    public final RelativeLayout paradaEstado;

@NonNull
    public final RelativeLayout paradaEstado1;

@NonNull
    public final TextView paradasStatusMessage;

@NonNull
    public final TextView recursoDescripcion;

@NonNull
    public final TextView recursoReferenciaExterna;

@NonNull
    public final TextView recursoTipoTitulo;

@NonNull
    public final TextView recursoTiporecurso;

@NonNull
    public final RelativeLayout recursosCambioEstadoRelLay;

@NonNull
    public final LinearLayout recursosContentForm;

@NonNull
    public final AutoCompleteTextView recursosInputRecurso;

@NonNull
    public final LinearLayout recursosLoadingForm;

@NonNull
    public final Button recursosScan;

@NonNull
    public final View view1;

/**
 * Only bind calls this, passing every view after its null check in the same order as the fields;
 * they are stored without further checks.
 */
private ActivityCambioEstadoRecursoBinding(@NonNull android.widget.ScrollView rootView,
      @NonNull TableRow CantidadTr, @NonNull View View01, @NonNull LinearLayout bloqueDesc,
      @NonNull TextView cambioEstadoActualEstado, @NonNull ListHeaderBinding cambioEstadoIncludeLh,
      @NonNull TextView cambioEstadoNuevoEstado, @NonNull TableRow cambioEstadoTr,
      @NonNull LinearLayout cerBuscadorRecurso, @NonNull LinearLayout detalleRecurso,
      @NonNull View estadoBackgroundBandera, @NonNull TextView estadoEstadoActual,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView11, @NonNull ListView listEstadosPosibles,
      @NonNull LinearLayout listEstadosPosiblesContainer, @NonNull LinearLayout listRowData,
      @NonNull RelativeLayout paradaEstado, @NonNull RelativeLayout paradaEstado1,
      @NonNull TextView paradasStatusMessage, @NonNull TextView recursoDescripcion,
      @NonNull TextView recursoReferenciaExterna, @NonNull TextView recursoTipoTitulo,
      @NonNull TextView recursoTiporecurso, @NonNull RelativeLayout recursosCambioEstadoRelLay,
      @NonNull LinearLayout recursosContentForm,
      @NonNull AutoCompleteTextView recursosInputRecurso,
      @NonNull LinearLayout recursosLoadingForm, @NonNull Button recursosScan, @NonNull View view1) {
    this.rootView = rootView;
    this.CantidadTr = CantidadTr;
    this.View01 = View01;
    this.bloqueDesc = bloqueDesc;
    this.cambioEstadoActualEstado = cambioEstadoActualEstado;
    this.cambioEstadoIncludeLh = cambioEstadoIncludeLh;
    this.cambioEstadoNuevoEstado = cambioEstadoNuevoEstado;
    this.cambioEstadoTr = cambioEstadoTr;
    this.cerBuscadorRecurso = cerBuscadorRecurso;
    this.detalleRecurso = detalleRecurso;
    this.estadoBackgroundBandera = estadoBackgroundBandera;
    this.estadoEstadoActual = estadoEstadoActual;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.listEstadosPosibles = listEstadosPosibles;
    this.listEstadosPosiblesContainer = listEstadosPosiblesContainer;
    this.listRowData = listRowData;
    this.paradaEstado = paradaEstado;
    this.paradaEstado1 = paradaEstado1;
    this.paradasStatusMessage = paradasStatusMessage;
    this.recursoDescripcion = recursoDescripcion;
    this.recursoReferenciaExterna = recursoReferenciaExterna;
    this.recursoTipoTitulo = recursoTipoTitulo;
    this.recursoTiporecurso = recursoTiporecurso;
    this.recursosCambioEstadoRelLay = recursosCambioEstadoRelLay;
    this.recursosContentForm = recursosContentForm;
    this.recursosInputRecurso = recursosInputRecurso;
    this.recursosLoadingForm = recursosLoadingForm;
    this.recursosScan = recursosScan;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambioEstadoRecursoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioEstadoRecursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params, and attaching
    // happens below. Callers that ask to attach must supply a parent.
    View root = inflater.inflate(R.layout.activity_cambio_estado_recurso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true and a view is missing, the
    // exception comes with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCambioEstadoRecursoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup returns null and the block is left, it
    // still names the failing view.
    int id;
    // Each break from this labelled block skips the constructor and falls through to the exception
    // below. Only a run in which every view is found reaches the return.
    missingId: {
      id = R.id.Cantidad_tr;
      // findViewById searches rootView and all its descendants, so a matching view is found
      // anywhere in the tree; if an ID repeats, whichever view the search meets first is returned.
      TableRow CantidadTr = rootView.findViewById(id);
      if (CantidadTr == null) {
        break missingId;
      }

      id = R.id.View01;
      View View01 = rootView.findViewById(id);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.bloque_desc;
      LinearLayout bloqueDesc = rootView.findViewById(id);
      if (bloqueDesc == null) {
        break missingId;
      }

      id = R.id.cambio_estado_actual_estado;
      TextView cambioEstadoActualEstado = rootView.findViewById(id);
      if (cambioEstadoActualEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_include_lh;
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding created below.
      View cambioEstadoIncludeLh = rootView.findViewById(id);
      if (cambioEstadoIncludeLh == null) {
        break missingId;
      }
      // Only reached once the included view is known to be non-null, so the nested binding is
      // always given a real view to search.
      ListHeaderBinding binding_cambioEstadoIncludeLh = ListHeaderBinding.bind(cambioEstadoIncludeLh);

      id = R.id.cambio_estado_nuevo_estado;
      TextView cambioEstadoNuevoEstado = rootView.findViewById(id);
      if (cambioEstadoNuevoEstado == null) {
        break missingId;
      }

      id = R.id.cambio_estado_tr;
      TableRow cambioEstadoTr = rootView.findViewById(id);
      if (cambioEstadoTr == null) {
        break missingId;
      }

      id = R.id.cer_buscador_recurso;
      LinearLayout cerBuscadorRecurso = rootView.findViewById(id);
      if (cerBuscadorRecurso == null) {
        break missingId;
      }

      id = R.id.detalle_recurso;
      LinearLayout detalleRecurso = rootView.findViewById(id);
      if (detalleRecurso == null) {
        break missingId;
      }

      id = R.id.estado_background_bandera;
      View estadoBackgroundBandera = rootView.findViewById(id);
      if (estadoBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_estado_actual;
      TextView estadoEstadoActual = rootView.findViewById(id);
      if (estadoEstadoActual == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // If this ID is missing, the error message names imageView1_1, not imageView11.
      id = R.id.imageView1_1;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.list_estados_posibles;
      ListView listEstadosPosibles = rootView.findViewById(id);
      if (listEstadosPosibles == null) {
        break missingId;
      }

      id = R.id.list_estados_posibles_container;
      LinearLayout listEstadosPosiblesContainer = rootView.findViewById(id);
      if (listEstadosPosiblesContainer == null) {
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

      id = R.id.parada_estado_1;
      RelativeLayout paradaEstado1 = rootView.findViewById(id);
      if (paradaEstado1 == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      // The ID keeps a capital D (recurso_Descripcion), so the layout must keep that exact
      // spelling for this lookup to succeed.
      id = R.id.recurso_Descripcion;
      TextView recursoDescripcion = rootView.findViewById(id);
      if (recursoDescripcion == null) {
        break missingId;
      }

      id = R.id.recurso_referenciaExterna;
      TextView recursoReferenciaExterna = rootView.findViewById(id);
      if (recursoReferenciaExterna == null) {
        break missingId;
      }

      id = R.id.recurso_tipo_titulo;
      TextView recursoTipoTitulo = rootView.findViewById(id);
      if (recursoTipoTitulo == null) {
        break missingId;
      }

      id = R.id.recurso_tiporecurso;
      TextView recursoTiporecurso = rootView.findViewById(id);
      if (recursoTiporecurso == null) {
        break missingId;
      }

      id = R.id.recursos_cambio_estado_rel_lay;
      RelativeLayout recursosCambioEstadoRelLay = rootView.findViewById(id);
      if (recursosCambioEstadoRelLay == null) {
        break missingId;
      }

      id = R.id.recursos_content_form;
      LinearLayout recursosContentForm = rootView.findViewById(id);
      if (recursosContentForm == null) {
        break missingId;
      }

      id = R.id.recursos_input_recurso;
      AutoCompleteTextView recursosInputRecurso = rootView.findViewById(id);
      if (recursosInputRecurso == null) {
        break missingId;
      }

      id = R.id.recursos_loading_form;
      LinearLayout recursosLoadingForm = rootView.findViewById(id);
      if (recursosLoadingForm == null) {
        break missingId;
      }

      id = R.id.recursos_scan;
      Button recursosScan = rootView.findViewById(id);
      if (recursosScan == null) {
        break missingId;
      }

      // This is the last required lookup. The order of the checks decides which ID is reported
      // when several are absent: with both Cantidad_tr and view1 missing, the error names
      // Cantidad_tr.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root element changes type,
      // even when every lookup succeeded.
      return new ActivityCambioEstadoRecursoBinding((ScrollView) rootView, CantidadTr, View01,
          bloqueDesc, cambioEstadoActualEstado, binding_cambioEstadoIncludeLh,
          cambioEstadoNuevoEstado, cambioEstadoTr, cerBuscadorRecurso, detalleRecurso,
          estadoBackgroundBandera, estadoEstadoActual, frameLayout2, imageView1, imageView11,
          listEstadosPosibles, listEstadosPosiblesContainer, listRowData, paradaEstado,
          paradaEstado1, paradasStatusMessage, recursoDescripcion, recursoReferenciaExterna,
          recursoTipoTitulo, recursoTiporecurso, recursosCambioEstadoRelLay, recursosContentForm,
          recursosInputRecurso, recursosLoadingForm, recursosScan, view1);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/recursos_scan when the scan button is missing. It is called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need to null-check the binding
    // itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
