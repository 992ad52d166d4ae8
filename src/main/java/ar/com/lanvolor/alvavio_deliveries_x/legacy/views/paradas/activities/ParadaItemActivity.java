/*
 * Edits one stop item (container type, quantity, weight, dimensions, volume) and posts it to the
 * server. onCreate fills the form from intent extras, builds the container spinner from
 * UNIApp.getUnidadesMedida, and attaches watchers so the read-only volume field is recomputed
 * whenever the quantity or a dimension changes. The save button runs nuevoItem, which parses and
 * checks every field, builds a JSON object and queues an AgregarParadaItemREQ. That request's
 * listeners show the outcome and, on success, close the screen with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.UnidadMedida;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ParadaItemActivity extends Activity {

	private EditText txtCantidad;
	private Spinner txtEnvase;
	private EditText txtPeso;
	private EditText txtLargo;
	private EditText txtAncho;
	private EditText txtAlto;
	private EditText txtVolumen;
	/**
	 * Both ids default to -1 when the extra is missing; saving requires idParada above 0, while
	 * idParadaItem is sent as received.
	 */
	private int idParada;
	private int idParadaItem ;

	/**
	 * Backing list of the spinner adapter; because ArrayAdapter adds to the list it was built
	 * with, a description appended in onCreate is also found here by spinner position.
	 */
	List<String> umArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parada_item);
	
		idParada =  getIntent().getIntExtra("idParada", -1);
		idParadaItem =  getIntent().getIntExtra("idParadaItem", -1);
		String Descripcion = getIntent().getStringExtra("Descripcion");
		double Cantidad = getIntent().getDoubleExtra("Cantidad", 0);
		double Peso = getIntent().getDoubleExtra("Peso", 0);
		// The "Profundidad" extra feeds the length field and is sent back under the same key.
		double Largo = getIntent().getDoubleExtra("Profundidad", 0);
		double Ancho = getIntent().getDoubleExtra("Ancho", 0);
		double Alto = getIntent().getDoubleExtra("Alto", 0);
		double Volumen = getIntent().getDoubleExtra("Volumen", 0);
		
		   
	    txtCantidad	= (EditText)findViewById(R.id.agregar_item_cantidad);
	    txtEnvase = (Spinner) findViewById(R.id.agregar_item_envase);
	    txtPeso 	= (EditText) findViewById(R.id.agregar_item_peso);
	    txtLargo 	= (EditText) findViewById(R.id.agregar_item_largo);
	    txtAncho 	= (EditText)findViewById(R.id.agregar_item_ancho);
	    txtAlto 	= (EditText)findViewById(R.id.agregar_item_alto);	    
	    txtVolumen	= (EditText)findViewById(R.id.agregar_item_volumen);
	    
	    Button btnAgregar = (Button)findViewById(R.id.guardar_parada_item_boton);
	    btnAgregar.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nuevoItem();
			}
		});
	    
	    // Spinner Drop down elements
	    umArray = new ArrayList<String>();
	    for(UnidadMedida um : UNIApp.getUnidadesMedida()){	    	
	    	umArray.add(um.getDescripcion());
	    }
	  
	    // Creating adapter for spinner
	    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, umArray);
	 
	    // Drop down layout style - list view with radio button
	    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 
	    // attaching data adapter to spinner
	    txtEnvase.setAdapter(dataAdapter);
	    
	    
	    // Quantity and the three dimensions recompute the volume on every edit; weight is not
	    // watched because it is not part of the product.
	    txtCantidad.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        calculaVolumen();
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    	});
	    txtLargo.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        calculaVolumen();
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    	});
	    txtAncho.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        calculaVolumen();
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    	});
	    txtAlto.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        calculaVolumen();
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    	});
	    
	    // A description missing from the unit list is appended so it can still be selected; a null
	    // description leaves the spinner on its first entry.
	    int spin_pos = dataAdapter.getPosition(Descripcion);
	    if(spin_pos < 0 && Descripcion != null) {
	    	dataAdapter.add(Descripcion);
	    	spin_pos = dataAdapter.getPosition(Descripcion);
	    }
	    if(spin_pos >= 0) {
	    	txtEnvase.setSelection(spin_pos);
	    }
	    // The watchers are already attached, so each of these setText calls recomputes the volume;
	    // setting txtVolumen last means the field shows the volume extra until the user edits a
	    // dimension or the quantity.
	    txtCantidad.setText(String.valueOf(Cantidad));
	    txtPeso.setText(String.valueOf(Peso));
	    txtLargo.setText(String.valueOf(Largo));
	    txtAncho.setText(String.valueOf(Ancho));
	    txtAlto.setText(String.valueOf(Alto));
	    txtVolumen.setText(String.valueOf(Volumen));
	    // The volume can only change through calculaVolumen, never by typing.
	    txtVolumen.setFocusable(false);
	    txtVolumen.setClickable(false);
	    
	    
	}
	
	/**
	 * Blank or non-numeric fields count as 0, so the volume is 0 until all four are filled.
	 * Example: quantity 2, length 0.5, width 0.4, height 0.3 gives 0.3 × 0.4 × 0.5 × 2 = 0.12,
	 * shown as "0.12".
	 */
	private void calculaVolumen(){  
		
		float Alto = 0;
		float Ancho = 0;
		float Largo = 0;
		float Cantidad = 0;
		
		if(!txtCantidad.getText().toString().trim().equals("")){		
			try{
				Cantidad = Float.parseFloat(txtCantidad.getText().toString());
			}catch(NumberFormatException ex){
				Cantidad = 0;
			} 
		}
		if(!txtLargo.getText().toString().trim().equals("")){	
			try{
				Largo = Float.parseFloat(txtLargo.getText().toString());
			}catch(NumberFormatException ex){	
				Largo = 0;			
			}	  
		}
		if(!txtAncho.getText().toString().trim().equals("")){	
			try{
				Ancho = Float.parseFloat(txtAncho.getText().toString());
			}catch(NumberFormatException ex){
				Ancho = 0;
			}
		}
		if(!txtAlto.getText().toString().trim().equals("")){	
			try{
				Alto = Float.parseFloat(txtAlto.getText().toString());
			}catch(NumberFormatException ex){
				Alto = 0;
			}	  
		}
		float volumen = ((Alto * Ancho * Largo) * Cantidad);
		// Fixed decimal point so the value can be parsed back with Float.parseFloat
        txtVolumen.setText(String.format(Locale.ROOT, "%.2f", volumen));  
        
	}
    
    /**
     * Parses all six numeric fields with the same blank/invalid-means-0 rule; the volume is read
     * from its field as it stands, not recomputed here.
     */
    private void  nuevoItem(){
    	
		float Alto = 0;
		float Ancho = 0;
		float Largo = 0;
		float Cantidad = 0;
		float Peso = 0;
		float Volumen = 0;

		if(!txtCantidad.getText().toString().trim().equals("")){		
			try{
				Cantidad = Float.parseFloat(txtCantidad.getText().toString());}
			catch(NumberFormatException ex){Cantidad = 0;} 
		}
		
		if(!txtPeso.getText().toString().trim().equals("")){	
			try{
				Peso = Float.parseFloat(txtPeso.getText().toString());} 
			catch(NumberFormatException ex){	Peso = 0;}	  
		}
		
		if(!txtLargo.getText().toString().trim().equals("")){	
			try{Largo = Float.parseFloat(txtLargo.getText().toString());}
			catch(NumberFormatException ex){Largo = 0;}	  
		}
		
		if(!txtAncho.getText().toString().trim().equals("")){	
			try{Ancho = Float.parseFloat(txtAncho.getText().toString());}
			catch(NumberFormatException ex){Ancho = 0;}
		}
		
		if(!txtAlto.getText().toString().trim().equals("")){	
			try{Alto = Float.parseFloat(txtAlto.getText().toString());} 
			catch(NumberFormatException ex){Alto = 0;}	  
		}
		
		if(!txtVolumen.getText().toString().trim().equals("")){	
			try{
				Volumen = Float.parseFloat(txtVolumen.getText().toString());} 
			catch(NumberFormatException ex){	Volumen = 0;}	  
		}
		
	    // Any field that is 0, including one that failed to parse, blocks the save and shows the
	    // "all fields required" toast; negative numbers pass because only != 0 is tested.
	    if((idParada>0 && 
	    		!umArray.get(txtEnvase.getSelectedItemPosition()).equals("") && 
	    		Cantidad != 0 && Largo != 0 && Ancho != 0 && 
	    		Alto != 0 && Volumen != 0 && Peso != 0 
	    		)) {
		    JSONObject jsonItem = new JSONObject();
		
		    // A JSONException is only logged, and the request is still sent with whatever keys
		    // were put before it.
		    try {
		    	jsonItem.put("IdParadaItem", idParadaItem);
		    	jsonItem.put("IdParada", idParada);
		    	jsonItem.put("Descripcion", umArray.get(txtEnvase.getSelectedItemPosition()));
		    	jsonItem.put("Cantidad", Cantidad);
		    	jsonItem.put("Profundidad", Largo);
		    	jsonItem.put("Ancho", Ancho);
		    	jsonItem.put("Alto", Alto);
		    	jsonItem.put("Volumen", Volumen);
		    	jsonItem.put("Peso", Peso);
		    }
			catch (JSONException e) {Log.e("Error", e.getMessage());}
			
		    AgregarParadaItemREQ reQ = new AgregarParadaItemREQ(jsonItem);
		    // Volley is told not to store the response in its cache.
		    reQ.setShouldCache(false);
		    RequestManager.getInstance().queue().add(reQ);
	    }else{
	    	Toast.makeText(this, "Los campos son obligatorios, ninguno debe permanecer vac\u00edo", Toast.LENGTH_LONG).show();
	    }
		
    }
    
    
/**
 * Non-static inner class so its listeners can reach the activity to toast, set the result and
 * finish; it POSTs the JSON to the URL built for "guardarParadaItem".
 */
private class AgregarParadaItemREQ extends JSONReq {

	public AgregarParadaItemREQ(JSONObject json) {
		super(Method.POST, RequestUtils.makeUrl("guardarParadaItem"), json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject resp) {
		    	// check_response runs first, then "d" decides success; a missing or non-boolean
		    	// "d" throws JSONException, which is printed with no toast.
		    	RequestUtils.check_response(resp);
				 try {
					if (resp.getBoolean("d") == true)
					{
						Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "Operaci\u00f3n OK", Toast.LENGTH_SHORT).show();	
						// The result is set before finish so the calling screen receives
						// RESULT_OK.
						ParadaItemActivity.this.setResult(RESULT_OK);
						ParadaItemActivity.this.finish();						
					}else{
						Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "Error al crear el nuevo Item.", Toast.LENGTH_SHORT).show();	
					}
	
				 } catch (JSONException e) {
					e.printStackTrace();
				 } 
			}			
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				 // No network response means the server was not reached: a timeout gives the "no
				 // connection" toast, anything else the "could not connect" toast; with a
				 // response, the server error message is shown when there is one.
				 if (e.networkResponse == null) {
		                if (e.getClass().equals(TimeoutError.class)) {
		                	Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "Sin conexi\u00f3n - Intente m\u00e1s tarde.", Toast.LENGTH_SHORT).show();
		                } else {
		            		Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "No se pudo conectar con el servidor - Intente m\u00e1s tarde.", Toast.LENGTH_SHORT).show();	
		                }
		            } else if (e.getMessage() != null) {
		            	Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "Error en el Servidor " + e.getMessage(), Toast.LENGTH_SHORT).show();
		            } else {
		            	Toast.makeText(ParadaItemActivity.this.getApplicationContext(), "Error en el Servidor ", Toast.LENGTH_SHORT).show();
		            }
			}
		});
		}
	}
}
