/*
 * Lets the user find one order, by typing an id and/or a reference or by scanning a code, and
 * shows the returned fields as label/value rows. Every search goes through the presenter's
 * findOrderBase with the server URL, and this activity, passed to the presenter as its view,
 * receives the progress, error and content callbacks. setContent keeps the accepted order's JSON
 * and ids, the change-state button hands that JSON to CambioEstadoPedido, and when that screen
 * returns the same order is searched again by id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_pedidos;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos.BusquedaYQRPedidosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos.BusquedaYQRPedidosPresenter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos.BusquedaYQRPedidosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.json.JSONObject;

public class BusquedaYQRPedidoActivity extends BaseActivity implements
		BusquedaYQRPedidosView {

	/**
	 * The first pipe-separated field of scanned text must equal this for the text to be taken as
	 * an order code.
	 */
	private static final String PEDIDO = "PEDIDO";
	/**
	 * Request code for CambioEstadoPedido; onActivityResult reloads the order when a result with
	 * this code arrives.
	 */
	private static final int CODE_CAMBIAR_ESTADO_PEDIDO = 700;
	private BusquedaYQRPedidosPresenter presenter;
	private EditText etIdPedido;
	private EditText etReferenciaPedido;
	private ProgressBar progressBar;
	private LinearLayout llCampos;
	private LinearLayout llValores;
	private ScrollView scrollView;
	/**
	 * JSON of the last accepted order, or null when none is accepted; the change-state button
	 * refuses to act while it is null.
	 */
	private String jsonPedido;
	/**
	 * -1 means no order found yet; setContent overwrites it from each response, even one it then
	 * rejects.
	 */
	private int idEstadoPedidoEncontrado;
	private int idPedidoEncontrado;
	private Toolbar toolbar;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqueda_y_qr_pedido);
        
        toolbar =(Toolbar) findViewById(R.id.busquedayqr_pedidos_toolbar);
        progressBar = (ProgressBar) findViewById(R.id.content_busqueda_y_qr_pedido_progress);
        etIdPedido = (EditText) findViewById(R.id.busquedayqr_pedido_id);
        etReferenciaPedido = (EditText) findViewById(R.id.busquedayqr_pedido_ed_referencia);
        
        llCampos = (LinearLayout) findViewById(R.id.content_detalle_pedido__campo_ll);
        llValores = (LinearLayout) findViewById(R.id.content_detalle_pedido__campo_ll_valor); 
        scrollView = (ScrollView) findViewById(R.id.content_busqueda_y_qr_pedidos_scrollview);
        
        FloatingActionButton btnBuscarManual= (FloatingActionButton) findViewById(R.id.busquedayqr_pedidos_bt_buscar_manual);
        FloatingActionButton btnEscanear = (FloatingActionButton) findViewById(R.id.busquedayqr_pedidos_bt_escanear);
        FloatingActionButton btnCambiarEstado= (FloatingActionButton) findViewById(R.id.busquedayqr_pedidos_bt_cambiar_estado);
        LinearLayout llContent =(LinearLayout) findViewById(R.id.busquedayqr_pedidos_ll_content);
        TabLayout tabSolicitud = (TabLayout) findViewById(R.id.busquedayqr_pedidos_tl_solicitud);
        
        
       
        // The presenter gets this activity as its view, so its results come back through the
        // overridden view methods below.
        presenter = new BusquedaYQRPedidosPresenter(this,new BusquedaYQRPedidosInteractor());
        idEstadoPedidoEncontrado= -1;
        idPedidoEncontrado = -1;
        
        /* ListenerS */
        setBaseview(llContent);
        btnBuscarManual.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ejectutarBtnBusqueda();
			}
		});
        
        btnEscanear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.launchBarcodeScanner(BusquedaYQRPedidoActivity.this, getString(R.string.msg_ingresar_pedido));
			}
		});
        
        btnCambiarEstado.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ejecutarBtnCambioEstado();
			}
		});
                
        /* Inicializando elementos de la UI */
        progressBar.setVisibility(View.GONE);
        toolbar.setTitle(R.string.menu_principal_buscar_pedidos);
        tabSolicitud.addTab(tabSolicitud.newTab().setText(getResources().getString(R.string.txt_pedido)));
        setSupportActionBar(toolbar);
  	}
    
    

    @Override
	protected void setBaseview(View baseview) {
    	 this.baseview = baseview;
	}



	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // Hide the action bar refresh; // _refresh item
        MenuItem refreshItem = menu.findItem(R.id.action_bar_refresh);
        refreshItem.setVisible(false);
        toolbar.setTitle(getResources().getString(R.string.menu_principal_buscar_pedidos));
        return true;
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return MenuHelper.handleOnItemSelected(item, BusquedaYQRPedidoActivity.this);
    } 

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both 5000 and 5001 are handled as scanner results; a null intent counts as a cancelled
		// scan and nothing is parsed.
		if ((requestCode == 5000) || (requestCode == 5001)) {
			if (intent == null) {
				showMsg(getResources().getString(
						R.string.msg_escaneo_cancelado));
			} else {
				String contents = intent.getStringExtra("SCAN_RESULT");
				parseTextInput(contents);
			}
		} 
		
		if (requestCode ==  CODE_CAMBIAR_ESTADO_PEDIDO) {
			// Reloads by id only, with an empty reference and the reference flag off, whatever the
			// result code, so the shown state reflects any change made; it is skipped when no
			// order was found.
			if (idPedidoEncontrado>0) {
				presenter.findOrderBase(context, idPedidoEncontrado, "", false, RequestUtils.getServerUrl());
			}
			
		}
	}
	
	
	private void parseTextInput(String input) {
		// Expected text is "PEDIDO|id|reference", split on a literal pipe (escaped because split
		// takes a regex).
		String[] strs = input.split("\\|");
		String nombre = strs[0];
				if (nombre.equals(PEDIDO)) {
					int idPedido= -1;
					String referencia= "";
					// Any failure here resets idPedido to -1, whether from a non-numeric id, a
					// missing field or a missing reference after a valid id. The search then runs
					// without an id, by the reference when there is one.
					try {
						// The reference is read before the id is parsed, so a non-numeric id still
						// keeps a reference that was present.
						referencia= strs[2];
						idPedido = Integer.parseInt(strs[1]);
					} catch (Exception e) {
						// Texto escaneado incompleto: se busca sin id de pedido.
						idPedido = -1;
					}
					// Example: "PEDIDO|42|ABC" gives id 42, so porReferencia is false and the
					// search is by id 42 with an empty reference; "PEDIDO|x|ABC" gives id -1 and
					// reference "ABC", so the search is by "ABC".
					boolean porReferencia = idPedido <= 0 && !referencia.equals("");
					presenter.findOrderBase(context, idPedido, porReferencia ? referencia : "", porReferencia, RequestUtils.getServerUrl());
			
				} else {
					showMsg(getString(R.string.error_codigo_pedido_escaneado));
				}
			} 
	
	/**
	 * At least one field must be filled, and a filled id must be numeric. Both can be sent
	 * together: id "42" and reference "ABC" call findOrderBase with 42, "ABC" and true. An empty
	 * id field sends -1.
	 */
	private void ejectutarBtnBusqueda(){
		if(etIdPedido.getText().toString().equals("") && etReferenciaPedido.getText().toString().equals("")  ){
			showMsg(getString(R.string.msg_ingresar_pedido));
		}else{
			int idPedido = -1;
			if(!etIdPedido.getText().toString().equals("")){
				if(!Utils.isNumeric(etIdPedido.getText().toString())){
					showMsg(getString(R.string.error_id_pedido_numerico));
					return;
				}else{
					idPedido = Integer.parseInt(etIdPedido.getText().toString());
				}
			}
			
			boolean busquedaXReferencia = false;
			
			if(!etReferenciaPedido.getText().toString().equals("")){
				busquedaXReferencia = true;
			}
			
			presenter.findOrderBase(context, idPedido, etReferenciaPedido.getText().toString(), busquedaXReferencia, RequestUtils.getServerUrl());
		}
		
	}
	
	
	/**
	 * Requires an accepted order and at least one transition from its state in the app's state
	 * machine; the order JSON travels as the "jsonPedido" extra, which CambioEstadoPedido parses.
	 */
	private void ejecutarBtnCambioEstado(){
		if(jsonPedido==null){
			showMsg(getString(R.string.error_no_pedido_cambio_estado));
			return;
		}
		boolean transicionesDisponibles = UNIApp.getMaquina().hayTransicionesEstadoPedidoDisponibles(idEstadoPedidoEncontrado);
		if(!transicionesDisponibles){
			showMsg(getString(R.string.estado_pedido_sin_transiciones));
			return;
		}
		Intent i = new Intent(context, CambioEstadoPedido.class);
		i.putExtra("jsonPedido", jsonPedido);
		startActivityForResult(i, CODE_CAMBIAR_ESTADO_PEDIDO);
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);;
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setError(String error) {
		showMsg(error);
		
	}

	@Override
	public void showError(String error) {
		showMsg(error);
	}

	/**
	 * Clears the inputs, the previous rows and the stored order before anything else, so a
	 * rejected response leaves an empty panel and nothing to change. Labels go to llCampos and
	 * values to llValores, one row per pair, in list order.
	 */
	@Override
	public void setContent(List<Pair<String, String>> listCampo,
			JSONObject jsonSrc) {
		
		etIdPedido.setText("");
		etReferenciaPedido.setText("");
		
		llCampos.removeAllViews();
		llValores.removeAllViews();
		this.jsonPedido = null;
		
		// This local shadows the field, which is assigned through this.jsonPedido; the order
		// itself sits under the response's "d" key.
		JSONObject jsonPedido = jsonSrc.optJSONObject("d");
		if(jsonPedido==null){
			showMsg(getString(R.string.error_al_procesar));
			return;
		}
		
		// Both ids are overwritten before validation. The field jsonPedido is cleared above and set
		// only after both ids are positive and the state machine knows the state, so a rejected
		// lookup leaves no order to change.
		idEstadoPedidoEncontrado = jsonPedido.optInt("IdEstadoPedido",-1);
		idPedidoEncontrado = jsonPedido.optInt("IdPedido",-1);
		if(idPedidoEncontrado<=0 || idEstadoPedidoEncontrado<=0){
			showMsg(getString(R.string.error_pedido_no_localizado));
			return;
		}
		// The state id must also be known to the state machine, otherwise no transitions could be
		// offered for it.
		if(UNIApp.getMaquina().getEstadoPedido(idEstadoPedidoEncontrado)==null){
			showMsg(getString(R.string.error_estado_pedido_usuario));
			return;
		}
		
		this.jsonPedido = jsonPedido.toString();

		
	
		for(Pair<String,String> entry: listCampo){
			TextView item1 = new TextView(context);
			TextView item2= new TextView(context); 
			// setTextAppearance(int) exists from API 23 (M); older devices keep the default text
			// style but still get the colors below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        	item1.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
	        	item2.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
	        }
			
			item1.setTextColor(getResources().getColor(R.color.gris_oscuro));
			item2.setTextColor(getResources().getColor(R.color.gris_intermedio));
			item1.setText(entry.first);
			item2.setText(entry.second);
			
			llCampos.addView(item1);
			llValores.addView(item2);
			
			// Focus, keyboard and scroll handling runs inside the loop, so with an empty field
			// list the keyboard stays open and the view does not scroll.
			View currentfocus = this.getCurrentFocus();
		    if (currentfocus!=null) {
		        currentfocus.clearFocus();    
		        InputMethodManager input = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		        input.hideSoftInputFromWindow(currentfocus.getWindowToken(), 0);
		    
		    }
		    scrollView.fullScroll(View.FOCUS_DOWN);
		   
		}
    }



	@Override
	public void setSuccessChange() {
		
	}		
	
}
