/*
 * Lists the items of one stop, filtered from the in-memory trip collection ViajeParadaItem by the
 * "IdParada" extra. Loading is synchronous: obtener_items shows the loading form, ItemsOffReq
 * filters, and the on_carga callback hides the form, binds ParadaItemAdapter and wires the list
 * listeners. A tap highlights a row. If item editing is enabled, a long press opens
 * ParadaItemActivity with the item's fields. The add menu entry opens it with only the stop id. A
 * RESULT_OK from either launch closes this screen with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.ParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListadoParadaItems extends Activity {
	/**
	 * Shared by add and edit launches, so onActivityResult handles both the same way.
	 */
	private final int ADD_PARADAITEM = 123;
	
	private int IdParada;
	private String TipoParada;
	private String IdentificacionParada;
	/**
	 * Kept so the long-press handler can map a list position back to its item.
	 */
	private List<ParadaItem> mItems;

	private View mLoadingForm;
	private View mContentForm;
	/**
	 * Called directly by ItemsOffReq, on the UI thread, with the already-filtered list.
	 */
	private final ParadaItemReq.ICargarItems on_carga = new ParadaItemReq.ICargarItems() {

		@Override
		public void cargarItems(List<ParadaItem> list) {
			mostrarCargando(false);
			mItems = list;
			final ParadaItemAdapter adapter = new ParadaItemAdapter(ListadoParadaItems.this, mItems);
			ListView lv = (ListView) findViewById(R.id.list_parada_items_main);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View view,
			            int position, long id) {
			    	// The adapter stores the tapped position; notifyDataSetChanged makes the rows
			    	// redraw to show it.
			    	adapter.setTappedItem(position);
			    	adapter.notifyDataSetChanged();
			    }
				});
			
			// Without this flag no long-press listener is installed, so long presses do nothing.
			if (UNIApp.isEditarItemParada() == true)
				lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				    @Override
				    public boolean onItemLongClick(AdapterView<?> parent, View view,
				            int position, long id) {

				    	// The list has no header, so the position indexes mItems directly.
				    	ParadaItem pi = mItems.get(position);
				    	Intent intent = new Intent(ListadoParadaItems.this, ParadaItemActivity.class);
				    	intent.putExtra("idParada", pi.getIdParada());
				    	intent.putExtra("idParadaItem", pi.getIdParadaItem());
				    	intent.putExtra("Cantidad", pi.getCantidad());
				    	intent.putExtra("Descripcion", pi.getDescripcion());
				    	intent.putExtra("Peso", pi.getPeso());
				    	intent.putExtra("Profundidad", pi.getProfundidad());
				    	intent.putExtra("Ancho", pi.getAncho());
				    	intent.putExtra("Alto", pi.getAlto());
				    	intent.putExtra("Volumen", pi.getVolumen());
				    	startActivityForResult(intent, ADD_PARADAITEM);
				    	return true;
				    }
					});
			lv.setAdapter(adapter);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listado_parada_items);
		mLoadingForm = findViewById(R.id.parada_items_loading_form);
		mContentForm = findViewById(R.id.parada_items_content_form);
		// Defaults to 0 when the extra is missing, so only items whose stop id is 0 would match.
		IdParada=getIntent().getIntExtra("IdParada", 0);
		TipoParada=getIntent().getStringExtra("tipo_orden");
		IdentificacionParada=getIntent().getStringExtra("DescripcionParada");
		obtener_items();
	}
	private void obtener_items()
	{
		mostrarCargando(true);
		getSharedPreferences("user_session", Context.MODE_PRIVATE);
		// los items se cargan del almacenamiento local
		ItemsOffReq();
		
	}
	private void ItemsOffReq() {				
		
		List<ParadaItem> list = new ArrayList<>();
		// Keeps items whose stop id equals IdParada, in the collection's order.
		for(int i = 0; i < ViajeParadaItem.getInstance().getParadaItems().size(); i++){
			if (ViajeParadaItem.getInstance().getParadaItems().get(i).getIdParada() ==  IdParada)
				list.add(ViajeParadaItem.getInstance().getParadaItems().get(i));
		}
		on_carga.cargarItems(list);
	}

	@Override
	protected void onStart() {
		super.onStart();

		SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		// The add launch passes only idParada, with no idParadaItem; the item is still forwarded
		// to MenuHelper afterwards.
		if (item.getItemId() == R.id.action_add_paradaitem) {
			Intent intent = new Intent(this, ParadaItemActivity.class);
			intent.putExtra("idParada", IdParada);
			startActivityForResult(intent, ADD_PARADAITEM);
		} 

		return MenuHelper.handleOnItemSelected(item, this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other results leave the screen open with the list as it was.
		if (requestCode == ADD_PARADAITEM && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		

		getMenuInflater().inflate(R.menu.main_action_bar, menu);
		MenuItem mi_al = menu.findItem(R.id.action_add_paradaitem);
		MenuItem mi_rf = menu.findItem(R.id.action_bar_refresh);
		// The add entry is shown only when the app allows adding and the stop type is "P"; refresh
		// is always hidden.
		mi_al.setVisible(UNIApp.isAgregarItemParada()&&TipoParada.equals("P"));
		mi_rf.setVisible(false);
		getActionBar().setTitle(IdentificacionParada);
		getActionBar().setSubtitle("Items");
		
		return true;
		
	}
	
	private void mostrarCargando(boolean mostrar) {
		UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
	}

}
