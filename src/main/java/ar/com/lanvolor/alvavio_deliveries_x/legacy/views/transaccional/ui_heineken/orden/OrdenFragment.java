/*
 * Shows and edits the order number of the host activity's current OrdenTransaccion, and lets the
 * user start StillImageActivity to scan it instead. onCreateView inflates the layout, wires the
 * scan button and caches the host activity and its orden; onActivityCreated then fills the field,
 * sets whether it can be edited from getSolOrden(), and adds a watcher that writes every later
 * edit back into the entity. A successful scan result marks the orden as scanned on the activity
 * and hands the returned intent to the activity's manageOCRResult.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.orden;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.TransaccionesPagosCustomActivity;

public class OrdenFragment extends Fragment {
    /**
     * Host activity cast in onCreateView; it supplies the orden and the scanned flag read in
     * onActivityCreated, and receives the scan result in onActivityResult.
     */
    private TransaccionesPagosCustomActivity activity;
    private TextView tvOrden;
    /**
     * Entity returned by activity.getOrden(); its numOrden is written from the scan label and from
     * the text watcher below.
     */
    private OrdenTransaccion ordenTransaccion;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_orden, container, false);
        tvOrden = root.findViewById(R.id.fragment_orden_et_orden);

        Button btnScan = root.findViewById(R.id.fragment_orden_btn_scan_ref);
        btnScan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_text_recognition,0,0,0);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras sent with the scan request: ER_FOLIO as reference type, the current orden
                // under "OrdenTransicion", and -1 under "Position".
                Intent intent = new Intent(getContext(), StillImageActivity.class);
                intent.putExtra("ETipoRef", Constants.ETIPOREF.ER_FOLIO);
                intent.putExtra("OrdenTransicion", ordenTransaccion);
                intent.putExtra("Position", -1);
                // Started from the fragment rather than from the activity, so the result for
                // REQ_MLOCR_TEXT is delivered to this fragment's onActivityResult.
                startActivityForResult(intent, Constants.REQ_MLOCR_TEXT);
            }
        });

        // Unchecked cast: a host of any other type throws ClassCastException here. If the fragment
        // is not attached, activity is null and ordenTransaccion stays null, which skips the setup
        // in onActivityCreated.
        activity = (TransaccionesPagosCustomActivity) getActivity();

        if(activity != null)
            ordenTransaccion = activity.getOrden();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if(ordenTransaccion != null) {
            // When the activity reports the orden as scanned, the field shows the
            // txt_docuemnto_escaneado label instead of the stored number.
            tvOrden.setText(activity.isOrdenEscaneada() ? getString(R.string.txt_docuemnto_escaneado) : ordenTransaccion.getNumOrden());
            // The field is editable only when getSolOrden() is 1. Any other value makes it
            // non-focusable so it cannot be edited, while it still receives clicks.
            tvOrden.setFocusable(ordenTransaccion.getSolOrden() == 1);
            tvOrden.setClickable(true);

            // The toast listener is attached only when the field was made non-focusable just above.
            if(!tvOrden.isFocusable()){
                tvOrden.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "No se require el campo Orden", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Sets the stored number to the scanned label or keeps the stored number, matching
            // what the field shows.
            ordenTransaccion.setNumOrden(activity.isOrdenEscaneada() ? getString(R.string.txt_docuemnto_escaneado) : ordenTransaccion.getNumOrden()) ;
        }

        // Added after the initial setText, so filling in the field above does not fire
        // afterTextChanged; only later changes reach the entity.
        tvOrden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text each time, not just the change; for example,
                // typing "3" after a shown "12" stores "123".
                ordenTransaccion.setNumOrden(s.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a canceled result or a null intent leaves both the scanned flag
        // and the entity untouched.
        if(requestCode == Constants.REQ_MLOCR_TEXT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The fragment does not update tvOrden here; it only sets the activity's flag and
                // passes the intent on to manageOCRResult.
                activity.setOrdenEscaneada(true);
                activity.manageOCRResult(data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



}
