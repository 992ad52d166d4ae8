/*
 * Shows one collapsible row per stop (parada) that has items, and each row nests its own
 * RecyclerView driven by an EntregaRecoleccionAdapter built from that stop's item list. The
 * constructor keeps only the map keys whose lists are non-empty, records them in mItemKeys and
 * starts every stop collapsed in pedidoColapsado. If no key is kept, it calls the OnEmptyFragment
 * callback at once. On each bind, stop data from the ViajeParadaItem singleton sets the reference
 * text and the flags passed to the child adapter, and the expand button flips the collapse state
 * stored for that stop id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PedidosEntRecAdapter extends RecyclerView.Adapter<PedidosEntRecAdapter.ViewHolderEntregaRecoleccion> {
    private final Context context;
    /**
     * Keys pair a stop id (first) with a string, and values are that stop's items. An entry with
     * an empty list stays in the map but gets no visible row.
     */
    private final @NonNull
    HashMap<Pair<Integer, String>, List<ParadaItem>> mItems;
    /**
     * Collapse state per stop id, where true means collapsed. It is keyed only by the pair's first
     * element, so two keys with the same stop id share one state.
     */
    private @NonNull
    HashMap<Integer, Boolean> pedidoColapsado;
    /**
     * Keys with a non-empty item list, in the map's iteration order. A row position indexes this
     * list.
     */
    private final List<Pair<Integer, String>> mItemKeys;
    private final String cantEditMsg;
    private final boolean isEntrega;
    private final boolean isEditable;
    private final String DescripcionTransicion;
    private OnEmptyFragment onEmptyFragment;

    public PedidosEntRecAdapter(Context context,
                                HashMap<Pair<Integer, String>, List<ParadaItem>> mItems,
                                String DescripcionTransicion,
                                boolean isEntrega, boolean isEditable, OnEmptyFragment onEmptyFragment) {
        List<Pair<Integer, String>> lstIdParadaItems = new ArrayList<>(mItems.keySet());
        this.context = context;
        this.mItems = mItems;
        this.isEntrega = isEntrega;
        this.isEditable = isEditable;
        this.DescripcionTransicion = DescripcionTransicion;
        this.onEmptyFragment = onEmptyFragment;
        this.cantEditMsg = "Esta parada es PEDIDO PERFECTO o el Estado ( " + DescripcionTransicion + " ) no permite editar la cantidad";

        pedidoColapsado = new HashMap<>();
        mItemKeys = new ArrayList<>();
        for (Pair<Integer, String> idParadaItem : lstIdParadaItems) {
            if (mItems.containsKey(idParadaItem)) {
                if (mItems.get(idParadaItem).size() > 0) {
                    mItemKeys.add(idParadaItem);
                    pedidoColapsado.put(idParadaItem.first, true);
                }
            }
        }

        // Runs during construction, so the callback can fire before the adapter is attached. For
        // example, a map whose only entry holds an empty list leaves both collections empty and
        // triggers it.
        if (pedidoColapsado.size() <= 0 && onEmptyFragment != null) {
            onEmptyFragment.onEmptyFragmentNextFragment();
        }
    }

    @Override
    public PedidosEntRecAdapter.ViewHolderEntregaRecoleccion onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pedido_item_row, parent, false);
        PedidosEntRecAdapter.ViewHolderEntregaRecoleccion viewHolderEntregaRecoleccion = new PedidosEntRecAdapter.ViewHolderEntregaRecoleccion(view);
        return viewHolderEntregaRecoleccion;
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosEntRecAdapter.ViewHolderEntregaRecoleccion holderEntregaRecoleccion, int position) {
        // getItemCount counts every map entry, including those with empty lists, so positions past
        // mItemKeys are bound as hidden rows. With entries A (2 items) and B (0 items), the count
        // is 2 and position 1 is hidden.
        if (position >= mItemKeys.size()) {
            holderEntregaRecoleccion.itemView.setVisibility(View.GONE);
            return;
        }

        holderEntregaRecoleccion.itemView.setVisibility(View.VISIBLE);
        Integer idParada = mItemKeys.get(position).first;
        Parada parada = ViajeParadaItem.getInstance().getParada(idParada);

        holderEntregaRecoleccion.ref.setText(parada.getReferenciaCompuesta());

        String strProManual = parada.valorCampoOrdenDyn("prom_pago", "");
        String strProPago = !strProManual.equals("") ? strProManual : "0";

        String strPedPerf = parada.valorCampoOrdenDyn("ped_perf", "");

        // Items are treated as a perfect order when ped_perf is missing or "1", or whenever the
        // adapter is not editable. Any other value, such as "0", together with isEditable true
        // gives false.
        boolean pedidoPerfecto = (strPedPerf.equals("") || strPedPerf.equals("1")) || !isEditable;
        boolean premitirDevPedRealizado = parada.valorCampoOrdenDyn("PermiteDevolucionReal", "").equals("1");
        double promMonto = Double.parseDouble(strProPago);

        // Applies the stored state before the listener is wired, so a recycled holder shows this
        // stop's state instead of the previous stop's.
        drawColapsado(holderEntregaRecoleccion, pedidoColapsado.get(idParada));
        // A new child adapter is built on every bind from this stop's current item list, with the
        // flags computed above.
        EntregaRecoleccionAdapter adapter = mItems.containsKey(mItemKeys.get(position)) ?
                new EntregaRecoleccionAdapter(context, mItems.get(mItemKeys.get(position)), DescripcionTransicion,
                isEntrega, premitirDevPedRealizado, pedidoPerfecto, true) :
                new EntregaRecoleccionAdapter(context, new ArrayList<>(), DescripcionTransicion,
                        isEntrega, premitirDevPedRealizado, pedidoPerfecto, true);

        holderEntregaRecoleccion.rvItems.setLayoutManager(new LinearLayoutManager(context));
        holderEntregaRecoleccion.rvItems.setAdapter(adapter);

        // The listener captures idParada and this holder. Toggling writes the new state to
        // pedidoColapsado, so the state survives rebinding.
        View.OnClickListener onClickListener = view -> {
            pedidoColapsado.put(idParada, !pedidoColapsado.get(idParada));
            drawColapsado(holderEntregaRecoleccion, pedidoColapsado.get(idParada));
        };

        holderEntregaRecoleccion.expandBtn.setOnClickListener(onClickListener);
    }

    /**
     * Resets the row to an expanded list with an up arrow, then hides the list and shows a down
     * arrow when the value is true (collapsed).
     */
    private void drawColapsado(@NonNull ViewHolderEntregaRecoleccion entregaRecoleccion, Boolean booleanExpand) {
        entregaRecoleccion.rvItems.setVisibility(View.VISIBLE);
        entregaRecoleccion.expandBtn.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

        if (booleanExpand) {
            entregaRecoleccion.rvItems.setVisibility(View.GONE);
            entregaRecoleccion.expandBtn.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Caches the reference label, the nested item list and the expand button from pedido_item_row.
     */
    public static class ViewHolderEntregaRecoleccion extends RecyclerView.ViewHolder {
        TextView ref;
        RecyclerView rvItems;
        ImageButton expandBtn;

        public ViewHolderEntregaRecoleccion(View itemView) {
            super(itemView);
            ref = (TextView) itemView.findViewById(R.id.pedido_item_list_row_referencia);
            rvItems = (RecyclerView) itemView.findViewById(R.id.pedido_ent_rec_rv_items);
            expandBtn = (ImageButton) itemView.findViewById(R.id.pedido_col_exp_btn);
        }
    }

    /**
     * Callback the constructor fires when no stop has any items.
     */
    public interface OnEmptyFragment {
        void onEmptyFragmentNextFragment();
    }
}
