/*
 * Lets the user create a control document for a trip, identified by the IdViaje extra, and attach
 * it to that trip on the server. onCreate shows a loading view and requests the trip's stops, and
 * only when that response arrives does obtenerVista build the form, so the spinners, date fields
 * and OK button exist only after the stop list has loaded. Two date buttons share one
 * DatePickerDialog, and the flag_fecha_emision field tells onDateSet which of the two dates to
 * store. Photos come back from TomarFotoActivity through onActivityResult into fotos, which also
 * decides whether the menu offers taking or deleting photos. On OK the inputs are validated and
 * sent as JSON; on success the photos are queued as pending files and the activity finishes with
 * RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class NuevoDocumentoControlActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Trip id read from the launching intent; it is -1 when the extra is missing, and it is sent
     * in both the stop request and the create request.
     */
    private int IdViaje;

    private View mLoadingForm;
    private View mContentForm;

    private TextView tvReferencia;
    private TextView tvObservaciones;

    private Spinner spTiposDocumento;
    private Spinner spParada;
    private Spinner spRequeridoRendicion;

    /**
     * Both dates stay null until the user picks them in the date dialog, and the OK handler
     * refuses to send while either is null.
     */
    private DateTime fecha_emision_doc = null;
    private DateTime fecha_expiracion_doc = null;

    /**
     * Shared date parts: obtenerVista sets them to today to seed the picker (month 0-based there),
     * and onDateSet overwrites them with the picked date (month then 1-based) so
     * generateDateString can show it.
     */
    private int mm;
    private int dd;
    private int yy;
    /**
     * True when the emission button opened the shared date dialog, false for the expiration
     * button; onDateSet reads it to pick which field to fill.
     */
    private boolean flag_fecha_emision;

    private TextView tvFechaEmision;
    private TextView tvFechaExpiracion;
    /**
     * Index 0 always holds the placeholder stop with id -1, added before the server's stops, so
     * the stop spinner is never empty.
     */
    private List<Parada> paradas;

    /**
     * Null until a photo capture returns; a confirmed delete empties it but leaves it non-null.
     */
    private ArrayList<String> fotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_documento_control);


        Toolbar toolbar = (Toolbar) findViewById(R.id.control_documentacion_toolbar);
        toolbar.setTitle(getString(R.string.label_nuevo_doc_control));
        setSupportActionBar(toolbar);

        Intent callerIntent = getIntent();
        this.IdViaje = callerIntent.getIntExtra("IdViaje", -1);

        mContentForm = findViewById(R.id.new_ctrl_doc_content_form);
        mLoadingForm = findViewById(R.id.new_ctrl_doc_loading_form);
        // The form stays hidden behind the loading view until obtenerVista finishes building it
        // after the stop request.
        UI.mostrarCargando(true, this, mLoadingForm, mContentForm);

        // Builds the rest of the screen asynchronously; the form's fields are only assigned once
        // this request's response has been handled.
        cargarListadoParadas();
    }

    @Override
    protected void setBaseview(View v){
        this.baseview = v;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        // The action bar only offers one photo action at a time, chosen by whether fotos already
        // has entries; invalidateOptionsMenu calls elsewhere rerun this to swap them.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        // Si ya hay una foto cargada, mostrar opcion Eliminar Foto, en lugar de Tomar Foto

        if (fotos != null && fotos.size() > 0)
            menu.findItem(R.id.action_eliminar_foto).setVisible(true);
        else
            menu.findItem(R.id.action_tomar_foto).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Both photo branches fall through to MenuHelper, whose result is returned for every item.
        if (item.getItemId() == R.id.action_tomar_foto) {

            Intent intent = new Intent(this.context, TomarFotoActivity.class);
            // The capture result arrives in onActivityResult under the same request code.
            startActivityForResult(intent, Constants.REQ_ACTIVITY_PHOTO);

        } else if (item.getItemId() == R.id.action_eliminar_foto) {

            // Guards against deleting when nothing was captured, so the dialog only appears with
            // at least one photo.
            if (fotos != null && fotos.size() > 0) {

                // "Confirmar eliminar foto. Esta seguro?"
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setMessage(getString(R.string.msg_confirmar_eliminar_foto_documento));

                builder.setPositiveButton(getString(R.string.action_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // procedo a eliminar la foto !!!
                        fotos.clear();
                        // invalido...asi se vuelve a pintar el menu
                        invalidateOptionsMenu();
                    }
                });
                builder.setNegativeButton(getString(R.string.action_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No hago nada...cierro el dialog
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void cargarListadoParadas() {

        // The search text and stop-state filter are sent empty, so the request carries only the
        // trip id as a real filter.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("IdViaje", IdViaje);
            jsonObject.put("buscador", "");
            jsonObject.put("estadoParada", "");

        } catch (Exception ex) {
            Toast.makeText(this.context, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
        }

        final JSONReq jsonReq = new JSONReq(RequestUtils.makeUrl("obtenerParadas"), jsonObject,
                respuesta -> {
                    RequestUtils.check_response(respuesta);
                    // A fresh list is built on each response, so the placeholder is always the
                    // first item and the spinner positions match this list.
                    paradas = new ArrayList<>();
                    Parada dummyParada = new Parada();
                    dummyParada.setIdParada(-1);
                    dummyParada.setDescripcion("- " + getString(R.string.msg_entregar_en_parada).toUpperCase() + " -");
                    paradas.add(dummyParada);
                    JSONArray paradasAsJSONArray = respuesta.optJSONArray("d");
                    // Without the array the form is built with only the placeholder stop.
                    if (paradasAsJSONArray == null) {
                        // no se pudieron recuperar las paradas
                        obtenerVista();
                        return;
                    }
                    // Entries that are not objects, or whose IdParada is missing or not positive,
                    // are skipped; an id of 0 is dropped as well, which keeps -1 unique to the
                    // placeholder.
                    for(int i=0; i<paradasAsJSONArray.length(); i++){
                        JSONObject paradaAsJSON = paradasAsJSONArray.optJSONObject(i);
                        if (paradaAsJSON == null) continue;
                        Parada parada = new Parada();
                        int parada_id = paradaAsJSON.optInt("IdParada", -1);
                        if (parada_id<=0) continue;
                        String descripcion = paradaAsJSON.optString("Descripcion", "");
                        parada.setIdParada(parada_id);
                        parada.setDescripcion(descripcion);
                        paradas.add(parada);
                    }
                    obtenerVista();
                },
                error -> {
                    RequestUtils.manageServerErrors(context, error);
                    // A failed stop request closes the screen, since the form is never built
                    // without a response.
                    finish();
                }
        );
        RequestManager.getInstance().queue().add(jsonReq);
    }

    private void obtenerVista() {

        // Get current date by calender
        final Calendar c = Calendar.getInstance();
        // Seeds the shared date fields with today so the DatePickerDialog created below opens on
        // the current day.
        yy = c.get(Calendar.YEAR);
        mm = c.get(Calendar.MONTH);
        dd = c.get(Calendar.DAY_OF_MONTH);


        View innerFechaEmision = findViewById(R.id.fecha_emision_doc);
        View innerFechaExpiracion = findViewById(R.id.fecha_expiracion_doc);

        // Both date blocks reuse the same inner layout, so each TextView and button is looked up
        // inside its own container view.
        tvFechaEmision = (TextView) innerFechaEmision.findViewById(R.id.fecha_viajes);
        tvFechaExpiracion = (TextView) innerFechaExpiracion.findViewById(R.id.fecha_viajes);

        final String descripcion_empty = "- " + getString(R.string.tipo_documento).toUpperCase() + " -";
        // Recuperar el listado de tipos documento y de Parada. Dos ArrayAdapters.
        final List<Maquina.TipoDocumento> tiposDocumento = UNIApp.getMaquina().ObtenerTiposDocumentoEntidad("Parada");

        Maquina.TipoDocumento dummyTipo = new Maquina.TipoDocumento();
        dummyTipo.isDummyDocumentType = true;
        dummyTipo.IdTipoDocumento = "";
        dummyTipo.Descripcion = descripcion_empty;
        // The dummy type at position 0 is the spinner's default selection, and the OK handler
        // rejects it through isDummyDocumentType.
        tiposDocumento.add(0, dummyTipo);

        tvReferencia = (TextView) findViewById(R.id.ti_nuevo_documento_nro);
        tvObservaciones = (TextView) findViewById(R.id.ti_nuevo_documento_obs);

        tvReferencia.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});
        tvObservaciones.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});


        Button buttonFechaEmision = (Button) innerFechaEmision.findViewById(R.id.button_find);
        Button buttonFechaExpiracion = (Button) innerFechaExpiracion.findViewById(R.id.button_find);

        spTiposDocumento = (Spinner) findViewById(R.id.sp_dialog_tipo_documento);

        // The adapter is created without data, so getCount, getItem and the two view methods are
        // overridden to read tiposDocumento directly; the list and the spinner positions therefore
        // line up one to one.
        final ArrayAdapter tiposAdapter = new ArrayAdapter<Maquina.TipoDocumento>(this, android.R.layout.simple_spinner_item) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Spinner collapsed item (non-popup item)
                final View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setText(tiposDocumento.get(position).Descripcion);
                return v;
            }

            @Override
            public int getCount() {
                return tiposDocumento.size();
            }

            @Override
            public Maquina.TipoDocumento getItem(int i) {
                return tiposDocumento.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Item ids are just positions, since the list has no stable ids of its own.
                return (long) i;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop down item (popup item)
                final View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setText(tiposDocumento.get(position).Descripcion);

                return v;
            }
        };

        tiposAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTiposDocumento.setAdapter(tiposAdapter);

        spParada  = (Spinner) findViewById(R.id.sp_entregar_en_parada);

        // Works like the type adapter but reads the paradas field, which is already filled when
        // this method runs.
        final ArrayAdapter parsdAdapter = new ArrayAdapter<Parada>(this, android.R.layout.simple_spinner_item) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Spinner collapsed item (non-popup item)
                final View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setText(paradas.get(position).getDescripcion());
                return v;
            }

            @Override
            public int getCount() {
                return paradas.size();
            }

            @Override
            public Parada getItem(int i) {
                return paradas.get(i);
            }

            @Override
            public long getItemId(int i) {
                return (long) i;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop down item (popup item)
                final View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setText(paradas.get(position).getDescripcion());

                return v;
            }
        };

        parsdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spParada.setAdapter(parsdAdapter);

        spRequeridoRendicion  = (Spinner) findViewById(R.id.sp_requerimiento_rendicion);
        // The selected label is compared with "REQUERIDO" when sending, so any other choice is
        // sent as not required.
        List<String> estados = new ArrayList<>();
        estados.add("REQUERIDO".toUpperCase());
        estados.add("OPCIONAL".toUpperCase());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, estados);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRequeridoRendicion.setAdapter(adapter);

        Button btn_cancel_dialog = (Button) findViewById(R.id.btn_cancel_dialog_nuevo_documento);
        Button btn_ok_dialog = (Button) findViewById(R.id.btn_ok_dialog_nuevo_documento);

        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure: reference, emission
                // date, expiration date, date order, then document type, each with its own toast.
                if (tvReferencia.getText().toString().equals("")){
                    Toast.makeText(context, getString(R.string.msg_ingresar_ref_documento), Toast.LENGTH_LONG).show();
                    return;
                }

                if (fecha_emision_doc == null || fecha_emision_doc.toString().equals("")) {

                    Toast.makeText(context, getString(R.string.msg_ingresar_fecha_emision_doc), Toast.LENGTH_LONG).show();
                    return;

                } else if (fecha_expiracion_doc == null || fecha_expiracion_doc.toString().equals("")) {

                    Toast.makeText(context, getString(R.string.msg_ingresar_fecha_expiracion_doc), Toast.LENGTH_LONG).show();
                    return;

                } else {

                    // 1. Vemos que la Fecha de Expiracion sea posterior a la de emision
                    //    Si es posterior se puede crear el documento
                    //    Si es anterior mostramos el mensaje de error.
                    if (fecha_expiracion_doc.isBefore(fecha_emision_doc)) {

                        Toast.makeText(context, getString(R.string.msg_error_comparar_fechas_documentos), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Para enviar, deberia recuperar el tipo y el parametro Fecha
                // 2. Recuperar el TipoDocumento SELECCIONADO en el ArrayAdapter
                final Maquina.TipoDocumento tipoDocumento = (Maquina.TipoDocumento)spTiposDocumento.getSelectedItem();

                if (tipoDocumento.isDummyDocumentType) {
                    Toast.makeText(context, getString(R.string.msg_seleccionar_tipo_doc), Toast.LENGTH_LONG).show();
                    return;
                }

                // The stop is not validated, so leaving the placeholder selected sends IdParada
                // -1.
                final Parada parada = (Parada)spParada.getSelectedItem();

                String requerimientoRendicion = (String)spRequeridoRendicion.getSelectedItem();

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("IdViaje", IdViaje);
                    jsonObject.put("Referencia", tvReferencia.getText().toString());
                    jsonObject.put("IdTipoDocumento", tipoDocumento.IdTipoDocumento.trim());
                    jsonObject.put("Fecha_emision", fecha_emision_doc.toString());
                    jsonObject.put("Fecha_expiracion", fecha_expiracion_doc.toString());
                    jsonObject.put("Observaciones", tvObservaciones.getText().toString());
                    jsonObject.put("IdParada", parada.getIdParada());
                    // Sends a boolean: true only when the first option, REQUERIDO, is selected.
                    jsonObject.put("Requerido", requerimientoRendicion.equals("REQUERIDO"));
                    JSONArray listadoFotosAsJson = new JSONArray(Utils.getListadoFotosAsStringList(fotos));
                    jsonObject.put("Fotos", listadoFotosAsJson);

                } catch (Exception ex) {
                    showMsg(getString(R.string.error_al_procesar));
                }

                // The create request uses the JSON built above, with dates sent in DateTime's
                // string form.
                final JSONReq jsonReq = new JSONReq(RequestUtils.makeUrl("crearDocumentoControlYAsignarAViaje"), jsonObject,
                        respuesta -> {
                            RequestUtils.check_response(respuesta);
                            JSONObject docAsJson = respuesta.optJSONObject("d");
                            if (docAsJson != null) {
                                // With HasError the server's ErrorMessage is shown when present,
                                // otherwise a generic server error, and the activity stays open so
                                // the user can retry.
                                if (docAsJson.optBoolean("HasError")) {
                                    Toast.makeText(context,
                                            docAsJson.optString("ErrorMessage", getResources().getString(R.string.error_en_el_servidor)),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, getString(R.string.documento_viaje_creado_ok), Toast.LENGTH_LONG).show();
                                    // RESULT_OK lets the caller know a document was created;
                                    // finish only closes the activity, so the photo queueing below
                                    // still runs in this callback.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                // Photos are queued only when the server returned a "d" object
                                // without HasError. After a confirmed delete the
                                // list is empty but not null, so a batch is still confirmed with
                                // no files added.
                                if (fotos != null && !docAsJson.optBoolean("HasError")) {
                                    PendingFilesDataSource fileDataSource = new PendingFilesDataSource(context);
                                    // Creo nuevo lote con las fotos
                                    fileDataSource.confirmFilesToSend("ViajeControlDocumentacion", 100);
                                    // Agrego las fotos al listado de pendientes
                                    for (String foto : fotos) {
                                        RequestUtils.createArchivoEntidad(100, "ViajeControlDocumentacion", foto, "", "");
                                    }
                                }
                            } else {
                                // A response without a "d" object is treated as a processing error
                                // and the form stays open.
                                Toast.makeText(context, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();

                            }
                        },
                        error -> RequestUtils.manageServerErrors(context, error)
                );

                RequestManager.getInstance().queue().add(jsonReq);
            }
        });

        // One dialog serves both date buttons; it starts on today, and after a pick it keeps
        // showing the last chosen date for either button.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, yy, mm, dd);

        // setTextAppearance(int) exists only from API 23 (M); older devices need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFechaEmision.setTextAppearance(android.R.style.TextAppearance_Medium);
            tvFechaExpiracion.setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            tvFechaEmision.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            tvFechaExpiracion.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        }

        tvFechaEmision.setTextColor(getResources().getColor(R.color.gray_400));
        tvFechaExpiracion.setTextColor(getResources().getColor(R.color.gray_400));

        // The placeholder titles remain until onDateSet replaces each one with the picked date.
        tvFechaEmision.setText(getString(R.string.fecha_emision_title));
        tvFechaExpiracion.setText(getString(R.string.fecha_expiracion_title));

        buttonFechaEmision.setOnClickListener((View view) -> {
            // Set before showing the dialog so onDateSet knows this pick is the emission date.
            flag_fecha_emision = true;
            datePickerDialog.show();
        });

        buttonFechaExpiracion.setOnClickListener((View view) -> {
            // Set before showing the dialog so onDateSet stores the pick as the expiration date.
            flag_fecha_emision = false;
            datePickerDialog.show();
        });

        // The form is shown only now, after every view and listener is in place.
        UI.mostrarCargando(false, this, mLoadingForm, mContentForm);
    }

    private String generateDateString() {
        // Builds a day/month/year label without zero padding; it is only called from onDateSet,
        // after mm has been made 1-based.
        return dd + "/" + mm + "/" + yy;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        yy = year;
        // The picker's month is 0-based, so 1 is added for display only; for example March arrives
        // as 2 and is shown as 3.
        mm = month + 1;
        dd = day;

        Calendar calendar = Calendar.getInstance();
        // The Calendar keeps the current time of day; formatting to "dd-MM-yyyy" and parsing back
        // drops it, so the stored DateTime is that day at midnight and the two dates compare by
        // day alone.
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateStr = sdf.format(calendar.getTime());
        String invitation = "";

        // Only the field chosen by the last button pressed is updated; the other date keeps its
        // previous value.
        if (flag_fecha_emision) {
            invitation = getString(R.string.fecha_emision) + ": " + generateDateString();

            try {
                // If parsing fails, the date stays as it was and its label is not changed, so the
                // OK check still sees the old value or null.
                fecha_emision_doc = new DateTime(sdf.parse(dateStr));
                tvFechaEmision.setText(invitation);
            } catch (ParseException ex) {
                Toast.makeText(context, getString(R.string.error_parse_fecha), Toast.LENGTH_LONG).show();
            }

        } else {

            invitation = getString(R.string.fecha_expiracion) + ": " + generateDateString();

            try {
                fecha_expiracion_doc = new DateTime(sdf.parse(dateStr));
                tvFechaExpiracion.setText(invitation);
            } catch (ParseException ex) {
                Toast.makeText(context, getString(R.string.error_parse_fecha), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A canceled capture or missing data leaves the current photo list
        // untouched.
        if ((requestCode == Constants.REQ_ACTIVITY_PHOTO) && (resultCode == RESULT_OK) && (data != null)) {

            // Replaces the whole list rather than appending, so a new capture discards earlier
            // photos; the list may be null if the result lacks the extra.
            fotos = data.getStringArrayListExtra("listado_fotos");
            // Rebuilds the menu so it switches between taking and deleting a photo to match the
            // new list.
            invalidateOptionsMenu();
        }
    }
}
