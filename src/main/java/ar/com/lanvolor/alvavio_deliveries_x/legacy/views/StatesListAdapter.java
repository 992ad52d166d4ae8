/*
 * Lists the states a Viaje can move to and reports the tapped one. The constructor asks
 * Maquina.getEstadoViajeTransiciones for these states once and keeps that list. Each row gets a
 * coloured badge from the state's colour string, a fixed truck icon and the state description. A
 * tap on the row passes that EstadoViaje to OnItemClicked.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.List;

public class StatesListAdapter extends RecyclerView.Adapter<StatesListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * This is a snapshot from the constructor, so later changes to the Viaje do not change the
     * rows.
     */
    private final List<Maquina.EstadoViaje> estadosViaje;
    private final OnItemClicked clicked;

    public interface OnItemClicked{
        void onItemClick(Maquina.EstadoViaje estadoViaje);
    }

    public StatesListAdapter(Context context, Viaje viaje, OnItemClicked clicked) {
        this.context = context;
        // The adapter does not keep the Viaje, only the transitions computed from it here.
        this.estadosViaje = Maquina.getEstadoViajeTransiciones(viaje);
        this.clicked = clicked;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_state, parent, false);
        return (new MyViewHolder(view));
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {

        //Cargar color
        GradientDrawable bgShape = (GradientDrawable)holder.vColorEstado.getBackground().mutate();
        try {
            // The background must be a GradientDrawable; that cast is outside the try. A bad color
            // is logged and clears the color, so a recycled view does not keep its last one.
            bgShape.setColor(Parser.parse_color(estadosViaje.get(pos).getColor()));
        } catch (Exception e) {
            bgShape.setColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        //Setear icono
        holder.ivIcono.setImageResource(R.drawable.camion_01);

        //Setear texto descripcion
        holder.tvEstado.setText(estadosViaje.get(pos).getDescripcion());

        //Notificar el estado seleccionado
        holder.llMain.setOnClickListener(view ->
            clicked.onItemClick(estadosViaje.get(pos))
        );
    }

    @Override
    public int getItemCount() {
        // A null transition list shows as an empty list.
        if(estadosViaje != null)
            return estadosViaje.size();
        else
            return 0;
    }

    /**
     * Caches the colour badge, icon, text and clickable root once per inflated row.
     */
    public static class MyViewHolder  extends RecyclerView.ViewHolder{

        View vColorEstado;
        ImageView ivIcono;
        TextView tvEstado;
        ConstraintLayout llMain;

        public MyViewHolder(@NonNull View v) {
            super(v);
            vColorEstado = v.findViewById(R.id.item_state_v_color);
            tvEstado = v.findViewById(R.id.item_state_tv_state);
            ivIcono = v.findViewById(R.id.item_state_iv_icon);
            llMain = v.findViewById(R.id.item_state_ll_main);
        }
    }
}
