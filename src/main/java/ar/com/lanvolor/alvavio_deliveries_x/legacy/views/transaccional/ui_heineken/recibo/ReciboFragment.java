/*
 * Shows and edits the receipt value of the host activity's current OrdenTransaccion, and lets the
 * user start StillImageActivity to scan it. The flow matches the order screen: onCreateView
 * inflates the layout, wires the scan button and caches the activity and its orden, and
 * onActivityCreated fills the field and adds a watcher that copies edits into the entity's recibo.
 * Unlike the order screen, it never changes whether the field can be focused; a toast listener is
 * attached only when the view is already disabled. A successful scan marks the receipt as scanned
 * on the activity and passes the intent to manageOCRResult.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.recibo;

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

public class ReciboFragment extends Fragment {
    private TransaccionesPagosCustomActivity activity;
    private TextView tvRecibo;
    /**
     * Entity from activity.getOrden(); setRecibo is called on it both when the field is filled in
     * and on each later text change.
     */
    private OrdenTransaccion ordenTransaccion;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_recibo, container, false);
        tvRecibo = root.findViewById(R.id.fragment_recibo_et_recibo);

        Button btnScan = root.findViewById(R.id.fragment_recibo_btn_scan_ref);
        btnScan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_text_recognition,0,0,0);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StillImageActivity.class);
                // Same extras as the order scan except the reference type, which is ER_RECIBO
                // here.
                intent.putExtra("ETipoRef", Constants.ETIPOREF.ER_RECIBO);
                intent.putExtra("OrdenTransicion", ordenTransaccion);
                intent.putExtra("Position", -1);
                // Launched from the fragment so onActivityResult below receives this request code.
                startActivityForResult(intent, Constants.REQ_MLOCR_TEXT);
            }
        });

        // The cast throws ClassCastException for any other host type; with no host,
        // ordenTransaccion stays null and onActivityCreated skips filling in the field.
        activity = (TransaccionesPagosCustomActivity) getActivity();

        if(activity != null)
            ordenTransaccion = activity.getOrden();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if(ordenTransaccion != null) {
            // The scanned label replaces the stored receipt when isReciboEscaneado() is true.
            tvRecibo.setText(activity.isReciboEscaneado() ? getString(R.string.txt_docuemnto_escaneado) : ordenTransaccion.getRecibo());
            tvRecibo.setClickable(true);

            // Enabled state is not set in this file, so the toast listener is attached only if the
            // view is already disabled when this runs, for example by its layout.
            if(!tvRecibo.isEnabled()){
                tvRecibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "No se require el campo Recibo", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Sets the stored receipt to the scanned label, or keeps the stored receipt, so the
            // entity matches the shown value until the user edits it.
            ordenTransaccion.setRecibo(activity.isReciboEscaneado() ? getString(R.string.txt_docuemnto_escaneado) : ordenTransaccion.getRecibo()) ;
        }

        // Registered after the initial setText, so filling in the field does not trigger
        // afterTextChanged.
        tvRecibo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces recibo with the full current text on every change, including a change
                // to an empty string.
                ordenTransaccion.setRecibo(s.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for REQ_MLOCR_TEXT that carries an intent changes the scanned flag.
        if(requestCode == Constants.REQ_MLOCR_TEXT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the flag is set and the intent passed on; tvRecibo is not refreshed here.
                activity.setReciboEscaneado(true);
                activity.manageOCRResult(data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



}
