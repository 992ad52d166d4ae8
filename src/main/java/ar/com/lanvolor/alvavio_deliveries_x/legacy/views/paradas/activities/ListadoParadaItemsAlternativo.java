/*
 * Shows a stop's items, filtered from ViajeParadaItem by the "IdParada" extra. A list footer
 * carries a button labelled from the "TransicionAlternativaDescripcion" extra. If the stop has no
 * items, the screen sets RESULT_OK and finishes at once. The public on_click_* methods take a View
 * so a layout can use them as click handlers. They close the screen with RESULT_CANCELED or
 * RESULT_OK and an empty intent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.ParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemAlternativoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListadoParadaItemsAlternativo extends Activity {

	
	private int IdParada;
	private String IdentificacionParada;
	private View mLoadingForm;
	private View mContentForm;
	private String transicionAlternativaDescripcion;
	
	
	private final ParadaItemReq.ICargarItems on_carga_alternativo = new ParadaItemReq.ICargarItems() {

		@Override
		public void cargarItems(List<ParadaItem> list) {
			// finish() does not stop this method, so the loading form is hidden and the adapter
			// and footer are still set up for the closing screen.
			if (list.isEmpty() == true)
			{
				Intent intent = new Intent();
				ListadoParadaItemsAlternativo.this.setResult(RESULT_OK, intent);
				ListadoParadaItemsAlternativo.this.finish();
			}
			mostrarCargando(false);
			final ParadaItemAlternativoAdapter adapter = new ParadaItemAlternativoAdapter(ListadoParadaItemsAlternativo.this, list);
			ListView lv = (ListView) findViewById(R.id.list_parada_items_main);


			// --- Footer de listview con controles a la manera "OK - CANCEL" ---
			// inflate footer
			LayoutInflater inflater = getLayoutInflater();
			// The footer is added before setAdapter, the order older Android versions require for
			// footer views.
			View footer = inflater.inflate(R.layout.list_footer_alternativo, null);
			// get buttons    
			Button cancelar_alternativo = (Button)footer.findViewById(R.id.b_footer_cancelar);
			// setup buttons
			cancelar_alternativo.setText(transicionAlternativaDescripcion);

			// add footer layout
			lv.addFooterView(footer);
			// --- Fin de footer de listview con controles --- 
			
			lv.setAdapter(adapter);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listado_parada_items);
		mLoadingForm = findViewById(R.id.parada_items_loading_form);
		mContentForm = findViewById(R.id.parada_items_content_form);

		IdParada=getIntent().getIntExtra("IdParada", 0);
		IdentificacionParada=getIntent().getStringExtra("DescripcionParada");
		// Read before the items load, because the callback uses it to label the footer button.
		transicionAlternativaDescripcion =getIntent().getStringExtra("TransicionAlternativaDescripcion");
		obtener_items_alternativo();
	}
	private void obtener_items_alternativo()
	{
		mostrarCargando(true);
		// los items se cargan del almacenamiento local
		ItemsOffReq();
		
	}
	private void ItemsOffReq() {				
		List<ParadaItem> list = new ArrayList<>();
		for(int i = 0; i < ViajeParadaItem.getInstance().getParadaItems().size(); i++){
			if (ViajeParadaItem.getInstance().getParadaItems().get(i).getIdParada() ==  IdParada)
				list.add(ViajeParadaItem.getInstance().getParadaItems().get(i));
		}
		on_carga_alternativo.cargarItems(list);
		mostrarCargando(false);
	}
	@Override
	protected void onStart() {
		super.onStart();

		SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHelper.handleOnItemSelected(item, this);
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		

		getMenuInflater().inflate(R.menu.default_menu, menu);
		getActionBar().setTitle(IdentificacionParada);
		getActionBar().setSubtitle("Items");
		
		return true;
		
	}
	
	private void mostrarCargando(boolean mostrar) {
		UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
	}
	
	/**
	 * Public with a View parameter so a layout can use it as a click handler.
	 */
	public void on_click_cancelar_alternativo(View view){
		cancelar(view);
	}

	private void cancelar(View view) {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		ListadoParadaItemsAlternativo.this.finish();
	}
	public void on_click_continuar_alternativo(View view){
		confirmar(view);
	}
	/**
	 * Sends the same empty-intent RESULT_OK as the no-items path, so the caller cannot tell the
	 * two apart.
	 */
	private void confirmar(View view) {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		ListadoParadaItemsAlternativo.this.finish();
	}
}
