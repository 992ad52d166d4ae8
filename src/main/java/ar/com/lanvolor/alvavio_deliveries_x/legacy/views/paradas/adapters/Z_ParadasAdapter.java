/*
 * Binds delivery stops (Parada) to rows that show order, state, reference, description, time
 * window, box and container counts, average payment and payment-method chips. The time window
 * comes from the planned value or from two converted ranges, depending on a preference read once
 * in the constructor. In the visit-grouping mode a row shows data for the whole address instead of
 * the single stop: an inner horizontal list of states, totals and payment methods, all taken from
 * the ViajeParadaItem singleton and keyed by the stop's address id. In other modes,
 * drawEnvasesCajas adds up the stop's own items. Clicks go through a static listener.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.ItemClickListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;

public class Z_ParadasAdapter extends RecyclerView.Adapter<Z_ParadasAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Static, so one listener is shared by every instance of this adapter; setting it on one
     * adapter replaces it for all of them.
     */
    public static ItemClickListener mClickListener;
    private final List<Parada> mParadas;
    private final NumberFormat currency = NumberFormat.getCurrencyInstance();
    private final NumberFormat number = NumberFormat.getNumberInstance();
    private final Context context;
    private final int paradaCampoHora;
    private final Constants.EMODO_HNK emodoHnk;

    // data is passed into the constructor
    public Z_ParadasAdapter(Context context, List<Parada> data, Constants.EMODO_HNK emodoHnk) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mParadas = data;
        // Read once per adapter, with 1 as the fallback. If the preference changes, it takes
        // effect only when a new adapter is created.
        this.paradaCampoHora = (Integer) SharedPreferencesHelper.get(context, "ParadaCampoHora", 1);
        this.emodoHnk = emodoHnk;
    }

    // inflates the row layout from xml when needed
    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.paradas_list_row_hnk, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Parada parada = mParadas.get(position);

        int color = Parser.parse_color(parada.getColor());
        // The stored value is parsed as a double, with "0" as the fallback passed in; a text that
        // is not a number makes Double.parseDouble throw NumberFormatException.
        Double prom_pago = Double.parseDouble(parada.valorCampoOrdenDyn("prom_pago", "0"));

        // mutate() gives this row its own drawable state, so the tint below does not spread to
        // other views that share the same background resource.
        Drawable background = holder.background_estado.getBackground().mutate();

        // Uso modo Z colgada de la planificacion (la muestro directamente)
        if (paradaCampoHora == 1) {
            holder.horario.setText(parada.getHorarioPlanificado());
        } else {
            // Each range is joined by the txt_a string and the two ranges by " - ", giving the
            // pattern " from1{txt_a}to1 - from2{txt_a}to2" with a leading space.
            String hora_desde = Utils.militaryToOrdinaryTime(parada.getInicioHorario1());
            String hora_hasta = Utils.militaryToOrdinaryTime(parada.getFinHorario1());
            String hora_desde_2 = Utils.militaryToOrdinaryTime(parada.getInicioHorario2());
            String hora_hasta_2 = Utils.militaryToOrdinaryTime(parada.getFinHorario2());
            String horario = String.format(" %s%s%s - %s%s%s", hora_desde, context.getResources().getString(R.string.txt_a), hora_hasta, hora_desde_2, context.getResources().getString(R.string.txt_a), hora_hasta_2);
            holder.horario.setText(horario);
        }


        background.setTint(color);
        // Restore the layout used by the non-grouped mode, because a recycled holder may have been
        // bound last in grouped mode.
        holder.lstEdos.setVisibility(View.GONE);
        holder.referencia.setVisibility(View.VISIBLE);
        holder.estado.setVisibility(View.VISIBLE);

        // Clear the chips from an earlier bind, or recycled rows would collect chips for payment
        // methods that do not belong to them.
        holder.mediosPago.removeAllViewsInLayout();
        if (emodoHnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
            // When the singleton holds an average for this address, it replaces the stop's own
            // prom_pago value; otherwise the parsed value is kept.
            if (ViajeParadaItem.getInstance().getMapDomicilioPromPago().containsKey(parada.getIdDomicilioOrden())) {
                prom_pago = ViajeParadaItem.getInstance().getMapDomicilioPromPago().get(parada.getIdDomicilioOrden());
            }

            holder.lstEdos.setVisibility(View.VISIBLE);
            holder.estado.setVisibility(View.GONE);
            holder.referencia.setVisibility(View.GONE);
            // Configure RecyclerView interno
            List<EstadosAgrupadosAdapter.EstadoParada> estadoParadaList = ViajeParadaItem.getInstance().getEstadosByDomicilio(parada.getIdDomicilioOrden());
            // A new manager and a new inner adapter are created on every bind and attached to the
            // inner list, which replaces whatever a recycled holder showed before. The reversed
            // horizontal layout, stacked from the end, shows the states in reverse list order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            EstadosAgrupadosAdapter estadosAgrupadosAdapter = new EstadosAgrupadosAdapter(estadoParadaList, R.layout.paradas_estados_row);
            holder.lstEdos.setLayoutManager(linearLayoutManager);
            holder.lstEdos.setAdapter(estadosAgrupadosAdapter);
            // Box and container totals are per address, not per stop.
            holder.cajas.setValueText(number.format(ViajeParadaItem.getInstance().getTotalCajas(parada.getIdDomicilioOrden())));
            holder.envases.setValueText(number.format(ViajeParadaItem.getInstance().getTotalEnvases(parada.getIdDomicilioOrden())));

            Collection<MedioPago> medioPagoList = ViajeParadaItem.getInstance().mediosPagoByDomicilio(parada.getIdDomicilioOrden());
            for (MedioPago medioPago : medioPagoList) {
                Chip chip = new Chip(context);
                chip.setText(medioPago.getDescripcion());
                holder.mediosPago.addView(chip);
            }

        } else {
            // Non-grouped rows count only this stop's items and payment methods.
            drawEnvasesCajas(holder, parada);
            for (MedioPago medioPago : parada.mediosPagos) {
                Chip chip = new Chip(context);
                chip.setText(medioPago.getDescripcion());
                holder.mediosPago.addView(chip);
            }

        }
        holder.estado.setText(parada.getEstado().trim());
        // The trimmed reference and the order's "ReferenciaExterna" field are joined by a slash;
        // for example, " A12 " with "X9" gives "A12/X9", and with no external value it gives
        // "A12/".
        holder.referencia.setText(String.format("%s/%s", parada.getReferencia().trim(), parada.valorCampoPedido("ReferenciaExterna", "")));
        holder.orden.setText(number.format(parada.getOrden()));
        holder.descripcion.setText(parada.getDescripcion());
        // Formatted with the device's default locale currency.
        holder.promPago.setValueText(currency.format(prom_pago));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mParadas != null ? mParadas.size() : 0;
    }

    public Parada getParada(int id) {
        return mParadas.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orden;
        TextView estado;
        TextView referencia;
        TextView descripcion;
        TextView horario;
        ULabelValueRow cajas;
        ULabelValueRow envases;
        ULabelValueRow promPago;
        ChipGroup mediosPago;
        View background_estado;
        RecyclerView lstEdos;

        public ViewHolder(View itemView) {
            super(itemView);
            background_estado = itemView.findViewById(R.id.state_color);
            orden = itemView.findViewById(R.id.parada_list_row_orden);
            estado = itemView.findViewById(R.id.parada_list_row_estado_parada_desc);
            referencia = itemView.findViewById(R.id.parada_list_row_row1);
            descripcion = itemView.findViewById(R.id.parada_list_row_row2);
            horario = itemView.findViewById(R.id.parada_list_row_row3);
            cajas = itemView.findViewById(R.id.parada_list_row_row4);
            envases = itemView.findViewById(R.id.parada_list_row_row5);
            promPago = itemView.findViewById(R.id.parada_list_row_row6);
            mediosPago = itemView.findViewById(R.id.parada_list_row_chip_group);
            lstEdos = itemView.findViewById(R.id.estados);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a registered listener, taps are ignored.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Sorts each item by its description: one containing "env" in any letter case adds its
     * quantity to the containers, and any other adds to the boxes. For example, "Envase" ×3 and
     * "Caja" ×2 give containers 3 and boxes 2. A null stop or no items leaves both at 0.
     */
    private void drawEnvasesCajas(ViewHolder view, Parada parada) {
        double cajas = 0;
        double envases = 0;

        if (parada != null) {
            List<ParadaItem> paradaItems = null;
            // The stop's own item list is used when present; otherwise the items are looked up in
            // the singleton by stop id, and either source may still leave the list null.
            if(parada.paradaItems!= null)
                paradaItems = parada.paradaItems;
            else
                paradaItems = ViajeParadaItem.getInstance().getParadaItems(parada.getIdParada());

            if (paradaItems != null) {
                for (ParadaItem view1 : paradaItems) {
                    String des = view1.getDescripcion();
                    if (des.toLowerCase().contains("env")) {
                        envases += view1.getCantidad();
                    } else {
                        cajas += view1.getCantidad();
                    }
                }
            }
        }

        view.cajas.setValueText(number.format(cajas));
        view.envases.setValueText(number.format(envases));
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }


}
