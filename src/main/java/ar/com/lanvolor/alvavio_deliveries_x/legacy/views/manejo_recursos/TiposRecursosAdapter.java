/*
 * Renders each resource-type name as a row with a title, a hidden detail line and a blue sync
 * button. Tapping the button starts CambioEstadoRecurso with the row's index in the
 * "posTipoRecurso" extra. getItem returns null and getItemId returns 0, so callers can reach row
 * data only through positions in the array.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public class TiposRecursosAdapter extends BaseAdapter {
    private final Context context;
    private final String[] menuValues;

    public TiposRecursosAdapter(Context context, String[] menuValues) {
        this.context = context;
        this.menuValues = menuValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Toma el layout de fila XML y lo crea como vista
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // When there is no view to reuse and no inflater is available, the method returns null.
        if (convertView == null && inflater != null) {
            convertView = inflater.inflate(R.layout.generic_item, null);
        }
        if (convertView != null) {
            TextView tvTitulo = convertView.findViewById(R.id.generic_item_tv_titulo);
            TextView tvDetalle = convertView.findViewById(R.id.generic_item_tv_detalle);
            ImageButton button = convertView.findViewById(R.id.generic_item_bt_borrar);

            tvTitulo.setText(menuValues[position]);
            // The detail line is hidden on every bind, so reused rows never show it.
            tvDetalle.setVisibility(View.GONE);

            button.setImageResource(R.drawable.ic_baseline_sync_24);
            button.setBackgroundResource(R.color.colorBlue_x);

            // A new listener is set on each bind and replaces the old one, so a reused row
            // launches with its current position.
            button.setOnClickListener(view -> {
                //Start Activity
                Intent intent = new Intent(context, CambioEstadoRecurso.class);
                // The extra is the index into menuValues, which follows the order of
                // Maquina.getTiposRecursos() as built by TipoRecursosActivity.
                intent.putExtra("posTipoRecurso", position);
                context.startActivity(intent);
            });
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return menuValues.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
