/*
 * Spinner adapter that shows each Parada of a trip as two text blocks: its order number and its
 * address. getView and getDropDownView both delegate to getCustomView, so the closed spinner and
 * the dropdown rows look identical. Each call inflates a fresh spinner_item_two_blocks row and
 * reads the stop from the list passed to the constructor.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;

import java.util.List;

public class DomiciliosViajeAdapter extends ArrayAdapter<Parada> {

    private Context context;
    private List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada> domicilios;
    private int resourceID;

    public DomiciliosViajeAdapter(@NonNull Context context, int resource, @NonNull List<Parada> objects) {
        super(context, resource, objects);
        this.context = context;
        this.domicilios = objects;
        this.resourceID = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.spinner_item_two_blocks, parent, false);
        TextView tvOrden = view.findViewById(R.id.text1);
        TextView tvDomicilio = view.findViewById(R.id.text2);
        // The order is converted to a String because setText(int) would treat the number as a
        // string resource id.
        tvOrden.setText(String.valueOf(domicilios.get(position).getOrden()));
        tvDomicilio.setText(domicilios.get(position).getDomicilioOrden());
        return view;
    }
}
