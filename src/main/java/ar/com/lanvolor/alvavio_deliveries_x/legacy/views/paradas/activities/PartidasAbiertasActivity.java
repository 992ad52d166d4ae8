/*
 * Lets the user choose, for one stop of the loaded trip, which of its items with a product id
 * below 1 to include, and returns that choice to the calling screen. onCreate reads the stop id
 * from the intent and calls cargarPartidasAbiertas, which filters the ViajeParadaItem singleton's
 * items into a PartidasAbiertasAdapter. The toolbar's select-all action and the floating continue
 * button both work through that adapter. If no trip or item list is loaded, mAdapter stays null
 * and neither action changes anything.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ItemDecorator;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.ParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemCantidadAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.PartidasAbiertasAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "StringConcatenationMissingWhitespace"})
public class PartidasAbiertasActivity extends BaseActivity
{
	private int IdParada;
	// Value passed to the next select-all tap; it starts true so the first tap checks every row,
	// then flips so the following tap unchecks them.
	private boolean checkAll;
	private PartidasAbiertasAdapter mAdapter;

	private View mContentForm;
	private View mLoadingForm;
	private RecyclerView rvPartidasAbiertas;

	private final ParadaItemReq.ICargarItems on_carga = new ParadaItemReq.ICargarItems()
	{
		@Override
		public void cargarItems(List<ParadaItem> items)
		{
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_partidas_abiertas);

        mContentForm = this.findViewById(R.id.partidas_abiertas_content_form);
        mLoadingForm = this.findViewById(R.id.partidas_abiertas_loading_form);

        Toolbar toolbar = (Toolbar) findViewById(R.id.partidas_abiertas_toolbar);

        rvPartidasAbiertas = findViewById(R.id.partidas_abiertas_list);

        setBaseview(mContentForm);

        FloatingActionButton continuar = (FloatingActionButton) findViewById(R.id.partidas_abiertas_continuar);

        continuar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Null only when cargarPartidasAbiertas returned early with no trip or item list;
				// the tap then does nothing and the screen stays open.
				if(mAdapter != null) {
					List<ParadaItem> partidasAgregadas = mAdapter.getCheckedItems();
					// Sum of quantity times unit value over the checked rows, e.g. 2 × 150.0 plus
					// 1 × 50.0 gives 350.0; with nothing checked it stays 0.
					double valorCobrable = 0;
					for(ParadaItem p : partidasAgregadas){
						valorCobrable += p.getCantidad() * p.getValorUnitario();
					}
					ArrayList<String> lista = ParadaItemCantidadAdapter.generarArrayParseableItems(partidasAgregadas, false, null, null);

					Intent intent = new Intent();
					intent.putExtra("valorCobrable", valorCobrable);
					intent.putExtra("checkedItems", (Serializable) mAdapter.getPartidasAbiertas());
					// The string list extra is added only when at least one row is checked, so the
					// caller must handle its absence.
					if (lista.size() > 0) intent.putStringArrayListExtra("ListaPartidasValidadas", lista);
					PartidasAbiertasActivity.this.setResult(RESULT_OK, intent);
					PartidasAbiertasActivity.this.finish();
				}
			}
		});

        toolbar.setTitle(getString(R.string.partidas_abiertas));

        setSupportActionBar(toolbar);

		Intent intent = getIntent();

		// -1 when the caller sent no stop id; the filter then keeps only items whose stop id is
		// also -1.
		IdParada = intent.getIntExtra("IdParada", - 1);

		checkAll = true;

		cargarPartidasAbiertas();
    }

	@Override
	protected void setBaseview(View view)
	{
		// Only stores the view in the inherited baseview field; onCreate passes the content form
		// here.
		baseview = view;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.

		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.main_action_bar, menu);

		// Shows select-all as an always-visible action and hides the refresh action that the
		// shared menu also holds.
		MenuItem it = menu.findItem(R.id.action_select_all);
		it.setVisible(true);
		it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		MenuItem it2 = menu.findItem(R.id.action_bar_refresh);
		it2.setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The select-all tap is consumed even while the adapter is null, so it never reaches
		// MenuHelper.
		if (item.getItemId() == R.id.action_select_all)
		{
			if (mAdapter != null)
			{
				mAdapter.checkAll(checkAll);
				checkAll = ! checkAll;
			}
			return true;
		}

		return MenuHelper.handleOnItemSelected(item, this);
	}

////////////////////////////////////////////////////////////////////////////////////////////////////

	//region METODOS

	private void cargarPartidasAbiertas()
	{
		// Each exit path below turns the loading view off again, including both early returns.
		mostrarCargando(true);

		if(ViajeParadaItem.getInstance() == null) { mostrarCargando(false); return; } // Sin viaje cargado.
		if(ViajeParadaItem.getInstance().getParadaItems() == null) { mostrarCargando(false); return; } // Si no hay partidas.

		List<ParadaItem> popUpItems = new ArrayList<>();
		List<ParadaItem> gridItems = ViajeParadaItem.getInstance().getParadaItems();
		for(int i = 0; i < gridItems.size(); i++)
		{
			// An item is kept only if it belongs to this stop, has a product id below 1, a nonzero
			// quantity (negative counts too) and an external reference other than "TKT".
			ParadaItem p = gridItems.get(i);
			// Filtro de Partidas
			if (p != null && p.getIdParada() == IdParada  
					&& p.getIdProducto() < 1 && p.getCantidad() != 0 
					&& !p.getReferenciaExterna().equals("TKT")){
				popUpItems.add(p);
			}
		}

		// An empty result only shows a toast; the empty adapter is still attached, so Continue
		// then returns 0 and no string list.
		if(popUpItems.size() == 0){
			Toast.makeText(this.context, getString(R.string.no_partidas_abiertas), Toast.LENGTH_LONG).show();
		}

		mAdapter = new PartidasAbiertasAdapter(popUpItems);

		// The decoration is added on each call, and this method runs only once, from onCreate.
		ItemDecorator itemDecoratorTop = new ItemDecorator(- 30);

		rvPartidasAbiertas.setHasFixedSize(true);

		rvPartidasAbiertas.setLayoutManager(new LinearLayoutManager(this));

		rvPartidasAbiertas.setAdapter(mAdapter);

		rvPartidasAbiertas.addItemDecoration(itemDecoratorTop);

		mostrarCargando(false);
	}

	private void mostrarCargando(boolean mostrar)
	{
		// The loading and content forms are looked up in onCreate before the first call reaches
		// here.
		UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
	}


	//endregion


}
