/*
 * Feeds a ListView with pending stops, each held as a pair whose second element is the stop. A new
 * row is inflated on each getView call. Only the reference line, the state color and a placeholder
 * order are left visible: the checkbox and the extra description lines are hidden.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;

import java.util.List;

public class ParadasPendientesAdapter extends BaseAdapter {

    /**
     * Only the second element of each pair is read here; getItem returns the whole pair.
     */
    private final List<Pair<Integer, Parada>> mItems;
    private final LayoutInflater inflater;

    public ParadasPendientesAdapter(Activity context, List<Pair<Integer, Parada>> items) {
        mItems = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the row's layout parameters come from the ListView when it
        // is added.
        View v = inflater.inflate(R.layout.paradas_list_row, null);

        TextView Descripcion = (TextView) v.findViewById(R.id.parada_list_row_referencia);
        TextView descripcion2 = (TextView) v.findViewById(R.id.custom_layout_detail_row_1);
        TextView descripcion3 = (TextView) v.findViewById(R.id.custom_layout_detail_row_2);
        TextView descripcion4 = (TextView) v.findViewById(R.id.custom_layout_detail_row_4);
        TextView Orden = (TextView) v.findViewById(R.id.parada_list_row_orden);
        CheckBox Estado = (CheckBox) v.findViewById(R.id.chkEnviar);

        Parada p = mItems.get(position).second;

        // A stop with an empty reference is shown by id, for example "Id: 42" for stop 42.
        if (p.getReferencia().equals("")) {
            Descripcion.setText("Id: " + Integer.toString(p.getIdParada()));
        } else {
            Descripcion.setText(p.getReferencia());
        }

        descripcion2.setText(p.getDescripcion());

        // The checkbox still gets the stop's send flag even though it is hidden below.
        Estado.setChecked(p.getEnviarCambioEstado());
        View Called = v.findViewById(R.id.state_color);

        ((GradientDrawable) Called.getBackground().mutate()).setColor(Parser.parse_color(p.getColor()));

        // Hidden along with the second to fourth description lines, and the order shows "--", so
        // the row keeps only reference and color.
        Estado.setVisibility(View.GONE);

        descripcion4.setVisibility(View.GONE);
        descripcion3.setVisibility(View.GONE);
        descripcion2.setVisibility(View.GONE);
        Orden.setText("--");

        return v;
    }
}
