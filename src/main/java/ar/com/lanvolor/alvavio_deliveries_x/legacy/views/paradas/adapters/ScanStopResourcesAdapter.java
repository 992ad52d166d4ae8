/*
 * Shows scanned resources and keeps three caller-supplied lists in step: scanned entries, existing
 * stop resources to move, and new resources to create. Each row is labelled with the external
 * reference, or with the description when that is empty. A non-negative id marks an existing
 * resource, shown in orange with a note when it is also in the move list. A negative id marks a
 * resource to be created, shown in green. deleteItem removes the scanned entry and the first entry
 * with the same id from the move and create lists. The lists are held by reference, so the caller
 * sees every removal.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;

import java.util.List;

public class ScanStopResourcesAdapter extends RecyclerView.Adapter<ScanStopResourcesAdapter.ViewHolderScanStopResources> {

    private final LayoutInflater inflater;
    // lista de recursos escaneados acumulados sin procesar
    private final List<RecursoTransicion> listaRecursosEscaneados;
    // lista de recursos ya existentes en la parada a mover a la entrega que se está creando
    private final List<RecursoTransicion> listaRecursosAMover;
    // lista de recursos no existentes hasta el momento y por lo tanto a crear
    private final List<RecursoTransicion> listaRecursosACrear;


    public ScanStopResourcesAdapter(Activity activity, List<RecursoTransicion> lRE, List<RecursoTransicion> lRM, List<RecursoTransicion> lRA) {
        // The inflater comes from the activity, and getContext returns its context.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listaRecursosEscaneados = lRE;
        this.listaRecursosAMover = lRM;
        this.listaRecursosACrear = lRA;
    }

    /**
     * Position must be a valid index into the scanned list. In the move and create lists, only the
     * first entry with a matching resource id is removed.
     */
    public void deleteItem(int position) {
        RecursoTransicion tr_aux = listaRecursosEscaneados.get(position);

        // A null entry at the position is left in place, and nothing is removed.
        if (tr_aux != null) {
            // se remueve el recurso existente de la lista de recursos a mover
            int posRemove = -1;
            // A linear search; no match leaves posRemove at -1 and the list untouched.
            for (int i = 0; i < listaRecursosAMover.size(); i++) {
                if (listaRecursosAMover.get(i).getIdRecurso() == tr_aux.getIdRecurso()) {
                    posRemove = i;
                    break;
                }
            }
            if (posRemove >= 0)
                listaRecursosAMover.remove(posRemove);

            // se remueve el recurso nuevo de la lista a crear en la entrega
            posRemove = -1;
            for (int i = 0; i < listaRecursosACrear.size(); i++) {
                if (listaRecursosACrear.get(i).getIdRecurso() == tr_aux.getIdRecurso()) {
                    posRemove = i;
                    break;
                }
            }
            if (posRemove >= 0)
                listaRecursosACrear.remove(posRemove);


            // se remueve el recurso de la lista de recursos escaneados y se actuliza el adapter
            listaRecursosEscaneados.remove(position);
            // The whole list is redrawn, because the move-list flags on other rows may change.
            notifyDataSetChanged();
        }

    }

    public Context getContext() {
        return inflater.getContext();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<RecursoTransicion> obtenerEscaneados() {
        return listaRecursosEscaneados;
    }

    public List<RecursoTransicion> obtenerAMover() {
        return listaRecursosAMover;
    }

    @Override
    public ViewHolderScanStopResources onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        view = inflater.inflate(R.layout.item_scanned_resources, null);

        return new ViewHolderScanStopResources(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderScanStopResources holder, int position) {
        String tv_item_scanned_text = "";

        String scanQty = "";
        String IDscan = "";

        // An empty external reference falls back to the description; the reference must not be
        // null.
        if (listaRecursosEscaneados.get(position).getReferenciaExterna().equals(""))
            tv_item_scanned_text = listaRecursosEscaneados.get(position).getDescripcion();
        else
            tv_item_scanned_text = listaRecursosEscaneados.get(position).getReferenciaExterna();

        holder.tvResource.setText(tv_item_scanned_text);

        int tr = listaRecursosEscaneados.get(position).getIdRecurso();
        int trQty = listaRecursosEscaneados.get(position).getCantidad();

        // Zero and positive ids count as existing resources.
        if (tr >= 0) {

            boolean existeAMover = false;

            // Scans the move list on every bind to decide the orange marking.
            for (RecursoTransicion r : listaRecursosAMover)
                if (r.getIdRecurso() == tr) {
                    existeAMover = true;
                    break;
                }

            scanQty = holder.itemView.getResources().getString(R.string.txt_cantidad) + ": " + trQty;
            IDscan = "ID: " + tr;

            if (existeAMover) {
                IDscan += " " + holder.itemView.getResources().getString(R.string.msg_recurso_a_mover);
                holder.tvIDR.setTextColor(Color.rgb(255, 102, 0));
            } else {
                holder.tvIDR.setTextColor(Color.BLACK);
            }

            holder.tvQty.setText(scanQty);
            holder.tvIDR.setText(IDscan);

        } else {
            // New resources show a fixed creation message instead of an ID; the quantity line is
            // built the same way.
            holder.tvIDR.setText(holder.itemView.getResources().getString(R.string.msg_recurso_no_existente_a_crear));
            holder.tvIDR.setTextColor(Color.GREEN);

            scanQty = holder.itemView.getResources().getString(R.string.txt_cantidad) + ": " + trQty;

            holder.tvQty.setText(scanQty);
        }

    }

    @Override
    public int getItemCount() {
        return listaRecursosEscaneados.size();
    }

    /**
     * Inner row holder for item_scanned_resources; the adapter reads its three text views
     * directly.
     */
    public class ViewHolderScanStopResources extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvResource, tvQty, tvIDR;

        public ViewHolderScanStopResources(View itemView) {
            super(itemView);
            this.tvResource = (TextView) itemView.findViewById(R.id.tv_item_scanned_resource);
            this.tvQty = (TextView) itemView.findViewById(R.id.tv_item_scanned_qty);
            this.tvIDR = (TextView) itemView.findViewById(R.id.tv_item_scanned_ID_resource);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
