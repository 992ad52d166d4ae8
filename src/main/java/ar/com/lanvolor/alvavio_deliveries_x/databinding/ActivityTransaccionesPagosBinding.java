/*
 * Binds the views of the activity_transacciones_pagos layout, whose root is a RelativeLayout, to
 * typed final fields so callers reach them without their own lookups. Callers either use inflate,
 * which builds the view tree from the layout and passes it to bind, or call bind directly on a
 * tree they already have. bind looks up all 24 child views by id in a fixed order. It either
 * returns a fully populated binding or throws, naming the first id it could not find. The binding
 * holds no other state, and every field points into the tree returned by getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityTransaccionesPagosBinding implements ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot; it is typed as RelativeLayout
     * because bind casts the root view to that class before building the binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this is assigned once and only after bind found a view for its
     * id, so readers can use the fields without null checks for the binding's lifetime.
     */
    @NonNull
    public final GridLayout GridLayout1;

    @NonNull
    public final GridLayout GridLayout2;

    @NonNull
    public final GridLayout GridLayout3;

    @NonNull
    public final TableRow cambioEstadoTr;

    @NonNull
    public final TextView cobrosRealizar;

    @NonNull
    public final LinearLayout detalleParadaLayout;

    @NonNull
    public final TextView detalleTextEstado;

    @NonNull
    public final TextView grupoAdicionales;

    @NonNull
    public final LinearLayout llFormaDePactados;

    @NonNull
    public final LinearLayout llFormaDePago;

    @NonNull
    public final LinearLayout llFormaDePagoMontos;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final TextView textDescripcion;

    @NonNull
    public final TextView textIdViaje;

    @NonNull
    public final TextView textReferencia;

    @NonNull
    public final Button transaccionesContinuar;

    @NonNull
    public final TextView txtDatoOrden;

    @NonNull
    public final TextView txtDatoRecibo;

    @NonNull
    public final TextView txtMontoPactado;

    @NonNull
    public final TextView txtMontoReal;

    @NonNull
    public final TextView txtOrden;

    @NonNull
    public final TextView txtRecibo;

    @NonNull
    public final TextView txtTituloPactado;

    @NonNull
    public final TextView txtTituloReal;

    /**
     * Private, so bind is the only way to create an instance and every argument has already passed
     * its null check. Adding a view to the binding needs a field, a parameter here and a lookup in
     * bind, with the argument order matching.
     */
    private ActivityTransaccionesPagosBinding(@NonNull RelativeLayout rootView,
            @NonNull GridLayout GridLayout1, @NonNull GridLayout GridLayout2,
            @NonNull GridLayout GridLayout3, @NonNull TableRow cambioEstadoTr,
            @NonNull TextView cobrosRealizar, @NonNull LinearLayout detalleParadaLayout,
            @NonNull TextView detalleTextEstado, @NonNull TextView grupoAdicionales,
            @NonNull LinearLayout llFormaDePactados, @NonNull LinearLayout llFormaDePago,
            @NonNull LinearLayout llFormaDePagoMontos, @NonNull ScrollView scrollView1,
            @NonNull TextView textDescripcion, @NonNull TextView textIdViaje,
            @NonNull TextView textReferencia, @NonNull Button transaccionesContinuar,
            @NonNull TextView txtDatoOrden, @NonNull TextView txtDatoRecibo,
            @NonNull TextView txtMontoPactado, @NonNull TextView txtMontoReal,
            @NonNull TextView txtOrden, @NonNull TextView txtRecibo,
            @NonNull TextView txtTituloPactado, @NonNull TextView txtTituloReal) {
        this.rootView = rootView;
        this.GridLayout1 = GridLayout1;
        this.GridLayout2 = GridLayout2;
        this.GridLayout3 = GridLayout3;
        this.cambioEstadoTr = cambioEstadoTr;
        this.cobrosRealizar = cobrosRealizar;
        this.detalleParadaLayout = detalleParadaLayout;
        this.detalleTextEstado = detalleTextEstado;
        this.grupoAdicionales = grupoAdicionales;
        this.llFormaDePactados = llFormaDePactados;
        this.llFormaDePago = llFormaDePago;
        this.llFormaDePagoMontos = llFormaDePagoMontos;
        this.scrollView1 = scrollView1;
        this.textDescripcion = textDescripcion;
        this.textIdViaje = textIdViaje;
        this.textReferencia = textReferencia;
        this.transaccionesContinuar = transaccionesContinuar;
        this.txtDatoOrden = txtDatoOrden;
        this.txtDatoRecibo = txtDatoRecibo;
        this.txtMontoPactado = txtMontoPactado;
        this.txtMontoReal = txtMontoReal;
        this.txtOrden = txtOrden;
        this.txtRecibo = txtRecibo;
        this.txtTituloPactado = txtTituloPactado;
        this.txtTituloReal = txtTituloReal;
    }

    /**
     * Returns the same object bind received, not a copy or a lookup.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransaccionesPagosBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached; the
        // caller is expected to place it, for example as activity content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransaccionesPagosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // the parent; with true, bind would search from and cast the parent instead. The parent is
        // still passed so the root's layout params are built from it.
        View root = inflater.inflate(R.layout.activity_transacciones_pagos, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly and
        // a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if a view is missing the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTransaccionesPagosBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The block can only end through the return at its bottom. Every break skips the return
        // and reaches the throw below, with id still holding the lookup that failed.
        missingId: {
        id = R.id.GridLayout1;
        // findViewById searches rootView and all its descendants and returns null when no view
        // carries the id. Its generic return type makes the assignment a cast, so a view of
        // another class under this id throws ClassCastException instead.
        GridLayout GridLayout1 = rootView.findViewById(id);
        if (GridLayout1 == null) {
            break missingId;
        }

        // Lookups run in field order and stop at the first failure. For example, if both
        // GridLayout2 and txt_orden are absent, the block is left with id equal to
        // R.id.GridLayout2 and the message names only that one. txt_orden is reported only once
        // GridLayout2 exists.
        id = R.id.GridLayout2;
        GridLayout GridLayout2 = rootView.findViewById(id);
        if (GridLayout2 == null) {
            break missingId;
        }

        id = R.id.GridLayout3;
        GridLayout GridLayout3 = rootView.findViewById(id);
        if (GridLayout3 == null) {
            break missingId;
        }

        id = R.id.cambio_estado_tr;
        TableRow cambioEstadoTr = rootView.findViewById(id);
        if (cambioEstadoTr == null) {
            break missingId;
        }

        id = R.id.cobros_realizar;
        TextView cobrosRealizar = rootView.findViewById(id);
        if (cobrosRealizar == null) {
            break missingId;
        }

        id = R.id.detalle_parada_layout;
        LinearLayout detalleParadaLayout = rootView.findViewById(id);
        if (detalleParadaLayout == null) {
            break missingId;
        }

        id = R.id.detalle_text_estado;
        TextView detalleTextEstado = rootView.findViewById(id);
        if (detalleTextEstado == null) {
            break missingId;
        }

        id = R.id.grupo_adicionales;
        TextView grupoAdicionales = rootView.findViewById(id);
        if (grupoAdicionales == null) {
            break missingId;
        }

        id = R.id.ll_forma_de_pactados;
        LinearLayout llFormaDePactados = rootView.findViewById(id);
        if (llFormaDePactados == null) {
            break missingId;
        }

        id = R.id.ll_forma_de_pago;
        LinearLayout llFormaDePago = rootView.findViewById(id);
        if (llFormaDePago == null) {
            break missingId;
        }

        id = R.id.ll_forma_de_pago_montos;
        LinearLayout llFormaDePagoMontos = rootView.findViewById(id);
        if (llFormaDePagoMontos == null) {
            break missingId;
        }

        id = R.id.scrollView1;
        ScrollView scrollView1 = rootView.findViewById(id);
        if (scrollView1 == null) {
            break missingId;
        }

        id = R.id.text_descripcion;
        TextView textDescripcion = rootView.findViewById(id);
        if (textDescripcion == null) {
            break missingId;
        }

        id = R.id.text_id_viaje;
        TextView textIdViaje = rootView.findViewById(id);
        if (textIdViaje == null) {
            break missingId;
        }

        id = R.id.text_referencia;
        TextView textReferencia = rootView.findViewById(id);
        if (textReferencia == null) {
            break missingId;
        }

        id = R.id.transacciones_continuar;
        Button transaccionesContinuar = rootView.findViewById(id);
        if (transaccionesContinuar == null) {
            break missingId;
        }

        id = R.id.txt_dato_orden;
        TextView txtDatoOrden = rootView.findViewById(id);
        if (txtDatoOrden == null) {
            break missingId;
        }

        id = R.id.txt_dato_recibo;
        TextView txtDatoRecibo = rootView.findViewById(id);
        if (txtDatoRecibo == null) {
            break missingId;
        }

        id = R.id.txt_monto_pactado;
        TextView txtMontoPactado = rootView.findViewById(id);
        if (txtMontoPactado == null) {
            break missingId;
        }

        id = R.id.txt_monto_real;
        TextView txtMontoReal = rootView.findViewById(id);
        if (txtMontoReal == null) {
            break missingId;
        }

        id = R.id.txt_orden;
        TextView txtOrden = rootView.findViewById(id);
        if (txtOrden == null) {
            break missingId;
        }

        // R.id fields are case-sensitive Java identifiers, so the layout's id must keep this exact
        // spelling, including the capital R, for the lookup to compile and match.
        id = R.id.txt_Recibo;
        TextView txtRecibo = rootView.findViewById(id);
        if (txtRecibo == null) {
            break missingId;
        }

        id = R.id.txt_titulo_pactado;
        TextView txtTituloPactado = rootView.findViewById(id);
        if (txtTituloPactado == null) {
            break missingId;
        }

        id = R.id.txt_titulo_real;
        TextView txtTituloReal = rootView.findViewById(id);
        if (txtTituloReal == null) {
            break missingId;
        }

        // The cast to RelativeLayout happens only after all 24 lookups succeed, so a missing child
        // is reported before a root of the wrong class, which throws ClassCastException.
        return new ActivityTransaccionesPagosBinding((RelativeLayout) rootView, GridLayout1,
                GridLayout2, GridLayout3, cambioEstadoTr, cobrosRealizar, detalleParadaLayout,
                detalleTextEstado, grupoAdicionales, llFormaDePactados, llFormaDePago,
                llFormaDePagoMontos, scrollView1, textDescripcion, textIdViaje, textReferencia,
                transaccionesContinuar, txtDatoOrden, txtDatoRecibo, txtMontoPactado, txtMontoReal,
                txtOrden, txtRecibo, txtTituloPactado, txtTituloReal);
        }
        // getResourceName turns the int id into the package:type/entry form. For a missing
        // txt_monto_real, the message ends in id/txt_monto_real. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object exists on this path; callers see a missing view as a
        // NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
