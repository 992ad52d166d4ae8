/*
 * Shows the outcome of a label registration. setItems supplies every label and the rejected ones.
 * getView colours each label red or black and builds a status line from string resources. In load
 * control mode the status line also gets the first trip or route label whose label or LPN matches
 * the read text, ignoring case. The one-argument constructor turns load control off and uses an
 * empty list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ItemResultadoRegistroBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a registration run: one cell per registered label, marked accepted or rejected. In load
 * control mode a cell also shows the description and LPN of the trip/route label it matched.
 */
public class ResultadoRegistroAdapter extends BaseAdapter {

    private final Activity activity;
    private final boolean controlCarga;
    private final List<EtiquetaControlCarga> etiquetasControlCarga;
    /**
     * Both lists start empty, so getCount returns 0 and nothing is drawn before setItems is
     * called.
     */
    private List<String> registros = new ArrayList<>();
    private List<String> registrosWrong = new ArrayList<>();

    public ResultadoRegistroAdapter(Activity activity) {
        this(activity, false, new ArrayList<>());
    }

    public ResultadoRegistroAdapter(Activity activity, boolean controlCarga, ArrayList<EtiquetaControlCarga> etiquetasControlCarga) {
        this.activity = activity;
        this.controlCarga = controlCarga;
        this.etiquetasControlCarga = etiquetasControlCarga;
    }

    /**
     * registros holds every label of the run, registrosWrong the ones the server rejected.
     */
    public void setItems(List<String> registros, List<String> registrosWrong) {
        // The lists are kept by reference, and this method does not call notifyDataSetChanged. A
        // caller that replaces the items after the grid is shown has to call it.
        this.registros = registros;
        this.registrosWrong = registrosWrong;
    }

    @Override
    public int getCount() {
        return registros.size();
    }

    @Override
    public Object getItem(int position) {
        return registros.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemResultadoRegistroBinding row = convertView == null
                ? ItemResultadoRegistroBinding.inflate(activity.getLayoutInflater(), parent, false)
                : ItemResultadoRegistroBinding.bind(convertView);
        String registro = registros.get(position);
        // Rejection is tested with exact, case-sensitive equality. Every repeated copy of a
        // rejected label is shown red.
        boolean rechazado = registrosWrong.contains(registro);

        row.registro.setText(registro);
        row.registro.setTextColor(activity.getResources().getColor(rechazado ? R.color.red : R.color.black));
        String detalle = activity.getString(rechazado ? R.string.registro_rechazado : R.string.registro_ingresado);
        if (controlCarga) {
            for (EtiquetaControlCarga etiqueta : etiquetasControlCarga) {
                // The break keeps only the first match. For example, a read "abc1" matches a
                // control label whose LPN is "ABC1", and any later entries are not checked.
                if (registro.equalsIgnoreCase(etiqueta.getEtiqueta()) || registro.equalsIgnoreCase(etiqueta.getLPN())) {
                    detalle += " - " + etiqueta.getDescripcion();
                    // The LPN suffix is added only when the matched entry has a non-empty LPN. The
                    // label itself is not shown again, because the read text is already in the
                    // cell.
                    if (etiqueta.getLPN() != null && !etiqueta.getLPN().isEmpty())
                        detalle += " (LPN " + etiqueta.getLPN() + ")";
                    break;
                }
            }
        }
        row.textviewSubDescripcionRow.setText(detalle);
        return row.getRoot();
    }
}
