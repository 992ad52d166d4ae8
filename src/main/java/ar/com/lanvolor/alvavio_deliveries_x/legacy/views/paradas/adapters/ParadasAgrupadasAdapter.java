/*
 * Shows stops grouped by delivery address as cards in a RecyclerView. Each card holds the address,
 * a stop count, the planned start time and a horizontal strip with the states of that address's
 * stops. The whole card and the listing button go to the listener given through setClickListener.
 * The scanner button opens CambioEstadoParada for the stop, and the bins button opens ListadoBines
 * with the stop's bins. Every click first stores the holder's adapter position in the shared
 * position field, which getParada reads, so a listener can get the clicked stop by calling
 * getParada.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Bin;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.CambioEstadoParada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoBines;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadasAgrupadas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParadasAgrupadasAdapter extends RecyclerView.Adapter<ParadasAgrupadasAdapter.ViewHolderParada> {

    private final List<Parada> mItems;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Session preferences under "user_session"; each holder reads them when it is built to decide
     * whether its row menu shows.
     */
    private final SharedPreferences sharedPref;
    /**
     * Called after position is updated, both by a click on the card and by the listing button; it
     * must be set before the first such click, since onClick calls it directly.
     */
    View.OnClickListener mClickListener;
    /**
     * Position of the last clicked row, written by every holder's click handlers rather than by
     * binding, so before any click it keeps its default of zero.
     */
    protected int position;

    public ParadasAgrupadasAdapter(Activity activity, List<Parada> items) {
        mItems = items;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        context = activity.getApplicationContext();
        sharedPref = activity.getApplicationContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    // allows clicks events to be caught
    public void setClickListener(View.OnClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public ParadasAgrupadasAdapter.ViewHolderParada onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paradas_list_row_agrupada, parent, false);
        return new ParadasAgrupadasAdapter.ViewHolderParada(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderParada holder, int position) {
        holder.asignarDatos(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the position itself as the id, so ids follow list order rather than naming a
     * particular stop.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the stop at the last clicked position; the listener given to setClickListener can
     * call it once a row click has set position.
     */
    public Parada getParada() {
        return mItems.get(position);
    }

    /**
     * Checks the array for the value with equals, one element at a time; an empty array gives
     * false.
     */
    public boolean contains(String[] array, String value) {
        return Arrays.asList(array).contains(value);
    }

    public class ViewHolderParada extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        TextView desc;
        TextView cont;
        Button boton_listado_paradas, boton_scanner, boton_bines;

        View.OnClickListener onClickScanner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in the outer field so that getParada also reflects a scanner click on
                // this row.
                position = getAdapterPosition();
                Intent Form = new Intent(v.getContext(), CambioEstadoParada.class);
                Parada p = mItems.get(position);
                String listaEstados = ListadoParadasAgrupadas.pref.getString("AgrupadorEstadosParadaFinal", "");
                String[] ids = listaEstados.split(",");
                Form.putExtra("Parada", p);
                // Started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
                context.startActivity(Form.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };

        View.OnClickListener onClickBines = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = getAdapterPosition();
                Intent Form = new Intent(v.getContext(), ListadoBines.class);
                ArrayList<String> bines = new ArrayList<>();
                Parada p = mItems.get(position);
                // Each bin becomes one string made of external reference, space, dash and state
                // id; reference A12 with state 5 gives "A12 -5", and a stop with no bins sends an
                // empty list.
                for (Bin b : p.BinesOject) {
                    bines.add(b.getReferenciaExterna() + " -" + b.getIdEstadoParada());
                }
                Form.putStringArrayListExtra("bines", bines);
                context.startActivity(Form.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };

        private final RecyclerView lstEdos;
        private final Drawable fondoCard;

        public ViewHolderParada(View view) {
            super(view);
            this.cv = (CardView) view.findViewById(R.id.cv);
            // Keeps the card's layout background so asignarDatos can restore it when a recycled
            // card was turned grey.
            this.fondoCard = cv.getBackground();
            this.desc = (TextView) view.findViewById(R.id.custom_layout_detail_row_1);
            this.cont = (TextView) view.findViewById(R.id.parada_listrow_cantidad_paradas);
            view.setOnClickListener(this);
            LinearLayout menu = (LinearLayout) view.findViewById(R.id.list_row_data_menu);

            // Defaults to true, so the menu is hidden only when the preference is explicitly
            // false; it is read once per holder, so a change affects only holders created
            // afterwards.
            Boolean mostrar_menu = sharedPref.getBoolean("ParadasAgrupadasMenu", true);
            if (mostrar_menu.equals(false)) {
                menu.setVisibility(View.GONE);
            }

            this.boton_listado_paradas = (Button) view.findViewById(R.id.button_listado_paradas);
            this.boton_listado_paradas.setOnClickListener(this);
            this.boton_scanner = (Button) view.findViewById(R.id.button_scanner);
            this.boton_scanner.setOnClickListener(onClickScanner);
            this.boton_bines = (Button) view.findViewById(R.id.button_listado_bines);
            this.boton_bines.setOnClickListener(onClickBines);

            lstEdos = (RecyclerView) view.findViewById(R.id.estados);
        }

        /**
         * Fills a card from a stop; holders are recycled, so every look it may change (card
         * background, state strip visibility, address highlight) is also reset here.
         */
        public void asignarDatos(Parada p) {
            String det;
            det = " " + context.getResources().getString(R.string.obj_parada);
            // The singular or plural label follows getConteo, while the number printed before it
            // counts the stops found for the address; conteo 3 picks obj_paradas, conteo 1 or 0
            // keeps obj_parada.
            if (p.getConteo() > 1) {
                det = " " + context.getResources().getString(R.string.obj_paradas);
            }

            String anyMeasure = det;
            String paradas = anyMeasure + " | " + p.getInicioHorarioPlanificado();

            this.desc.setText(p.getDomicilioOrden());
            // For three stops this reads 3, a space, the plural label, a bar and the planned start
            // time.
            this.cont.setText(java.lang.String.format("%s%s", Constants.NUMBER_FORMAT.format(ViajeParadaItem.getInstance().paradasByDomicilio(p.getIdDomicilioOrden()).size()), paradas));

            // Estados
            lstEdos.setVisibility(View.GONE);
            List<EstadosAgrupadosAdapter.EstadoParada> listadoEstados = ViajeParadaItem.getInstance().getEstadosByDomicilio(p.getIdDomicilioOrden());
            int hechos = 0;
            for (EstadosAgrupadosAdapter.EstadoParada ep : listadoEstados) {
                // A state counts as done when the entry found for its IdEstado in Maquina.estados
                // reports isRealizado.
                if (Maquina.estados.get(ep.IdEstado).isRealizado()) {
                    hechos += 1;
                }
            }

            // Restores the default before the grey test, otherwise a recycled card that was grey
            // would stay grey.
            cv.setBackground(fondoCard);
            // With no states the strip stays hidden and the card keeps its default look; three
            // states all done turn the card grey, while two of three done leave it as is.
            if (listadoEstados.size() > 0) {
                // si todas las paradas estan realizadas, pongo el background de la carta en gris
                if (listadoEstados.size() == hechos) {
                    cv.setBackgroundColor(context.getResources().getColor(R.color.gris_plomo));
                }
                lstEdos.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // Reverse layout together with stack from end lays the state strip out in reverse
                // order, anchored to the end edge.
                layoutManager.setReverseLayout(true);
                layoutManager.setStackFromEnd(true);
                // A new adapter is built on each bind, holding only this address's states.
                EstadosAgrupadosAdapter adaptador = new EstadosAgrupadosAdapter(listadoEstados, R.layout.paradas_estados_row);
                lstEdos.setLayoutManager(layoutManager);
                lstEdos.setAdapter(adaptador);
            }

            // end Estados


            if (p.getActualizar()) {
                // Stops flagged for update get a yellow address; 0 clears the highlight to
                // transparent on recycled rows.
                this.desc.setBackgroundColor(Color.YELLOW);
            } else {
                this.desc.setBackgroundColor(0);
            }
        }

        @Override
        public void onClick(View view) {
            // Shared by the card and the listing button, so both record the position before
            // calling the listener.
            position = getAdapterPosition();
            mClickListener.onClick(view);

        }
    }
}
