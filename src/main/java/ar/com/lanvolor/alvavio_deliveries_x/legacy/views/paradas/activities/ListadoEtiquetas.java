/*
 * Collects label codes for a stop and returns them to the caller with a package count. Codes come
 * from a camera barcode scanner or from a text field fed by a laser reader. Every accepted code
 * goes into resultados, which backs the list adapter. After each change a counter of total items
 * and repeats is written to the toolbar title. In bins mode a laser code is kept only if it equals
 * one of the Parada's bins; in packages mode any code not already present is kept. The continue
 * button returns "bul" and "etiquetas" with RESULT_OK and closes the screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.KUtilsKt;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ListadoEtiquetas extends BaseActivity  implements View.OnClickListener{
    
	/**
	 * Single list for all accepted codes; it is final and handed to every new adapter, so
	 * additions and removals appear once llenarTablaYActualizar rebuilds the adapter.
	 */
	private final ArrayList<String> resultados = new ArrayList<>();
    
    private ListView listView;
    
    /**
     * Starts false and is read only by the laser key listener to decide whether a code must match
     * a Parada bin.
     */
    private boolean modoBines;
    
    private EditText ETBultos;
    private EditText ETLasser;
    /**
     * Returned as "bul"; if the field is empty on continue, the current value is sent, which is 0
     * unless set earlier.
     */
    private int bultos;
    private Parada mParada;
    private String mText;
    
    private LinearLayout ll_bultos;
    private LinearLayout ll_escaneo;
    Activity activity;
    private FloatingActionButton bContinuar;

    private Toolbar toolbar;
    public Vibrator v;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_etiquetas);
        
		listView = findViewById(R.id.list_etiquetas);
        this.activity=this;
        toolbar= findViewById(R.id.activity_listado_etiquetas_toolbar);
		setSupportActionBar(toolbar);
        v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Read from the "Parada" extra and used only by cargarRecurso to match codes against the
        // stop's bins.
        mParada= (Parada) getIntent().getSerializableExtra("Parada");


		Button btnAgregarEtiqueta = findViewById(R.id.agregarEtiqueta);
		Button btnLaserEtiqueta = findViewById(R.id.laserEtiqueta);
		RadioButton rPaquetes= findViewById(R.id.modoPaquetes);
		RadioButton rBines= findViewById(R.id.modoBines);
		Button cerrar_escaneo= findViewById(R.id.cerrar_escaneo);
		bContinuar= findViewById(R.id.etiqueta_continuar);
		ll_bultos = findViewById(R.id.ll_bultos);
		ll_escaneo = findViewById(R.id.ll_escaneo);
        ETBultos= findViewById(R.id.bultos);
        ETLasser=findViewById(R.id.escaneo_lasser);

        // Initial state: one package, packages mode selected, counter and continue panel visible,
        // scan panel hidden.
        ETBultos.setText("1");
        rPaquetes.setChecked(true);
        setModoBines(false);
        scanMode(false);

        cerrar_escaneo.setOnClickListener(v->{scanMode(false);});
        btnAgregarEtiqueta.setOnClickListener(v -> {
            // onActivityResult handles scanner results that arrive with request code 5001.
            escanearYAgregar(null);
        });
        btnLaserEtiqueta.setOnClickListener(v->{
            introducirCodigo();
        });
        rPaquetes.setOnClickListener(e->{
            setModoBines(false);
        });
        rBines.setOnClickListener(e->{
            setModoBines(true);
        });
        llenarTablaYActualizar();

        bContinuar.setOnClickListener(view -> {
            Intent intent = new Intent();
            // getText().toString() never yields null, so only the empty case skips parsing.
            // Invalid text shows a toast, clears the field and returns without finishing, so the
            // user can correct it.
            if (!(ETBultos.getText().toString() == null || ETBultos.getText().toString().equals(""))) {
                try {
                    bultos = Integer.parseInt(ETBultos.getText().toString());
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.error_paquete_invalido), Toast.LENGTH_SHORT).show();
                    Log.e("ListadoEtiquetas: ", "Error al convertir " + ETBultos.getText().toString() + " a entero");
                    ETBultos.setText("");
                    return;
                }
            }
            intent.putExtra("bul", bultos);
            // Codes go back in the order they were accepted, repeats included.
            intent.putStringArrayListExtra("etiquetas", resultados);
            setResult(RESULT_OK, intent);
            finish();

        });
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_action_bar, menu);
		// Refresh has no use on this screen; the title set here is replaced by the counter after
		// the first change.
		menu.findItem(R.id.action_bar_refresh).setVisible(false);
		toolbar.setTitle(getResources().getString(R.string.items_y_repetidos));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHelper.handleOnItemSelected(item, this);
	}
	
	public void setModoBines(boolean modo){
	    // Only stores the new mode; nothing else depends on the switch happening.
	    if(modoBines == modo)
	        return;
	    modoBines = modo;
	}
	
	public void llenarTablaYActualizar(){
	    
	        // A new adapter is built on each call so the rows reflect the current contents of
	        // resultados.
	        CodigoAdapter codigoAdapter =
	                new CodigoAdapter(this, resultados);
	        
	        listView.setAdapter(codigoAdapter);
	        
	  
	}
	
	public void escanearYAgregar(View v) {

	    Utils.launchBarcodeScanner(this,getResources().getString(R.string.agregarEtiqueta));
	    
	}
	
	@Override
    protected void onActivityResult(int requestCode , int resultCode ,Intent data) {
        // An empty scan shows a toast and stops the scan loop. Any other value is added, the
        // counter is updated and the scanner is relaunched, so scanning repeats until cancelled.
        // Camera scans skip the duplicate and bin checks that the laser path applies.
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                String readValue = data.getStringExtra("SCAN_RESULT");
                if(readValue != null && readValue.equals("")){
                    Toast.makeText(getApplicationContext(), "Etiqueta Vacia", Toast.LENGTH_SHORT).show();
                    return;
                }

                resultados.add(readValue);
                // The table is not rebuilt per scan; the cancel branch rebuilds it once the loop
                // ends.
                cargarContador(resultados);
                escanearYAgregar(null);
                
            } else if (resultCode == RESULT_CANCELED) {
                
                llenarTablaYActualizar();
            }
            
        }
        super.onActivityResult(requestCode, resultCode, data);
}
	@Override
    public void onClick(View v) {
        // Called from a view inside a row; its parent is the row, whose list position is taken
        // here before the dialog opens.
        int index = listView.getPositionForView((View) v.getParent());
        new AlertDialog.Builder(this)
        .setTitle(getResources().getString(R.string.msg_desea_borrar_la_entrada))
        .setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, id) -> {
            if(resultados != null){
                // la lista se muestra en orden inverso
                int reversedIndex = KUtilsKt.reversedListIndex(index, resultados.size());
                resultados.remove(reversedIndex);
                cargarContador(resultados);
                llenarTablaYActualizar();
            }
        })
        .setNegativeButton(getResources().getString(R.string.cancelar), (dialog, id) -> {
            // no hacer nada, solo cerrar
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
	/**
	 * Each call clears the field, shows the scan panel and installs the key listener again. The
	 * listener calls this again after every read, so the field is empty for the next code.
	 */
	public void introducirCodigo(){
	    ETLasser.setText("");
        scanMode(true);

        ETLasser.setInputType(InputType.TYPE_CLASS_TEXT);
        ETLasser.setOnKeyListener((v, keyCode, event) -> {

            // el lector laser termina el codigo con '*'
            int i = ETLasser.getText().toString().indexOf("*");
            // Fires on every key: no '*' yet (-1) or a leading '*' (0) returns false so the key is
            // handled normally. Example: "ABC*" gives i = 3 and mText "ABC".
            if (i <= 0)
                return false;

            // Trims, then removes every '*', not just the final one.
            mText = ETLasser.getText().toString().trim().replace("*", "");
            if (mText.equals("")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_etiqueta_vacia), Toast.LENGTH_SHORT).show();
                introducirCodigo();
                return true;
            } else {
                // evita duplicados
                if (resultados.contains(mText)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_el_bin_ya_fue_escaneado), Toast.LENGTH_SHORT).show();
                    introducirCodigo();
                    return true;
                }

                if(modoBines) {
                    // In bins mode the code is added only if cargarRecurso finds it among the
                    // stop's bins.
                    cargarRecurso(mText);
                    introducirCodigo();
                }else{
                    resultados.add(mText);
                    cargarContador(resultados);
                    llenarTablaYActualizar();
                    introducirCodigo();
                }

                return true;
            }

        });
    }
	/**
	 * Always sets the scanning layout first. With mode true it returns there, leaving the scan
	 * panel shown and the counter and continue button hidden; with false it restores the counter
	 * and continue button and hides the scan panel.
	 */
	private void scanMode(boolean mode){
	        ll_bultos.setVisibility(View.GONE);
            bContinuar.setVisibility(View.GONE);
            ll_escaneo.setVisibility(View.VISIBLE);

        if(mode)
            return;
        ll_bultos.setVisibility(View.VISIBLE);
        bContinuar.setVisibility(View.VISIBLE);
        ll_escaneo.setVisibility(View.GONE);

    }
    /**
     * The search stops at the first equal bin. A null code or a Parada without bins counts as not
     * found, which vibrates for 300 ms and shows a toast instead of adding.
     */
    private void cargarRecurso (String recurso){
        boolean existeEtiqueta = false;
        if(recurso != null && mParada.getBines() != null) {
            ArrayList<String> bines = mParada.getBines();
            for (int i = 0; i < bines.size() && !existeEtiqueta; i++) {
                existeEtiqueta = bines.get(i).equals(recurso);
            }
        }
        if(!existeEtiqueta){
            v.vibrate(300);
            Toast.makeText(this, getResources().getString(R.string.error_no_se_encontro_bin_con_esa_etiqueta), Toast.LENGTH_SHORT).show();
        }else{
            resultados.add(recurso);
            cargarContador(resultados);
            llenarTablaYActualizar();
        }
    }
    /**
     * Counts items as the total number of entries. Repeats are entries with an equal entry later
     * in the list. Example: ["A","B","A","A"] gives items 4 and repeats 2, because the first two
     * "A" have a later match and the last does not.
     */
    private void cargarContador(ArrayList<String> resultados){
	    int items=0;
	    int reptidos=0;
        for (int i = 0; i < resultados.size(); i++) {
            boolean rep=false;
            for (int j = i + 1; j < resultados.size()&&!rep; j++) {
                if(resultados.get(i).equals(resultados.get(j)))
                    rep=true;
            }
            if(rep)
                reptidos++;
            items++;
        }
        String uri=getResources().getString(R.string.txt_items)+ " "+items+" | "+ getResources().getString(R.string.txt_repetidos) +" "+reptidos;
        toolbar.setTitle(uri);
    }

    /**
     * Left empty; the layout is set directly with setContentView in onCreate.
     */
    @Override
    protected void setBaseview(View activity_listado_etiquetas) {

    }
}
