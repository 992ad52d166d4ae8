package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.RecursoTransicionAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen where the user picks resources for a stop transition. The checked ones are returned to
 * the caller as the activity result.
 */
public class ValidacionRecursos extends Activity {

	private static final String TAG = "Validacion Recursos";

    //Parametros
	private Parada mParada;
	private Maquina.Transicion mTransicion;
	/**
	 * Holds the resources exactly as the server returned them. The adapter receives it as the
	 * reference list next to the editable copies.
	 */
	private List<RecursoTransicion> dnl_recursosTransicion;
	/**
	 * Holds editable copies of the downloaded resources, with quantity reset to zero. Only these
	 * copies are read when building the result.
	 */
	private List<RecursoTransicion> upl_recursosTransicion;
	private RecyclerView rvRecursos;
	private RecursoTransicionAdapter mAdapter;
	
	private int modo;

//	=============================================================================
//	Eventos
//	=============================================================================
	
	public ValidacionRecursos() {
		// Both lists exist before onCreate, so the first adapter gets non-null, empty lists while
		// the request is pending.
		dnl_recursosTransicion = new ArrayList<RecursoTransicion>();
		upl_recursosTransicion = new ArrayList<RecursoTransicion>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//Bindear el layout.
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleccion_recursos);

        //Obtener los parametros recibidos.
        mParada = (Parada) this.getIntent().getSerializableExtra("Parada");
        mTransicion = (Maquina.Transicion) this.getIntent().getSerializableExtra("Transicion");
        // Modo defaults to 1 when absent. 1 shows the collection title and any other value the
        // delivery title, matching Recoleccion = 1, Entrega = 2 in the request.
        modo = this.getIntent().getIntExtra("Modo", 1);

		//Determinar el titulo a mostrar.
		TextView tileRecursos = (TextView) findViewById(R.id.cambio_estado_recursos_tile);
		if (modo == 1)
			tileRecursos.setText(getResources().getString(R.string.recoleccion_recursos));
		else tileRecursos.setText(getResources().getString(R.string.entrega_recursos));

        // Finalmente, obtener la referencia al recycler view y aplicar
        // nuestro adaptador.
        rvRecursos = (RecyclerView) findViewById(R.id.recycler_view);
        // This adapter only shows the empty lists. It is replaced when the response arrives,
        // because the response assigns new list objects.
        mAdapter = new RecursoTransicionAdapter(null, this, modo, false, false, upl_recursosTransicion, dnl_recursosTransicion);

        //Usar un layout manager para el reciclador.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvRecursos.setHasFixedSize(true);
        rvRecursos.setLayoutManager(mLayoutManager);
        rvRecursos.setAdapter(mAdapter);

        //Cargar los recursos.
        cargarRecursos();
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       
        //Inflar el menu; esto agrega los items a la action bar
        //si esta presente.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        
        //Menu creado.
        return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
 
		//Delegar el evento al helper.
		return MenuHelper.handleOnItemSelected(item, this);
     }

//	=============================================================================
//	Ciclo de Vida
//	=============================================================================
	
	@Override
	protected void onStart() {
        //Invocar a la operacion original.
        super.onStart();

	    //Verificar si esta logeado.
        new SessionManager(getApplicationContext()).check_login();
	}
	
//	=============================================================================
//	On Click
//	=============================================================================
	
	/** Al pulsar el boton borrar.
	 * @param view
	 */
	public void on_click_borrar(View view) {
	}
	
	/** Al pulsar el boton continuar.
	 * @param view
	 */
	public void on_click_continuar(View view) {
		
		//Recolectar los valores chequeados.
		List<RecursoTransicion> checkedReturn = new ArrayList<RecursoTransicion>();
		// Only resources that are checked and have a quantity above zero are returned. With none,
		// an empty list is still returned with RESULT_OK.
		for (RecursoTransicion mRecurso : upl_recursosTransicion) {
		    //Solo los chequeados con mayor a cero.
		    if(mRecurso.isCheked() && mRecurso.getCantidad() > 0) {
		        checkedReturn.add(mRecurso);
		    }
		}
		
		//Retornar la data al llamador.
		Intent returnIntent = new Intent();
		Bundle bundle = new Bundle();
        bundle.putSerializable("recursos", (Serializable) checkedReturn);
        returnIntent.putExtras(bundle);
        // The mode is echoed back so the caller can tell collection from delivery results.
        returnIntent.putExtra("modo", modo);
        this.setResult(Activity.RESULT_OK, returnIntent);
        
		//Finalizar la activity.
		finish();
	}
	
//	=============================================================================
//	Metodos Privados
//	=============================================================================
	
	/** Cargar los recursos de la transicion.
	 * 
	 */
	private void cargarRecursos() {
		
        /* 
         * Parametros del request obtenerRecursosTransicion:
		 *		idParada 					: {int},
		 *		idEstadoParadaTransicion 	: {int},
		 *		modo 						: {Recoleccion = 1, Entrega = 2 }
		 */
		JSONObject params = new JSONObject();
		try {
            //Construir los parametros.
			params.put("idParada", mParada.getIdParada());
			// The key idEstadoParadaTransicion is filled from the transition's
			// getIdEstadoParada().
			params.put("idEstadoParadaTransicion", mTransicion.getIdEstadoParada());
			params.put("modo", modo);
		} catch (Exception exc) {
			// If building fails, the request is still sent, carrying only the keys put before the
			// error.
			Log.e("Validacion Recursos", "Error al construir JSON");
		}
		
		//Armar el request.
		final JSONReq jsObjRequest = new JSONReq(
	            RequestUtils.makeUrl("obtenerRecursosTransicion"), 
		        params,
		        (JSONObject response) -> {
					// Both fields are reassigned to new lists, so the earlier adapter keeps
					// pointing at the old ones. That is why a new adapter is set below.
					dnl_recursosTransicion = new ArrayList<RecursoTransicion>();
	                dnl_recursosTransicion = RecursoTransicion.hydrateArray(response);
	                // An empty response only shows a toast. The screen is still rebuilt, with an
	                // empty list.
	                if (dnl_recursosTransicion.size() <= 0)
						Toast.makeText(getApplicationContext(), "No posee recursos disponibles", Toast.LENGTH_LONG).show();

					upl_recursosTransicion = new ArrayList<RecursoTransicion>();
					for (RecursoTransicion mRecurso : dnl_recursosTransicion) {
						// Each copy keeps id, location, description, check state and nominated
						// flag. Quantity starts at 0, so only quantities the user enters count in
						// on_click_continuar.
						RecursoTransicion uploadRecurso = new RecursoTransicion();
						uploadRecurso.setCheked(mRecurso.isCheked());
						uploadRecurso.setCantidad(0);
						uploadRecurso.setDescripcion(mRecurso.getDescripcion());
						uploadRecurso.setIdRecurso(mRecurso.getIdRecurso());
						uploadRecurso.setIdUbicacion(mRecurso.getIdUbicacion());
						uploadRecurso.setNominado(mRecurso.isNominado());
						upl_recursosTransicion.add(uploadRecurso);
					}

	                // Aplicar el nuevo adaptador al recycler view.
	                mAdapter = new RecursoTransicionAdapter(null, this, modo, false, false, upl_recursosTransicion, dnl_recursosTransicion);

	                //Usar un layout manager para el reciclador.
	    			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
	    			rvRecursos.setHasFixedSize(true);
	    			rvRecursos.setLayoutManager(mLayoutManager);
	    			rvRecursos.setAdapter(mAdapter);
		        });

		//Enviar...
	    RequestManager.getInstance().queue().add(jsObjRequest);
	}
	
}
