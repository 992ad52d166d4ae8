/*
 * Shows a list of Documento records as RecyclerView rows, each with its type id, description,
 * expiration date and a status label. Every row starts as expired in red. It switches to
 * about-to-expire in yellow when the expiration instant, moved forward by the type's
 * HoraVencimiento, is later than the current UTC time shifted by Utils.getUTCOffset().
 * updateDocumentList swaps in a new list and redraws every row.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.notificacion_documentos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DocumentacionVencidaAdapter extends RecyclerView.Adapter<DocumentacionVencidaAdapter.DocumentacionVencidaViewHolder> {

    private final Context context;
    /**
     * The list is held without copying, so the caller's list is the adapter's data.
     * updateDocumentList clears it in place.
     */
    private ArrayList<Documento> documentosArraylist;


    public DocumentacionVencidaAdapter(Context context, ArrayList<Documento> documentosArraylist) {
        this.context = context;
        this.documentosArraylist = documentosArraylist;
    }


    @Override
    public DocumentacionVencidaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_documentacion_vencida, parent, false);
        return new DocumentacionVencidaViewHolder(viewItem);
    }


    @Override
    public void onBindViewHolder(@NonNull DocumentacionVencidaViewHolder holder, int position) {

        final Documento documento = documentosArraylist.get(position);
        holder.title.setText(documento.getIdTipoDocumento());
        holder.description.setText(documento.getTipoDocumento_Descripcion());

        // The parsed date is wrapped as a UTC instant. It serves both as the displayed date and as
        // the base for the expiry comparison below.
        DateTime vencimientoMessageFormat = new DateTime(Utils.parseDate(documento.getFechaExpiracion()), DateTimeZone.UTC);

        // Month comes before day: the 7th of March shows as 03/07 followed by the four-digit year.
        holder.expirationDate.setText(vencimientoMessageFormat.toString("MM/dd/yyyy"));
        // These are the defaults for every row. The check below only overrides them, which also
        // resets state left behind by a recycled holder.
        holder.status.setText(R.string.txt_vencido);
        holder.status.setTextColor(context.getResources().getColor(R.color.rojo_claro));

        // The type is looked up in the app-wide Maquina by the document's type id, and the result
        // is used without a null check.
        Maquina.TipoDocumento tipoDocumento = UNIApp.getMaquina().getTipoDocumento(documento.getIdTipoDocumento());
        DateTime expiresOn = vencimientoMessageFormat;
        // A null, zero or negative HoraVencimiento leaves the expiry at the parsed date itself.
        // Otherwise Utils.militaryToSeconds turns it into seconds added to that date.
        if (tipoDocumento.HoraVencimiento != null && tipoDocumento.HoraVencimiento > 0 ){
            expiresOn = vencimientoMessageFormat.plusSeconds(Utils.militaryToSeconds(tipoDocumento.HoraVencimiento));
        }

        // Only an expiry strictly later than the offset-adjusted current time counts as not yet
        // expired. An equal instant keeps the expired status.
        if (expiresOn.isAfter(DateTime.now(DateTimeZone.UTC).plusSeconds(Utils.getUTCOffset()))){
            holder.status.setText(R.string.txt_por_vencer);
            holder.status.setTextColor(context.getResources().getColor(R.color.colorYellow_x));        }
    }

    @Override
    public int getItemCount() {
        return documentosArraylist.size();
    }

    public void updateDocumentList(ArrayList<Documento> documentosArraylist) {
        // This empties the previously held list object, the one passed by the caller, before the
        // reference is replaced.
        this.documentosArraylist.clear();
        this.documentosArraylist = documentosArraylist;

        notifyDataSetChanged();
    }


    /**
     * Caches the four row TextViews once per inflated view, so binding does not search the view
     * tree again.
     */
    public static class DocumentacionVencidaViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        TextView expirationDate;
        TextView status;


        public DocumentacionVencidaViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.i_documentacion_title_text_view);
            description = itemView.findViewById(R.id.i_documentacion_description_text_view);
            expirationDate = itemView.findViewById(R.id.i_documentacion_expiration_date_text_view);
            status = itemView.findViewById(R.id.i_documentacion_estatus_text_view);
        }
    }
}
