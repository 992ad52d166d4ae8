/*
 * Shows a read-only summary of a BIN: its BIN code, OT and destination texts and the list of order
 * labels, all taken from the fragment arguments under the keys BIN, OT, destino and pedidos.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class SummaryFragment extends Fragment {


    public SummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        TextView textBin = (TextView) view.findViewById(R.id.textview_bin);
        TextView textOt = (TextView) view.findViewById(R.id.textview_ot);
        TextView textDestino = (TextView) view.findViewById(R.id.textview_destino);

        ListView lv = (ListView) view.findViewById(R.id.listado_resultado_bin);


        // Without arguments, the layout is returned with empty texts and no list adapter.
        Bundle b = this.getArguments();

        if(b!=null){

            // A missing key reads as null and leaves the matching TextView empty.
            String bin = b.getString("BIN");

            String ot = b.getString("OT");
            String destino = b.getString("destino");
            textOt.setText(ot);
            textBin.setText(bin);
            textDestino.setText(destino);
            // Labels arrive as a string list under pedidos and are shown one per row, in argument
            // order.
            final ArrayList<String> values = b.getStringArrayList("pedidos");

            ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, values);
            lv.setAdapter(itemsAdapter);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
