/*
 * Shows a trip's document-control records as selectable RecyclerView rows. Each row resolves its
 * document type against the type list from UNIApp.getMaquina(), and colours itself by the record's
 * control state. The check flag lives on each ViajeControlDocumentacion item, not in the views.
 * selectAll, unselectAll and getCheckedItems read and write that flag, and the row checkbox
 * toggles it. Tapping a row hands the item, its state and its matched type to the hosting activity
 * through OnChangeStatusListener. The activity then either shows the automatic-change message or
 * opens the state-change dialog.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeControlDocumentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ControlDocumentacionAdapter extends RecyclerView.Adapter<ControlDocumentacionAdapter.ControlDocumentacionVH> {

    /**
     * Not final because setItems replaces it. It may be null, and getItemCount then reports 0.
     */
    private List<ViajeControlDocumentacion> documentacionControlable;

    private final Context context;
    private final OnChangeStatusListener callback;
    /**
     * Read once in the constructor. Every bind matches against this same list reference.
     */
    private final List<Maquina.TipoDocumento> tipos_documento;

    public ControlDocumentacionAdapter(Activity activity, Context context, List<ViajeControlDocumentacion> documentacionControlable) {
        this.context = context;
        this.documentacionControlable = documentacionControlable;
        tipos_documento = UNIApp.getMaquina().tipos_Documento();
        // The cast throws ClassCastException if the activity does not implement
        // OnChangeStatusListener. A null activity leaves callback null.
        callback = activity != null ? (OnChangeStatusListener) activity : null;
    }

    @NonNull
    @Override
    public ControlDocumentacionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_documentacion_row, parent, false);
        return new ControlDocumentacionVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlDocumentacionVH holder, int position) {
        final ViajeControlDocumentacion vcd = documentacionControlable.get(position);
        String cantidadRecibida = context.getString(R.string.txt_cantidad_recibida) + ": " + vcd.getCantidadRecibida();
        String cantidadPresentada = context.getString(R.string.txt_cantidad_presentada) + ": " + vcd.getCantidadPresentada();
        String cantidadRendida = context.getString(R.string.txt_cantidad_rendida) + ": " + vcd.getCantidadRendida();
        // A one-element array lets the loop below assign the match while the row click lambda
        // captures a final reference to it.
        final Maquina.TipoDocumento[] td = new Maquina.TipoDocumento[1];
        td[0] = null;
        for (Maquina.TipoDocumento tipoDocumento : tipos_documento) {
            // The match ignores case and surrounding whitespace, so " FAC " matches "fac". The
            // first match wins. With no match, td[0] stays null, the label shows "-", and the
            // click passes null as the type.
            if (tipoDocumento.IdTipoDocumento.toLowerCase().trim().equals(vcd.getIdTipoDocumento().toLowerCase().trim())) {
                td[0] = tipoDocumento;
                break;
            }
        }
        holder.tvTipoDocumento.setText(td[0] != null ? td[0].Descripcion : "-");
        // A positive document id marks a single document: only its number is shown and the three
        // quantity lines are hidden. Otherwise the quantities are shown, and the number only when
        // it is non-empty.
        if (vcd.getIdDocumento() > 0) {
            holder.tvNumeroDocumento.setText(vcd.getNroDocumento());
            holder.tvNumeroDocumento.setVisibility(View.VISIBLE);
            holder.tvCantidadRecibida.setVisibility(View.GONE);
            holder.tvCantidadPresentada.setVisibility(View.GONE);
            holder.tvCantidadRendida.setVisibility(View.GONE);
        } else {
            holder.tvCantidadRecibida.setVisibility(View.VISIBLE);
            holder.tvCantidadPresentada.setVisibility(View.VISIBLE);
            holder.tvCantidadRendida.setVisibility(View.VISIBLE);
            if (vcd.getNroDocumento() != null && !vcd.getNroDocumento().equals("")) {
                holder.tvNumeroDocumento.setText(vcd.getNroDocumento());
                holder.tvNumeroDocumento.setVisibility(View.VISIBLE);
            }
        }
        if (vcd.getClienteRazonSocial() != null && !vcd.getClienteRazonSocial().equals("")) {
            holder.tvCliente.setText(vcd.getClienteRazonSocial());
            holder.tvCliente.setVisibility(View.VISIBLE);
        } else {
            holder.tvCliente.setVisibility(View.GONE);
        }
        holder.tvCantidadRecibida.setText(cantidadRecibida);
        holder.tvCantidadPresentada.setText(cantidadPresentada);
        holder.tvCantidadRendida.setText(cantidadRendida);
        // mutate() gives this row its own drawable state, so the setColor call further down does
        // not recolour other views that share the same background resource.
        holder.drawable = (GradientDrawable) holder.estado.getBackground().mutate();
        Maquina.EstadoViajeControlDocumentacion estadoViajeControlDocumentacion = UNIApp.getMaquina().getEstadoViajeControlDocumentacion(vcd.getIdEstadoViajeControlDocumentacion());
        // The state's colour string is parsed once and reused for the label background, the state
        // strip and the highlighted quantities.
        int color = Parser.parse_color(estadoViajeControlDocumentacion.Color);
        holder.tvEstadoDocumentacion.setText(estadoViajeControlDocumentacion.Descripcion);
        holder.tvEstadoDocumentacion.setBackgroundColor(color);
        // se calcula el color del texto del estado
        int textColor = Color.BLACK;

        // White text is used on a dark state colour to keep the label readable; otherwise it stays
        // black.
        if (Utils.isDarkColor(color)) {
            textColor = Color.WHITE;
        }
        holder.tvEstadoDocumentacion.setTextColor(textColor);
        // First resets all three quantities to the default colours captured in the holder, because
        // a recycled holder may still carry a previous row's highlight.
        holder.tvCantidadRecibida.setTextColor(holder.coloresCantidad);
        holder.tvCantidadPresentada.setTextColor(holder.coloresCantidad);
        holder.tvCantidadRendida.setTextColor(holder.coloresCantidad);
        // State id 2 or 3 highlights the received count, 4 or 5 the presented count, 6 or 7 the
        // rendered count, and 8 all three. Any other id leaves the defaults.
        if (estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 2 || estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 3) {
            holder.tvCantidadRecibida.setTextColor(color);
        }
        if (estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 4 || estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 5) {
            holder.tvCantidadPresentada.setTextColor(color);
        }
        if (estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 6 || estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 7) {
            holder.tvCantidadRendida.setTextColor(color);
        }
        if (estadoViajeControlDocumentacion.IdEstadoViajeControlDocumentacion == 8) {
            holder.tvCantidadRendida.setTextColor(color);
            holder.tvCantidadPresentada.setTextColor(color);
            holder.tvCantidadRecibida.setTextColor(color);
        }
        holder.drawable.setColor(color);

        // The checkbox appears only when RequestUtils.isMajor(10, 80, 23) returns true. The
        // listener flips the item's flag rather than reading the box, so the model is the source
        // of truth on the next bind.
        if (RequestUtils.isMajor(10, 80, 23)) {
            holder.cbSeleccionar.setChecked(vcd.isChecked());
            holder.cbSeleccionar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vcd.setChecked(!vcd.isChecked());
                }
            });
        } else {
            holder.cbSeleccionar.setVisibility(View.GONE);
        }
        // Hands on the state looked up for this bind and the matched type, which may be null.
        holder.view.setOnClickListener(v -> onClickListener(vcd, estadoViajeControlDocumentacion, td[0]));
    }

    @Override
    public int getItemCount() {
        return documentacionControlable == null ? 0 : documentacionControlable.size();
    }

    /**
     * Marks every item and rebinds, so the visible checkboxes pick up the flag. Does nothing when
     * the list is null.
     */
    public void selectAll() {
        if (documentacionControlable != null) {
            for (ViajeControlDocumentacion vcd : documentacionControlable) {
                vcd.setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list reference and redraws everything. Null is accepted and shows an empty list.
     */
    public void setItems(List<ViajeControlDocumentacion> documentacionControlable) {
        this.documentacionControlable = documentacionControlable;
        notifyDataSetChanged();
    }

    public void unselectAll() {
        if (documentacionControlable != null) {
            for (ViajeControlDocumentacion vcd : documentacionControlable) {
                vcd.setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Collects the flagged items into a new list, in adapter order. The result is empty when
     * nothing is checked.
     */
    public List<ViajeControlDocumentacion> getCheckedItems() {
        List<ViajeControlDocumentacion> selecteds = new ArrayList<>();
        for (ViajeControlDocumentacion item : documentacionControlable) {
            if (item.isChecked()) {
                selecteds.add(item);
            }
        }
        return selecteds;
    }

    /**
     * Looks the row views up once per inflated row. Only drawable is reassigned, on each bind.
     */
    public static class ControlDocumentacionVH extends RecyclerView.ViewHolder {
        private final View view;
        private final View estado;
        private final TextView tvTipoDocumento;
        private final TextView tvNumeroDocumento;
        private final TextView tvCantidadRecibida;
        private final TextView tvCantidadPresentada;
        private final TextView tvCantidadRendida;
        private final TextView tvEstadoDocumentacion;
        private final TextView tvCliente;
        private final CheckBox cbSeleccionar;
        private GradientDrawable drawable;
        /**
         * Captured at creation, before any bind recolours the view. It serves as the default that
         * each bind restores for all three quantity lines.
         */
        private final ColorStateList coloresCantidad;

        private ControlDocumentacionVH(View _view) {
            super(_view);
            this.view = _view;
            this.estado = _view.findViewById(R.id.state_color);
            this.tvTipoDocumento = _view.findViewById(R.id.tv_doc_ctrl_tipo_doc);
            this.tvNumeroDocumento = _view.findViewById(R.id.tv_doc_ctrl_nro_doc);
            this.tvCantidadRecibida = _view.findViewById(R.id.tv_ctrl_doc_recibida);
            this.tvCantidadPresentada = _view.findViewById(R.id.tv_ctrl_doc_presentada);
            this.tvCantidadRendida = _view.findViewById(R.id.tv_ctrl_doc_rendida);
            this.tvEstadoDocumentacion = _view.findViewById(R.id.tv_doc_ctrl_estado);
            this.tvCliente = _view.findViewById(R.id.tv_doc_ctrl_cliente);
            this.cbSeleccionar = _view.findViewById(R.id.cb_seleccionar_dc);
            this.coloresCantidad = this.tvCantidadRecibida.getTextColors();
        }
    }

    /**
     * Implemented by the hosting activity, which the constructor casts to this type.
     */
    public interface OnChangeStatusListener {
        void launchDialogCambioEstadoVCD(ViajeControlDocumentacion vcd, Maquina.EstadoViajeControlDocumentacion estadoViajeControlDocumentacion, Maquina.TipoDocumento tipoDocumento);

        void showMsgCambioEstadoAutomatico();
    }

    /**
     * Items with automatic state change only get the message. Every other item opens the change
     * dialog with its current state and document type.
     */
    private void onClickListener(final ViajeControlDocumentacion vcd, Maquina.EstadoViajeControlDocumentacion estadoViajeControlDocumentacion, final Maquina.TipoDocumento td) {
        if (vcd.isCambioEstadoAutomatico()) {
            callback.showMsgCambioEstadoAutomatico();
        } else {
            callback.launchDialogCambioEstadoVCD(vcd, estadoViajeControlDocumentacion, td);
        }
    }
}
