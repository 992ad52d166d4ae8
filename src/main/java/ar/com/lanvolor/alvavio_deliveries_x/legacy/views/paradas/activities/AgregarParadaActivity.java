/*
 * Provides a form to create or edit one stop (Parada), with launch extras choosing the mode. A
 * positive IdViaje sends the stop at once to the "agregarParada" endpoint. Otherwise the filled
 * Parada is returned in the result intent, together with its list position, so the caller can
 * create it along with the trip. A "parada_a_editar" index preloads the fields from the
 * ParadasACrear singleton, and the address button opens ListadoDomicilios, whose result
 * onActivityResult copies into the fields. action_agregar_parada copies the form into the single
 * parada field and validates it, then agregar picks between the two paths.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.ParadasACrear;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.ListadoDomicilios;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgregarParadaActivity extends BaseActivity {

    /**
     * onActivityResult matches this request code before it reads the picked address.
     */
    static final int LISTADO_DOMICILIOS_REQUEST = 1;
    private static final String tag = "agregarParadas";
    EditText peso;
    EditText bultos;
    EditText volumen;
    TextView longitud, latitud;
    SharedPreferences sharedPref;
    SharedPreferences pref;
    private EditText  telefono;
    private int position;
    private View mLoadingForm;
    private View mContentForm;
    EditTextUNI localidad, partido, provincia, descripcion, pais, ref_ext, ref_dom_ext;
    private EditTextUNI email;
    /**
     * Comes from the edited stop or from a picked address and is copied into parada on submit.
     * When addresses are mandatory, agregar rejects values of 0 or less.
     */
    private int idDomicilioOrden;
    List<String> tiposParadaSpinner;
    List<String> tiposParadaGuardados;
    /**
     * Stays 0 when the extra is absent, and that sends agregar down the return-result path instead
     * of the server call.
     */
    private int idViaje;
    /**
     * One instance is filled in steps during the activity's life. The spinner sets its type id on
     * selection and a submit sets everything else, so repeated submits reuse and overwrite the
     * same object.
     */
    private Parada parada;
    /**
     * Holds the order of the last existing stop. The new stop is sent as orden + 1, so 4 becomes
     * Orden 5.
     */
    private int orden;
    String tipoOperacion;

    public int getIdDomicilioOrden() {
        return idDomicilioOrden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_parada);

        this.parada = new Parada();
        // Starts true and becomes false only when an address is picked in onActivityResult.
        this.parada.isDomicilioOrdenBatch = true;

        Toolbar toolbar = findViewById(R.id.activity_agregar_parada_toolbar);

        mLoadingForm = findViewById(R.id.agregar_paradas_loading_form);
        mContentForm = findViewById(R.id.agregar_parada_content);

        ref_ext = findViewById(R.id.agregar_parada_ref_ext);
        ref_dom_ext = findViewById(R.id.agregar_parada_ref_dom_ext);
        descripcion = findViewById(R.id.agregar_parada_descripcion);
        localidad = findViewById(R.id.agregar_parada_localidad);
        partido = findViewById(R.id.agregar_parada_partido);
        provincia = findViewById(R.id.agregar_parada_provincia);
        peso = findViewById(R.id.agregar_parada_peso);
        bultos = findViewById(R.id.agregar_parada_bultos);
        volumen = findViewById(R.id.agregar_parada_volumen);
        pais = findViewById(R.id.agregar_parada_pais);
        latitud = findViewById(R.id.agregar_parada_latitud);
        longitud = findViewById(R.id.agregar_parada_longitud);
        telefono = findViewById(R.id.agregar_parada_telefono);
        email = findViewById(R.id.agregar_parada_email);

        setSupportActionBar(toolbar);
        setBaseview(mContentForm);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref = getSharedPreferences("user_session", MODE_PRIVATE);

        idViaje = getIntent().getIntExtra("IdViaje", 0); //Se recibe el idViaje, en el caso de que se quiera agregar una parada individual
        orden = getIntent().getIntExtra("crear_viaje_paradas_viaje", 0); //Se recibe el orden de la última parada, para usar como base al agregar una nueva

        // -1 marks a new stop. The value is also returned unchanged as "position" in the result
        // intent.
        position = getIntent().getIntExtra("parada_a_editar", -1); //Se recibe la posición de la parada en caso de que se esté editando una que ya existe

        if (position >= 0) { //Si se recibió un número válido se setean los datos de la parada a editar
            // position must index an existing entry in ParadasACrear.
            Parada paradaEditada = ParadasACrear.getInstance(this).get(position);
            // Carrying the id over keeps the same address link if the user resubmits without
            // picking another address.
            idDomicilioOrden = paradaEditada.getIdDomicilioOrden();

            ref_ext.setText(paradaEditada.getReferencia());
            ref_dom_ext.setText(paradaEditada.getDireccion());
            descripcion.setText(paradaEditada.getDescripcion());
            localidad.setText(paradaEditada.getLocalidad());
            partido.setText(paradaEditada.getPartido());
            provincia.setText(paradaEditada.getProvincia());

            pais.setText(paradaEditada.getPais());
            latitud.setText(String.valueOf(paradaEditada.getLatitud()));
            longitud.setText(String.valueOf(paradaEditada.getLongitud()));
            peso.setText(String.valueOf(paradaEditada.getPeso()));
            bultos.setText(String.valueOf(paradaEditada.getBultos()));
            volumen.setText(String.valueOf(paradaEditada.getVolumen()));
            // Both null and the literal text "null" count as absent and leave the field empty. The
            // same rule is used in onActivityResult.
            telefono.setText(paradaEditada.getTelefono() == null || paradaEditada.getTelefono().equals("null") ? "" : paradaEditada.getTelefono());
            email.setText(paradaEditada.getEmail() == null || paradaEditada.getEmail().equals("null") ? "" : paradaEditada.getEmail());
        }

        final Spinner tipoParadas = findViewById(R.id.agregar_parada_tipo_parada);
        // The spinner lists the descriptions in the same keyAt index order that the selection
        // listener walks.
        tiposParadaSpinner = getTiposParadas();
        tipoParadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String paradaNombre = parent.getItemAtPosition(pos).toString();

                // Looks up the type by its description, and the first match wins. If nothing
                // matches, the type id keeps its previous value.
                for (int i = 0; i < Maquina.tipos_parada.size(); i++) {
                    int key_id_tipo_parada = Maquina.tipos_parada.keyAt(i);
                    if (paradaNombre.equals(Maquina.tipos_parada.get(key_id_tipo_parada).Descripcion)) {
                        parada.setIdTipoParada(Maquina.tipos_parada.get(key_id_tipo_parada).IdTipoParada);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // 0 means no type, and agregarParada then leaves IdTipoParada out of the request.
                parada.setIdTipoParada(0);
            }
        });
        // Read only so it can be passed on unchanged to ListadoDomicilios.
        tipoOperacion = getIntent().getStringExtra("crear_viaje_tipo_operacion");
        ArrayAdapter<String> adaptador = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tiposParadaSpinner);
        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tipoParadas.setAdapter(adaptador);
        Button unexButton = findViewById(R.id.ordenes_direccion_boton);
        unexButton.setOnClickListener(view -> {//escucha el boton para ir a una nueva activity
            Intent i = new Intent(AgregarParadaActivity.this, ListadoDomicilios.class); //invoca el listado de domicilios
            i.putExtra("crear_viaje_tipo_operacion", tipoOperacion);
            startActivityForResult(i, LISTADO_DOMICILIOS_REQUEST);
        });

        // Formats the phone number as the user types.
        telefono.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    /**
     * Also keeps the built list in tiposParadaGuardados.
     */
    private List<String> getTiposParadas() {
        tiposParadaGuardados = new ArrayList<>();

        for (int i = 0; i < Maquina.tipos_parada.size(); i++) {
            int key_id_tipo_parada = Maquina.tipos_parada.keyAt(i);
            tiposParadaGuardados.add(Maquina.tipos_parada.get(key_id_tipo_parada).Descripcion);
        }

        return tiposParadaGuardados;
    }

    /**
     * Copies every field into parada, then validates. Coordinates change only when the text parses
     * as a double, while peso, bultos and volumen fall back to 0, so "abc" in peso becomes 0.
     */
    public void action_agregar_parada(View view) {
        parada.setIdViaje(idViaje);
        parada.setIdDomicilioOrden(idDomicilioOrden);
        parada.setReferencia(ref_ext.getText().toString());
        parada.setDireccion(ref_dom_ext.getText().toString());
        parada.setDescripcion(descripcion.getText().toString());
        parada.setLocalidad(localidad.getText().toString());
        parada.setProvincia(provincia.getText().toString());
        parada.setPartido(partido.getText().toString());
        parada.setPais(pais.getText().toString());
        parada.setEmail(email.getText().toString());

        // Non-numeric coordinates leave whatever value parada already holds.
        if (Utils.isDouble(latitud.getText().toString())) {
            parada.setLatitud(Double.parseDouble(latitud.getText().toString()));
        }

        if (Utils.isDouble(longitud.getText().toString())) {
            parada.setLongitud(Double.parseDouble(longitud.getText().toString()));
        }

        if (Utils.isDouble(peso.getText().toString())) {
            parada.setPeso(Double.parseDouble(peso.getText().toString()));
        } else {
            parada.setPeso(0);
        }

        if (Utils.isDouble(bultos.getText().toString())) {
            parada.setBultos(Double.parseDouble(bultos.getText().toString()));
        } else {
            parada.setBultos(0);
        }

        if (Utils.isDouble(volumen.getText().toString())) {
            parada.setVolumen(Double.parseDouble(volumen.getText().toString()));
        } else {
            parada.setVolumen(0);
        }

        // This runs after the other fields were copied, so a rejected email leaves parada updated
        // but nothing is sent or returned.
        if (!Utils.isValidEmail(email.getText())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_email), Toast.LENGTH_LONG).show();
            return;
        }

        parada.setTelefono(telefono.getText().toString());
        agregar();
    }

    private void agregar() {
        if (idViaje > 0) {
            // Both flags come from the "user_session" preferences and default to false. They apply
            // only when a trip id exists, and the return path skips both checks.
            boolean CrearParadasDomObligatorio = pref.getBoolean("CrearParadasDomObligatorio", false);
            boolean CrearParadasDatosObligatorios = pref.getBoolean("CrearParadasDatosObligatorios", false);

            if (CrearParadasDomObligatorio && parada.getIdDomicilioOrden() <= 0) {
                Toast.makeText(AgregarParadaActivity.this, getResources().getString(R.string.error_iddomicilio_invalido), Toast.LENGTH_SHORT).show();
                return;
            }

            // Any empty text value, or a peso, bultos or volumen of 0 or less, fails. Non-numeric
            // input becomes 0 earlier, so it also fails here, and parada is marked with an error.
            if ((CrearParadasDatosObligatorios && (parada.getReferencia().equals("") || parada.getDireccion().equals("") || parada.getDescripcion().equals("") || parada.getLocalidad().equals("") || parada.getProvincia().equals("") || parada.getTipoParada().equals("") || parada.getTelefono().equals("") || parada.getEmail().equals("") || parada.getPais().equals("") || parada.getPeso() <= 0 || parada.getBultos() <= 0 || parada.getVolumen() <= 0))) {
                Toast.makeText(AgregarParadaActivity.this, getResources().getString(R.string.error_datos_incompletos), Toast.LENGTH_SHORT).show();
                parada.setHasError(true);
                return;
            }

            agregarParada();
        } else { //Si no hay id de viaje se devuelve la parada para crearla junto con el viaje
            // Passing parada as an extra requires Parada to be Serializable or Parcelable, and the
            // caller reads it from the "parada" key.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("parada", parada);
            resultIntent.putExtra("position", position);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Realiza el requerimiento para agregar una parada al viaje
     */
    private void agregarParada() {
        JSONObject req = new JSONObject();
        // The loading view is shown before the body is built, and every response path below hides
        // it again.
        UI.mostrarCargando(true, this, mLoadingForm, mContentForm);
        try {
            req.put("IdViaje", idViaje);

            JSONObject paradaJson = new JSONObject();
            paradaJson.put("Orden", orden + 1);
            paradaJson.put("Descripcion", parada.getDescripcion());
            paradaJson.put("ReferenciaExterna", parada.getReferencia());
            paradaJson.put("Direccion", parada.getDireccion());
            paradaJson.put("Localidad", parada.getLocalidad());
            paradaJson.put("Peso", parada.getPeso());
            paradaJson.put("Volumen", parada.getVolumen());
            paradaJson.put("Bultos", parada.getBultos());
            paradaJson.put("Telefono", parada.getTelefono());
            paradaJson.put("Latitud", parada.getLatitud());
            paradaJson.put("Longitud", parada.getLongitud());
            paradaJson.put("Partido", parada.getPartido());
            paradaJson.put("Provincia", parada.getProvincia());
            paradaJson.put("Pais", parada.getPais());
            paradaJson.put("Email", parada.getEmail());

            // The type id is left out when no type was resolved, so the server receives no
            // IdTipoParada at all.
            if (parada.getIdTipoParada() > 0) {
                paradaJson.put("IdTipoParada", parada.getIdTipoParada());
            }

            req.put("paradaJson", paradaJson);

        } catch (JSONException e) {
            Log.e("Error", e.getMessage());
        }

        AgregarParadaREQ reqAgregarParada = new AgregarParadaREQ(req, this);
        // Disables Volley's response cache for this request.
        reqAgregarParada.setShouldCache(false);
        RequestManager.getInstance().queue().add(reqAgregarParada);
    }

    /**
     * Being an inner class lets the listeners reach the loading views, setResult and finish on the
     * activity.
     */
    private class AgregarParadaREQ extends JSONReq {

        AgregarParadaREQ(JSONObject json, final Activity activity) {
            super(Request.Method.POST, RequestUtils.makeUrl("agregarParada"), json, //Creo la instancia de AgregarParadaREQ y defino los callbacks del servidor
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            RequestUtils.check_response(response);
                            try {
                                // getBoolean throws when "d" is missing or not a boolean. A false
                                // value is also treated as a failure and the activity stays open.
                                if (!response.getBoolean("d")) { //Si la respuesta no trae el campo "d" se registra el error y se permanece en la actividad
                                    Log.e(tag, "Error al agregar parada");
                                    UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                                    return;
                                }
                                Toast.makeText(AgregarParadaActivity.this.getApplicationContext(), getResources().getString(R.string.msg_operacion_ok), Toast.LENGTH_LONG).show();
                                UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                                // RESULT_OK carries no data on this path, unlike the return path,
                                // which includes the parada.
                                setResult(RESULT_OK);
                                finish();
                            } catch (JSONException e) {
                                Log.e(tag, "Error al agregar parada");
                                UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Utils.manageErrorResponse(error, activity.getApplicationContext());
                            // Utils.manageErrorResponse handles user feedback first, and the form
                            // is then shown again so the user can retry.
                            UI.mostrarCargando(false, activity, mLoadingForm, mContentForm); //Si el servidor generó algún error o no se pudo conectar se quita la simbología de carga
                        }
                    });

        }
    }

    //Recibe el domicilio seleccionado
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == LISTADO_DOMICILIOS_REQUEST && resultCode == Activity.RESULT_OK) {
            // The picked address arrives as a Serializable under "Domicilio", and a null one
            // leaves the form untouched.
            Domicilio domicilioEditado = (Domicilio) intent.getSerializableExtra("Domicilio");

            if (domicilioEditado == null) return;

            ref_dom_ext.setText(domicilioEditado.getDireccion());
            localidad.setText(domicilioEditado.getLocalidad());
            partido.setText(domicilioEditado.getPartido());
            provincia.setText(domicilioEditado.getProvincia());
            pais.setText(domicilioEditado.getPais());
            descripcion.setText(domicilioEditado.getDescripcion());
            latitud.setText(String.valueOf(domicilioEditado.getLatitud()));
            longitud.setText(String.valueOf(domicilioEditado.getLongitud()));

            telefono.setText(domicilioEditado.getTelefono() == null || domicilioEditado.getTelefono().equals("null") ? "" : domicilioEditado.getTelefono());
            email.setText(domicilioEditado.getEmail() == null || domicilioEditado.getEmail().equals("null") ? "" : domicilioEditado.getEmail());

            // getIdDomicilioOrden yields text that is parsed here, so a non-numeric value throws
            // NumberFormatException.
            this.idDomicilioOrden = Integer.parseInt(domicilioEditado.getIdDomicilioOrden());
            // Marks parada as tied to an address the user picked, not the batch default set in
            // onCreate.
            this.parada.isDomicilioOrdenBatch = false;
        }
    }

}
