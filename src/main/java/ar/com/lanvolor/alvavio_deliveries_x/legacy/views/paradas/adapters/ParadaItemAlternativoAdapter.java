/*
 * A simpler variant of the stop-item list adapter with its own row layout, no tap highlighting and
 * no edit icon. getView fills reference, description, weight, volume and ordered quantity. It then
 * shows the state label with a delivered amount that falls back to the total quantity when the
 * item quantity is zero. The caller's list is read directly for the count, item lookup and row
 * binding.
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
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;

import java.text.DecimalFormat;
import java.util.List;

public class ParadaItemAlternativoAdapter extends BaseAdapter {
    /**
     * Formats at most two decimals without trailing zeros, so 4.0 prints "4" and 0.125 prints
     * "0.12".
     */
    private final static DecimalFormat df = new DecimalFormat("#.##");
    private final List<ParadaItem> mItems;
    private final LayoutInflater inflater;


    public ParadaItemAlternativoAdapter(Activity activity, List<ParadaItem> data){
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
        // The position doubles as the row id, so ids are not stable across reordering.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View item_view = convertView;
        // A row is inflated only when no recycled view is supplied; reused rows keep this layout
        // and get every text overwritten.
        if(item_view == null) {
            item_view = inflater.inflate(R.layout.parada_item_list_row_alternativo, null);
        }

        TextView tv_prod_info_codigo = (TextView) item_view.findViewById(R.id.parada_item_list_row_referencia);
        TextView tv_prod_info_desc = (TextView) item_view.findViewById(R.id.parada_item_list_row_descripcion);
        TextView tv_peso = (TextView) item_view.findViewById(R.id.parada_item_list_row_peso_1);
        TextView tv_volumen = (TextView) item_view.findViewById(R.id.parada_item_list_row_volumen_1);
        TextView tv_quantity = (TextView) item_view.findViewById(R.id.parada_item_list_row_cantidad);
        TextView tvCantidadEntregada = (TextView) item_view.findViewById(R.id.parada_item_cantidad_entregada);

        ParadaItem item = mItems.get(position);

        tv_prod_info_codigo.setText(item.getReferenciaExterna());
        tv_prod_info_desc.setText(item.getDescripcion());
        tv_peso.setText(df.format(item.getPeso()) + " kg");
        tv_volumen.setText(df.format(item.getVolumen()) + " m3");
        // The "Cantidad" label is a fixed literal here, not the string resource.
        tv_quantity.setText("Cantidad: " + df.format(item.getCantidad()));
        // Sin cantidad de item se muestra la cantidad total
        double quantity = item.getItemCantidad() == 0 ? item.getCantidad() : item.getItemCantidad();
        // With item quantity 0 and total 12 the text reads "state: 12"; with item quantity 4 it
        // reads "state: 4".
        tvCantidadEntregada.setText(item.getEstadoParadaDesc() + ": " + df.format(quantity));
        return item_view;
    }
}
