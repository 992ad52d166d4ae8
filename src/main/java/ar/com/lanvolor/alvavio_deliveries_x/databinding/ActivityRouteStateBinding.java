/*
 * Gives typed access to the views of the activity_route_state layout, whose root is a ScrollView.
 * The inflate overloads build that tree and hand its root to bind, which runs one findViewById per
 * field in a fixed order. If any of the 25 lookups returns null, bind stops and throws an
 * exception naming that id. Otherwise it passes every view to the private constructor, which
 * stores each one in a public final field. Callers then read the fields directly, and nothing in
 * the class changes them afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout file `activity_route_state.xml`.
 */
public final class ActivityRouteStateBinding implements ViewBinding {
    /**
     * Holds the object given to bind, cast to ScrollView. getRoot returns this same instance,
     * which is what an activity would pass to setContentView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TableRow CantidadTr;

    /**
     * Typed as plain View, so only View methods are available on it without a further cast. The
     * same holds for rutaEstadoBackgroundBandera and view1.
     */
    @NonNull
    public final View View01;

    @NonNull
    public final LinearLayout bloqueDesc;

    @NonNull
    public final TextView cambioEstadoActualEstado;

    @NonNull
    public final TextView cambioEstadoNuevoEstado;

    @NonNull
    public final LinearLayout detalleRecurso;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView11;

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
    public final RelativeLayout recursosCambioEstadoRelLay;

    @NonNull
    public final LinearLayout recursosContentForm;

    @NonNull
    public final LinearLayout recursosLoadingForm;

    @NonNull
    public final TextView rutaDescripcion;

    @NonNull
    public final View rutaEstadoBackgroundBandera;

    @NonNull
    public final TextView rutaEstadoEstadoActual;

    @NonNull
    public final TextView rutaId;

    /**
     * Nothing here sets an adapter or layout manager on this list; the binding only keeps the
     * reference.
     */
    @NonNull
    public final RecyclerView rutaListEstadosPosibles;

    @NonNull
    public final TextView rutaReferenciaExterna;

    @NonNull
    public final View view1;

    /**
     * Takes its arguments in the order bind finds them. Because every argument is a View subtype,
     * swapping two arguments of the same type would still compile, so changes to this list must be
     * matched in bind's constructor call.
     */
    private ActivityRouteStateBinding(@NonNull ScrollView rootView, @NonNull TableRow CantidadTr,
            @NonNull View View01, @NonNull LinearLayout bloqueDesc,
            @NonNull TextView cambioEstadoActualEstado, @NonNull TextView cambioEstadoNuevoEstado,
            @NonNull LinearLayout detalleRecurso, @NonNull FrameLayout frameLayout2,
            @NonNull ImageView imageView1, @NonNull ImageView imageView11,
            @NonNull LinearLayout listEstadosPosiblesContainer,
            @NonNull LinearLayout listRowData, @NonNull RelativeLayout paradaEstado,
            @NonNull RelativeLayout paradaEstado1, @NonNull TextView paradasStatusMessage,
            @NonNull RelativeLayout recursosCambioEstadoRelLay,
            @NonNull LinearLayout recursosContentForm, @NonNull LinearLayout recursosLoadingForm,
            @NonNull TextView rutaDescripcion, @NonNull View rutaEstadoBackgroundBandera,
            @NonNull TextView rutaEstadoEstadoActual, @NonNull TextView rutaId,
            @NonNull RecyclerView rutaListEstadosPosibles, @NonNull TextView rutaReferenciaExterna,
            @NonNull View view1) {
        this.rootView = rootView;
        this.CantidadTr = CantidadTr;
        this.View01 = View01;
        this.bloqueDesc = bloqueDesc;
        this.cambioEstadoActualEstado = cambioEstadoActualEstado;
        this.cambioEstadoNuevoEstado = cambioEstadoNuevoEstado;
        this.detalleRecurso = detalleRecurso;
        this.frameLayout2 = frameLayout2;
        this.imageView1 = imageView1;
        this.imageView11 = imageView11;
        this.listEstadosPosiblesContainer = listEstadosPosiblesContainer;
        this.listRowData = listRowData;
        this.paradaEstado = paradaEstado;
        this.paradaEstado1 = paradaEstado1;
        this.paradasStatusMessage = paradasStatusMessage;
        this.recursosCambioEstadoRelLay = recursosCambioEstadoRelLay;
        this.recursosContentForm = recursosContentForm;
        this.recursosLoadingForm = recursosLoadingForm;
        this.rutaDescripcion = rutaDescripcion;
        this.rutaEstadoBackgroundBandera = rutaEstadoBackgroundBandera;
        this.rutaEstadoEstadoActual = rutaEstadoEstadoActual;
        this.rutaId = rutaId;
        this.rutaListEstadosPosibles = rutaListEstadosPosibles;
        this.rutaReferenciaExterna = rutaReferenciaExterna;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRouteStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no container-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRouteStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, using parent only for layout params, then
        // attaches by hand if asked. When attachToParent is true, parent must be non-null, since
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_route_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRouteStateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exists so that all 25 null checks share one error path. id is assigned
        // before every lookup, so after a break it names the view that was missing.
        missingId: {
            // findViewById searches the root and all its descendants and infers its return type
            // from the variable. A view that has this id but is a different class raises
            // ClassCastException here, not a null.
            id = R.id.Cantidad_tr;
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

            id = R.id.cambio_estado_nuevo_estado;
            TextView cambioEstadoNuevoEstado = rootView.findViewById(id);
            if (cambioEstadoNuevoEstado == null) {
                break missingId;
            }

            id = R.id.detalle_recurso;
            LinearLayout detalleRecurso = rootView.findViewById(id);
            if (detalleRecurso == null) {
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

            // The id imageView1_1 is stored in the field imageView11. Because the ids
            // parada_estado and parada_estado_1 are checked separately, both must exist.
            id = R.id.imageView1_1;
            ImageView imageView11 = rootView.findViewById(id);
            if (imageView11 == null) {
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

            id = R.id.recursos_loading_form;
            LinearLayout recursosLoadingForm = rootView.findViewById(id);
            if (recursosLoadingForm == null) {
                break missingId;
            }

            id = R.id.ruta_descripcion;
            TextView rutaDescripcion = rootView.findViewById(id);
            if (rutaDescripcion == null) {
                break missingId;
            }

            // Lookups run top to bottom, so when several views are missing, only the first in this
            // order is reported. For example, with both ruta_estado_background_bandera and ruta_id
            // absent, the message names ruta_estado_background_bandera.
            id = R.id.ruta_estado_background_bandera;
            View rutaEstadoBackgroundBandera = rootView.findViewById(id);
            if (rutaEstadoBackgroundBandera == null) {
                break missingId;
            }

            id = R.id.ruta_estado_estado_actual;
            TextView rutaEstadoEstadoActual = rootView.findViewById(id);
            if (rutaEstadoEstadoActual == null) {
                break missingId;
            }

            id = R.id.ruta_id;
            TextView rutaId = rootView.findViewById(id);
            if (rutaId == null) {
                break missingId;
            }

            // A RecyclerView is a ViewGroup, so this lookup also succeeds if the id sits on a
            // subclass of RecyclerView.
            id = R.id.ruta_list_estados_posibles;
            RecyclerView rutaListEstadosPosibles = rootView.findViewById(id);
            if (rutaListEstadosPosibles == null) {
                break missingId;
            }

            id = R.id.ruta_referencia_externa;
            TextView rutaReferenciaExterna = rootView.findViewById(id);
            if (rutaReferenciaExterna == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means every required view was found.
            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            // The cast makes the layout's root element a ScrollView, or a subclass of it; any
            // other root throws ClassCastException at this point.
            return new ActivityRouteStateBinding((ScrollView) rootView, CantidadTr, View01,
                    bloqueDesc, cambioEstadoActualEstado, cambioEstadoNuevoEstado, detalleRecurso,
                    frameLayout2, imageView1, imageView11, listEstadosPosiblesContainer,
                    listRowData, paradaEstado, paradaEstado1, paradasStatusMessage,
                    recursosCambioEstadoRelLay, recursosContentForm, recursosLoadingForm,
                    rutaDescripcion, rutaEstadoBackgroundBandera, rutaEstadoEstadoActual, rutaId,
                    rutaListEstadosPosibles, rutaReferenciaExterna, view1);
        }
        // Reached only through a break. The resource name in the message makes a missing view
        // easier to trace than the raw integer would.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
