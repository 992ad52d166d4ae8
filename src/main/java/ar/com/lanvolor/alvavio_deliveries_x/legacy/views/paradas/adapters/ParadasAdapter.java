/*
 * Displays a list of stops (`Parada`) in a `RecyclerView`, binding each one's reference,
 * description, address, status color, type icon and schedule into a row whose layout depends on
 * the `detalle` flag. The adapter keeps the caller's list by reference and changes it in place:
 * through the send checkbox, `updateParada`, `updateEstadoParadas` and drag moves in `onItemMove`.
 * Row clicks store the row index in `position` before calling `mClickListener`, so that listener
 * can read `getParada()`. The flags `ordenando`, `editarParada` and whether
 * `mGrabberClickListener` is set decide per bind whether a row shows the send checkbox, a drag
 * handle, or an arrow and edit icon that open screens for a result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaVisita;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.ItemTouchHelperAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.ItemTouchHelperViewHolder;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.OnStartDragListener;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.ListadoParadaItemsCreados;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.AgregarParadaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Implements `ItemTouchHelperAdapter` so a touch helper can report drag moves to `onItemMove` and
 * highlight rows through the holder callbacks.
 */
public class ParadasAdapter extends RecyclerView.Adapter<ParadasAdapter.ViewHolderParada> implements ItemTouchHelperAdapter {


    /**
     * Index of the last row clicked through the holder's own click handler; it stays 0 until a
     * click, and `getParada()` and `getPosition()` read it.
     */
    protected int position;
    View.OnClickListener mClickListener;
    private boolean detalle;
    private final List<Parada> mItems;
    private final boolean esPendiente;
    /**
     * Read only while a row is bound, so a change shows only on rows bound after it.
     */
    private boolean ordenando = false;
    /**
     * Keyed by stop id. When it is non-empty, any matching entry replaces the schedule text and
     * recolors the reference and description.
     */
    private HashMap<Integer, ParadaVisita> paradasVisitaMap = new HashMap<>();
    private final Context context;
    private OnStartDragListener mDragStartListener = null;
    /**
     * Read once at construction, default 1. A value of 1 shows the planned time, 3 shows the
     * estimated time, and any other value shows both delivery windows.
     */
    private final int paradaCampoHora;
    protected SharedPreferences sharedPref;
    private boolean editarParada;
    private Activity act;
    private String tipoOperacion;
    /**
     * Used only as a flag. When it is null the grabber starts drags; otherwise it forwards clicks.
     * `asignarDatos` sets it to an empty lambda when `editarParada` is true, and `asignarDatos`
     * runs first in `onBindViewHolder`, so editing adapters take the click branch from their first
     * bind.
     */
    View.OnClickListener mGrabberClickListener;

    /**
     * Constructor for the editing flow. It keeps the `Activity` so rows can start screens for a
     * result, and leaves `mDragStartListener` null. It updates the stops' states from offline data
     * before storing the list.
     */
    public ParadasAdapter(Activity act, List<Parada> items, boolean detalle, boolean esPendiente, boolean editarParada, String tipoOperacion) {
        this.context = act.getBaseContext();
        this.act = act;
        this.detalle = detalle;
        this.esPendiente = esPendiente;
        this.editarParada = editarParada;
        this.tipoOperacion = tipoOperacion;
        Parada.ActualizarEstadosDesdeOffline(context, items, -1);
        mItems = items;
        Context applicationContext = act.getApplicationContext();
        sharedPref = applicationContext.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        paradaCampoHora = sharedPref.getInt("ParadaCampoHora", 1);
    }

    /**
     * Constructor for drag sorting. It leaves `act`, `tipoOperacion` and `editarParada` unset, so
     * the edit-mode listeners that start activities are not attached.
     */
    public ParadasAdapter(Activity act, List<Parada> items, boolean detalle, boolean esPendiente, OnStartDragListener dragListener) {
        Context applicationContext = act.getApplicationContext();
        context = applicationContext;
        Parada.ActualizarEstadosDesdeOffline(context, items, -1);
        mItems = items;
        this.detalle = detalle;
        this.esPendiente = esPendiente;
        this.mDragStartListener = dragListener;
        sharedPref = applicationContext.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        paradaCampoHora = sharedPref.getInt("ParadaCampoHora", 1);
    }

    public void setOrdenando(boolean ordenando) {
        this.ordenando = ordenando;
    }

    public void setParadasVisitaMap(HashMap<Integer, ParadaVisita> paradasVisitaMap) {
        this.paradasVisitaMap = paradasVisitaMap;
    }

    public void setClickListener(View.OnClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public ViewHolderParada onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `asignarDatos` clears `detalle` for pending lists, so holders created after the first
        // bind of such a list use the alternate row layout.
        int layout_list_row = detalle ? R.layout.paradas_list_row : R.layout.paradas_list_row_alt;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout_list_row, parent, false);
        return new ViewHolderParada(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolderParada holder, int position) {
        holder.asignarDatos(mItems.get(position));
        // Removing the old listener first keeps the `setChecked` below from writing back into the
        // list through a recycled holder's previous listener.
        holder.cEnv.setOnCheckedChangeListener(null);
        if (mItems.get(position).isHasError()) {
            holder.listData.setBackgroundColor(context.getResources().getColor(R.color.design_default_color_error));
        } else {
            holder.listData.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener looks up the adapter position when the box is toggled, not when the row is
        // bound, so it still hits the right stop after drag moves.
        holder.cEnv.setChecked(mItems.get(holder.getAdapterPosition()).getEnviarCambioEstado());
        holder.cEnv.setOnCheckedChangeListener((buttonView, isChecked) ->
                mItems.get(holder.getAdapterPosition()).setEnviarCambioEstado(isChecked));
        if (mGrabberClickListener == null) {
            holder.grabber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts as soon as the finger goes down on the grabber. Returning
                    // false leaves the touch event unconsumed.
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }

                    return false;
                }
            });
        } else {
            // Click mode. Unlike a row click, this path does not update `position`, so
            // `getParada()` keeps returning the last row-clicked stop.
            holder.grabber.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_36dp);
            holder.grabber.setOnClickListener(v -> {
                if (mClickListener != null)
                    mClickListener.onClick(v);
            });

            // These lambdas capture the position given to this bind. They also replace the holder
            // as the row's click listener, so `position` is no longer updated by row clicks.
            if(editarParada) {
                holder.edit.setVisibility(View.VISIBLE);
                holder.edit.setOnClickListener(v -> editaParada(position));
                holder.grabber.setOnClickListener(v -> agregarItems(position));
                holder.itemView.setOnClickListener(v -> agregarItems(position));
            }
        }
    }

    /**
     * Sends the list index, not the stop id, as the stop to edit. The calling activity receives
     * the result under request code 3.
     */
    private void editaParada(int position) {
        Intent intencion_crear_viaje = new Intent(act, AgregarParadaActivity.class);
        intencion_crear_viaje.putExtra("crear_viaje_tipo_operacion", tipoOperacion);
        intencion_crear_viaje.putExtra("parada_a_editar", position);
        act.startActivityForResult(intencion_crear_viaje, 3);
    }

    /**
     * Sends only the descriptions of the stop's items; the list is empty when the stop has none.
     * The result comes back under request code 2.
     */
    private void agregarItems(int position) {
        Intent i = new Intent(act, ListadoParadaItemsCreados.class);
        Parada parada = mItems.get(position);
        i.putExtra("paradaPosition", position);
        ArrayList<String> items = new ArrayList<>();
        if (parada.paradaItems != null && parada.paradaItems.size() > 0) {
            for (ParadaItem item : parada.paradaItems) {
                items.add(item.getDescripcion());
            }
        }
        i.putStringArrayListExtra("items", items);
        act.startActivityForResult(i, 2);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Returns the stop at the last clicked index. It throws on an empty list.
     */
    public Parada getParada() {
        return mItems.get(position);
    }

    public Parada getParada(int position) {
        return mItems.get(position);
    }


    public int getPosition() {
        return position;
    }

    /**
     * Replaces the first stop whose id matches and rebinds only that row. It does nothing if no id
     * matches.
     */
    public void updateParada(Parada parada) {
        for(int i = 0; i < mItems.size(); i++) {
            Parada temp = mItems.get(i);
            if(temp.getIdParada() == parada.getIdParada()) {
                mItems.set(i, parada);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Checks every row against every id, so the cost grows with rows times ids. The `break` makes
     * each row updated and rebound at most once, even when an id is repeated.
     */
    public void updateEstadoParadas(List<Integer> paradasActualizadas, int idEstadoParada, boolean actualizar) {
        for(int i = 0; i < mItems.size(); i++) {
            Parada temp = mItems.get(i);
            for(int j = 0; j < paradasActualizadas.size(); j++) {
                if(paradasActualizadas.get(j) == temp.getIdParada()) {
                    temp.setIdEstadoParada(idEstadoParada);
                    temp.setActualizar(actualizar);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    // implementation of interface ItemTouchHelperAdapter

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Apply swap function of collection class.
        System.out.println("Before swap: " + mItems);

        // Logs the list before and after the swap to standard output.
        System.out.println("\nSwapping " + (fromPosition) + "th" + " and " + (toPosition) + "th element.");

        Parada temp1 = mItems.get(fromPosition);
        Parada temp2 = mItems.get(toPosition);

        // The two stops trade `orden` values before trading places, so the numbers stay tied to
        // the slots. For example, stops with orden 3 and 4 at positions 2 and 3 end up swapped,
        // and the one now at position 2 carries orden 3. On a jump of more than one, only the two
        // endpoint stops change; the rows between keep their places and values.
        int temp = temp1.getOrden();
        temp1.setOrden(temp2.getOrden());
        temp2.setOrden(temp);

        Collections.swap(mItems, fromPosition, toPosition);

        // Displaying elements after swap
        System.out.println("\nAfter swap: " + mItems);

        // This call animates the move without rebinding, so the two rows show their new `orden`
        // numbers only when they are next bound.
        notifyItemMoved(fromPosition, toPosition);

        // Returning true reports the move as accepted.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Ids follow positions, so a stop's id changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        // return the position as item id
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolderParada extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperViewHolder {
        TextView ref, desc, dir, orden, estado_h, horario, tipo, Varchar1, Varchar2;
        View background_estado, grabber, edit;
        CheckBox cEnv;
        ImageView t_orden;
        RelativeLayout listData;
        /**
         * The text colors as the layout first had them, restored on each bind so visit-based
         * colors do not carry over to recycled rows.
         */
        ColorStateList refColorOriginal, descColorOriginal;

        ViewHolderParada(View itemView) {
            super(itemView);
            ref = itemView.findViewById(R.id.parada_list_row_referencia);
            desc = itemView.findViewById(R.id.custom_layout_detail_row_1);
            dir = itemView.findViewById(R.id.custom_layout_detail_row_2);
            orden = itemView.findViewById(R.id.parada_list_row_orden);
            estado_h = itemView.findViewById(R.id.parada_list_row_estado_parada_desc);
            background_estado = itemView.findViewById(R.id.state_color);
            horario = itemView.findViewById(R.id.custom_layout_detail_row_4);
            tipo = itemView.findViewById(R.id.custom_layout_detail_row_5);
            cEnv = itemView.findViewById(R.id.chkEnviar);
            Varchar1 = itemView.findViewById(R.id.custom_layout_detail_row_6);
            Varchar2 = itemView.findViewById(R.id.custom_layout_detail_row_7);
            t_orden = itemView.findViewById(R.id.img_tipoOrden);
            listData = itemView.findViewById(R.id.rl_contenedor);
            grabber = itemView.findViewById(R.id.icon_grabber);
            edit = itemView.findViewById(R.id.icon_edit);
            refColorOriginal = ref.getTextColors();
            descColorOriginal = desc.getTextColors();

            // The send checkbox is shown once, when the holder is created, if the preference is
            // set; `asignarDatos` may still hide it for sorting or editing.
            if (sharedPref.getBoolean("PermiteCambioEstadoMasivo", false)) {
                cEnv.setVisibility(View.VISIBLE);
            }
            // The holder itself handles row clicks unless edit mode replaces the listener in
            // `onBindViewHolder`.
            itemView.setOnClickListener(this);
        }

        /**
         * Later steps override earlier ones. For example, the visit map overrides the schedule
         * text, pending mode hides fields, and `jobId` overrides the background from `actualizar`.
         */
        void asignarDatos(Parada parada) {
            String ref_p_n;
            // An empty reference falls back to the id; for id 57 the row shows "ID: 57". The
            // reference must not be null.
            if (parada.getReferencia().equals("")) {
                ref_p_n = "ID: " + parada.getIdParada();
            } else {
                ref_p_n = parada.getReferencia();
            }
            ref.setText(ref_p_n.trim());
            desc.setText(parada.getDescripcion());
            Varchar1.setText(parada.getVarchar1());
            Varchar2.setText(parada.getVarchar2());

            // A value that is null, empty or the literal text "null" hides the field.
            if (parada.getVarchar1() == null || parada.getVarchar1().equals("") || parada.getVarchar1().equals("null"))
                Varchar1.setVisibility(View.GONE);
            else
                Varchar1.setVisibility(View.VISIBLE);
            if (parada.getVarchar2() == null || parada.getVarchar2().equals("") || parada.getVarchar2().equals("null"))
                Varchar2.setVisibility(View.GONE);
            else
                Varchar2.setVisibility(View.VISIBLE);
            grabber.setVisibility(View.GONE);
            // In grouped mode, the checkbox is shown only outside sorting, click and edit modes.
            if(UNIApp.paradasAgrupadas && !ordenando && mGrabberClickListener == null && !editarParada) {
                cEnv.setVisibility(View.VISIBLE);
                cEnv.setChecked(parada.getEnviarCambioEstado());
            }
            if(ordenando || mGrabberClickListener != null || editarParada) {
                cEnv.setVisibility(View.GONE);
                grabber.setVisibility(View.VISIBLE);
                if(editarParada) {
                    edit.setVisibility(View.VISIBLE);
                    mGrabberClickListener = v -> {};
                }
            }

            // This second check trims and ignores case, so " NULL " or blanks also hide the first
            // extra field.
            if (parada.getVarchar1() != null) {
                if (parada.getVarchar1().trim().equals("") || (parada.getVarchar1().trim().toLowerCase().equals("null")))
                    Varchar1.setVisibility(View.GONE);
            }

            // `mutate()` gives this row its own drawable, so changing its color does not change
            // other rows sharing the same background.
            int color2 = Parser.parse_color(parada.getColor());
            ((GradientDrawable) background_estado.getBackground().mutate()).setColor(color2);
            // Imagen del Tipo Parada
            t_orden.setImageResource(R.drawable.parada_entrega);
            if (parada.getTipo_Orden() != null) {
                if (parada.getTipo_Orden().equals("P"))
                    t_orden.setImageResource(R.drawable.parada_recoleccion);
            }
            if (parada.getOtrasOrdenesCliente() == 0) {
                t_orden.setImageResource(R.drawable.parada_cliente);
            }
            dir.setText(parada.getDireccion());
            estado_h.setText(parada.getEstado());
            orden.setText(String.format(Locale.getDefault(), "%d", parada.getOrden()));

            if (ParadasAdapter.this.paradaCampoHora == 1) {
                horario.setText(parada.getHorarioPlanificado());
            } else if (ParadasAdapter.this.paradaCampoHora == 3) {
                //Horario Estimado
                String estimado = parada.getHorarioEstimado();
                horario.setText(estimado);
            } else {
                //Horarios
                String t1 = Utils.militaryToOrdinaryTime(parada.getInicioHorario1());
                String t2 = Utils.militaryToOrdinaryTime(parada.getFinHorario1());
                String t3 = Utils.militaryToOrdinaryTime(parada.getInicioHorario2());
                String t4 = Utils.militaryToOrdinaryTime(parada.getFinHorario2());

                // Builds two windows separated by " - ", with the `txt_a` string between each
                // start and end, and a space at each end.
                String horario_entrega = " " + t1 + ParadasAdapter.this.context.getResources().getString(R.string.txt_a) + t2 + " - " + t3 + ParadasAdapter.this.context.getResources().getString(R.string.txt_a) + t4 + " ";
                horario.setText(horario_entrega);
            }

            ref.setTextColor(refColorOriginal);
            desc.setTextColor(descColorOriginal);
            // When the visit map has an entry for this stop, it overrides the schedule text
            // whatever `paradaCampoHora` says. A false control flag colors the reference and
            // description `rojo_claro`; otherwise they get `gris_oscuro`.
            if(paradasVisitaMap != null && !paradasVisitaMap.isEmpty()) {
                ParadaVisita paradaVisita = paradasVisitaMap.get(parada.getIdParada());
                if(paradaVisita != null) {
                    String inicioVisita = ParadasAdapter.this.context.getResources().getString(R.string.txt_estimado) + ": " +
                            transformarHorario(paradaVisita.getInicioVisita());
                    horario.setText(inicioVisita);
                    if(!paradaVisita.getControl()) {
                        ref.setTextColor(ParadasAdapter.this.context.getResources().getColor(R.color.rojo_claro));
                        desc.setTextColor(ParadasAdapter.this.context.getResources().getColor(R.color.rojo_claro));
                    } else {
                        ref.setTextColor(ParadasAdapter.this.context.getResources().getColor(R.color.gris_oscuro));
                        desc.setTextColor(ParadasAdapter.this.context.getResources().getColor(R.color.gris_oscuro));
                    }
                }
            }

            // For pending lists, this clears the adapter-wide `detalle` flag, which skips the type
            // block below and affects layouts for later holders. It also hides the schedule,
            // address and description and shows "--" instead of the order number.
            if (ParadasAdapter.this.esPendiente) {
                ParadasAdapter.this.detalle = false;
                horario.setVisibility(View.GONE);
                dir.setVisibility(View.GONE);
                desc.setVisibility(View.GONE);

                orden.setText("--");
                //sin orden
            }

            // The type view is touched only in detail mode.
            if (ParadasAdapter.this.detalle) {
                //muestra el campo

                if (parada.mostrarTipoParada()) {
                    tipo.setText(parada.getTipoParada());
                    tipo.setVisibility(View.VISIBLE);
                } else {
                    tipo.setText("");
                    tipo.setVisibility(View.GONE);
                }
            }

            // A non-empty locality is appended to the address; "Av 10" and "Centro" become "Av 10,
            // Centro".
            if (parada.getLocalidad() != null) {
                if (!parada.getLocalidad().equals("")) {
                    String dirLocalidad = parada.getDireccion() + ", " + parada.getLocalidad();
                    dir.setText(dirLocalidad);
                }
            }

            if (parada.getActualizar()) {
                desc.setBackgroundColor(Color.YELLOW);
            } else {
                desc.setBackgroundColor(Color.TRANSPARENT);
            }

            // A positive `jobId` overrides the yellow `actualizar` highlight.
            if(parada.getJobId()>0) {
                desc.setBackgroundColor(ParadasAdapter.this.context.getResources().getColor(R.color.colorBlueLight_x));
            }
        }

        /**
         * A null time gives "-". Otherwise the time moves to the device's default zone before
         * formatting; 13:05 UTC in a UTC-3 zone becomes "10:05".
         */
        public String transformarHorario(DateTime d){
            if (d==null) return "-";
            DateTime hLocal = d.withZone(DateTimeZone.getDefault());
            return hLocal.toString("HH:mm");
        }

        @Override
        public void onClick(View view) {
            // This is set before the listener runs so `getParada()` returns the clicked stop.
            // During a pending removal it can be `RecyclerView.NO_POSITION` (-1).
            position = getAdapterPosition();
            if (mClickListener != null)
                mClickListener.onClick(view);
        }

        // swipe operations

        @Override
        public void onItemSelected() {
            // Highlights the row while it is being dragged.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlueLighter_x));
        }

        @Override
        public void onItemClear() {
            // Sets the row to white when the drag ends, not back to its previous background.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

}
