/*
 * Lets the user search resources by a typed code and assign the selected ones to the trip passed
 * in the intent under "Viaje". onCreate wires the list, toolbar and button, then opens the search
 * dialog at once. Searches and assignments both go to the presenter with the server URL read in
 * onCreate. The loading overlay is shown before each presenter call and hidden again in the view
 * callbacks. A success or warning result dialog ends the screen with RESULT_OK, while an error
 * dialog only closes itself.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos.BusquedaYQRRecursosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.BusquedaAsignacionRecursosViajeAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos.BusquedaYQRRecursosPresenter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BusquedaAsignacionRecursosViajeActivity extends BaseActivity
		implements BusquedaYQRRecursosView {

	/**
	 * Holds the found resources and their selection state; the floating button reads the selected
	 * ids from it.
	 */
	private BusquedaAsignacionRecursosViajeAdapter adapter;

	private BusquedaYQRRecursosPresenter presenter;

	/**
	 * Read once in onCreate and passed unchanged to every presenter call.
	 */
	private String sUrl;

	/**
	 * Both views are toggled together by UI.mostrarCargando, so they must be found before any
	 * presenter call.
	 */
	private View loadingForm;
	private View contentForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busqueda_asignacion_recursos_viaje);

		//Entidades relevantes para obtener parametros
		final Viaje viaje = (Viaje) getIntent().getSerializableExtra("Viaje");
		
		// views
		RecyclerView listaRecursosAAsignar = (RecyclerView) findViewById(R.id.rv_busqueda_asignacion_recursos_viaje);
		Toolbar titulo = findViewById(R.id.busqueda_asignacion_recursos_viaje_app_toolbar);
    	titulo.setTitle(getString(R.string.txt_buscar_recursos));
    	
    	loadingForm = findViewById(R.id.busqueda_asignacion_recursos_viaje_loading_form);
		contentForm = findViewById(R.id.ll_busqueda_asignacion_recursos_viaje);
	
    	FloatingActionButton fabAsignarRecursos = findViewById(R.id.fb_asignar_recursos_viaje);
    	// An empty selection only shows a message; the trip id is read only when at least one
    	// resource is selected.
    	fabAsignarRecursos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				List<Integer> seleccionados = adapter.getSelectedItemsAsListOfIds();
				if(seleccionados.size() == 0){
					showMsg(getString(R.string.error_seleccionar_recursos_asignar));
				}else{
					showDialogoConfirmarAsignar(seleccionados, viaje.getIdViaje());
				}
			}
		});
	
		
		// logic
		setBaseview(contentForm);
		
		sUrl = RequestUtils.getServerUrl();

		presenter = new BusquedaYQRRecursosPresenter(this, new BusquedaYQRRecursosInteractor());
		
		// Starts empty and is filled by setResourcesContent, so the list stays blank until the
		// first search answers.
		adapter = new BusquedaAsignacionRecursosViajeAdapter(this, new ArrayList<>());

		// Recursos
		listaRecursosAAsignar.setHasFixedSize(true);
		listaRecursosAAsignar.setLayoutManager(new LinearLayoutManager(this));
		listaRecursosAAsignar.setAdapter(adapter);

		// Se asigna una Toolbar para que contenga el ActionBar
		setSupportActionBar(titulo);

		// Runs on every onCreate, so the search dialog also reappears after the activity is
		// recreated.
		showDialogoBuscar();
	}

	@Override
	protected void setBaseview(View baseview) {
		this.baseview = baseview;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_action_bar, menu);
		
		// Ocultar Actualizar
		MenuItem itemRefresh = menu.findItem(R.id.action_bar_refresh);
		// Refresh is hidden and search shown, so the only custom action on this screen is
		// reopening the search dialog.
		itemRefresh.setVisible(false);
		
		//mostramos icono de búsqueda
		MenuItem itemSearch = menu.findItem(R.id.action_search);
		itemSearch.setVisible(true);
		

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item is handled here and returns true; every other item is delegated, and
		// MenuHelper's result is returned as is.
		if(item.getItemId() == R.id.action_search){
			showDialogoBuscar();
		}else{
			return MenuHelper.handleOnItemSelected(item, this);
		}
		return true;
	}
		
	/**
	 * The typed text is sent as is, even when empty. The answer arrives through
	 * setResourcesContent, or through setError, showError or showWarning.
	 */
	private void showDialogoBuscar() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.codigo_a_buscar));

		final EditTextUNI editTextUNI = new EditTextUNI(this);
		editTextUNI.setInputType(InputType.TYPE_CLASS_TEXT);
		alert.setView(editTextUNI);

		alert.setPositiveButton(getResources().getText(R.string.action_aceptar),
				(dialog, whichButton) -> {
					mostrarCargando(true);
					presenter.findResources(context, editTextUNI.getText().toString(), sUrl);
				});

		alert.setNegativeButton(getResources().getText(R.string.cancelar),
				(dialog, whichButton) -> dialog.cancel());
		alert.show();
	}

	/**
	 * The list of ids and the trip id reach the presenter unchanged; the outcome arrives through
	 * setContent, showError, showWarning or setError.
	 */
	private void showDialogoConfirmarAsignar(List<Integer> asignar, int viaje){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.txt_confirmar));

		alert.setMessage(getString(R.string.msg_confirmar_asignacion_recursos));

		alert.setPositiveButton(getResources().getText(R.string.action_aceptar),
				(dialog, whichButton) -> {
					mostrarCargando(true);
					presenter.asignarRecursosAViaje(context, asignar, viaje, sUrl);
				});

		alert.setNegativeButton(getResources().getText(R.string.cancelar),
				(dialog, whichButton) -> dialog.cancel());
		alert.show();
	}

	/**
	 * Picks one of three title modes: red error title, warning title, or no title for plain
	 * success. isError wins if both flags are true.
	 */
	private void launchDialogRecursosAgregados(boolean isError, boolean isWarning, String message){
		LayoutInflater inflater= getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_recursos_nn_asignados_wrn, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(dialogView);

		TextView title = (TextView) dialogView.findViewById(R.id.recurso_nn_asignado_wrn_title);
		TextView messageText = (TextView) dialogView.findViewById(R.id.recurso_nn_asignado_wrn_msg);
		Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok_dialog_recursos_nn_wrn);

		if(isError){
			title.setText(getString(R.string.error_asigar_recursos_viaje));
			title.setTextColor(Color.RED);
		}
		else if(isWarning) {
			title.setText(getString(R.string.msg_recursos_nn_asignado_wrn));
		}
		else{
			title.setVisibility(View.GONE);
		}
		messageText.setText(message);

		// builder.show returns the displayed dialog, which the OK listener needs in order to
		// dismiss it.
		final Dialog dialog = builder.show();

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Warnings and successes both finish with RESULT_OK; after an error the screen
				// stays open so the user can retry.
				if(!isError) {
					setResult(RESULT_OK);
					finish();
				}
				else
					dialog.dismiss();
			}
		});
	}

	private void mostrarCargando(boolean mostrar) {
		UI.mostrarCargando(mostrar, this, loadingForm, contentForm);
	}

	/**
	 * Left empty; loading is shown through mostrarCargando instead.
	 */
	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showError(String error) {
		// The overlay is hidden before the dialog so the error is not covered.
		mostrarCargando(false);
		launchDialogRecursosAgregados(true, false, error);

	}

	@Override
	public void showWarning(String warning) {
		// The warning dialog still lets the user finish with RESULT_OK.
		mostrarCargando(false);
		launchDialogRecursosAgregados(false, true, warning);
	}

	/**
	 * Not used by this screen, which only searches and assigns resources.
	 */
	@Override
	public void setContent(List<Viaje> mList) {

	}

	@Override
	public void setResourcesContent(List<RecursoW> mList) {
		// A null list leaves the loading overlay visible and keeps the current items.
		if(mList != null) {
			adapter.setItems(mList);
			mostrarCargando(false);
		}
	}

	@Override
	public void setRoutesContent(List<Ruta> mList) {

	}

	/**
	 * The arguments are ignored; any call is treated as a successful assignment.
	 */
	@Override
	public void setContent(BusquedaYQRRecursosInteractor.ERecurso entidad, List<Pair<String, String>> pairs, JSONObject jsonObject) {
		mostrarCargando(false);
		launchDialogRecursosAgregados(false, false, getString(R.string.msg_recursos_asignados_ok));
	}

	/**
	 * Unlike showError, this only shows a message and keeps the screen as it is.
	 */
	@Override
	public void setError(String msg) {
		mostrarCargando(false);
		showMsg(msg);
	}

	@Override
	public void setSuccessChange() {

	}


}
