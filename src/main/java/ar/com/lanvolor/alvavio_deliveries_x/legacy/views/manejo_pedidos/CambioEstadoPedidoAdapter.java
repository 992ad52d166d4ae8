/*
 * Fills a list with one row per order-state transition. Each row shows the destination state's
 * description and a colored badge. The destination state is looked up by id through the shared
 * machine returned by UNIApp.getMaquina(), and its color string is parsed by Parser. Row views are
 * reused when the list hands one back.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_pedidos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.List;

public class CambioEstadoPedidoAdapter extends BaseAdapter {
    private final List<Maquina.EstadoPedidoTransicion> transiciones;
    private final LayoutInflater inflater;

    /**
     * The list is stored by reference, so the adapter shows whatever the caller's list holds when
     * the view next asks for counts and rows.
     */
    public CambioEstadoPedidoAdapter(Activity context, List<Maquina.EstadoPedidoTransicion> transiciones) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transiciones = transiciones;
    }

    @Override
    public int getCount() {
        return transiciones.size();
    }

    @Override
    public Object getItem(int i) {
        return transiciones.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when there is no view to reuse. Because the parent is null,
        // the row's own root layout parameters are not applied.
        if (view == null)
            view = inflater.inflate(R.layout.item_estado, null);

        Maquina.EstadoPedidoTransicion transicion = transiciones.get(i);

        TextView txtEstado = view.findViewById(R.id.estado_text_estado);
        ImageView bandera = view.findViewById(R.id.imageView1);

        // The icon is set on every bind, so a reused row always shows the cube icon.
        bandera.setImageDrawable(view.getContext().getDrawable(R.drawable.ic_cube_white_24dp));
        // mutate() gives this row's background its own drawable state. Without it, setting the
        // color could recolor other rows that share the same background drawable.
        GradientDrawable estado = (GradientDrawable) view.findViewById(R.id.estado_background_bandera).getBackground().mutate();

        // If the color cannot be parsed, the error is only logged. The description is still set,
        // and the badge color is cleared so a recycled row does not keep its previous color.
        try {
            estado.setColor(Parser.parse_color(UNIApp.getMaquina().getEstadoPedido(transicion.getIdEstadoPedidoDestino()).Color));
        } catch (Exception e) {
            estado.setColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        // The destination state is looked up again by the same id to get the text shown next to
        // the badge.
        txtEstado.setText(UNIApp.getMaquina().getEstadoPedido(transicion.getIdEstadoPedidoDestino()).Descripcion);

        return view;
    }
}
