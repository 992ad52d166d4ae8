/*
 * Binds the activity_valida_recursos layout, a CoordinatorLayout root, to eleven typed final
 * fields. Besides the spinner and checkbox of the rendición header, it covers the app bar, toolbar
 * and floating continue button, two counter text views, a status message and a loading container.
 * inflate builds the tree and passes it to bind, which looks up every id in field order. bind
 * returns a binding only when all eleven views are found; otherwise it throws naming the first
 * missing id. The binding holds no other state; all fields point into the tree returned by
 * getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Layout de Valida Recursos con campos para modo rendición:
 * - Destino Rendición (spinner)
 * - Mover a Transporte (checkbox)
 */
public final class ActivityValidaRecursosBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot and typed as CoordinatorLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Like every public field here, this is assigned once from a successful lookup, so it is never
     * null once the binding exists.
     */
    @NonNull
    public final AppBarLayout activityValidaRecursosAppBar;

    @NonNull
    public final FloatingActionButton activityValidaRecursosContinuar;

    @NonNull
    public final Toolbar activityValidaRecursosToolbar;

    @NonNull
    public final CheckBox cbMoverATransporte;

    @NonNull
    public final LinearLayout llModoRendicionHeader;

    @NonNull
    public final TextView paradasStatusMessage;

    @NonNull
    public final Spinner spDestinoRendicion;

    @NonNull
    public final TextView tvDestinoRendicion;

    @NonNull
    public final TextView tvValidaRecursosPendientes;

    @NonNull
    public final TextView tvValidaRecursosSeleccionados;

    @NonNull
    public final LinearLayout validaRecursosLoadingForm;

    /**
     * Private, so bind is the only creator and every argument has passed its null check. A new
     * view needs a field, a parameter here and a lookup in bind, kept in the same order.
     */
    private ActivityValidaRecursosBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout activityValidaRecursosAppBar,
            @NonNull FloatingActionButton activityValidaRecursosContinuar,
            @NonNull Toolbar activityValidaRecursosToolbar, @NonNull CheckBox cbMoverATransporte,
            @NonNull LinearLayout llModoRendicionHeader, @NonNull TextView paradasStatusMessage,
            @NonNull Spinner spDestinoRendicion, @NonNull TextView tvDestinoRendicion,
            @NonNull TextView tvValidaRecursosPendientes,
            @NonNull TextView tvValidaRecursosSeleccionados,
            @NonNull LinearLayout validaRecursosLoadingForm) {
        this.rootView = rootView;
        this.activityValidaRecursosAppBar = activityValidaRecursosAppBar;
        this.activityValidaRecursosContinuar = activityValidaRecursosContinuar;
        this.activityValidaRecursosToolbar = activityValidaRecursosToolbar;
        this.cbMoverATransporte = cbMoverATransporte;
        this.llModoRendicionHeader = llModoRendicionHeader;
        this.paradasStatusMessage = paradasStatusMessage;
        this.spDestinoRendicion = spDestinoRendicion;
        this.tvDestinoRendicion = tvDestinoRendicion;
        this.tvValidaRecursosPendientes = tvValidaRecursosPendientes;
        this.tvValidaRecursosSeleccionados = tvValidaRecursosSeleccionados;
        this.validaRecursosLoadingForm = validaRecursosLoadingForm;
    }

    /**
     * Returns the same root object bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityValidaRecursosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and remains detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityValidaRecursosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's own root rather than the
        // parent; parent is passed only for layout params.
        View root = inflater.inflate(R.layout.activity_valida_recursos, parent, false);
        // attachToParent true needs a non-null parent, since addView on a null parent throws
        // NullPointerException. The root is attached before bind runs, so it stays in parent even
        // if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityValidaRecursosBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The return at the block's end is the only normal exit; any break falls to the throw
        // below with id set to the failed lookup.
        missingId: {
        id = R.id.activity_valida_recursos_app_bar;
        // findViewById searches rootView and its descendants and returns null when no view has the
        // id. A view of another class under the id makes the implicit cast throw
        // ClassCastException.
        AppBarLayout activityValidaRecursosAppBar = rootView.findViewById(id);
        if (activityValidaRecursosAppBar == null) {
            break missingId;
        }

        id = R.id.activity_valida_recursos_continuar;
        FloatingActionButton activityValidaRecursosContinuar = rootView.findViewById(id);
        if (activityValidaRecursosContinuar == null) {
            break missingId;
        }

        id = R.id.activity_valida_recursos_toolbar;
        Toolbar activityValidaRecursosToolbar = rootView.findViewById(id);
        if (activityValidaRecursosToolbar == null) {
            break missingId;
        }

        // Lookups stop at the first failure. For example, if the toolbar ids are present but both
        // cb_mover_a_transporte and sp_destino_rendicion are absent, the block is left here and
        // the message names only cb_mover_a_transporte.
        id = R.id.cb_mover_a_transporte;
        CheckBox cbMoverATransporte = rootView.findViewById(id);
        if (cbMoverATransporte == null) {
            break missingId;
        }

        id = R.id.ll_modo_rendicion_header;
        LinearLayout llModoRendicionHeader = rootView.findViewById(id);
        if (llModoRendicionHeader == null) {
            break missingId;
        }

        id = R.id.paradas_status_message;
        TextView paradasStatusMessage = rootView.findViewById(id);
        if (paradasStatusMessage == null) {
            break missingId;
        }

        // The declared type is Spinner, so the layout must place a Spinner or a subclass under
        // this id.
        id = R.id.sp_destino_rendicion;
        Spinner spDestinoRendicion = rootView.findViewById(id);
        if (spDestinoRendicion == null) {
            break missingId;
        }

        id = R.id.tv_destino_rendicion;
        TextView tvDestinoRendicion = rootView.findViewById(id);
        if (tvDestinoRendicion == null) {
            break missingId;
        }

        id = R.id.tv_valida_recursos_pendientes;
        TextView tvValidaRecursosPendientes = rootView.findViewById(id);
        if (tvValidaRecursosPendientes == null) {
            break missingId;
        }

        id = R.id.tv_valida_recursos_seleccionados;
        TextView tvValidaRecursosSeleccionados = rootView.findViewById(id);
        if (tvValidaRecursosSeleccionados == null) {
            break missingId;
        }

        // Last lookup, so a missing loading container is reported only when the ten views before
        // it all exist.
        id = R.id.valida_recursos_loading_form;
        LinearLayout validaRecursosLoadingForm = rootView.findViewById(id);
        if (validaRecursosLoadingForm == null) {
            break missingId;
        }

        // The cast to CoordinatorLayout runs only after all eleven lookups pass, so a missing
        // child is reported before a root of the wrong class.
        return new ActivityValidaRecursosBinding((CoordinatorLayout) rootView,
                activityValidaRecursosAppBar, activityValidaRecursosContinuar,
                activityValidaRecursosToolbar, cbMoverATransporte, llModoRendicionHeader,
                paradasStatusMessage, spDestinoRendicion, tvDestinoRendicion,
                tvValidaRecursosPendientes, tvValidaRecursosSeleccionados, validaRecursosLoadingForm);
        }
        // getResourceName yields the package:type/entry form. For example, a missing
        // tv_destino_rendicion gives a message ending in id/tv_destino_rendicion, and unknown ids
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
