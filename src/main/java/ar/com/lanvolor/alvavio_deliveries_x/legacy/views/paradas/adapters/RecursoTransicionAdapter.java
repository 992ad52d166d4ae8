/*
 * Lists resource transitions in a RecyclerView and lets the user select them, asking for a
 * quantity when a resource is not nominated. Each row takes its description and available quantity
 * from the matching entry in the original list val_recursoTransiciones, found by getRecurso. The
 * checked flag and captured quantity live on the entry in recursoTransiciones. A tap on a row
 * unchecks it and resets its quantity, opens a numeric dialog for a non-nominated resource, or
 * checks a nominated one with quantity 1. After each change the list is sorted again so unchecked
 * rows come first, and the hosting activity, as OnSelectResourcesListener, refreshes its selected
 * count and handles observations and photos.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class RecursoTransicionAdapter extends RecyclerView.Adapter<RecursoTransicionAdapter.RecursoTransocionAdapterVH> {

    /**
     * Supplies the row label strings and is the context for the quantity dialog and the toasts.
     */
    @NonNull
    private final Context context;
    /**
     * Null when no activity was given; every call on it is guarded by a null check.
     */
    private final OnSelectResourcesListener callback;
    /**
     * A value of 1 switches the captured-quantity label to the collected wording; any other value
     * keeps the delivered wording.
     */
    private final int nModo;
    private final boolean habilitar_foto, habilitar_observaciones;
    /**
     * Off after construction; when on, a quantity above the original is accepted and the excess is
     * stored as added quantity.
     */
    private boolean permitir_cantidad_mayor_original_nn;
    /**
     * Displayed and edited list; ordenar sorts this same list object in place, so the caller's
     * list is reordered as well.
     */
    private List<RecursoTransicion> recursoTransiciones;
    /**
     * Used only for lookups through getRecurso: available quantity, description and the added
     * quantity a row returns to when unchecked.
     */
    private List<RecursoTransicion> val_recursoTransiciones;

    /**
     * @param activity                  contenedora, debe implementar el listener OnSelectResourcesListener.
     *                                  Si es null, se asigna null al listener.
     * @param recursoTransiciones       recursos a mostrar en el adapter.
     * @param val_recursoTransiciones   recursos originales
     * @param habilitar_fotos_recursos  indica si muestra la opcion de tomar fotos a los  resources
     * @param habilitar_observaciones   indica si muestra la etiqueta de ingreso de observaciones sobre cada recurso
     */
    public RecursoTransicionAdapter(Activity activity, Context context, int nModo, boolean habilitar_fotos_recursos, boolean habilitar_observaciones,
                                    List<RecursoTransicion> recursoTransiciones, List<RecursoTransicion> val_recursoTransiciones) {
        // The cast throws ClassCastException if the activity does not implement
        // OnSelectResourcesListener.
        if (activity != null)
            callback = (OnSelectResourcesListener) activity;
        else
            callback = null;
        this.nModo = nModo;
        this.context = context;
        this.recursoTransiciones = recursoTransiciones;
        this.val_recursoTransiciones = val_recursoTransiciones;
        this.habilitar_foto = habilitar_fotos_recursos;
        this.habilitar_observaciones = habilitar_observaciones;
        permitir_cantidad_mayor_original_nn = false;

        // Sorting here means the first binding already shows unchecked rows before checked ones.
        ordenar();
    }

    @NonNull
    @Override
    public RecursoTransocionAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // attachToRoot is false because the RecyclerView adds the row view itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seleccion_recursos_row, parent, false);
        return new RecursoTransocionAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecursoTransocionAdapterVH holder, int position) {

        final RecursoTransicion recursoTransicion = recursoTransiciones.get(position);

        String cantidad;
        String sCantidadDisponible = "";

        // Nominated resources show no quantities. For the others, the available quantity is the
        // original entry's cantidad; with no match, getRecurso returns a fresh RecursoTransicion
        // and its default quantity is shown.
        if (!recursoTransicion.isNominado()) {
            cantidad = Integer.toString(getRecurso(val_recursoTransiciones, recursoTransicion).getCantidad());
            sCantidadDisponible = cantidad;
        } else {
            sCantidadDisponible = "";
        }

        String sCantidadDisponibleDesc = context.getResources().getString(R.string.txt_cantidad_disponible);
        String sCantidadCapturadaDesc = context.getResources().getString(R.string.txt_cantidad_entregada);
        // modo recoleccion
        if (nModo == 1)
            sCantidadCapturadaDesc = context.getResources().getString(R.string.txt_cantidad_recolectada);

        holder.txtChk.setChecked(recursoTransicion.isCheked());

        // Must run after the checkbox is set from the entry, since the photo button bar follows
        // the checkbox state.
        habilitar_toma_fotos(holder);

        holder.txtDescripcion.setText(getRecurso(val_recursoTransiciones,
                                                 recursoTransicion).getDescripcion());

        holder.btn_observaciones.setVisibility(habilitar_observaciones ? View.VISIBLE : View.GONE);
        // With photos enabled, a row whose resource has photos shows the delete button and the
        // photo mark; any other row shows the take-photo button.
        boolean con_fotos = callback != null && callback.tieneFotos(recursoTransicion.getIdRecurso());
        holder.btn_tomar_foto.setVisibility((habilitar_foto && !con_fotos) ? View.VISIBLE : View.GONE);
        holder.btn_eliminar_foto.setVisibility((habilitar_foto && con_fotos) ? View.VISIBLE : View.GONE);
        // The photo mark always has the same visibility as the delete-photo button.
        holder.foto_presente.setVisibility(holder.btn_eliminar_foto.getVisibility());

        // tomar observaciones
        holder.btn_observaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.tomarObservaciones(recursoTransicion.getIdRecurso());
            }
        });

        // tomar fotos
        holder.btn_tomar_foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.tomarFotos(recursoTransicion.getIdRecurso(), holder);
            }
        });

        // eliminar fotos
        holder.btn_eliminar_foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.eliminarFotos(recursoTransicion.getIdRecurso(), holder);
            }
        });

        if (!recursoTransicion.isNominado()) {
            String sTextoRecolectadasE = sCantidadDisponibleDesc + ": " + sCantidadDisponible;
            // The captured quantity comes from the displayed entry, while the available quantity
            // comes from the original one.
            String sTextoRecolectadasC = sCantidadCapturadaDesc + ": " + Integer.toString(recursoTransicion.getCantidad());

            holder.txtCantidad_d.setText(sTextoRecolectadasE);
            holder.txtCantidad_c.setText(sTextoRecolectadasC);
            holder.txtCantidad_d.setVisibility(View.VISIBLE);
            holder.txtCantidad_c.setVisibility(View.VISIBLE);
        } else {
            holder.txtCantidad_d.setVisibility(View.GONE);
            holder.txtCantidad_c.setVisibility(View.GONE);
        }

        // The listener is notified on every bind, in addition to the call made inside
        // habilitar_toma_fotos.
        if (this.callback != null)
            this.callback.actualizarCantidadSeleccionados();

        // The click handler works on the entry object, so it stays correct after sorting moves the
        // row.
        holder.view.setOnClickListener((View v) -> clickListener(recursoTransicion, holder));
    }

    /**
     * Shows the photo buttons only for a checked row and tells the listener to refresh its
     * selected count.
     */
    private void habilitar_toma_fotos(RecursoTransocionAdapterVH holder) {
        if(holder.txtChk.isChecked()){
            holder.ll_botones_fotos.setVisibility(View.VISIBLE);
        }else{
            holder.ll_botones_fotos.setVisibility(View.GONE);
        }

        if (this.callback != null)
            this.callback.actualizarCantidadSeleccionados();
    }


    /**
     * Replaces both lists, sorts the new displayed list in place and redraws all rows.
     */
    public void setItems(List<RecursoTransicion> recursoTransiciones, List<RecursoTransicion> val_recursoTransiciones) {
        this.recursoTransiciones = recursoTransiciones;
        this.val_recursoTransiciones = val_recursoTransiciones;
        ordenar();
        notifyDataSetChanged();
    }

    /**
     * Toggles a row. Unchecking is immediate. Checking a non-nominated resource goes through the
     * quantity dialog. Checking a nominated one sets quantity 1.
     */
    @SuppressLint("SetTextI18n")
    private void clickListener(RecursoTransicion recursoTransicion, RecursoTransocionAdapterVH holder) {
        // Captured before any dialog so Cancel can restore the state the row had when tapped.
        boolean checked = recursoTransicion.isCheked();

        if (recursoTransicion.isCheked()) {

            // Only reached when the row is checked, so the flag always becomes false here.
            recursoTransicion.setCheked(!recursoTransicion.isCheked());
            recursoTransicion.setCantidad(0);
            // Back to the added quantity the row came with (ValidaRecursos sets it for an added type).
            recursoTransicion.setCantidadAgregada(getRecurso(val_recursoTransiciones, recursoTransicion).getCantidadAgregada());
            holder.txtChk.setChecked(recursoTransicion.isCheked());

            // Sorting moves the now unchecked row into the leading group.
            ordenar();

            if (this.callback != null)
                this.callback.actualizarCantidadSeleccionados();

            holder.ll_botones_fotos.setVisibility(recursoTransicion.isCheked() ? View.VISIBLE : View.GONE);
        } else {
            if (!recursoTransicion.isNominado()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // The title gets the type's name as a prefix only when the type id is positive.
                TipoRecurso tr = Maquina.getTipoRecurso(recursoTransicion.getIdTipoRecurso());

                builder.setTitle((((tr.getIdTipoRecurso() > 0) ? tr.toString() + " - " : "") + context.getResources().getString(R.string.msg_escribe_cantidad)));
                final EditText input = new EditText(context);
                // Prefilled with the current quantity and fully selected on focus, so typing
                // replaces it.
                input.setText(String.format("%s", recursoTransicion.getCantidad()));
                // Asks for a numeric keyboard.
                input.setRawInputType(InputType.TYPE_CLASS_NUMBER);

                input.setSelectAllOnFocus(true);
                input.requestFocus();
                builder.setView(input);

                builder.setPositiveButton(context.getResources().getString(R.string.action_aceptar), (DialogInterface dialog, int which) -> {
                    int iEntero;
                    try {
                        // Empty text, non-digits or a number out of int range ends with a toast,
                        // and the entry stays unchanged.
                        iEntero = Integer.parseInt(input.getText().toString());
                    } catch (Exception e) {
                        Toast.makeText(context, context.getString(R.string.error_cantidad_no_valida), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Zero and negative quantities are rejected.
                    if (iEntero <= 0) {
                        Toast.makeText(context, context.getString(R.string.msg_error_ingresar_cantidad), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The limit is the quantity in the original list, not the one on the displayed
                    // entry.
                    int iCantidadTotal = getRecurso(val_recursoTransiciones, recursoTransicion).getCantidad();

                    // Example: original 5, entered 8. This is rejected unless the larger quantity
                    // is allowed; if allowed, cantidadAgregada becomes 3 and cantidad becomes 8.
                    // Entries at or below 5 leave cantidadAgregada as it was.
                    if (iEntero > iCantidadTotal) {
                        if (!permitir_cantidad_mayor_original_nn) {
                            Toast.makeText(context, context.getString(R.string.msg_cantidad_superior), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // por configuración ingresó una cantidad superior
                            // se define el excedente como cantidad agregada
                            recursoTransicion.setCantidadAgregada((iEntero - iCantidadTotal));
                        }
                    }

                    recursoTransicion.setCheked(true);
                    recursoTransicion.setCantidad(iEntero);
                    holder.txtChk.setSelected(true);

                    // Sorting moves the row into the checked group; notifyDataSetChanged then
                    // rebinds every row, including this holder.
                    ordenar();

                    if (this.callback != null)
                        this.callback.actualizarCantidadSeleccionados();

                    dialog.dismiss();
                    holder.ll_botones_fotos.setVisibility(View.VISIBLE);

                    notifyDataSetChanged();
                });

                // Cancel puts back the flag read before the dialog; in this branch that flag is
                // false.
                builder.setNegativeButton(context.getResources().getString(R.string.cancelar), (DialogInterface dialog, int which) -> {
                    recursoTransicion.setCheked(checked);
                    dialog.dismiss();
                });

                builder.show();

            } else {
                // Nominated resources need no dialog; they are selected with quantity 1.
                recursoTransicion.setCheked(true);
                recursoTransicion.setCantidad(1);

                ordenar();

                if (this.callback != null)
                    this.callback.actualizarCantidadSeleccionados();

                holder.ll_botones_fotos.setVisibility(View.VISIBLE);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * @param b establece si se permite cargar una cantidad superior a la original cuando los RecursoTransicion no son nominados.
     */
    public void permitirIngresarCantidadMayorNoNominados(boolean b) {
        permitir_cantidad_mayor_original_nn = b;
    }

    /**
     * Finds the original entry for p. When p has a positive resource id, both resource id and
     * location id must match. Otherwise the resource type id must match. The first match wins.
     * With no match, a new empty RecursoTransicion is returned, so callers never get null.
     * Example: p with resource id 0 and type 7 matches the first original entry of type 7.
     */
    private RecursoTransicion getRecurso(List<RecursoTransicion> pLista, RecursoTransicion p) {

        RecursoTransicion result = new RecursoTransicion();

        for (RecursoTransicion r : pLista) {
            if (p.getIdRecurso() > 0) {
                if (r.getIdRecurso() == p.getIdRecurso() && r.getIdUbicacion() == p.getIdUbicacion()) {
                    result = r;
                    break;
                }
            } else {
                if (r.getIdTipoRecurso() == p.getIdTipoRecurso()) {
                    result = r;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * ordena el objeto actual
     */
    public void ordenar() {
        sort();
    }

    /**
     * Ids are returned in the list's current sorted order: unchecked rows first, then ascending
     * resource id.
     */
    public List<Integer> getChekedIds() {
        List<Integer> res = new ArrayList<>();

        for (RecursoTransicion r : recursoTransiciones)
            if (r.isCheked())
                res.add(r.getIdRecurso());

        return res;
    }

    /**
     * Returns the adapter's own entry objects, so changes made through the result show up in the
     * adapter.
     */
    public List<RecursoTransicion> getChekedResources() {
        List<RecursoTransicion> listRes = new ArrayList<>();

        for (RecursoTransicion r : recursoTransiciones)
            if (r.isCheked())
                listRes.add(r);

        return listRes;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return recursoTransiciones == null ? 0 : recursoTransiciones.size();
    }

    private static boolean isBetween(int n, int a, int b) {
        return (n >= a) && (n <= b);
    }

    /**
     * Implemented by the hosting activity; the adapter calls it for the selected count,
     * observations and photo actions.
     */
    public interface OnSelectResourcesListener {
        void actualizarCantidadSeleccionados();
        void tomarObservaciones(int idrecurso);
        void tomarFotos(int idrecurso, @NonNull RecursoTransocionAdapterVH rtVH);
        void eliminarFotos(int idrecurso, @NonNull RecursoTransocionAdapterVH rtVH);
        /**
         * Whether photos taken for the resource are held, so a bound row shows them as present.
         */
        boolean tieneFotos(int idrecurso);
    }


    /**
     * Holds the views of one row from seleccion_recursos_row; its fields are read by the enclosing
     * adapter.
     */
    public static class RecursoTransocionAdapterVH extends RecyclerView.ViewHolder {
        private final TextView txtDescripcion;
        private final TextView txtCantidad_d;
        private final TextView txtCantidad_c;
        private final CheckBox txtChk;
        private final View view;
        private final ImageButton btn_observaciones;
        private final ImageButton btn_tomar_foto;
        private final ImageButton btn_eliminar_foto;
        private final ImageView foto_presente;
        private final LinearLayout ll_botones_fotos;

        private RecursoTransocionAdapterVH(View itemView) {
            super(itemView);
            view = itemView;
            txtDescripcion = (TextView) itemView.findViewById(R.id.seleccion_recursos_row_descripcion);
            txtCantidad_d = (TextView) itemView.findViewById(R.id.seleccion_recursos_row_cantidad_disponible);
            txtCantidad_c = (TextView) itemView.findViewById(R.id.seleccion_recursos_row_cantidad_capturada);
            txtChk = itemView.findViewById(R.id.seleccion_recursos_row_chk);
            btn_observaciones = itemView.findViewById(R.id.bnt_observaciones);
            btn_tomar_foto = itemView.findViewById(R.id.bnt_foto_recurso);
            btn_eliminar_foto = itemView.findViewById(R.id.bnt_delete_foto_recurso);
            foto_presente = itemView.findViewById(R.id.foto_presente);
            ll_botones_fotos = itemView.findViewById(R.id.ll_botones_fotos_recursos);
        }

        /**
         * Lets the listener show the take-photo state after photos are deleted; it matches what
         * binding shows for a row without photos.
         */
        public void visibilizarBotonTomarFoto(){
            btn_tomar_foto.setVisibility(View.VISIBLE);
            btn_eliminar_foto.setVisibility(View.GONE);
            foto_presente.setVisibility(View.GONE);
        }
        /**
         * Lets the listener show the photo-present state after photos are taken; it matches what
         * binding shows for a row with photos.
         */
        public void visibilizarBotonEliminarFoto(){
            btn_tomar_foto.setVisibility(View.GONE);
            btn_eliminar_foto.setVisibility(View.VISIBLE);
            foto_presente.setVisibility(View.VISIBLE);
        }
    }

    private void sort() {
        // no seleccionados primero; a igual estado, por id de recurso ascendente
        Collections.sort(recursoTransiciones, new Comparator<RecursoTransicion>() {
            @Override
            public int compare(RecursoTransicion o1, RecursoTransicion o2) {
                if ((o1.isCheked() && o2.isCheked()) ||
                    (!o1.isCheked() && !o2.isCheked())  ){
                    return Integer.compare(o1.getIdRecurso(), o2.getIdRecurso());
                } else {
                    // Mixed states: an unchecked o1 sorts first. Example: checked id 2 against
                    // unchecked id 5 puts id 5 first.
                    if (o2.isCheked() && !o1.isCheked()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });
        
        // Every sort redraws all rows, so ordenar also refreshes the display.
        notifyDataSetChanged();
    }

}
