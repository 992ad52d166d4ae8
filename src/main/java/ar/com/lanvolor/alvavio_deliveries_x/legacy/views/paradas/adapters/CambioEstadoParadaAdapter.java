/*
 * Fills a list-style view with one row per state transition, showing its description beside a flag
 * tinted with its color. The caller's list is kept by reference, and getView reuses convertView
 * when given one, inflating item_estado only otherwise.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.List;

public class CambioEstadoParadaAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<Maquina.Transicion> data;
	
	/**
	 * The inflater is taken from the activity, so the activity must not be null.
	 */
	public CambioEstadoParadaAdapter(Activity activity, List<Maquina.Transicion> data) {
		
		//Apuntar la data.
		this.data = data;

		//Inicializar los atributos primitivos.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
        if(convertView == null) {
            vi = inflater.inflate(R.layout.item_estado, null);
        }
        
        //Obtener los controles.
        Maquina.Transicion item = data.get(position);
        TextView mDescripcion = (TextView) vi.findViewById(R.id.estado_text_estado);
        // mutate() gives this row its own drawable state, so tinting it leaves other rows that
        // share the same background untouched.
        GradientDrawable color = (GradientDrawable) vi.findViewById(R.id.estado_background_bandera).getBackground().mutate();
        
        //Obtener el color.
        try { color.setColor(Parser.parse_color(item.getColor())); }
        catch(Exception exc) { color.setColor(Color.TRANSPARENT); exc.printStackTrace(); }
        
        //Establecer el valor.
        mDescripcion.setText(item.getDescripcion());
        return vi;
	}

}
