/*
 * Shows one order received as JSON in the "jsonPedido" extra, lists the transitions the state
 * machine allows from its current state, and submits the chosen one. Picking a transition runs a
 * MaquinaTransactionExecutor, and activity results received here are forwarded to it. When it
 * calls onChangeStatusCommit with reason, notes, photos, survey and signature, the data are POSTed
 * to "cambiarEstadoPedidoEncuestaFotosFirma". On success the order's pending files are confirmed,
 * each photo path is passed to createArchivoEntidad and the activity finishes; on failure the
 * loading form is hidden and a message is shown.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_pedidos;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.maquina.MaquinaTransactionExecutor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CambioEstadoPedido extends BaseActivity implements MaquinaTransactionExecutor.OnFlagsFinishListener {

	/**
	 * Built from the extra; when the extra cannot be parsed it is an empty Pedido with id "-1", so
	 * onCreateOptionsMenu still has an object to read.
	 */
	private Pedido mPedido;
	/**
	 * Null until a transition is picked, and each pick replaces it; onActivityResult forwards
	 * results only while it is set.
	 */
	private MaquinaTransactionExecutor executor;
	/**
	 * Destination state of the last picked transition, read when the request body is built in
	 * onChangeStatusCommit.
	 */
	private int idNuevoEstado;
	private ProgressBar pbCargando;
	private View mLoadingForm;
	private View mContentForm;
	private TextView tvRefPedido, tvDescPedido;
	private TextView tvDepoSalida, tvDepoLlegada;
	private TextView tvOperPedido;
	private TextView tvDirPedido, tvBultos;
	private TextView tvEstadoActual;
	private TextView tvVolumen;
	private TextView tvPeso;
	private View bg_estado_pedido_CV;
	private View bg_estado_pedido_cambiar;
	private RelativeLayout rlContent;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cambio_estado_pedido);
		
		rlContent = (RelativeLayout) findViewById(R.id.cambio_estado_pedido_rel_lay);
		toolbar = (Toolbar) findViewById(R.id.cambio_estado_pedido_toolbar);
		bg_estado_pedido_CV =findViewById(R.id.custom_layout_detail_state_color_pedido);
		tvRefPedido = (TextView) findViewById(R.id.pedido_list_row_referencia);
		tvDescPedido =  (TextView) findViewById(R.id.custom_layout_detail_row_1_ob);
		tvDepoSalida= (TextView) findViewById(R.id.custom_layout_detail_row_4_ob);
		tvDepoLlegada= (TextView) findViewById(R.id.custom_layout_detail_row_5_ob);
		tvOperPedido= (TextView) findViewById(R.id.custom_layout_detail_row_2_ob);
		tvDirPedido= (TextView) findViewById(R.id.custom_layout_detail_row_3_ob);
		tvBultos= (TextView) findViewById(R.id.custom_layout_detail_row_6_ob);
		tvVolumen= (TextView) findViewById(R.id.custom_layout_detail_row_7_ob);
		tvPeso= (TextView) findViewById(R.id.custom_layout_detail_row_8_ob);
		tvEstadoActual= (TextView) findViewById(R.id.estado_pedido_actual);
		bg_estado_pedido_cambiar= findViewById(R.id.estado_pedido_background_bandera) ;
		pbCargando = (ProgressBar) findViewById(R.id.cambio_estado_pedido_progress);
		mLoadingForm = findViewById(R.id.cambio_estado_pedidos_loading_form);
		mContentForm = findViewById(R.id.cambio_estado_pedido_content_form);
		ImageView ivEstadoActual= (ImageView) findViewById(R.id.imageView1_cep_actual);
		ListView listEstadosPosibles= (ListView) findViewById(R.id.list_estados_pedido_posibles);
		
		setBaseview(rlContent);
	
		
		
		// A missing or malformed extra is caught here and leaves jsonPedido null, which selects
		// the fallback branch below.
		JSONObject jsonPedido = null;
		try {
			jsonPedido = new JSONObject(getIntent().getStringExtra("jsonPedido"));
		} catch (Exception e) {
			//Nada para procesar
		}
		
		if(jsonPedido!=null){
			mPedido = new Pedido(jsonPedido, "");
			cargarPedido();
			
			// The list is final and shared with the click listener, so a row position indexes
			// exactly the transition the adapter shows at that row.
			final List<Maquina.EstadoPedidoTransicion> transiciones_posibles = UNIApp.getMaquina().getEstadosPedidoTransicionesPosibles(mPedido.getIdEstadoPedido());
			listEstadosPosibles.setAdapter(new CambioEstadoPedidoAdapter(this, transiciones_posibles));
			listEstadosPosibles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ejecutarTransicion(transiciones_posibles.get(position));
				}
			});
			
			Utils.setListViewHeightBasedOnChildren(listEstadosPosibles);
			listEstadosPosibles.setFocusable(false);
			ivEstadoActual.setImageDrawable(getDrawable(R.drawable.ic_cube_white_36dp));
			setSupportActionBar(toolbar);
		}else{
			// Fallback: no details are filled and the transition list gets no adapter, so no
			// transition can be picked.
			mPedido = new Pedido();
			mPedido.setIdPedido("-1");
			showMsg(getString(R.string.error_al_procesar));
			
		}
		
	}
	
	
	private void mostrar(boolean show){
		UI.mostrarCargando(show , this, mLoadingForm, mContentForm);
	}
	
	/**
	 * The destination id is stored before the executor runs, because onChangeStatusCommit later
	 * reads it to build the request.
	 */
	private void ejecutarTransicion(Maquina.EstadoPedidoTransicion transicion){
		idNuevoEstado = transicion.getIdEstadoPedidoDestino();
		executor = new MaquinaTransactionExecutor(context, this, mPedido, transicion);
		executor.Exec();
		pbCargando.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Hides the progress bar each time the activity becomes visible, including on return from
		// another activity.
		pbCargando.setVisibility(View.GONE);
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
		
		String pedidoTitle = "";
		
		// Title precedence: external reference, then description, then a fixed string; for
		// example, reference "" and description "Caja" give "Caja".
		if (mPedido.getReferenciaExterna().equals("") && mPedido.getDescripcion().equals("")) {
			pedidoTitle = getString(R.string.pedido_sin_referencia);
		} else if (!mPedido.getReferenciaExterna().equals("")) {
			pedidoTitle = mPedido.getReferenciaExterna();
		} else {
			pedidoTitle = mPedido.getDescripcion();
		}
		
		
		toolbar.setTitle(pedidoTitle);
		toolbar.setSubtitle(getResources().getString(R.string.cambio_estado_pedido));
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHelper.handleOnItemSelected(item, CambioEstadoPedido.this);
	}
	
	
	
	private void cargarPedido() {
		// Zero or negative counts display as 0: 3 bundles give "<label>: 3", while -2 gives
		// "<label>: 0"; volume and weight follow the same rule.
		String bultos = mPedido.getBultos() > 0 ? (getString(R.string.Bultos) + ": "
				+ mPedido.getBultos()) : getString(R.string.Bultos) +": 0";
		String volumen = mPedido.getVolumen() > 0 ? (getString(R.string.volumen_pedido) + ": "
				+ mPedido.getVolumen()) : getString(R.string.volumen_pedido) + ": 0";
		String peso = mPedido.getPeso() > 0 ? (getString(R.string.peso_pedido) + ": "
				+ mPedido.getPeso()) : getString(R.string.peso_pedido)+ ": 0";
		tvRefPedido.setText(mPedido.getReferenciaExterna());
		tvDescPedido.setText(mPedido.getDescripcion());
		tvDepoSalida.setText(mPedido.getDepositoSalida());
		tvDepoLlegada.setText(mPedido.getDepositoLlegada());
		tvOperPedido.setText(mPedido.getOperacion());
		tvDirPedido.setText(mPedido.getDomicilio());
		tvBultos.setText(bultos);
		tvVolumen.setText(volumen);
		tvPeso.setText(peso);
		tvEstadoActual.setText(mPedido.getEstadoPedido());
		// Both backgrounds must be GradientDrawable shapes; the casts run outside the try block
		// below.
		GradientDrawable background = (GradientDrawable) bg_estado_pedido_CV.getBackground();
		GradientDrawable background2 = (GradientDrawable) bg_estado_pedido_cambiar.getBackground();
		
		
		// A color that fails to parse is only logged, and both backgrounds keep the color they
		// already had.
		try {
			int color = mPedido.getColor();
			background.setColor(Parser.parse_color(color));
			background2.setColor(Parser.parse_color(color));
		} catch (Exception e) {
			Log.e("CambioEstadoPedido", "No puede poner color a background_pedido_bandera");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(executor!=null){
			executor.onIntentDispatcherResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Saved at commit time so the response listener can register these files after the server
	 * accepts the change.
	 */
	List<Parada.ParadaEncuestaRespuesta> encuestasSolucion;
	private List<String> fotosPath; 
	 @Override
    public void onChangeStatusCommit(Integer motivoId, String observaciones, ArrayList<String> fotos, Parada.ParadaEncuestaSolucion encuestaResuelta, String firma64) {
        try {
            // Null inputs become empty lists, so the loops in onResponse always have a list to
            // iterate.
            fotosPath = fotos != null ? fotos : new ArrayList<>();
            encuestasSolucion = encuestaResuelta != null ? encuestaResuelta.Respuestas : new ArrayList<>();
            JSONObject json = new JSONObject();
            json.put("IdPedido", mPedido.getIdPedido());
            json.put("IdEstadoDestino", idNuevoEstado);

            // Absent survey sends IdEncuesta 0; a null or non-positive reason sends IdMotivo 0,
            // for example motivoId -1 becomes 0.
            json.put("IdEncuesta", encuestaResuelta != null ? encuestaResuelta.IdEncuesta : 0);
            json.put("IdMotivo", motivoId != null && motivoId > 0 ? motivoId : 0);
            json.put("Observaciones", observaciones);
            json.put("fotos", new JSONArray(Utils.getListadoFotosAsStringList(fotos)));
            json.put("respuestas", Utils.getRespuestasEncuestaAsJSONArray(encuestaResuelta));
            // The signature arrives as a path and is sent in converted string form, or as "" when
            // there is none.
            json.put("firma", firma64 != null ? Utils.convertPhotoPathToBitmapString(firma64) : "");

            pbCargando.setVisibility(View.GONE);
            // The loading form stays up until the response. It is hidden again whenever the
            // change does not succeed.
            mostrar(true);
            CambiarEstadoPedidoReq request = new CambiarEstadoPedidoReq(json);
            request.setShouldCache(true);
            RequestManager.getInstance().queue().add(request);

        } catch (Exception e) {
            pbCargando.setVisibility(View.GONE);
            mostrarMsg(getString(R.string.error_al_procesar));
        }
    }

    /**
     * Inner, non-static class, so its listeners can use mPedido, context and the saved photo and
     * survey lists of this activity.
     */
    private class CambiarEstadoPedidoReq extends JSONReq {

        public CambiarEstadoPedidoReq(JSONObject json) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarEstadoPedidoEncuestaFotosFirma"), json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // The response is passed to check_response first; after that, only the "d"
                    // object decides between success and error.
                    RequestUtils.check_response(response);
                    JSONObject data = response.optJSONObject("d");

                    if (data != null) {
                        // A server-side error shows the server's ErrorMessage, or a generic
                        // server-error string when that key is absent.
                        if (data.optBoolean("HasError")) {
                            mostrar(false);
                            mostrarMsg(data.optString("ErrorMessage", getResources().getString(R.string.error_en_el_servidor)));
                        } else {
                            try {
                                // The order id is stored as a string; if it does not parse, the
                                // catch below shows a processing error and the activity stays
                                // open.
                                int idPedido = Integer.parseInt(mPedido.getIdPedido());
                                new PendingFilesDataSource(context).confirmFilesToSend("Pedido", idPedido);

                                // Order-level photos are registered first, then every photo
                                // attached to a survey answer, all under entity "Pedido" with this
                                // order id.
                                for (String path : fotosPath) {
                                    RequestUtils.createArchivoEntidad(idPedido, "Pedido", path, "", "");
                                }

                                for (Parada.ParadaEncuestaRespuesta t : encuestasSolucion) {
                                    if (t.FotosEncuestaPath != null) {
                                        for (String path : t.FotosEncuestaPath) {
                                            RequestUtils.createArchivoEntidad(idPedido, "Pedido", path, "", "");
                                        }
                                    }
                                }

                                Toast.makeText(context, getString(R.string.msg_cambio_estado_pedido_ok), Toast.LENGTH_LONG).show();
                                // Finishing returns to the screen that started this one for a
                                // result; BusquedaYQRPedidoActivity reloads the order when that
                                // result arrives.
                                finish();
                            } catch (Exception e) {
                                mostrar(false);
                                mostrarMsg(getString(R.string.error_al_procesar));
                            }
                        }
                    } else {
                        mostrar(false);
                        mostrarMsg(getString(R.string.error_al_procesar));
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    // Network or HTTP failure: the form returns to content and
                    // Utils.manageErrorResponse handles the error.
                    mostrar(false);
                    Utils.manageErrorResponse(e, context);
                }
            });
        }

    }

    private void mostrarMsg(String msg) {
        showMsg(msg);
    }

	
	

}
