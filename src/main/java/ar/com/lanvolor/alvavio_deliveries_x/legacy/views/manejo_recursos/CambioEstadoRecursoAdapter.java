/*
 * Fills a list with one row per resource-state transition. Each row shows the destination state's
 * description and a badge colored from that state's color string, parsed by Parser. The
 * destination state comes straight from the transition object, not from a lookup by id, and row
 * views are reused when offered.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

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
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;

import java.util.List;

public class CambioEstadoRecursoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<EstadoRecursoTransicion> data;

    /**
     * The list is kept by reference, not copied, so later changes to it show up once the list view
     * refreshes.
     */
    public CambioEstadoRecursoAdapter(Activity context, List<EstadoRecursoTransicion> data) {
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id changes whenever rows are inserted or removed before
        // it.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.item_estado, null);

        EstadoRecursoTransicion transicion = data.get(i);

        TextView txtEstado = view.findViewById(R.id.estado_text_estado);

        // mutate() keeps the color change on this row's background only, not on every row built
        // from the same drawable.
        GradientDrawable estado = (GradientDrawable) view.findViewById(R.id.estado_background_bandera).getBackground().mutate();

        // A bad color is only logged. The description is still set, and the badge color is
        // cleared so a recycled row does not keep its previous color.
        try {
            // The color is read from the transition's own destination object.
            estado.setColor(Parser.parse_color(transicion.getEstadoRecursoDestino().getColor()));
        } catch (Exception e) {
            estado.setColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        txtEstado.setText(transicion.getEstadoRecursoDestino().getDescripcion());

        return view;
    }
}
