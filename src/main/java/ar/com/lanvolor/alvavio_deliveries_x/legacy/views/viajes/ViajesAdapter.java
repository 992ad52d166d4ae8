/*
 * Shows trips as expandable cards in a RecyclerView. On each bind, the adapter fills the header
 * fields and builds a flat list of alternating labels and values from the optional trip details.
 * It splits that list into a left and a right column, and the expand and collapse buttons create
 * or remove TextViews for those columns. Every bind ends with the card collapsed, after which the
 * alarm views are reset and shown only when the trip has unhandled critical alarms. Taps on the
 * detail area or the info button open DetalleViajesActivity, and the alarm button opens
 * AlarmListActivity, both through mainActivity. A tap on the whole card goes to the shared
 * ViajeClickListener.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoParada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity.AlarmListActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.DetalleViajesActivity;

import java.util.ArrayList;
import java.util.List;

public class ViajesAdapter extends RecyclerView.Adapter<ViajesAdapter.MyViewHolder> {

    private final Context context;
    private final Activity mainActivity;
    /**
     * Computed once from Utils.pxToDp(8) and applied to all four sides of every detail TextView.
     */
    private final int padding;

    private List<Viaje> mItems;
    /**
     * Static, so it is shared by every ViajesAdapter instance, and setClickListener on any adapter
     * replaces it for all of them.
     */
    public static ViajeClickListener mClickListener;

    public ViajesAdapter(Context context, List<Viaje> items, Activity mainActivity) {
        this.mItems = items;
        this.context = context;
        padding = Utils.pxToDp(8);
        this.mainActivity = mainActivity;
    }

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viaje, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Starts the row with the expand arrow, since the holder may have been showing the
        // collapse icon for another trip.
        holder.BotonExp.setImageResource(R.drawable.ic_expand_more_black_36dp);

        // Holds labels at even indexes and their values at the following odd indexes, and the
        // column split below relies on that pairing.
        ArrayList<String> arrayString = new ArrayList<>();

        final Viaje viaje = mItems.get(position);

        String fecha_jornada_formateada = Utils.formatearFechaJornada(viaje.getFechaJornada(), context);

        holder.nombre.setText(viaje.getDescripcion(context));
        // Shows the label string followed by the numeric jornada id, separated by a space.
        holder.jornada.setText(String.format("%s %d",
                context.getResources().getString(R.string.item_viaje_id_jornada),
                viaje.getIdJornada()));
        holder.fecha_jornada.setText(fecha_jornada_formateada);

        holder.tipo_operacion.setText(viaje.getTipoOperacion());

        holder.paradas.setText(String.format("%d %s",
                viaje.getNumeroDeParadas(),
                context.getResources().getString(R.string.obj_paradas)));

        // Transport, depot, vehicle and load-start pairs are always added, so the list has at
        // least eight entries.
        arrayString.add(context.getResources().getString(R.string.item_viaje_detalle_transporte_label));
        arrayString.add(viaje.getRazonSocialTransportista());

        arrayString.add(context.getResources().getString(R.string.item_viaje_detalle_deposito_salida_label));
        arrayString.add(viaje.getDepositoSalidaDescripcion());
        arrayString.add(context.getResources().getString(R.string.txt_vehiculo_dominio));
        arrayString.add(viaje.getVehiculoRefExt());

        arrayString.add(context.getResources().getString(R.string.item_viaje_detalle_fecha_inicio_carga_label));
        arrayString.add(viaje.getFechaInicioCarga());

        // Numeric details are added only when greater than zero, so a zero or negative value
        // leaves out both the label and the value.
        if (viaje.getBultos() > 0) {
            arrayString.add(context.getResources().getString(R.string.detalle_parada_bultos));
            arrayString.add(viaje.getBultos() + "");
        }

        if (viaje.getValorCobrado() > 0) {
            arrayString.add(context.getResources().getString(R.string.item_viaje_detalle_valor_cobrado_label));
            arrayString.add(Constants.CURRENCY_FORMAT.format(viaje.getValorCobrado()));
        }

        if (viaje.getVolumen() > 0) {
            arrayString.add(context.getResources().getString(R.string.detalle_parada_volumen));
            arrayString.add(viaje.getVolumen() + "");
        }

        if (viaje.getPeso() > 0) {
            arrayString.add(context.getResources().getString(R.string.detalle_parada_peso));
            arrayString.add(viaje.getPeso() + "");
        }

        // Mostramos los Varchar si tienen valor
        if((viaje.getVarchar1() != null) && !viaje.getVarchar1().equals(""))
        {
            // The label is read from SharedPreferencesHelper under its own key, with the plain
            // field name passed as the third argument. The pair is added only when the value is
            // non-null and not empty.
            arrayString.add((String) SharedPreferencesHelper.get(this.context, "LabelViajeVarchar1", "Varchar1"));
            arrayString.add(viaje.getVarchar1());
        }

        if((viaje.getVarchar2() != null) && !viaje.getVarchar2().equals(""))
        {
            arrayString.add((String) SharedPreferencesHelper.get(this.context, "LabelViajeVarchar2", "Varchar2"));
            arrayString.add(viaje.getVarchar2());
        }

        if((viaje.getVarchar3() != null) && !viaje.getVarchar3().equals(""))
        {
            arrayString.add((String) SharedPreferencesHelper.get(this.context, "LabelViajeVarchar3", "Varchar3"));
            arrayString.add(viaje.getVarchar3());
        }


        // Hidden first so that a recycled holder does not keep the warning icon of the previous
        // trip.
        holder.ImgWarning.setVisibility(View.GONE);

        if (viaje.getViajeMobileWarning()) {
            holder.ImgWarning.setVisibility(View.VISIBLE);
        }

        if (viaje.getEstadoParada() != null) {

            ArrayList<String> arrayStringE = new ArrayList<>();

            // Adds one description/count pair for each stop state that has at least one stop,
            // after all the other pairs.
            for (EstadoParada unestado : viaje.getEstadoParada()) {
                if (unestado.getTotalParadas() > 0) {
                    arrayStringE.add(unestado.getDescripcion());
                    arrayStringE.add(unestado.getTotalParadas() + "");
                }
            }
            arrayString.addAll(arrayStringE);
        }

        // mutate() keeps the color change from reaching other views that share this background. If
        // getColorEstado throws, the stack trace is printed and the drawable keeps whatever color
        // it already had.
        GradientDrawable drawable = (GradientDrawable) holder.estado.getBackground().mutate();
        try {
            drawable.setColor(viaje.getColorEstado());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // valido la cantidad total de datos a mostrar
        int cantidad_parametros = arrayString.size();

        // asignar la mitad de los pares (etiqueta/valor) a la columna izquierda
        int mitad_parametros_izquierda = ((cantidad_parametros + 3) / 4) * 2;

        // en caso de tener número impar de parámetros a mostrar,
        // dejar un hueco menos en la columna derecha
        int mitad_parametros_derecha = cantidad_parametros - mitad_parametros_izquierda;

        // comienzo las listas vacías con el tamaño predefinido
        String[] strings_evenly_left = new String[mitad_parametros_izquierda];
        String[] strings_evenly_right = new String[mitad_parametros_derecha];

        // Entries 0 to left-1 go to the left column in order and the rest go to the right.
        // Example: 10 entries (5 pairs) give left 0–5 and right 6–9, so each column starts with a
        // label and keeps every pair together. With 13 entries the split is 8 and 5.
        for (int i = 0; i < cantidad_parametros; i++) {
            // asigno los datos
            if (i < mitad_parametros_izquierda)
                strings_evenly_left[i] = arrayString.get(i);
            else
                strings_evenly_right[i - mitad_parametros_izquierda] = arrayString.get(i);
        }

        // Builds the column TextViews only when the card is expanded, from arrays captured at bind
        // time. removeAllViews runs first, so expanding again does not add duplicate fields.
        holder.BotonExp.setOnClickListener(view -> {

            holder.BotonInfo.setVisibility(View.VISIBLE);

            // With unhandled critical alarms, expanding swaps the main counter for the alarm
            // button container.
            if (null != viaje.getAlarmasCriticasNoTratadas()) {
                if (viaje.getAlarmasCriticasNoTratadas() > 0) {
                    holder.alarmButtonContainer.setVisibility(View.VISIBLE);
                    holder.alarmMainCounterContainer.setVisibility(View.GONE);
                }
            }

            holder.BotonCol.setImageResource(R.drawable.ic_expand_less_black_36dp);

            // muestro la zona de columnas
            holder.li.setVisibility(View.VISIBLE);
            holder.li.removeAllViews();

            holder.ld.setVisibility(View.VISIBLE);
            holder.ld.removeAllViews();

            // esconde el botón de despliege
            holder.BotonExp.setVisibility(View.GONE);

            // muestra el plegador
            holder.BotonCol.setVisibility(View.VISIBLE);

            // proceso e inserto los componentes de la zona izquierda
            if (strings_evenly_left != null) {
                int index_view = 0;
                for (String unidad : strings_evenly_left) {
                    if (unidad != null) {
                        // Null entries are skipped and do not advance index_view, so color
                        // alternation counts only the views actually added. Even positions, which
                        // are labels in an unbroken list, get the darker color.
                        TextView campo = creaCampo(unidad, (index_view % 2) == 0);
                        holder.li.addView(campo);
                        index_view++;
                    }
                }
            }

            // proceso e inserto los componentes de la zona derecha
            if (strings_evenly_right != null) {
                int index_view = 0;
                for (String unidad : strings_evenly_right) {
                    if (unidad != null) {
                        TextView campo = creaCampo(unidad, (index_view % 2) == 0);
                        holder.ld.addView(campo);
                        index_view++;
                    }
                }
            }
        });

        // listener del plegado de las celdas
        holder.BotonCol.setOnClickListener(view -> {
            holder.BotonInfo.setVisibility(View.GONE);

            if (null != viaje.getAlarmasCriticasNoTratadas()) {
                if (viaje.getAlarmasCriticasNoTratadas() > 0) {
                    holder.alarmButtonContainer.setVisibility(View.GONE);
                    holder.alarmInfoContainer.setVisibility(View.GONE);
                    holder.alarmMainCounterContainer.setVisibility(View.VISIBLE);
                }
            }

            holder.BotonExp.setImageResource(R.drawable.ic_expand_more_black_36dp);
            holder.BotonCol.setVisibility(View.GONE);
            holder.BotonExp.setVisibility(View.VISIBLE);
            holder.li.setVisibility(View.GONE);
            holder.ld.setVisibility(View.GONE);
            holder.li.removeAllViews();
            holder.ld.removeAllViews();
        });
        // A recycled holder may be expanded with the details of the trip it showed before: a bound
        // card starts collapsed, as this button leaves it.
        holder.BotonCol.callOnClick();

        // listener del detalle del viaje
        holder.detalleViaje.setOnClickListener(v -> detalleViajeActivity(viaje));
        holder.detalleViaje.setOnLongClickListener(v -> {
            detalleViajeActivity(viaje);
            return true;
        });

        // listener del botón de información
        holder.BotonInfo.setOnClickListener(v -> detalleViajeActivity(viaje));

        //containers are setted to  Gone so if there are not conditions that set them to visible,
        //they are setted to invisible avoiding having some overlapped from other cells
        holder.BotonInfo.setVisibility(View.GONE);
        // Runs after the collapse call, so it overrides the visibility choices that call made. The
        // alarm block below is then the only thing that makes these containers visible.
        holder.alarmButtonContainer.setVisibility(View.GONE);
        holder.alarmInfoContainer.setVisibility(View.GONE);
        holder.alarmMainCounterContainer.setVisibility(View.GONE);
        holder.alarmCounterContainer.setVisibility(View.GONE);


        // A null count and a count of zero both leave every alarm view hidden. A positive count
        // shows the button, the counter and the main counter, with the same number in both text
        // views.
        if (null != viaje.getAlarmasCriticasNoTratadas()) {
            if (viaje.getAlarmasCriticasNoTratadas() > 0) {

                String alarmcounter = "" + viaje.getAlarmasCriticasNoTratadas();

                holder.alarmButtonContainer.setVisibility(View.VISIBLE);
                holder.alarmCounterContainer.setVisibility(View.VISIBLE);
                holder.alarmMainCounterContainer.setVisibility(View.VISIBLE);

                holder.alarmCounterTextview.setText(alarmcounter);
                holder.alarmMainCounterTextview.setText(alarmcounter);

                // Opens the alarm list for this trip. The listener is attached only when there are
                // alarms, so a recycled holder may still carry an earlier trip's listener while
                // the container is hidden.
                holder.alarmButtonContainer.setOnClickListener(view -> {
                    alarmDetailActivity(viaje);
                });
            }
        }

        // The static listener is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(view -> {
            if (mClickListener != null) mClickListener.onItemClick(view, viaje);
        });
    }

    public void setClickListener(ViajeClickListener clickListener) {
        ViajesAdapter.mClickListener = clickListener;
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setItems(List<Viaje> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Creates one column cell. The text size of 11 is set after the text appearance, so it
     * overrides the appearance's size. setTextAppearance is applied only on API level 23 and
     * above. alt_color true gives gris_oscuro, otherwise gris_intermedio.
     */
    private TextView creaCampo(String texto, boolean alt_color) {

        TextView textview;

        textview = new TextView(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textview.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
        }

        textview.setPadding(padding, padding, padding, padding);

        textview.setTextColor(context.getResources().getColor(R.color.gris_intermedio));

        textview.setAllCaps(true);

        if (alt_color)
            textview.setTextColor(context.getResources().getColor(R.color.gris_oscuro));

        textview.setTextSize(11);

        textview.setText(texto);

        return textview;
    }

    private void detalleViajeActivity(Viaje viaje) {
        // Sends the trip and an IdViajeActivo of 0. The activity starts from mainActivity with
        // request code 5, so its result arrives in mainActivity's onActivityResult.
        Intent intent = new Intent(context, DetalleViajesActivity.class);
        intent.putExtra("Viaje", viaje);
        intent.putExtra("IdViajeActivo", 0);
        mainActivity.startActivityForResult(intent, 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void alarmDetailActivity(Viaje viaje) {
        // Uses the same extras and the same request code 5 as the trip detail, so the result code
        // alone does not tell the two screens apart.
        Intent intent = new Intent(context, AlarmListActivity.class);
        intent.putExtra("Viaje", viaje);
        intent.putExtra("IdViajeActivo", 0);
        mainActivity.startActivityForResult(intent, 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null? 0 : mItems.size();
    }

    public interface ViajeClickListener {
        void onItemClick(View view, Viaje viaje);
    }

    /**
     * Looks up every view once per holder. onBindViewHolder then only changes text, visibility and
     * listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView nombre, jornada, fecha_jornada, tipo_operacion, paradas;
        private final View estado;
        private final ImageButton BotonExp, BotonCol, ImgWarning;
        private final Button BotonInfo;
        private final RelativeLayout detalleViaje, alarmCounterContainer;
        private final LinearLayout li, ld, alarmInfoContainer;
        private final TextView alarmCounterTextview, alarmMainCounterTextview;
        private final ConstraintLayout alarmButtonContainer, alarmMainCounterContainer;

        public MyViewHolder(View v) {
            super(v);

            //Obtener los datos
            detalleViaje = v.findViewById(R.id.item_viaje_detalle_viaje);

            //Columnas del detalle desplegable
            li = v.findViewById(R.id.detalle_viaje_izquierdo);
            ld = v.findViewById(R.id.detalle_viaje_derecho);

            //Información del viaje
            nombre = v.findViewById(R.id.item_viaje_desc);
            jornada = v.findViewById(R.id.item_viaje_id_jornada);
            fecha_jornada = v.findViewById(R.id.item_viaje_fecha_jornada);
            tipo_operacion = v.findViewById(R.id.item_tipo_operacion);
            paradas = v.findViewById(R.id.item_viaje_numero_paradas);
            estado = v.findViewById(R.id.item_viaje_estado);

            //Botones:
            BotonExp = v.findViewById(R.id.toggle_button_info);
            BotonCol = v.findViewById(R.id.collapse_button);
            ImgWarning = v.findViewById(R.id.warning_button);
            BotonInfo = v.findViewById(R.id.item_viaje_info);

            //ALARM COMPONENT
            alarmButtonContainer = v.findViewById(R.id.item_alarm_treatment_container);
            alarmMainCounterContainer = v.findViewById(R.id.item_viaje_alarm_main_counter_container);

            alarmCounterContainer = v.findViewById(R.id.i_viaje_alarm_counter_container);
            alarmInfoContainer = v.findViewById(R.id.i_viaje_alarm_info_detail_container);

            alarmCounterTextview = v.findViewById(R.id.item_alarm_counter_textview);
            alarmMainCounterTextview = v.findViewById(R.id.item_alarm_main_counter_textview);

        }
    }
}
