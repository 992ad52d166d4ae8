/*
 * Android screen for changing a resource's state: it picks a resource, shows its current state and
 * the allowed transitions, and posts the chosen change to the server. In onCreate, a resource
 * passed in the intent is shown directly and the search UI is hidden. Without one, every resource
 * of the selected type is loaded into the RecusosTmp cache, and the user picks one by autocomplete
 * or by scanning a code. setRecursoW redraws the details and rebuilds the transition list.
 * Clicking a transition starts a MaquinaTransactionExecutor, which reports back through
 * onChangeStatusCommit. The request body in jsonReqCambioEstadoRecurso and the current transition
 * are shared between these steps.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecusosTmp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.maquina.MaquinaTransactionExecutor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.SurveySelectionActivity;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the executor's finish listener so the executor can hand the collected reason,
 * observations, photos and survey answers back through onChangeStatusCommit.
 */
public class CambioEstadoRecurso extends Activity implements MaquinaTransactionExecutor.OnFlagsFinishListener {

	/**
	 * Currently selected resource, or null until one is chosen; dispatchSurvey,
	 * onChangeStatusCommit and the success handler all read it.
	 */
	private RecursoW recursoW;
	
	/**
	 * Request code for the observation screen; its result adds Observaciones to the pending body
	 * and re-runs the same transition.
	 */
	static final int REQ_OBSERVACION = 1001;
	
	/**
	 * Request body built across several steps: it is recreated on each transition click, may get
	 * observations from onActivityResult, is filled in onChangeStatusCommit, and its
	 * IdEstadoDestino is read back after success.
	 */
	private JSONObject jsonReqCambioEstadoRecurso;
	
	/**
	 * Transition the user clicked; CambiarEstadoRecurso does nothing while it is null.
	 */
	EstadoRecursoTransicion currTR = null;
	
	private View mContentForm, mLoadingForm;
	
	TipoRecurso tipoRecurso;
	
	Context context;
	
	/**
	 * Server method names; METODO_2 also carries survey id, photos and answers, and
	 * getMetodoCambioEstadoRecurso picks one of the two.
	 */
	private static final String METODO_1 = "cambiarEstadoRecurso";
	private static final String METODO_2 = "cambiarEstadoRecursoEncuestaFotos";
	
	/**
	 * Filled only when METODO_2 is used; after a successful change, every path in these lists is
	 * registered as a file of the resource.
	 */
	List<String> fotosPath;
	List<Parada.ParadaEncuestaRespuesta> encuestasSolucion;
	
	private MaquinaTransactionExecutor executor;
	
	private final HashMap<String, Boolean> flagsTransicion = new HashMap<>();
	
	/**
	 * Backs the transitions ListView; actionEstado indexes it by click position, so it must be
	 * replaced together with the adapter, as setRecursoW does.
	 */
	private List<EstadoRecursoTransicion> transiciones = new ArrayList<>();
	
	int posTipoRecurso;
	
	/**
	 * Expected first field of a scanned "TYPE|id|..." code; CONDUCTOR and VEHICULO go to dedicated
	 * lookups, and any other value goes to a lookup by resource id.
	 */
	private static final String ERESOURCE_CONDUCTOR 	= "CONDUCTOR";
	private static final String ERESOURCE_VEHICULO 		= "VEHICULO";
	private static final String ERESOURCE_VIAJE 		= "VIAJE";
	
	private AutoCompleteTextView edit_recursos;
	
	/**
	 * Controls the refresh action's visibility; it is false when the resource came in through the
	 * intent, because then no list by type is loaded.
	 */
	private boolean canRefresh;
	
	/**
	 * Read from the "user_session" preferences with a default of true; it decides whether the
	 * autocomplete lists external references or descriptions, and which hint is shown.
	 */
	boolean byRefe;
	
	/**
	 * Loaded from preferences in onCreateOptionsMenu; while it is empty, the survey action is
	 * hidden and dispatchSurvey refuses to open.
	 */
	private String encuestas = "";
	
	/**
	 * Refresh reloads the cached resources of the current type; the action_select_all item is
	 * reused as the surveys entry; everything else goes to MenuHelper.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.action_bar_refresh) {
			
			buscarRecursosPorTipo(tipoRecurso.getIdTipoRecurso());
			
			return true;
		}
		
		if (item.getItemId() == R.id.action_select_all) {
			dispatchSurvey();
			return true;
		}
		
		return MenuHelper.handleOnItemSelected(item, this);
	}
	
	/**
	 * Needs both a selected resource and a non-empty survey setting; only the resource id is
	 * passed to the survey selection screen.
	 */
	private void dispatchSurvey(){
		if(recursoW==null){
			Toast.makeText(context, "Debes seleccionar un recurso", Toast.LENGTH_SHORT).show();
			return;
		}
		if( encuestas.isEmpty() ){
			Toast.makeText(context, "No hay encuestas Disponibles", Toast.LENGTH_SHORT).show();
			return;
		}
		int idEntidad = recursoW.getIdRecurso();
		Intent intent = new Intent(this, SurveySelectionActivity.class);
		intent.putExtra("idRecurso", idEntidad);
		startActivity(intent);
	}
	
	/**
	 * Sets the list's height to the sum of its rows plus dividers, so the whole list shows without
	 * scrolling of its own. For example, three 48px rows with a 1px divider give 48*3 + 1*2 =
	 * 146px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		
		ListAdapter listAdapter = listView.getAdapter();
		
		if (listAdapter == null) { return; }
		
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		  
		int totalHeight = 0;
		View view = null;
		
		for (int i = 0; i < listAdapter.getCount(); i++) {
			
			// Passes the previous row back as the convertView, so the adapter may reuse it instead
			// of inflating a new one for each row.
			view = listAdapter.getView(i, view, listView);
			
			// Layout params are set only on the first row; later rows are measured with whatever
			// params the adapter's returned view has.
			if (i == 0) {
				
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
			}
			
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		
		listView.setLayoutParams(params);
	}
	
	/**
	 * The title comes from tipoRecurso, so it must be set in onCreate before the menu is built.
	 * The survey entry only appears when RequestUtils.isMajor(10, 143) holds and the preference
	 * "EncuestasRecurso" is not empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main_action_bar, menu);
		
		ActionBar actionBar = this.getActionBar();
		
		if (actionBar != null) {
			actionBar.setTitle(tipoRecurso.getDescripcion());
		}
		
		MenuItem editMenu = menu.findItem(R.id.action_bar_refresh);
		editMenu.setVisible(canRefresh);
		
		if (RequestUtils.isMajor(10, 143)) {
			encuestas = SharedPreferencesHelper.getString(this, "EncuestasRecurso", "");
			editMenu = menu.findItem(R.id.action_select_all);
			editMenu.setTitle(R.string.encuestas);
			editMenu.setVisible(!encuestas.isEmpty());
		}
		
		return true;
	}
	
	/**
	 * Chooses between fixed-resource mode, when the intent has a "recursoW" extra, and search
	 * mode, where a type position is given and resources are loaded and chosen by the user.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_cambio_estado_recurso);
		
		mLoadingForm = findViewById(R.id.recursos_loading_form);
		mContentForm = findViewById(R.id.recursos_content_form);
		
		canRefresh = true;
		context = this;
		
		recursoW = (RecursoW) getIntent().getSerializableExtra("recursoW");
		if (recursoW != null) {
			
			canRefresh = false;
			
			LinearLayout container_buscador_recurso = this.findViewById(R.id.cer_buscador_recurso);
			container_buscador_recurso.setVisibility(LinearLayout.GONE);
			
			// tipoRecurso must be set before setRecursoW, which reads its description.
			tipoRecurso = Maquina.getTipoRecurso(recursoW.getIdTipoRecurso());
			
			setRecursoW(recursoW);
			
		} else {
			
			// Search mode: the type is taken by its position in Maquina's list of types.
			posTipoRecurso = getIntent().getIntExtra("posTipoRecurso", -1);
			
			tipoRecurso = Maquina.getTiposRecursos().get(posTipoRecurso);
			
			// Clears the details and shows an empty transition list until a resource is picked.
			setRecursoW(null);
			
			SharedPreferences reg = getSharedPreferences("user_session", MODE_PRIVATE);
			byRefe = reg.getBoolean("RecursoPorReferencia", true);
			
			edit_recursos = this.findViewById(R.id.recursos_input_recurso);
			edit_recursos.setHint(byRefe ? getResources().getString(R.string.referencia_del_recurso) : getResources().getString(R.string.descripcion_del_recurso));
			
			// The chosen suggestion text is mapped back to a RecursoW through the RecusosTmp cache
			// that buscarRecursosPorTipo fills.
			edit_recursos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String busqueda = parent.getAdapter().getItem(position).toString();
					RecursoW selected = RecusosTmp.getInstance().getRecurso(busqueda);
					if (selected != null) {
						edit_recursos.setText("");
						setRecursoW(selected);
					} else {
						Toast.makeText(CambioEstadoRecurso.this, getResources().getString(R.string.error_recurso_no_localizado), Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			// Treats text containing '*' after its first character as scanner input. For example,
			// "VEHICULO|42|X*" becomes "VEHICULO|42|X" and is looked up; returning true consumes
			// the key event.
			edit_recursos.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View view, int i, KeyEvent keyEvent) {
					if (edit_recursos.getText().toString().indexOf("*") > 0) {
						String filtroEditText = edit_recursos.getText().toString().trim();
						if (filtroEditText.equals("")) {
							return true;
						} else {
							// Texto escaneado: se quitan los '*' y se busca el recurso
							String entrada = filtroEditText.replace("*", "");
							buscarRecursoEscaneo(entrada);

							return true;
						}
					}
					return false;
				}
			});
			
			// Launches a QR scanner; its result is handled by the scan branch of onActivityResult.
			Button buttonScan = this.findViewById(R.id.recursos_scan);
			buttonScan.setOnClickListener(view -> {
				Utils.launchBarcodeScanner(CambioEstadoRecurso.this, getResources().getString(R.string.codigo_a_buscar)
						, "QR_CODE");
			});
			
			buscarRecursosPorTipo(tipoRecurso.getIdTipoRecurso());
		}
	}
	
	/**
	 * Resets the three labels to "-" and the state flag to light grey, then fills them in when a
	 * resource is given. The transition list is rebuilt from the resource's current state and
	 * type, and it is empty for null.
	 */
	public void setRecursoW(RecursoW recursoW) {
		
		this.recursoW = recursoW;
		
		TextView recursoReferenciaExterna = this.findViewById(R.id.recurso_referenciaExterna);
		TextView recursoDescripcion = this.findViewById(R.id.recurso_Descripcion);
		TextView recursoTipoRecurso = this.findViewById(R.id.recurso_tiporecurso);
		
		recursoReferenciaExterna.setText("-");
		recursoDescripcion.setText("-");
		recursoTipoRecurso.setText("-");
		
		setEstadoActual("", this.getResources().getColor(R.color.gris_claro));
		
		this.transiciones = new ArrayList<>();
		
		if (this.recursoW != null) {
			
			EstadoRecurso estadoRecurso = Maquina.getEstadoRecurso(recursoW.getIdEstadoRecurso());
			
			recursoReferenciaExterna.setText(recursoW.getReferenciaExterna() != null ? recursoW.getReferenciaExterna() : "-");
			recursoDescripcion.setText(recursoW.getDescripcion() != null ? recursoW.getDescripcion() : "-");
			recursoTipoRecurso.setText(tipoRecurso.getDescripcion());
			
			if (estadoRecurso != null) {
				setEstadoActual(
						estadoRecurso.getDescripcion(),
						Parser.parse_color(estadoRecurso.getColor())
				);
			}
			
			// Transitions allowed from this state for this resource type; after a successful
			// change this is called again, so the list follows the new state.
			this.transiciones = Maquina.getEstadoRecursoTransiciones(
					recursoW.getIdEstadoRecurso(),
					recursoW.getIdTipoRecurso()
			);
		}
		
		ListView transicionesList = this.findViewById(R.id.list_estados_posibles);
		
		CambioEstadoRecursoAdapter adapter = new CambioEstadoRecursoAdapter(this, transiciones);
		
		transicionesList.setAdapter(adapter);
		transicionesList.setOnItemClickListener(actionEstado);
		
		// Runs after setAdapter, because the height is measured from the adapter's rows.
		setListViewHeightBasedOnChildren(transicionesList);
		transicionesList.setFocusable(false);
	}
	
	/**
	 * A fresh body for each click, so observations from an earlier, abandoned attempt are not sent
	 * with this transition.
	 */
	private final AdapterView.OnItemClickListener actionEstado = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			currTR = transiciones.get(position);

			jsonReqCambioEstadoRecurso = new JSONObject();
			CambiarEstadoRecurso();
		}
	};
	
	/**
	 * Handles three results: an observation result re-runs the transition, a scan result starts a
	 * lookup, and any other code is passed to the active executor.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQ_OBSERVACION) {

			if (resultCode == RESULT_OK) {

				String observacion = data.getStringExtra("Observacion");

				if (observacion != null) {
					try {
						jsonReqCambioEstadoRecurso.put("Observaciones", observacion);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// The only write to flagsTransicion in this class, made before the executor is
				// restarted for the same transition.
				flagsTransicion.put("Observaciones", false);
				
				CambiarEstadoRecurso();
			}
			
			return;
		}
		
		// Resultado del escáner de códigos
		if (requestCode == 5001) {
			
			// A null intent from the scanner is treated as a cancelled scan.
			if (data == null) {
				Toast.makeText(this, getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_SHORT).show();
				return;
			}
			
			String scanResult = data.getStringExtra("SCAN_RESULT");
			
			buscarRecursoEscaneo(scanResult);
		}
		
		// A scan result does not return early, so it reaches the executor too, when one exists.
		if(this.executor != null){
			executor.onIntentDispatcherResult(requestCode, resultCode, data);}
	}
	
	/**
	 * Despite its name, colorResId receives a resolved color value (from getColor or
	 * Parser.parse_color), which is set on the flag's GradientDrawable background.
	 */
	private void setEstadoActual(String text, int colorResId) {
		
		TextView txtEstadoActual = this.findViewById(R.id.estado_estado_actual);
		txtEstadoActual.setText(text);
		
		View viewbanderaEstado = this.findViewById(R.id.estado_background_bandera);
		
		GradientDrawable bg = (GradientDrawable) viewbanderaEstado.getBackground();
		
		try {
			bg.setColor(colorResId);
		} catch (Exception e) {
			Log.e("CambioEstadoRecurso", "No puede poner color a background_bandera");
		}
	}
	
	/**
	 * Creates a new executor on every call, including the re-run after observations, and passes
	 * this activity as its listener.
	 */
	private void CambiarEstadoRecurso() {
		
		if (currTR != null) {

			executor = new MaquinaTransactionExecutor(context, this , currTR);
			executor.Exec();

		}
	}
	
	/**
	 * Expects at least three '|' fields. For example, "CONDUCTOR|7|x" calls
	 * searchDriverResource(7, ""). Shorter codes and empty ids are ignored, and a non-numeric id
	 * throws NumberFormatException, which ends in the error toast.
	 */
	private void buscarRecursoEscaneo(String scanResult) {
			
		String[] vRecurso = scanResult.split("\\|");

		if (vRecurso.length < 3){ return; }
		
		String strIdRecurso = vRecurso[1];

		try {
			if (!strIdRecurso.equals("")) {
				if (vRecurso[0].equals(ERESOURCE_CONDUCTOR)) {
					searchDriverResource(Integer.parseInt(strIdRecurso), "");
				} else if (vRecurso[0].equals(ERESOURCE_VEHICULO)) {
					searchVehicleResource(Integer.parseInt(strIdRecurso), "");
				} else {
					buscarRecurso(Integer.parseInt(strIdRecurso));
				}
			}
		} catch (Exception ex) {
			Toast.makeText(context, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
		}
	}
	
	private void mostrarCargando(final boolean mostrar) {
		
		UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
	}
	
	/**
	 * Rebuilds the autocomplete suggestions from the cache after each load by type, using
	 * references or descriptions according to byRefe.
	 */
	private void notifyAdapterReferencias() {
		
		ArrayAdapter<String> adapter;

		adapter = new ArrayAdapter<>
				(
						this, android.R.layout.simple_spinner_dropdown_item, 
						byRefe ? RecusosTmp.getInstance().getRefeExt() : RecusosTmp.getInstance().getDescrip()
				);
		
		edit_recursos.setAdapter(adapter);
	}
	
	private void buscarRecursosPorTipo(int idTipoRecurso) {
		
		// The loader stays visible until the response or resourceError hides it; the response
		// replaces the cache contents.
		mostrarCargando(true);

		RecursosPorTipoReq request = new RecursosPorTipoReq(makeJson(idTipoRecurso));
		request.setShouldCache(false);
		RequestManager.getInstance().queue().add(request);
	}
	
	private void buscarRecurso(int idRecurso) {


		mostrarCargando(true);

		BusquedaRecursoReq request = new BusquedaRecursoReq(makeJsonId(idRecurso));
		request.setShouldCache(false);
		RequestManager.getInstance().queue().add(request);
	}
	
	/**
	 * Scanned lookups pass an empty plate and search by id only; the result goes through
	 * resourceResponse like the other lookups.
	 */
	private void searchVehicleResource(int idVehicle, String plate) {


		mostrarCargando(true);

		ObtenerVehiculo request = new ObtenerVehiculo(
				makeVehicleSearchJson(idVehicle, plate),
				response -> resourceResponse(response),
				error -> resourceError(error)
		);

		request.setShouldCache(false);
		RequestManager.getInstance().queue().add(request);
	}
	
	private void searchDriverResource(int idDriver, String identDoc) {


		mostrarCargando(true);

		ObtenerConductor request = new ObtenerConductor(
				makeDriverSearchJson(idDriver, identDoc),
				response -> resourceResponse(response),
				error -> resourceError(error)
		);

		request.setShouldCache(false);
		RequestManager.getInstance().queue().add(request);
	}
	
	/**
	 * A message is shown when there is a network response or a timeout; other errors only hide the
	 * loader.
	 */
	private void resourceError(VolleyError error) {
		
		if (error.networkResponse != null) {
			String err = "Error\n";
			if (error.getMessage() != null) { err += error.getMessage(); }
			Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
		} else {
			if (error.getClass().equals(TimeoutError.class)) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT).show();
			}
		}
		mostrarCargando(false);
	}
	
	/**
	 * A reply that hydrates to a resource selects it; otherwise a "not located" message is shown.
	 * The loader is hidden in both cases.
	 */
	private void resourceResponse(JSONObject response) {
		
		RequestUtils.check_response(response);
	
		RecursoW selected = RecursoW.hydrate(response);
		
		if (selected != null) {
			
			edit_recursos.setText("");
			setRecursoW(selected);
			
			mostrarCargando(false);
			
		} else {
			Toast.makeText(this, getResources().getString(R.string.error_recurso_no_localizado), Toast.LENGTH_SHORT).show();
			mostrarCargando(false);
		}
	}
	
	/**
	 * The JSON builders log put failures and still return the object, possibly without that key.
	 */
	private JSONObject makeJson(int idTipoRecurso) {
		
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("IdTipoRecurso", idTipoRecurso);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return json;
	}
	
	private JSONObject makeJsonId(int idRecurso) {
		
		JSONObject json = new JSONObject();
		try {
			json.put("IdRecurso", idRecurso);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	private JSONObject makeVehicleSearchJson(int idVehicle, String plate){
		JSONObject json = new JSONObject();
		try{
			json.put("IdVehiculo", idVehicle);
			json.put("Dominio", plate);
		} catch (JSONException e){
			e.printStackTrace();
		}
		return json;
	}
	
	private JSONObject makeDriverSearchJson(int idDriver, String driverDocNumber){
		JSONObject json = new JSONObject();
		try{
			json.put("IdConductor", idDriver);
			json.put("NroDocumento", driverDocNumber);
		} catch (JSONException e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds the final body. A null reason is sent as IdMotivo 0, and the observations passed in
	 * replace any value added earlier in onActivityResult. With METODO_2, a missing survey is sent
	 * as IdEncuesta -1, and the photo and answer lists are kept for the success handler. Any
	 * exception shows a toast and sends nothing.
	 */
	@Override
	public void onChangeStatusCommit(Integer selectedReason, String observaciones,
			ArrayList<String> fotosList, Parada.ParadaEncuestaSolucion solucion, String encuestas) {
		
		String metodo;
		
		try {
            metodo = getMetodoCambioEstadoRecurso();

            jsonReqCambioEstadoRecurso.put("IdRecurso", recursoW.getIdRecurso());
			jsonReqCambioEstadoRecurso.put("IdEstadoDestino", currTR.getIdEstadoRecursoDestino());
			
			jsonReqCambioEstadoRecurso.put("Observaciones", observaciones);
			jsonReqCambioEstadoRecurso.put("IdMotivo", selectedReason != null ? selectedReason : 0);
			
			if (metodo.equals(METODO_2)) {
				if (solucion != null) {
					jsonReqCambioEstadoRecurso.put("IdEncuesta", solucion.IdEncuesta);
				} else {
					jsonReqCambioEstadoRecurso.put("IdEncuesta", -1);
				}
				jsonReqCambioEstadoRecurso.put("fotos", new JSONArray(Utils.getListadoFotosAsStringList(fotosList)));
				jsonReqCambioEstadoRecurso.put("respuestas", Utils.getRespuestasEncuestaAsJSONArray(solucion));
				
				this.fotosPath = fotosList == null ? new ArrayList<String>() : fotosList;
				this.encuestasSolucion = solucion != null ? solucion.Respuestas : new ArrayList<Parada.ParadaEncuestaRespuesta>();
			}
		} catch (Exception exc) {
			Toast.makeText(context, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
			return;
		}
		
		dispatchCambiarEstadoRecurso(metodo);
	}

    /**
     * Uses METODO_2 when RequestUtils.isMajor(10, 70, 8) holds, and METODO_1 otherwise.
     */
    private String getMetodoCambioEstadoRecurso() {
        if (RequestUtils.isMajor(10, 70, 8)) {
            return METODO_2;
        } else {
            return METODO_1;
        }
    }
	
	/**
	 * Sends the body from onChangeStatusCommit to the chosen method; the loader stays up until the
	 * response or error handler hides it.
	 */
	private void dispatchCambiarEstadoRecurso(String metodo) {

		mostrarCargando(true);

		CambiarEstadoRecursoReq request = new CambiarEstadoRecursoReq(jsonReqCambioEstadoRecurso, metodo);
		request.setShouldCache(false);
		RequestManager.getInstance().queue().add(request);
	}
	
	/**
	 * Static requests that get their listeners from the caller; the inner classes below are
	 * non-static because they call methods of this activity directly.
	 */
	private static class ObtenerConductor extends JSONReq {
		
		public ObtenerConductor(JSONObject jsonObj, Response.Listener<JSONObject> respList, Response.ErrorListener errList) {
			super(
					Method.POST,
					RequestUtils.makeUrl("buscarObjConductor"),
					jsonObj,
					respList,
					errList
			);
		}
	}
	
	private static class ObtenerVehiculo extends JSONReq {
		
		public ObtenerVehiculo(JSONObject jsonObj, Response.Listener<JSONObject> respList, Response.ErrorListener errList) {
			super(
					Method.POST,
					RequestUtils.makeUrl("buscarObjVehiculo"),
					jsonObj,
					respList,
					errList
			);
		}
	}
	
	/**
	 * Lookup by resource id, used for scanned codes that are neither driver nor vehicle.
	 */
	private class BusquedaRecursoReq extends JSONReq {
		
		BusquedaRecursoReq(JSONObject reqJSON) {
			super(
					Method.POST,
					RequestUtils.makeUrl("buscarRecursoPorId"),
					reqJSON,

					new Response.Listener<JSONObject>() {
						
						@Override
						public void onResponse(JSONObject response) {resourceResponse(response);}
					}, 
					
					new Response.ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {resourceError(error);}
					}
			);
		}
	}
	
	/**
	 * The success path fills the cache and then rebuilds the suggestions; errors share
	 * resourceError.
	 */
	private class RecursosPorTipoReq extends JSONReq {
		
		RecursosPorTipoReq(JSONObject reqJSON) {

			super
			(
				Method.POST,
				RequestUtils.makeUrl("obtenerRecursosPorTipo"),
				reqJSON,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						RequestUtils.check_response(response);
						
						RecusosTmp.getInstance().setData(RecursoW.hydrateArray(response));
						
						notifyAdapterReferencias();
						
						mostrarCargando(false);
					}
				}, 
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						resourceError(error);
					}
				}
			);			
		}
	}
	
	private class CambiarEstadoRecursoReq extends JSONReq {
		
		public CambiarEstadoRecursoReq(JSONObject reqJSON, String metodo) {
			
			super(
					Method.POST,
					RequestUtils.makeUrl(metodo),
					reqJSON,
					
					new Response.Listener<JSONObject>() {
						
						@Override
						public void onResponse(JSONObject response) {

							RequestUtils.check_response(response);
							
							// The result is read from the "d" object; a missing "d" counts as an
							// error, and its ErrorMessage is used when present.
							JSONObject d = response.optJSONObject("d");
							
							boolean flagError;
							
							flagError = d != null ? d.optBoolean("HasError", false) : true;
							
							if (flagError) {
								
								String errMsg;
								
								errMsg = d != null ? 
										d.optString(
												"ErrorMessage", 
												getResources().getString(R.string.error_en_el_servidor)
										) 
										: getResources().getString(R.string.error_en_el_servidor);

								mostrarCargando(false);
								Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG).show();
								
							} else {

								// The new state comes from the body that was sent, not from the
								// server reply, and 0 is used if the key is absent.
								int estadoDestino = 
										jsonReqCambioEstadoRecurso.optInt("IdEstadoDestino", 0);

								recursoW.setIdEstadoRecurso(estadoDestino);
								setRecursoW(recursoW);
								
								// Files already pending for this resource are confirmed first;
								// then the photo paths and survey photo paths are registered under
								// the same entity.
								PendingFilesDataSource pendingFilesDataSource = new PendingFilesDataSource(context);
								pendingFilesDataSource.confirmFilesToSend("Recurso", recursoW.getIdRecurso());
								
								if (fotosPath != null) {
									for (String fotoPath : fotosPath) {
										RequestUtils.createArchivoEntidad(recursoW.getIdRecurso(), "Recurso", fotoPath, "", "");
									}
								}
								
								if (encuestasSolucion != null) {
									for (Parada.ParadaEncuestaRespuesta respuesta : encuestasSolucion) {
										if (respuesta.FotosEncuestaPath != null) {
											for (String fotoPath : respuesta.FotosEncuestaPath) {
												RequestUtils.createArchivoEntidad(recursoW.getIdRecurso(), "Recurso", fotoPath, "", "");
											}
										}
									}
								}
								// Queued unconfirmed: confirmed now and sent, as the survey selection does.
								Utils.confirmPendings(context, "Recurso", recursoW.getIdRecurso());
								
								Toast.makeText(
										getApplicationContext(), 
										getResources().getString(R.string.msg_operacion_ok), 
										Toast.LENGTH_LONG
								).show();
							}
							// Both the server-error and success branches end here and close the
							// screen; only transport errors, handled below, leave it open.
							mostrarCargando(false);
							finish();
						}
					}, 
					
					new Response.ErrorListener() {
						
						// Same handling as resourceError; the screen stays open so the transition
						// can be tried again.
						@Override
						public void onErrorResponse(VolleyError error) {
							
							if (error.networkResponse != null) {
								
								String err = "Error\n";
								
								if (error.getMessage() != null) {
									err += error.getMessage();
								}
								Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
								
							} else {
								
								if (error.getClass().equals(TimeoutError.class)) {
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT).show();
								}
							}
							
							mostrarCargando(false);
						}
					}
			);
		}
	}
}
