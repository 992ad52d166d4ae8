/*
 * Binds a list of Incidencia records to rows of an Android list, one row layout per item. getView
 * reuses a recycled row when one is passed in and fills its type, applicable entity, date and
 * value texts from the item at that position. It hides the entity line when both entity fields are
 * blank. The adapter reads the caller's list directly, so getCount and getView see later changes
 * to it. dateToString zero-pads the day and month for the date text.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Incidencia;

import java.util.List;

public class IncidenciaAdapter extends BaseAdapter {

    private Context context;
    private final List<Incidencia> mItems;
    private final LayoutInflater inflater;

    public IncidenciaAdapter(Activity activity, List<Incidencia> data){
        // The application context is kept only for resource lookups in getView, while the inflater
        // still comes from the activity.
        this.context = activity.getApplicationContext();
        this.mItems = data;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, not an id taken from the item, so ids change if the
        // list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View item_view = convertView;
        // Only a fresh row is inflated; a recycled convertView already has this layout and just
        // gets its texts overwritten below.
        if(item_view == null) {
            item_view = inflater.inflate(R.layout.item_list_incidencia, null);
        }

        TextView tv_tipo = (TextView) item_view.findViewById(R.id.incidencia_item_list_tipo);
        TextView tv_fecha= (TextView) item_view.findViewById(R.id.incidencia_item_list_fecha);
        TextView tv_valor = (TextView) item_view.findViewById(R.id.incidencia_item_list_valor);
        TextView tv_entidad_aplicable= (TextView) item_view.findViewById(R.id.incidencia_item_list_entidad_aplicada);

        Incidencia item = mItems.get(position);
        tv_tipo.setText(String.format("%s - %s",item.getIdIncidencia(),item.getTipoIncidencia()));
        // Each entity field counts only if it is non-empty and not the literal text "null", and
        // the reference is wrapped in brackets: entity "Cliente " with reference "R1" gives
        // "Cliente ( R1 )", while two blank fields leave a single space.
        tv_entidad_aplicable.setText(String.format("%s %s",((!item.getEntidadAplicable().isEmpty()) && (!item.getEntidadAplicable().equals("null")))?item.getEntidadAplicable().trim():"",((!item.getEntidadReferencia().isEmpty()) && (!item.getEntidadReferencia().equals("null")))?String.format("( %s )", item.getEntidadReferencia().trim()):""));
        //Ocultamos la entidad aplicada si la incidencia no tiene referencia a entidad
        if(tv_entidad_aplicable.getText().toString().trim().isEmpty()){
            // Trimming matters here because two blank parts still leave the joining space.
            tv_entidad_aplicable.setVisibility(View.GONE);
        }else{
            // Visibility is set back explicitly because a recycled row may still be GONE from an
            // earlier item.
            tv_entidad_aplicable.setVisibility(View.VISIBLE);
        }
        // Day and month are zero-padded and the year is not, so day 5 and month 11 become "05/11/"
        // followed by the year.
        tv_fecha.setText(String.format("%s/%s/%s", dateToString(item.getFechaCreacion().getDayOfMonth()),dateToString(item.getFechaCreacion().getMonthOfYear()),item.getFechaCreacion().getYear()));
        tv_valor.setText(String.format("%s: %s",context.getResources().getString(R.string.txt_valor),item.getValor()));
        return item_view;
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public String dateToString(int value){

        if (value < 10){
            return "0"+value;
        }else{
            return value+"";
        }
    }
}
