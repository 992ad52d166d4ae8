/*
 * Screen where the user records an incident against a stop, trip or other entity and posts it to
 * the server. onCreate reads the entity extras, and fillContent loads the incident types into a
 * spinner, ending with a hint placeholder. Picking a type may first ask for a reason, then
 * procesar_tipo_incidencia sets up the value and observation widgets. The load button validates
 * with datos_ok, then may chain photo capture and signature capture through onActivityResult
 * before cargar_incidencia sends makeJson. The request ends the screen through carga_ok or error,
 * using shared fields such as seleccionada, seleccionada_valor, IdMotivo, IdEntidad, the photo
 * paths and firma.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadasLiteAdapter;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CargaIncidencia extends BaseActivity implements ParadasLiteAdapter.OnParadaLiteClickListener {
    private Toolbar toolbar;
    private LinearLayout mContentForm;
    private ConstraintLayout mLoadingForm;

    /**
     * Sorts incident values by ascending Orden, so values with Orden 3 and 1 end up as 1 then 3;
     * procesar_tipo_incidencia uses it before filling the value combo.
     */
    private static final Comparator<Maquina.TipoIncidenciaValor> BY_ORDEN = new Comparator<Maquina.TipoIncidenciaValor>() {
        @Override
        public int compare(Maquina.TipoIncidenciaValor arg0, Maquina.TipoIncidenciaValor arg1) {
            return arg0.Orden - arg1.Orden;
        }

    };


    private Spinner spinner;
    private TextView label_importe;
    private Spinner combo_valores;
    private EditText input_importe;
    private EditText carga_incidencia_obs;
    private TextView carga_incidencia_obs_tit;
    private View carga_incidencia_sep_1;
    private View carga_incidencia_sep_2;
    private Button b_cargar;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;

    ArrayAdapter<Maquina.TipoIncidenciaValor> adapter_valores;
    ArrayAdapter<Maquina.TipoIncidencia> adapter;
    private int IdEntidad;
    private int IdDomicilio;
    public String nEntidad;
    int IdMotivo = -1;
    Maquina.TipoIncidencia seleccionada = null;
    BigDecimal seleccionada_valor = null;
    String observaciones = "";
    private ArrayList<String> mFotosIncidenciaPath = new ArrayList<>();
    private final mFirma firma = new mFirma();

    /**
     * Parses a typed amount. "12.5" goes to BigDecimal unchanged and "12,5" becomes "12.5"; text
     * containing a dot, or no separator at all like "1234", is passed as is. Any text BigDecimal
     * rejects throws NumberFormatException, which datos_ok turns into a failed validation.
     */
    private static BigDecimal ObtenerValorImporte(String impStr)
    {
        BigDecimal importe;
        if (impStr.indexOf('.') > -1 && impStr.indexOf(',') == -1)
        {
            importe = new BigDecimal(impStr);
        }
        else
        {
            if (impStr.indexOf('.') == -1 && impStr.indexOf(',') > -1)
            {
                importe = new BigDecimal(impStr.replace(',', '.'));
            }
            else
            {
                if (impStr.indexOf('.') > -1 && impStr.indexOf('.') > -1)
                {
                    importe = new BigDecimal(impStr);
                }
                else
                {
                    //no tiene separadores de miles
                    importe = new BigDecimal(impStr);
                }
            }
        }

        return importe;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carga_incidencia);


        // Concatenating with "" turns a missing extra into the text "null", which is why the check
        // below treats "null" like an empty name and falls back to "Parada".
        nEntidad = ""+this.getIntent().getStringExtra("entidad");
        IdDomicilio = this.getIntent().getIntExtra("IdDomicilio", -1);
        mContentForm = (LinearLayout) findViewById(R.id.carga_incidencia_layout);
        mLoadingForm = (ConstraintLayout) findViewById(R.id.loloading);
        toolbar = (Toolbar) findViewById( R.id.activity_carga_incidencias_toolbar );

        setSupportActionBar(toolbar);

        if (nEntidad.equals("") || nEntidad.equals("null"))
        {
            nEntidad = "Parada";
        }

        // The id extra's key is built from the entity name, for example "IdParada" or "IdViaje";
        // it is -1 when the extra is missing.
        IdEntidad = this.getIntent().getIntExtra("Id"+nEntidad, -1);

        b_cargar = (Button) findViewById(R.id.b_cargar_incidencia);
        b_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datos_ok()) {
                    // Photos and a signature are captured only when the save method is
                    // guardarIncidenciaFotos; any other method sends the incident straight away.
                    if (RequestUtils.nombreMetodoGuardarIncidencia().equals("guardarIncidenciaFotos")) {
                        if (seleccionada.PermiteFoto) {
                            // The path list is reset before a new capture so photos from an
                            // earlier attempt are not sent again.
                            mFotosIncidenciaPath = new ArrayList<>();
                            dispatchTakePictureIntent();
                        } else if (seleccionada.PermiteFirma) {
                            dispatchTakeSignatureIntent();
                        } else {
                            cargar_incidencia();
                        }
                    } else {
                        cargar_incidencia();
                    }
                } else {
                    Toast.makeText(CargaIncidencia.this, getResources().getString(R.string.error_complete_todos_campos), Toast.LENGTH_SHORT).show();
                }
            }
        });


        adapter_valores = new ArrayAdapter<Maquina.TipoIncidenciaValor>(this, android.R.layout.simple_spinner_dropdown_item) {

        };

        // the last item is a placeholder shown as hint and excluded from the count
        adapter = new ArrayAdapter<Maquina.TipoIncidencia>(this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                View v = super.getView(i, convertView, viewGroup);
                // Because getCount hides the last stored item, position getCount() is the
                // placeholder, and getItem(getCount()) still returns it, so its description is
                // shown as both text and hint.
                if (i == getCount()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText(getItem(getCount()).toString());
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()).toString());
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }
        };

        spinner = (Spinner) findViewById(R.id.eleccion_tipo_incidencia);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder is selected by fillContent, so this listener also fires for it;
                // that case is ignored and no type is chosen.
                final Maquina.TipoIncidencia tipoIncidencia = adapter.getItem(i);

                if (i == adapter.getCount())
                {
                    return;
                }

                // Types with reasons show a pick-list first, and the type is only applied once a
                // reason is tapped. If the dialog is closed without a choice, IdMotivo stays -1
                // and the previously chosen type remains in effect.
                if (tipoIncidencia.Motivos != null && tipoIncidencia.Motivos.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CargaIncidencia.this);
                    final String[] aMotivos;

                    IdMotivo = -1;
                    aMotivos = tipoIncidencia.getMotivosAsArray();

                    builder.setTitle(getResources().getString(R.string.parada_item_cantidad_seleccionar_motivo))
                            .setItems(aMotivos, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The 'which' argument contains the index position
                                    // of the selected item

                                    setMotivo(tipoIncidencia.Motivos, aMotivos[which]);

                                    dialog.dismiss();
                                    procesar_tipo_incidencia(tipoIncidencia);
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    procesar_tipo_incidencia(tipoIncidencia);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        label_importe = (TextView) findViewById(R.id.label_importe);
        combo_valores = (Spinner) findViewById(R.id.combo_valores);
        input_importe = (EditText) findViewById(R.id.input_importe);
        carga_incidencia_obs = (EditText) findViewById(R.id.carga_incidencia_obs);
        carga_incidencia_obs_tit = (TextView) findViewById(R.id.carga_incidencia_obs_tit);
        carga_incidencia_sep_1 = findViewById(R.id.carga_incidencia_sep_1);
        carga_incidencia_sep_2 = findViewById(R.id.carga_incidencia_sep_2);

        combo_valores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Maquina.TipoIncidenciaValor sucursal = adapter_valores.getItem(i);
                // A value chosen here takes precedence, because datos_ok only reads input_importe
                // when the type has no value list.
                seleccionada_valor = sucursal.Valor;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // fillContent runs after every view is looked up, because it hides the value and
        // observation widgets that were just found.
        fillContent();
        setupStopsList();
    }

    /**
     * The stop list is shown only when the screen was opened for an address (IdDomicilio > 0).
     * IdEntidad is cleared so the user must choose a stop, which onItemClick records and datos_ok
     * enforces.
     */
    private void setupStopsList() {
        LinearLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        bottomSheet.setVisibility(View.VISIBLE);
        if (IdDomicilio <= 0) {
            bottomSheet.setVisibility(View.GONE);
            return;
        }

        IdEntidad = -1;
        RecyclerView rv = findViewById(R.id.rv_generic_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new ParadasLiteAdapter(ViajeParadaItem.getInstance().paradasByDomicilio(IdDomicilio), this));

        // bottomSheetBehavior is assigned only on this path; datos_ok and onItemClick use it only
        // when IdDomicilio > 0, which is when it is set.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    /**
     * Finds the reason whose description equals the tapped text. With duplicate descriptions the
     * last match wins; with no match IdMotivo stays -1 and makeJson leaves it out.
     */
    private void setMotivo(final List<Maquina.Motivo> motivos, final String motivoDesc) {
        IdMotivo = -1;
        for (Maquina.Motivo motivo : motivos) {
            if (motivo.getDescripcion().equals(motivoDesc)) {
                IdMotivo = motivo.getId();
            }
        }
    }

    /**
     * The button is hidden and the loading view shown before the POST is queued, without caching.
     * The response handlers in IncidenciaReq restore or close the screen.
     */
    protected void cargar_incidencia() {
        mostrarCargando(true);
        final IncidenciaReq req = new IncidenciaReq(makeJson());
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected boolean datos_ok() {
        // No type chosen yet, or only the placeholder, so the incident cannot be sent.
        if (seleccionada == null) {
            return false;
        }

        // A typed amount is parsed only when the type has no value list. It is re-read on every
        // attempt, so later edits to the field are used.
        if (seleccionada.PermiteValor && (seleccionada.Valores == null || seleccionada.Valores.isEmpty())) {
            String numero = input_importe.getText().toString();
            if (numero != null && !numero.isEmpty()) {
                try {
                    seleccionada_valor = ObtenerValorImporte(numero);
                } catch (NumberFormatException e) {
                    seleccionada_valor = null;
                    return false;
                }
            } else {
                return false;
            }
        }

        // a stop must be chosen from the list when the incident is loaded for an address
        if (IdDomicilio > 0 && IdEntidad <= 0 && nEntidad.equals("Parada")) {
            // The sheet is half-expanded to show the user the stop list they still have to pick
            // from.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            return false;
        }

        return true;
    }

    /**
     * Applies a chosen type and resets the value and observations left by any previous type. It
     * then shows one of three value layouts: a combo of fixed values, a free amount field, or no
     * value input.
     */
    private void procesar_tipo_incidencia(Maquina.TipoIncidencia tipoIncidencia) {
        seleccionada = tipoIncidencia;
        seleccionada_valor = null;
        observaciones = "";
        adapter_valores.clear();
        carga_incidencia_obs.setText("");
        carga_incidencia_obs.setVisibility(View.VISIBLE);
        carga_incidencia_obs_tit.setVisibility(View.VISIBLE);
        carga_incidencia_sep_1.setVisibility(View.VISIBLE);
        carga_incidencia_sep_2.setVisibility(View.VISIBLE);

        if (tipoIncidencia.PermiteValor) {
            String labelText = getResources().getString(R.string.txt_valor);
            // The type's own label replaces the generic value text when it has one.
            if (tipoIncidencia.LabelValor != null && !tipoIncidencia.LabelValor.isEmpty()) {
                labelText = tipoIncidencia.LabelValor;
            }

            label_importe.setText(labelText);
            label_importe.setVisibility(View.VISIBLE);
            input_importe.setHint(labelText);

            if (tipoIncidencia.Valores != null && tipoIncidencia.Valores.size() > 0) {
                // The type's value list is sorted in place, and the first value after sorting
                // becomes the default.
                Collections.sort(tipoIncidencia.Valores, BY_ORDEN);

                for (Maquina.TipoIncidenciaValor valor : tipoIncidencia.Valores) {
                    adapter_valores.add(valor);
                }
                combo_valores.setSelection(0);
                // The default is stored directly so a value exists even if the combo listener does
                // not fire for position 0.
                seleccionada_valor = tipoIncidencia.Valores.get(0).Valor;

                combo_valores.setVisibility(View.VISIBLE);
                input_importe.setVisibility(View.GONE);
            } else {
                // The amount field is cleared so a number typed for an earlier type is not reused
                // by datos_ok.
                input_importe.setText("");
                combo_valores.setVisibility(View.GONE);
                input_importe.setVisibility(View.VISIBLE);
            }
        } else {
            label_importe.setVisibility(View.GONE);
            combo_valores.setVisibility(View.GONE);
            input_importe.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // The shared action-bar menu is reused, with refresh, settings and logout hidden on this
        // screen.
        MenuItem refresh = menu.findItem(R.id.action_bar_refresh);
        refresh.setVisible(false);
        MenuItem settings = menu.findItem(R.id.action_bar_settings);
        settings.setVisible(false);
        MenuItem logout = menu.findItem(R.id.action_bar_logout);
        logout.setVisible(false);
        return true;
    }

    @Override
    protected void onStart() {
        // The login is checked each time the screen becomes visible, including on return from the
        // photo and signature screens.
        super.onStart();
        SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void fillContent() {
        // Trip incidents use a separate type list; every other entity uses the general one.
        toolbar.setTitle(getResources().getString(R.string.title_activity_carga_incidencia));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Maquina m = UNIApp.getMaquina();
        List<Maquina.TipoIncidencia> mTiposIncidencia = m.tipos_incidencia();
        if (nEntidad.equals("Viaje")) {
            mTiposIncidencia = m.tipos_incidenciaViaje();
        }

        for (Maquina.TipoIncidencia tipo_incidencia : mTiposIncidencia) {
            adapter.add(tipo_incidencia);
        }

        // The placeholder type is added last and then selected, so the spinner starts on the hint
        // text and not on a real type.
        Maquina.TipoIncidencia dummy_tipo_incidencia = new Maquina.TipoIncidencia();
        dummy_tipo_incidencia.Descripcion = getResources().getString(R.string.incidencias_tipo);
        adapter.add(dummy_tipo_incidencia);
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getCount());

        combo_valores.setAdapter(adapter_valores);

        // All value and observation widgets start hidden until procesar_tipo_incidencia shows the
        // ones the chosen type needs.
        label_importe.setVisibility(View.GONE);
        combo_valores.setVisibility(View.GONE);
        input_importe.setVisibility(View.GONE);
        carga_incidencia_obs.setVisibility(View.GONE);
        carga_incidencia_obs_tit.setVisibility(View.GONE);
        carga_incidencia_sep_1.setVisibility(View.GONE);
        carga_incidencia_sep_2.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Hides the load button while a request is in flight so it cannot be sent twice, and shows it
     * again when the screen stays open.
     */
    private void mostrarCargando(boolean action) {
        if (action) {
            b_cargar.setVisibility(View.GONE);
        } else {
            b_cargar.setVisibility(View.VISIBLE);
        }

        UI.mostrarCargando(action, this, mLoadingForm, mContentForm);
    }

    /**
     * Returns RES_ERROR with the message in the "ErrMsg" extra and closes the screen, so the
     * caller shows the failure.
     */
    private void error(String msg) {
        mostrarCargando(false);

        Intent res = new Intent();
        res.putExtra("ErrMsg", msg);
        setResult(Constants.RES_ERROR, res);
        finish();
    }

    /**
     * On success, pending files of kind "Incidencia" are confirmed for the type id, and each
     * captured photo path is registered for that id. The screen then returns RESULT_OK.
     */
    private void carga_ok() {
        new PendingFilesDataSource(context).confirmFilesToSend("Incidencia", seleccionada.IdTipoIncidencia);

        for(String sFoto: mFotosIncidenciaPath) {
            RequestUtils.createArchivoEntidad(seleccionada.IdTipoIncidencia, "Incidencia", sFoto, "", "");
        }

        mostrarCargando(false);
        setResult(RESULT_OK);
        Toast.makeText(this, getResources().getString(R.string.msg_incidencia_cargada_ok), Toast.LENGTH_LONG ).show();

        finish();
    }

    /**
     * POSTs to a URL built from the configured save method name. The reply's "d" object carries
     * HasError and ErrorMessage; a missing "d" is treated as a server error.
     */
    private class IncidenciaReq extends JSONReq {
        public IncidenciaReq(JSONObject json) {
            super(Method.POST, RequestUtils.makeUrl(RequestUtils.nombreMetodoGuardarIncidencia()), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    RequestUtils.check_response(response);
                    JSONObject res = response.optJSONObject("d");
                    if (res == null) {
                        error("Server error");
                    } else {
                        boolean HasError = res.optBoolean("HasError", false);
                        if (HasError) {
                            // When the server flags an error without a message, the generic
                            // unknown-error text is used.
                            String ErrorMessage = res.optString("ErrorMessage", getResources().getString(R.string.error_unknow));
                            error(ErrorMessage);
                        } else {
                            carga_ok();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A timeout with no network response reports a network message; any other
                    // failure reports an unknown error. Both end the screen through error().
                    if (error.networkResponse == null && error.getClass().equals(TimeoutError.class)) {
                        error(getResources().getString(R.string.error_no_network_retry));
                    } else {
                        error(getResources().getString(R.string.error_unknow));
                    }
                }
            });
        }
    }

    /**
     * Holds the signature image path and the signer's name. Empty strings mean no signature was
     * taken, and makeJson then sends an empty "firma".
     */
    private class mFirma {
        String sFirma;
        String sNombre;

        mFirma(){
            sFirma = "";
            sNombre = "";
        }
    }

    /**
     * Builds the request body. "Incidencia" holds the type, observations, the "Id"+entity id, a
     * Valor only for types that allow one, and IdMotivo only when positive. The top-level id key
     * is "IdEntidad" plus "Entidad" for guardarIncidencia2 and guardarIncidenciaFotos, otherwise
     * "IdParada". A JSONException is printed and the partly filled object is returned.
     */
    private JSONObject makeJson() {
        JSONObject res = new JSONObject();
        String firmafull = "";

        try {
            // Observations are read at send time, so the latest text in the field is used.
            observaciones = carga_incidencia_obs.getText().toString();
            JSONObject inc = new JSONObject();
            inc.put("IdTipoIncidencia", seleccionada.IdTipoIncidencia);
            inc.put("Observaciones", observaciones);
            inc.put("Id" + nEntidad, IdEntidad);
            if (seleccionada.PermiteValor) {
                inc.put("Valor", seleccionada_valor);
            }
            if (IdMotivo > 0) {
                inc.put("IdMotivo", IdMotivo);
            }
            String sParId = "IdParada";
            if (RequestUtils.nombreMetodoGuardarIncidencia().equals("guardarIncidencia2") || RequestUtils.nombreMetodoGuardarIncidencia().equals("guardarIncidenciaFotos")) {
                sParId = "IdEntidad";
                res.put("Entidad", nEntidad);
            }
            res.put("Incidencia", inc);
            res.put(sParId, IdEntidad);

            // si tiene fotos adjuntas las agrego
            List<String> arrayList = new ArrayList<>();
            // Each photo is re-encoded as JPEG at quality 100 and sent as Base64 text in the
            // "pics" array, in capture order.
            for (int i = 0; i < mFotosIncidenciaPath.size(); i++) {
                Bitmap bm = BitmapFactory.decodeFile(mFotosIncidenciaPath.get(i));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                arrayList.add(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            }

            res.put("pics", new JSONArray(arrayList));

            // The signature image is encoded the same way as the photos when a path was stored.
            if (!firma.sFirma.equals("")) {
                Bitmap bm = BitmapFactory.decodeFile(firma.sFirma);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                firmafull = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
            res.put("firma", firmafull);
            res.put("nombreFirma", firma.sNombre);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Opens the photo screen with "AgregarOtra" set. Its result comes back to onActivityResult
     * under REQ_TAKE_PHOTO as the "listado_fotos" path list.
     */
    private void dispatchTakePictureIntent() {
        Intent intent = new Intent(context, TomarFotoActivity.class);
        intent.putExtra("AgregarOtra", true);

        startActivityForResult(intent, Constants.REQ_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces the previous paths. A cancelled photo step sends
                // nothing, and the load button stays available for another try.
                mFotosIncidenciaPath = data.getStringArrayListExtra("listado_fotos");

                // The signature step follows the photos when the type allows it, so both are sent
                // in one request.
                if (seleccionada.PermiteFirma) {
                    dispatchTakeSignatureIntent();
                } else {
                    cargar_incidencia();
                }
            }
        } else if (requestCode == Constants.REQ_TAKE_SIGNATURE && resultCode == Constants.CODE_CONTINUE) {
            String PathFullImagenFirma = data.getStringExtra("PATH_FIRMA");
            final String nombreFirma = data.getStringExtra("nombreFirma");

            if (PathFullImagenFirma != null) {
                firma.sFirma = PathFullImagenFirma;
                firma.sNombre = nombreFirma;
            }

            cargar_incidencia();
        }
    }

    /**
     * Opens the signature screen, whose result returns under REQ_TAKE_SIGNATURE with "PATH_FIRMA"
     * and "nombreFirma".
     */
    private void dispatchTakeSignatureIntent() {
        Intent intent = new Intent(CargaIncidencia.this, Firma.class);
        startActivityForResult(intent, Constants.REQ_TAKE_SIGNATURE);
    }

    /**
     * Records the tapped stop as the incident's entity and shows its reference in the title, so
     * the user sees which stop will receive it. Collapsing the sheet clears the way for the load
     * button, and datos_ok now accepts the stop.
     */
    @Override
    public void onItemClick(View view, Parada item) {
        IdEntidad = item.getIdParada();
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setTextColor(getResources().getColor(R.color.colorBlue_x));
        txt_title.setText(getResources().getString(R.string.incidencia_aplicada_a_parada) + " " + item.getReferenciaCompuesta());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
