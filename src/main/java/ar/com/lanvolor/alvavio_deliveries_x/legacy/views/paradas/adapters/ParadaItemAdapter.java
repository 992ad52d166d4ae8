/*
 * Feeds ParadaItem rows to an Android list, showing reference, description, weight, volume,
 * ordered quantity and the delivered amount with its state label. It also keeps a highlight flag
 * per item, keyed by the item's id and set to false for every item in the constructor.
 * setTappedItem flips that flag, and getView paints highlighted rows with a blue rounded border
 * and the others white. When the app-wide item-editing flag is on, the edit icon is tinted gray.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ParadaItemAdapter extends BaseAdapter {
    /**
     * The shared formatter prints at most two decimals and drops trailing zeros: 2.5 shows "2.5",
     * 3.0 shows "3" and 1.256 shows "1.26".
     */
    private final static DecimalFormat df = new DecimalFormat("#.##");
    private final List<ParadaItem> mItems;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Tap state is stored per item id, not per position, so it follows the item rather than the
     * row view, and items with the same id share one flag.
     */
    private HashMap<Integer, Boolean> tappedItem;

    public ParadaItemAdapter(Activity activity, List<ParadaItem> data){
        this.mItems = data;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = activity;
        tappedItem = new HashMap<Integer, Boolean>();
        // Only ids present at construction get an entry; items added to the list later are never
        // highlighted or toggled.
        for(ParadaItem paradaItem : data ){
            tappedItem.put(paradaItem.getIdParadaItem(), false);
        }
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View item_view = convertView;
        if(item_view == null) {
            item_view = inflater.inflate(R.layout.parada_item_list_row, null);
        }

        TextView tv_prod_info_codigo = (TextView) item_view.findViewById(R.id.parada_item_list_row_referencia);
        TextView tv_prod_info_desc = (TextView) item_view.findViewById(R.id.parada_item_list_row_descripcion);
        TextView tv_peso = (TextView) item_view.findViewById(R.id.parada_item_list_row_peso_1);
        TextView tv_volumen = (TextView) item_view.findViewById(R.id.parada_item_list_row_volumen_1);
        TextView tv_quantity = (TextView) item_view.findViewById(R.id.parada_item_list_row_cantidad);
        ImageView imgEdit = (ImageView) item_view.findViewById(R.id.img_edit);
        TextView tvCantidadEntregada = (TextView) item_view.findViewById(R.id.parada_item_cantidad_entregada);

        ParadaItem item = mItems.get(position);
        tv_prod_info_codigo.setText(item.getReferenciaExterna());
        tv_prod_info_desc.setText(item.getDescripcion());
        tv_peso.setText(df.format(item.getPeso()) + " kg");
        tv_volumen.setText(df.format(item.getVolumen()) + " m3");
        tv_quantity.setText(context.getResources().getString(R.string.txt_cantidad) + ": " + df.format(item.getCantidad()));

        // For items with an entry, the background is first reset to white and then replaced by the
        // border drawable only when tapped, so a recycled row drops a previous item's highlight.
        if(tappedItem.containsKey(item.getIdParadaItem())){
            boolean tapped = tappedItem.get(item.getIdParadaItem());
            item_view.setBackgroundColor(context.getResources().getColor(R.color.white));
            if(tapped){
                item_view.setBackgroundResource(R.drawable.rounded_rectangle_blue_border);
            }
        }

        if(UNIApp.isEditarItemParada()){
            // SRC_ATOP tints only the icon's drawn pixels and leaves its transparent areas clear.
            imgEdit.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }

        // A zero item quantity is shown as is here, with no fallback to the total.
        double quantity = item.getItemCantidad();
        tvCantidadEntregada.setText(item.getEstadoParadaDesc() + ": " + df.format(quantity));
        return item_view;
    }

    /**
     * Toggles the flag for the item at this position and ignores ids that had no entry at
     * construction; the new background appears only when getView runs again for that row.
     */
    public void setTappedItem(int position) {
        ParadaItem item = mItems.get(position);
        if(tappedItem.containsKey(item.getIdParadaItem())){
            boolean tapped = tappedItem.get(item.getIdParadaItem());
            tappedItem.put(item.getIdParadaItem(), !tapped);
        }
    }

}
