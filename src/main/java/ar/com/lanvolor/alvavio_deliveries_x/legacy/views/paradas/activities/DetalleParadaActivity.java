/*
 * Shows one delivery stop (a Parada), or every stop sharing one domicile, with its state, address,
 * schedules and paged details. It also launches the screens that act on the stop: state change,
 * items, map, calls, incidents, files, photos and signatures. onCreate reads the stop and its ids
 * from the launching Intent and picks a display mode; initActivity then wires the views and
 * fillContent writes them, and an optional header template can rewrite the text rows by reflecting
 * on the Parada's fields. Child screens report back through onActivityResult, which sets the flags
 * that finish() turns into the caller's result. Visit start and end times are edited through a
 * date picker, then a time picker, then a server request.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager2.widget.ViewPager2;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CustomDetail;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.AccesoUbicacionActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.Album;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.HistorialIncidencia;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.PedidoItemListDialogFragment;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.DetalleViajesPageViewAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator3;

import net.danlew.android.joda.JodaTimeAndroid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both picker listeners, so the date dialog opened by setNuevoHorario and the time
 * dialog opened by onDateSet both report back to this activity.
 */
public class DetalleParadaActivity extends Hilt_DetalleParadaActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Kept so that initActivity can set the same toolbar as the action bar again after the views
     * are wired.
     */
    private Toolbar toolbar;

    /**
     * The stop on screen. In grouping mode it is the first stop of the domicile's group. After a
     * successful state change it is replaced by the stop the child returned, which finish() then
     * sends back.
     */
    private Parada mParada;
    private Viaje mViaje;
    /**
     * Trip id from the Intent, -1 when missing. It is used to look up the domicile map and is
     * forwarded to the state-change screen.
     */
    private int IdViaje;
    //Agrupacion de visita
    private int IdDomicilio;
    /**
     * Operation id from the Intent, -1 when missing; it is only forwarded to the state-change
     * screen.
     */
    private int IdOperacion;
    /**
     * Ids of other stops at the same domicile that the state-change screen reported as changed.
     * finish() copies them into the result as "otras_paradas_ok".
     */
    private List<Integer> idsParadasDomModif = new ArrayList<>();
    /**
     * Taken from the state-change result and forwarded, so the caller learns whether the other
     * stops need refreshing too.
     */
    private boolean actualizar_otras = false;
    /**
     * finish() uses this to choose between RESULT_OK carrying the stop and a bare RESULT_CANCELED,
     * so every result path must set it before calling finish().
     */
    private boolean estado_cambiado = false;

    /**
     * Sent back as "force_req". It is true only after the items screen returned RESULT_OK, and it
     * is reset at the start of every onActivityResult.
     */
    private boolean new_item = false;

    private TextView desc, dir, loc, estado, ref, horario;
    private View background_estado;
    private ImageView t_orden;
    /**
     * Received from the caller and only forwarded to the state-change screen.
     */
    private int cantParadasViaje;
    /**
     * Which visit time the pending date and time pickers edit. setNuevoHorario sets it, and
     * CambiarHorario reads it when it builds the request, so it must not change between the two.
     */
    private EHorario mHorario;
    /**
     * Position of this stop in the caller's list, returned unchanged in the result; it defaults to
     * 0 when the extra is missing.
     */
    private Integer Posicion;
    /**
     * EPH_NORMAL shows a single stop. EPH_AGRUPACION_VISITAS shows totals for all stops at one
     * domicile and opens the items as a dialog instead of a screen.
     */
    private Constants.EMODO_HNK emodo_hnk;
    /**
     * Comma-separated names of the quantity rows that may be shown, loaded from preferences;
     * verificarVisibilidad tests names against it.
     */
    private String campos_mostrar = "";
    /**
     * Stops of the domicile in grouping mode, empty otherwise; its size is shown as the order
     * count.
     */
    private List<Parada> paradasDom = new ArrayList<>();
    /**
     * Read from the Intent and only passed through to the state-change screen.
     */
    private boolean isNFCReaded = false;

    /**
     * Absolute path of the file the camera writes into. It is saved with the instance state and
     * cleared once the photo has been handed to RecepcionFoto.
     */
    private String mCurrentPhotoPath;

    /**
     * Filled by onDateSet and then onTimeSet, and combined by combineDateTime. mMonth is
     * zero-based, as the picker reports it.
     */
    private int mYear, mMonth, mDay, mHour, mMinute, mSecond;

    /**
     * Location service connection, bound in onStart and unbound in onStop, so the service stays
     * bound only while the activity is visible.
     */
    @Inject
    ForegroundLocationServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_parada2);
        JodaTimeAndroid.init(context);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.content_detalle_paradas_toolbar);
        setSupportActionBar(toolbar);
        this.toolbar = toolbar;
        // The stop, trip and ids are read before the mode is chosen, because the mode depends on
        // whether a Parada extra was present.
        mParada = (Parada) getIntent().getSerializableExtra("Parada");
        mViaje = (Viaje) getIntent().getSerializableExtra("Viaje");

        IdViaje = getIntent().getIntExtra("IdViaje", -1);
        IdOperacion = getIntent().getIntExtra("IdOperacion", -1);
        IdDomicilio = getIntent().getIntExtra("IdDomicilio", -1);
        cantParadasViaje = getIntent().getIntExtra("CantidadParadasViaje", -1);
        Posicion = getIntent().getIntExtra("Posicion", 0);
        isNFCReaded = getIntent().getBooleanExtra("is_nfc_readed", false);
        // Restores the photo path saved by onSaveInstanceState. If the activity was recreated
        // while the camera was in front, the camera result can still find its file.
        if (savedInstanceState != null){
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        emodo_hnk = Constants.EMODO_HNK.EPH_NORMAL;
        // Grouping mode is chosen only when no single stop was passed and the domicile id is
        // positive. The domicile's stops then come from the trip's map, and the first one becomes
        // mParada and supplies the header, schedules and menu actions.
        if (mParada == null && IdDomicilio > 0){
            emodo_hnk = Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS;
        }
        if (emodo_hnk.equals(Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS)){
            if (ViajeParadaItem.getInstance().getMapDomicilioParadas(IdViaje).containsKey(IdDomicilio)){
                paradasDom = ViajeParadaItem.getInstance().getMapDomicilioParadas(IdViaje).get(IdDomicilio);
            }
            if (!paradasDom.isEmpty()){
                mParada = paradasDom.get(0);
            }
        }

        // The default list applies when the preference has never been stored.
        campos_mostrar = SharedPreferencesHelper.getString(context, "CamposDetalleParada", "peso,volumen,pallets,bultos");

        // Runs before the views are filled and may open the location-access screen on top of this
        // one.
        validaGPS();

        // With no stop (no Parada extra and no usable group) the layout is left unwired and
        // unfilled.
        if (mParada != null) {
            initActivity();
            fillContent();
        }
    }

    @Override
    protected void setBaseview(View view) {
        // Stores the root view in the inherited baseview field; initActivity passes the scroll
        // view here.
        baseview = view;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle_parada, menu);
        if (getActionBar() != null){
            getActionBar().setTitle(mParada.getIdentificacion());
        }

        // The download action is always hidden. The file viewer stays only when
        // RequestUtils.isMajor(5, 170) holds. Each visit-time editor follows its own preference
        // flag, and both are off by default.
        menu.findItem(R.id.action_descargar_archivos).setVisible(false);

        if (!RequestUtils.isMajor(5, 170)){
            menu.findItem(R.id.action_ver_archivos).setVisible(false);
        }

        boolean visible = SharedPreferencesHelper.getBoolean(context, "PermiteEditarInicioVisita", false);
        menu.findItem(R.id.action_editar_inicio_visita).setVisible(visible);

        visible = SharedPreferencesHelper.getBoolean(context, "PermiteEditarFinVisita", false);
        menu.findItem(R.id.action_editar_fin_visita).setVisible(visible);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The incident screen is started for a result that is handled under REQ_CARGA_INCIDENCIA.
        // In grouping mode the domicile id is sent along as well.
        if (id == R.id.action_bar_incidencia){
            Intent intent = new Intent(this, CargaIncidencia.class);
            intent.putExtra("IdParada", mParada.getIdParada());
            if (emodo_hnk.equals(Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS)){
                intent.putExtra("IdDomicilio", IdDomicilio);
            }
            startActivityForResult(intent, Constants.REQ_CARGA_INCIDENCIA);
            return false;
        }else if (id == R.id.action_bar_historial_incidencia){
            Intent intent = new Intent(this, HistorialIncidencia.class);
            intent.putExtra("IdParada", mParada.getIdParada());
            startActivity(intent);
            return true;

        }else if (id == R.id.action_ver_archivos){
            Intent intent = new Intent(this, ParadaArchivosActivity.class);
            intent.putExtra("Parada", mParada);
            startActivity(intent);
            return true;

        }else if (id == R.id.action_ver_documentos){
            verDocumentos();
            return true;
        }else if(id == R.id.action_editar_inicio_visita){
            setNuevoHorario(EHorario.INICIO_VISITA);
            return true;

        }else if(id == R.id.action_editar_fin_visita){
            setNuevoHorario(EHorario.FIN_VISITA);
            return true;
        }
        // Any item not handled above, including shared menu entries, goes to MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop keeps the calls paired; unbinding a connection that
        // was never bound throws.
        Intent intent = new Intent(this, ForegroundLocationService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
    }

    public void verDocumentos(){
        Intent intent = new Intent(context, ParadaArchivosActivity.class);
        // Sends the whole trip, looked up by the stop's own trip id, with isDocuments set, rather
        // than the stop itself.
        intent.putExtra("Viaje", ViajeParadaItem.getInstance().getViaje(mParada.getIdViaje()));
        intent.putExtra("isDocuments", true);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // Only a changed state produces RESULT_OK. That result carries the stop, its position, the
        // force flag and the other modified stops; otherwise the caller gets RESULT_CANCELED with
        // no data.
        if (estado_cambiado){
            Intent intent = new Intent();
            intent.putExtra("Parada", mParada);
            intent.putExtra("Posicion", Posicion);
            intent.putExtra("force_req", new_item);
            intent.putExtra("actualizar_otras", actualizar_otras);
            // getIntegerArrayListExtra returns null when the child sent no list, so an empty list
            // is sent in that case.
            intent.putIntegerArrayListExtra("otras_paradas_ok", (idsParadasDomModif != null) ? new ArrayList<>(idsParadasDomModif) : new ArrayList<>());
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        new_item = false;
        // new_item is cleared above for every result, so force_req is true only right after
        // REQ_ADD_PARADAITEM returns RESULT_OK.
        if (requestCode == Constants.REQ_CHANGE_STATE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        idsParadasDomModif = data.getIntegerArrayListExtra("otras_paradas_ok");
                        actualizar_otras = data.getBooleanExtra("actualizar_otras", false);
                        // When the child reports Exitoso, a ViajeParadaItemReq is queued and its
                        // callback calls finish() once the request completes. finish() is also
                        // called just below, right after the toast.
                        boolean updateOnServer = bundle.getBoolean("Exitoso");
                        if (updateOnServer){
                            ViajeParadaItemReq viajeParadaItemReq = new ViajeParadaItemReq(requestFinished -> {
                                if (requestFinished){
                                    finish();
                                }
                            }, null);
                            RequestManager.getInstance().queue().add(viajeParadaItemReq);
                        }
                    }
                    // Se desplego un toast para notificar que el estado de la parada cambio
                    Resources res = getResources();
                    Toast.makeText(this, res.getString(R.string.msg_estado_cambiado), Toast.LENGTH_LONG).show();
                    // The returned stop and the changed flag are set before finish(), because
                    // finish() reads both to build the result.
                    mParada = (Parada) data.getSerializableExtra("Parada");
                    estado_cambiado = true;
                    finish();
                }else{
                    estado_cambiado = false;
                }
            }else if (resultCode == RESULT_CANCELED){
                // On cancel with data, the child's error message is shown and the screen closes.
                // If the child also names a state that exists in the state machine, that state's
                // name is appended and the stop counts as changed, so the caller still gets
                // RESULT_OK. A cancel without data leaves this screen open.
                estado_cambiado = false;
                if (data != null){
                    String msg = data.getStringExtra("ErrMsg") + "\n";
                    if (data.hasExtra("ErrYNuevoEstado")){
                        int estado = data.getIntExtra("ErrYNuevoEstado", -1);
                        if (UNIApp.getMaquina().existeEstado(estado)){
                            msg += getResources().getString(R.string.cambio_estado_nuevo_estado) + ": " +
                                    UNIApp.getMaquina().getEstado(estado);
                            estado_cambiado = true;
                        }
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    finish();
                }
            }else{
                // Any other result code from the state-change screen shows a generic error and
                // keeps this screen open.
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == Constants.REQ_CARGA_INCIDENCIA) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, getResources().getString(R.string.msg_incidencia_cargada_ok), Toast.LENGTH_LONG).show();

            }else if (resultCode == Constants.RES_ERROR){
                if (data != null) {
                    String msg = data.getStringExtra("ErrMsg");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(this, getResources().getString(R.string.error_unknow) , Toast.LENGTH_LONG).show();
                }

            } else if (resultCode == 7000) {
                // A result code of 7000 gets the same success message as RESULT_OK.
                Toast.makeText(this, R.string.msg_incidencia_cargada_ok, Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == Constants.REQ_TAKE_PHOTO){ //Cargar Foto
            recibirFoto(resultCode);
        }else if (requestCode == Constants.REQ_TAKE_SIGNATURE){ //Cargar Firma
            // The signature is attached only when a path came back. guardarArchivos still runs
            // whenever data is present, so the photos currently held are registered again as well.
            if (resultCode == Constants.CODE_CONTINUE){
                if (data != null) {
                    String path_firma = data.getStringExtra("PATH_FIRMA");
                    String nombreFirma = data.getStringExtra("nombreFirma");
                    if (path_firma != null) {
                        mParada.agregarFirma(mParada.getIdParada(), path_firma, nombreFirma);
                    }
                    guardarArchivos();
                }
            }
        }else if (requestCode == Constants.REQ_SHOW_PHOTO){
            // Result of the photo review screen. Continue uploads what is held, repeat opens the
            // camera again, and delete removes the picked photo and reopens the review with the
            // remaining ones.
            if (resultCode == Constants.CODE_CONTINUE){
                guardarArchivos();
            }else if (resultCode == Constants.CODE_REPEAT){
                dispatchTakePictureIntent();
            }else if (resultCode == Constants.CODE_DELETE_PHOTO) {
                if (data != null) {
                    eliminarFoto(data.getStringExtra("pickedPhoto"));
                }
            }
        }else if (requestCode == Constants.REQ_ADD_PARADAITEM){ // Request de Items
            if (resultCode == RESULT_OK){
                estado_cambiado = true;
                new_item = true;
                finish();
            }

        }

        // The base class is called last, so it also sees every result handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setNuevoHorario(EHorario nuevoHorario){
        // First step of the visit-time edit. The date picker opens on today; onDateSet then opens
        // the time picker, and onTimeSet sends the request.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Stored before the dialog appears, so the type is known when onTimeSet builds the
        // request.
        mHorario = nuevoHorario;
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
    }

    public void actionMapa(View view){
        Intent intent = new Intent(this, Map.class);
        intent.putExtra("Parada", mParada);
        startActivity(intent);
    }

    public void actionEntrega(View view){
        // A stop with no transitions available from its current state in this trip cannot change
        // state. The dialog names the current state between the two message parts, and the method
        // returns without opening anything.
        if (!mParada.tieneTransiciones(mViaje)){
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.error_no_puede_cambiar_estado))
                    .setMessage(getResources().getString(R.string.error_no_transiciones_disponibles) +
                            mParada.getEstado() +
                            getResources().getString(R.string.error_no_transiciones_disponibles2))
                    .setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {

                    }).show();
            return;
        }
        // The state-change screen runs for REQ_CHANGE_STATE. The mode travels as the enum
        // constant's name, not as the enum.
        Intent intent = new Intent(this, CambioEstadoParada.class);
        intent.putExtra("Parada", mParada);
        intent.putExtra("Viaje", mViaje);
        intent.putExtra("CantidadParadasViaje", cantParadasViaje);
        intent.putExtra("IdViaje", IdViaje);
        intent.putExtra("IdOperacion", IdOperacion);
        intent.putExtra("modoHNK", emodo_hnk.name());
        intent.putExtra("is_nfc_readed", isNFCReaded);
        startActivityForResult(intent, Constants.REQ_CHANGE_STATE);
    }

    public void actionItems(View view){
        // In grouping mode, the domicile's items open in a dialog fragment that returns no result.
        // In normal mode, ListadoParadaItems runs for a result, and RESULT_OK closes this screen
        // with force_req set.
        if (emodo_hnk.equals(Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS)){
            PedidoItemListDialogFragment pedidoItemListDialogFragment = PedidoItemListDialogFragment.newInstance(IdDomicilio);
            pedidoItemListDialogFragment.show(getSupportFragmentManager(), "PedidoItemListDialogFragment");
            return;
        }
        Intent intent = new Intent(this, ListadoParadaItems.class);
        intent.putExtra("IdParada", mParada.getIdParada());
        intent.putExtra("DescripcionParada", mParada.getIdentificacion());
        intent.putExtra("tipo_orden", mParada.getTipo_Orden());
        startActivityForResult(intent, Constants.REQ_ADD_PARADAITEM);
    }

    public void actionLlamar(final View view){
        // The up to three numbers are read once; the same values feed both the Medularis check and
        // the plain fallback.
        final String telefonoLlamada = mParada.getTelefonoLlamada();
        final String telefonoLlamada2 = mParada.getTelefonoLlamada2();
        final String telefonoLlamada3 = mParada.getTelefonoLlamada3();
        final boolean permiteMedularis = SharedPreferencesHelper.getBoolean(context, "PermiteMedularis", false);
        // Without any phone number on the stop, a dialog explains this and nothing is dialed.
        if (!mParada.tieneNumeroTelefono()){
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.detalle_parada_mensaje_invalido_title))
                    .setMessage(getResources().getString(R.string.detalle_parada_mensaje_invalido))
                    .show();
            return;
        }

        // telefonos keeps the non-empty numbers in slot order. etiquetas holds the texts shown to
        // the user, which are either numbered labels or the numbers themselves.
        List<String> telefonos = new ArrayList<>();
        List<String> etiquetas = new ArrayList<>();

        if (telefonoLlamada != null && !telefonoLlamada.equals("")){
            telefonos.add(telefonoLlamada);
        }
        if (telefonoLlamada2 != null && !telefonoLlamada2.equals("")){
            telefonos.add(telefonoLlamada2);
        }
        if (telefonoLlamada3 != null && !telefonoLlamada3.equals("")){
            telefonos.add(telefonoLlamada3);
        }

        List<String> listaMedularis = new ArrayList<>();
        // With Medularis enabled, each number that matches the configured pattern gets a label
        // made from the phone text and its position in telefonos. For example, numbers A and B
        // with only B matching give listaMedularis [B] and a single label whose suffix is 2.
        if (permiteMedularis){
            for (int i = 0; i < telefonos.size(); i++){
                if (validoMedularis(telefonos.get(i))){
                    listaMedularis.add(telefonos.get(i));
                    etiquetas.add(getResources().getString(R.string.txt_telefono) + " " + (i + 1));
                }
            }
        }

        // With no Medularis labels, the labels become the raw numbers. Each number is kept only if
        // UNIApp.telefonosVisibles is empty or contains that slot's digit. For example, "13" keeps
        // the first and third numbers.
        if (etiquetas.size() <= 0){
            if (telefonoLlamada != null && !telefonoLlamada.equals("") &&
                    (UNIApp.telefonosVisibles.equals("") || UNIApp.telefonosVisibles.contains("1"))){
                etiquetas.add(telefonoLlamada);
            }
            if (telefonoLlamada2 != null && !telefonoLlamada2.equals("") &&
                    (UNIApp.telefonosVisibles.equals("") || UNIApp.telefonosVisibles.contains("2"))){
                etiquetas.add(telefonoLlamada2);
            }
            if (telefonoLlamada3 != null && !telefonoLlamada3.equals("") &&
                    (UNIApp.telefonosVisibles.equals("") || UNIApp.telefonosVisibles.contains("3"))){
                etiquetas.add(telefonoLlamada3);
            }
        }

        // With several labels a chooser appears. The numbers dialed line up with the labels:
        // listaMedularis when every label came from it, otherwise the label texts themselves,
        // which are then the numbers.
        if (etiquetas.size() > 1){
            String[] defaultArray = new String[0];
            String[] llamadas = (listaMedularis.size() == etiquetas.size()) ? listaMedularis.toArray(defaultArray) : etiquetas.toArray(defaultArray);
            final String[] etiquetas_final = etiquetas.toArray(defaultArray);
            final String[] llamadas_final = llamadas;

            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.txt_seleccionar_telefono))
                    .setItems(etiquetas_final, (dialog, which) -> {
                        // The choice is checked again: a Medularis-matching number goes through
                        // the server lookup, and any other number opens the dialer directly.
                        if (permiteMedularis && validoMedularis(llamadas_final[which])){
                            callMedularis(llamadas_final[which], mParada.getIdParada());
                        }else{
                            llamar(llamadas_final[which]);
                        }
                    }).show();

        }else{
            // A single label, or none, is dialed without asking. If visibility rules removed every
            // number, the first number is used anyway.
            String numero = etiquetas.isEmpty() ? mParada.getTelefonoLlamada() :
                    (listaMedularis.size() == etiquetas.size()) ? listaMedularis.get(0) : etiquetas.get(0);
            if (permiteMedularis && validoMedularis(numero)){
                callMedularis(numero, mParada.getIdParada());
            }else{
                llamar(numero);
            }

        }

    }

    private void llamar(String numero){
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still presses
        // call. If starting it throws, the same intent is wrapped in a chooser.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+numero));
            startActivity(intent);

        } catch (Exception e) {
            Uri number = Uri.parse("tel:" + numero);
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(Intent.createChooser(dialIntent, getResources().getString(R.string.detalle_parada_llamar_box)));
        }
    }

    private boolean validoMedularis(String telefono){
        // The pattern comes from preferences. matches() requires the whole number to fit it, and a
        // missing or empty pattern means no number qualifies.
        String regexp = (String) SharedPreferencesHelper.get(context, "TelefonoValidoMedularis", "");
        if (regexp == null || regexp.equals("")){
            return false;
        }
        Pattern ptr = Pattern.compile(regexp);
        Matcher mtc = ptr.matcher(telefono);
        return (mtc.matches() );
    }

    private void callMedularis(String numero, int idParada){
        // Asks the server for a number to dial in place of the stop's number. It sends this
        // device's line number (or "0"), the target number and the stop id, then dials the
        // did_number from the "d" object of the response.
        JSONObject jsonObject = new JSONObject();
        try {
            TelephonyManager tMgr =(TelephonyManager)getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            // The permission request is made, and the call abandoned, only when both READ_SMS and
            // READ_PHONE_STATE are denied. The user must tap call again after granting.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS};
                ActivityCompat.requestPermissions(this, permissions, 9999);
                return;
            }
            // getLine1Number can be null or empty on many devices; "0" is sent then.
            String telefono = (tMgr != null) ? tMgr.getLine1Number() : null;
            telefono = (telefono != null && !telefono.equals("")) ? telefono : "0";

            jsonObject.put("telefono1", removeCountryCode(telefono));
            jsonObject.put("telefono2", removeCountryCode(numero));
            jsonObject.put("idParada", idParada);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_solicitando_acceso_medularis), Toast.LENGTH_LONG).show();
        }catch(Exception ex){
            Log.e("Error Json medularis", (ex.getMessage() != null) ? ex.getMessage() : "");
            return;
        }

        JSONReq request = new JSONReq(RequestUtils.makeUrl("consultarTelefonoMedularis"), jsonObject, response -> {
            try {
                // A response without "d" or "did_number" only logs the JSON exception, so nothing
                // is dialed.
                JSONObject json = response.getJSONObject("d");
                String phone = json.getString("did_number");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phone));
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (error) -> {
            // The server error text is followed by the Volley message on a new line. String.format
            // always returns a string, so msg is never null here.
            String msg = String.format(getResources().getString(R.string.error_en_el_servidor) + "\n%s", error.getMessage());
            msg = (msg != null) ? msg : error.getMessage();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        });
        RequestManager.getInstance().queue().add(request);
    }

    private String removeCountryCode(String numero) {
        // Removes every occurrence of "+50" through "+59", anywhere in the string. For example,
        // "+541134" becomes "1134", while a number without one of these prefixes is returned
        // unchanged.
        for (int i = 50; i < 60; i++){
            numero = numero.replace("+"+i, "");
        }
        return numero;
    }

    private void guardarArchivos(){
        // Registers every photo the stop currently holds, not only the newest one, plus the
        // signature if there is one, as files of entity "Parada". A success message follows even
        // though the calls report nothing back here.
        int idParada = mParada.getIdParada();
        for (Imagen foto : mParada.Fotos) {
            RequestUtils.createArchivoEntidad(idParada, "Parada", foto.getPath(), "INCIDENCIA_FOTO", "");
        }

        if (mParada.Firma != null) {
            RequestUtils.createArchivoEntidad(idParada, "Parada", mParada.Firma.getPath(), "INCIDENCIA_FIRMA", "");
        }
        Resources res = getResources();
        Toast.makeText(this, res.getString(R.string.msg_carga_ok), Toast.LENGTH_LONG).show();
    }

    private void galleryAddPic() {
        // Rewrites the captured photo in place, then asks the media scanner to index it. The file
        // at mCurrentPhotoPath is decoded, resized, rotated and recompressed.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(mCurrentPhotoPath);
        Matrix matrix = null;
        try {
            ExifInterface exif = new ExifInterface(file.getPath());
            // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees; any other
            // value, including the default 1, leaves 0. If the EXIF cannot be read, matrix stays
            // null and no rotation happens.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            int rotationInDegrees = 0;
            if (rotation == 6) {
                rotationInDegrees = 90;
            } else if (rotation == 3) {
                rotationInDegrees = 180;
            } else if (rotation == 8) {
                rotationInDegrees = 270;
            }
            matrix = new Matrix();
            matrix.postRotate(rotationInDegrees);


        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bmpOriginal = BitmapFactory.decodeFile(mCurrentPhotoPath);
        int quality = SharedPreferencesHelper.getInt("imagen_calidad", 50);
        // Scaled to the configured width and height (640 by 480 by default) regardless of the
        // original aspect ratio and before rotation. A 90-degree rotation therefore yields 480 by
        // 640.
        Bitmap bmp = Bitmap.createScaledBitmap(bmpOriginal, SharedPreferencesHelper.getInt( "imagen_width", 640), SharedPreferencesHelper.getInt( "imagen_height", 480), false);
        if (matrix != null) {
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality comes from "imagen_calidad", 50 by default on JPEG's 0 to 100 scale.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        try {
            // The smaller JPEG overwrites the original file, because the append flag is false.
            FileOutputStream fileOut = new FileOutputStream(file, false);
            try {
                fileOut.write(bytes.toByteArray());
            } finally {
                fileOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    private void recibirFoto(int resultCode){
        // Only RESULT_OK processes the photo. The path is added to the stop before it is cleared,
        // and the review screen receives it as PhotoPath.
        if (resultCode == RESULT_OK) {
            galleryAddPic();
            mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath);
            Intent intent = new Intent(this, RecepcionFoto.class);
            intent.putExtra("PhotoPath", mCurrentPhotoPath);
            mCurrentPhotoPath = null;
            startActivityForResult(intent, Constants.REQ_SHOW_PHOTO);
        } else {
            Log.e("Imagen", "Imagen no guardada");
        }
    }

    private void eliminarFoto(String path){
        // After removal, the review screen reopens with the paths of the remaining photos and may
        // offer to add another.
        mParada.eliminarFoto(mParada.getIdParada(), path);
        ArrayList<String> fotos = new ArrayList<>();

        for (Imagen foto : mParada.Fotos) {
            fotos.add(foto.getPath());
        }
        Intent intent = new Intent(this, RecepcionFoto.class);
        intent.putStringArrayListExtra("fotos", fotos);
        intent.putExtra("AgregarOtra", true);
        mCurrentPhotoPath = null;
        startActivityForResult(intent, Constants.REQ_SHOW_PHOTO);
    }

    private void dispatchTakeSignatureIntent() {
        // Opens the signature screen for REQ_TAKE_SIGNATURE; its path and name come back in
        // onActivityResult.
        Intent intent = new Intent(this, Firma.class);
        intent.putExtra("Parada", mParada);
        startActivityForResult(intent, Constants.REQ_TAKE_SIGNATURE);
    }

    private void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Verifica Open Camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){ //11
            if (Utils.isPackageInstalled("net.sourceforge.opencamera", this)) {
                takePictureIntent.setClassName("net.sourceforge.opencamera", "net.sourceforge.opencamera.MainActivity");
            }
        }
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The path is stored before the camera starts, so recibirFoto knows which file to
                // process. It is cleared if the file could not be created, and then no camera is
                // started.
                photoFile = Album.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
                mCurrentPhotoPath = null;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // "output" is the key camera apps read as the destination of the full-size image.
                takePictureIntent.putExtra("output", Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, Constants.REQ_TAKE_PHOTO);
            }
        }
    }

    private void initActivity(){
        // The pager and its dot indicator show the pages built by generarPaginas; the adapter's
        // observer is registered so the dots follow page count changes.
        ViewPager2 viewPager = findViewById(R.id.custom_layout_dot_viewpager_viewpager);
        CircleIndicator3 indicator = findViewById(R.id.custom_layout_dot_viewpager_indicator);

        FloatingActionButton entrega_box = (FloatingActionButton) findViewById(R.id.detalle_parada_entrega_box);
        FloatingActionButton items_box = (FloatingActionButton) findViewById(R.id.detalle_parada_items_box);
        FloatingActionButton mapa_box = (FloatingActionButton) findViewById(R.id.detalle_parada_mapa_box);
        FloatingActionButton llamar_box = (FloatingActionButton) findViewById(R.id.detalle_parada_llamar_box);

        // The six detail rows receive, in this order, the state, reference, description, address,
        // locality and planned schedule; procesaHeader may later overwrite the last five.
        estado = findViewById(R.id.custom_layout_detail_row_1);
        ref = findViewById(R.id.custom_layout_detail_row_2);
        desc = findViewById(R.id.custom_layout_detail_row_3);
        dir = findViewById(R.id.custom_layout_detail_row_4);
        loc = findViewById(R.id.custom_layout_detail_row_5);
        horario = findViewById(R.id.custom_layout_detail_row_6);

        background_estado = findViewById(R.id.state_color);
        t_orden = (ImageView) findViewById(R.id.img_tipoOrden);
        t_orden = (ImageView) findViewById(R.id.state_icon);
        background_estado = findViewById(R.id.state_color);

        Button buttonEntrega = (Button) findViewById(R.id.detalle_parada_bt_entrega);

        // The floating entry button and the plain button both start the state change.
        entrega_box.setOnClickListener(this::actionEntrega);
        buttonEntrega.setOnClickListener(this::actionEntrega);
        items_box.setOnClickListener(this::actionItems);
        mapa_box.setOnClickListener(this::actionMapa);
        llamar_box.setOnClickListener(this::actionLlamar);

        horario.setVisibility(View.VISIBLE);
        loc.setVisibility(View.VISIBLE);
        dir.setVisibility(View.VISIBLE);
        // baseview is set to the scroll view, after which the toolbar is set as action bar again.
        setBaseview(findViewById(R.id.content_detalle_parada_scroll_view));
        setSupportActionBar(toolbar);
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.content_detalle_paradas_toolbar_layout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.content_detalle_paradas_app_bar);
        DetalleViajesPageViewAdapter adapter = new DetalleViajesPageViewAdapter(context, this, generarPaginas());
        adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The title shows only while the app bar is fully collapsed. The scroll range is read
            // once, on the first callback. verticalOffset grows more negative as the bar
            // collapses: with a range of 300, an offset of -300 sums to 0 and shows the reference
            // text.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(ref.getText());
                    isShow = true;
                } else if (isShow) {
                    // A single space hides the title while the bar is expanded; isShow makes this
                    // happen once per expansion rather than on every offset change.
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    private void fillContent(){
        int colorId;
        // The state color fills the shape behind the state label, so that view's background must
        // be a GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable) background_estado.getBackground();
        // A blank reference falls back to the stop id; for example, id 42 shows "ID: 42".
        String referencia = (!mParada.getReferencia().equals("")) ? mParada.getReferencia() : "ID: " + mParada.getIdParada();
        colorId = Parser.parse_color(mParada.getColor());
        bgShape.setColor(colorId);

        t_orden.setImageResource(R.drawable.ic_bandera);
        estado.setText(mParada.getEstado());
        ref.setText(referencia.trim());

        // Extra order fields, shown by default, are appended as centered text lines formatted "key
        // value". API 23 and above uses a text appearance; older versions use a font asset and a
        // size of 15.
        if (SharedPreferencesHelper.getBoolean(context, "PedidoCamposEnDetalleParada", true) && mParada.pedidoCampos.size() > 0){
            LinearLayout ll_datos = (LinearLayout) findViewById(R.id.list_row_data);
            for (CamposExtra campo : mParada.pedidoCampos){
                TextView t = new TextView(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    t.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
                }else {
                    t.setTypeface(Typeface.createFromAsset(getAssets() , "fonts/Roboto-Regular.ttf"));
                    t.setTextSize(15);
                }
                t.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                t.setTextColor(getResources().getColor(R.color.color_phantom_white));
                t.setText(String.format("%s %s", campo.getKey(), campo.getValue()));
                ll_datos.addView(t);
            }
        }

        // Address and locality are joined by ", ", and blanks or the literal text "null" in any
        // case are skipped. For example, "Calle 1" and "Centro" give "Calle 1, Centro", and a
        // missing address gives just "Centro".
        String completa = "";

        if (mParada.getDireccion() != null && !mParada.getDireccion().equals("") && !mParada.getDireccion().toLowerCase().equals("null")) {
            completa += mParada.getDireccion();
        }

        if (mParada.getLocalidad() != null && !mParada.getLocalidad().equals("") && !mParada.getLocalidad().toLowerCase().equals("null")) {
            String localidad = (!completa.equals("")) ? ", " + mParada.getLocalidad() : mParada.getLocalidad();
            completa += localidad;
        }

        dir.setText(completa);
        desc.setText(mParada.getDescripcion());
        loc.setText(mParada.getLocalidad());

        horario.setText(mParada.getHorarioPlanificado());

        // A non-empty header template runs last, so its values replace those written above.
        String tempHeader = (String) SharedPreferencesHelper.get(context, "HeaderDetalleParadas", "");
        if (tempHeader != null && !tempHeader.equals("")){
            procesaHeader(tempHeader);
        }

    }

    private List<Pair<String, String>> rowsInformation(){
        // The stop's order always comes first. Items, importe and parciales appear only when above
        // zero, and weight, volume, pallets and bultos also need their name listed in
        // campos_mostrar.
        List<Pair<String, String>> subInformation = new ArrayList<>();
        subInformation.add(new Pair<>(getResources().getString(R.string.obj_parada), formatoNumero.format(mParada.getOrden())));
        if (mParada.getCantidadItems() > 0 ){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_items), formatoNumero.format(mParada.getCantidadItems())));
        }
        if (verificarVisibilidad("peso") && mParada.getPeso() > 0){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_peso), String.format("%s kg", formatoNumero.format(mParada.getPeso()))));
        }
        if (verificarVisibilidad("volumen") && mParada.getVolumen() > 0){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_volumen), String.format("%s m3", formatoNumero.format(mParada.getVolumen()))));
        }
        if (verificarVisibilidad("pallets") && mParada.getPallets() > 0){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_pallets), String.format("%s", formatoNumero.format(mParada.getPallets()))));
        }

        if (verificarVisibilidad("bultos") && mParada.getBultos() > 0){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_bultos), String.format("%s", formatoNumero.format(mParada.getBultos()))));
        }

        if (mParada.getImporte() > 0){
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_importe), formatoImporte.format(mParada.getImporte())));
        }

        if (mParada.getCantidadItemsCantidad() > 0){
            // This branch runs only when getCantidadItemsCantidad() is above zero, so the value
            // formatted is always that count.
            subInformation.add(new Pair<>(getResources().getString(R.string.detalle_parada_parciales),
                    formatoImporte.format(mParada.getCantidadItemsCantidad() == 0 ? mParada.getCantidadItems() : mParada.getCantidadItemsCantidad())));
        }

        // Each text field is shown when set and not the text "null", with a label from preferences
        // or its own field name by default.
        if (mParada.getVarchar1() != null && !mParada.getVarchar1().equals("") && !mParada.getVarchar1().equals("null") ){
            String defaultLabelName = "Varchar1";
            String labelName = (String) SharedPreferencesHelper.get(context, "LabelParadaVarchar1", defaultLabelName);
            subInformation.add(new Pair<>(labelName, mParada.getVarchar1()));
        }

        if (mParada.getVarchar2() != null && !mParada.getVarchar2().equals("") && !mParada.getVarchar2().equals("null") ){
            String defaultLabelName = "Varchar2";
            String labelName = (String) SharedPreferencesHelper.get(context, "LabelParadaVarchar2", defaultLabelName);
            subInformation.add(new Pair<>(labelName, mParada.getVarchar2()));
        }

        return subInformation;
    }

    private List<Pair<String, String>> rowsInformationAgrupadas(){
        // Grouping summary: the number of orders at the domicile, and the boxes to deliver and
        // containers to collect across all its stops.
        List<Pair<String, String>> subInformation = new ArrayList<>();
        subInformation.add(new Pair<>(getResources().getString(R.string.txt_pedidos), formatoNumero.format(paradasDom.size())));
        subInformation.add(new Pair<>(getResources().getString(R.string.txt_cajas_a_entregar), formatoNumero.format(ViajeParadaItem.getInstance().getTotalCajas(IdDomicilio))));
        subInformation.add(new Pair<>(getResources().getString(R.string.txt_envases_a_recolectar), formatoNumero.format(ViajeParadaItem.getInstance().getTotalEnvases(IdDomicilio))));
        return subInformation;
    }

    private List<CustomDetail> generarPaginas() {
        // Builds up to three pages in a fixed order: information, schedules, observations. An
        // empty list skips its page, and the schedules list always has the real and planned rows,
        // so that page is always present.
        List<Pair<String, String>> informacionParada = new ArrayList<>();
        List<Pair<String, String>> horariosParada = new ArrayList<>();
        List<Pair<String, String>> obsParada = new ArrayList<>();

        switch (emodo_hnk){
            case EPH_NORMAL:
                informacionParada = rowsInformation();
                break;
            case EPH_AGRUPACION_VISITAS:
                informacionParada = rowsInformationAgrupadas();
                break;
            default:
                break;
        }

        String horaFin = Utils.militaryToOrdinaryTime(mParada.getFinHorario1());
        String horaIni = Utils.militaryToOrdinaryTime(mParada.getInicioHorario1());
        horariosParada.add(new Pair<>(getResources().getString(R.string.detalle_parada_real), mParada.getHorarioReal()));
        horariosParada.add(new Pair<>(getResources().getString(R.string.detalle_parada_plan),  mParada.getHorarioPlanificado()));
        // The delivery window row appears when either end of the first window is above zero,
        // formatted as start, a connecting word, then end.
        if (mParada.getInicioHorario1() > 0 || mParada.getFinHorario1() > 0){
            horariosParada.add(new Pair<>(getResources().getString(R.string.detalle_parada_ventana),
                    String.format(" %s "+ getResources().getString(R.string.txt_a)+" %s", horaIni, horaFin)));
        }

        // The whole observation text becomes a single row with an empty value.
        if (!mParada.getObservaciones().equals("")){
            obsParada.add(new Pair<>(mParada.getObservaciones(), ""));
        }

        List<CustomDetail> pages = new ArrayList<>();
        if (informacionParada.size() > 0) {
            pages.add(new CustomDetail(context, getResources().getString(R.string.detalle_parada_informacion), informacionParada));
        }
        if (horariosParada.size() > 0) {
            pages.add(new CustomDetail(context, getResources().getString(R.string.detalle_parada_horarios), horariosParada));
        }
        if (obsParada.size() > 0) {
            pages.add(new CustomDetail(context, getResources().getString(R.string.detalle_parada_observaciones), obsParada));
        }
        return pages;
    }

    private boolean verificarVisibilidad(String campo){
        // Matching ignores case but not spaces: with "peso, volumen" only "peso" matches, because
        // the second entry begins with a space.
        boolean resp = false;
        // If the stored value is the literal preference key, the default list is used from then
        // on.
        if (campos_mostrar.equals("CamposDetalleParada")){
            campos_mostrar = "peso,volumen,pallets,bultos";
        }
        String[] campos = campos_mostrar.split(",");
        for (String i : campos){
            if (i.toLowerCase().equals(campo.toLowerCase())){
                resp = true;
                break;
            }
        }
        return resp;
    }

    private void validaGPS(){
        // Skipped unless the app-wide flag is on. Then a disabled GPS provider opens the
        // location-access screen; other providers are not checked.
        if (!UNIApp.validarGPS){
            return;
        }
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if ( manager != null && !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            startActivity(new Intent(context, AccesoUbicacionActivity.class));
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Stores the chosen date, whose month is zero-based (the log adds one), then opens a
        // 12-hour time picker at the current time.
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        String date = "You picked the following date: "+mDay+"/"+(mMonth+1)+"/"+mYear;
        Log.e("fecha: ",date);

        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND),
                false
        );

        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
        tpd.setVersion(TimePickerDialog.Version.VERSION_2);

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The time completes the values; combineDateTime turns them into epoch milliseconds for
        // CambiarHorario.
        mHour = hourOfDay;
        mMinute = minute;
        mSecond = second;
        String date = "You picked the following time: "+mHour+"h"+mMinute+"m"+mSecond;
        Log.e("hora: ",date);
        long ticks = combineDateTime();
        CambiarHorario(ticks);
    }

    public long combineDateTime() {
        // Uses the device's default time zone and calendar. The milliseconds field keeps the
        // current instant's value, because only year through seconds are set.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth);
        calendar.set(Calendar.DAY_OF_MONTH, mDay);
        calendar.set(Calendar.HOUR_OF_DAY, mHour);
        calendar.set(Calendar.MINUTE, mMinute);
        calendar.set(Calendar.SECOND, mSecond);

        return calendar.getTimeInMillis();
    }

    /**
     * The two editable visit times; webMethod maps each to its endpoint name.
     */
    enum  EHorario{
        INICIO_VISITA, FIN_VISITA
    }

    /**
     * Returns the server method for the time being edited: editarInicioVisita for the start and
     * editarFinVisita for the end.
     */
    public String webMethod(EHorario horario){
        String resString = "";
        switch (horario){
            case FIN_VISITA: resString = "editarFinVisita";
            break;
            case INICIO_VISITA: resString = "editarInicioVisita";
            break;
        }
        return resString;
    }

    private void CambiarHorario(long ticks){
        // The payload holds the stop id and the chosen instant in epoch milliseconds under
        // "ticks_utc"; if building it fails, the error is only logged and the request is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IdParada", mParada.getIdParada());
            jsonObject.put("ticks_utc", ticks);

        }catch(JSONException ex){
            Log.e("Error", (ex.getMessage() != null) ? ex.getMessage() : "");
        }
        CambiarHorarioReq request = new CambiarHorarioReq(jsonObject, mHorario);
        // Caching is off, so every edit reaches the server.
        request.setShouldCache(false);
        RequestManager.getInstance().queue().add(request);
    }

    /**
     * The header segment being resolved; procesaHeader must set it before each getBetweenStrings
     * call, which rewrites it in place.
     */
    private String currCustomRow;

    private void procesaHeader(String tempHeader){
         // The template is split on "|", and its first five segments replace the reference,
         // description, address, locality and schedule rows in that order. For example,
         // "[parada.referencia]|[pedido.Cliente]" changes only the first two rows; extra segments
         // are ignored.
         String[] switchHeader = tempHeader.split("\\|");

            if (switchHeader.length >= 1){
                currCustomRow = switchHeader[0];
                getBetweenStrings();
                ref.setText(currCustomRow);
            }
            if (switchHeader.length >= 2){
                currCustomRow = switchHeader[1];
                getBetweenStrings();
                desc.setText(currCustomRow);

            }
            if (switchHeader.length >= 3){
                currCustomRow = switchHeader[2];
                getBetweenStrings();
                dir.setText(currCustomRow);

            }
            if (switchHeader.length >= 4){
                currCustomRow = switchHeader[3];
                getBetweenStrings();
                loc.setText(currCustomRow);

            }
            if (switchHeader.length >= 5){
                currCustomRow = switchHeader[4];
                getBetweenStrings();
                horario.setText(currCustomRow);
            }
    }

    public void getBetweenStrings(){
        // Replaces the first "[entity.field]" placeholder with its value padded by one space on
        // each side, then recurses until nothing changes. For example, "Cliente: [pedido.Nombre]"
        // becomes "Cliente:  ABC " when the order fields hold key "nombre" with value "ABC".
        String text = currCustomRow;
        // Without "[", indexOf returns -1, so the search for "]" runs over the whole text.
        int start = text.indexOf("[");
        String result = text.substring(start + 1);

        int end = result.indexOf("]");
        if (end < 0){
            return;
        }
        result = result.substring(0, end);
        String[] split = result.split("\\.");
        // A placeholder without a dot ends the processing, so any later placeholders in the same
        // segment stay as written.
        if (split.length < 2){
            return;
        }

        currCustomRow = currCustomRow.replace("[" + result + "]", " " + getFieldValue(split[0], split[1]).trim() + " ");
        // Recursion stops as soon as a pass changes nothing, for example when no "]" follows.
        if (!currCustomRow.equals(text)){
            getBetweenStrings();
        }

    }

    private String getFieldValue(String entidad, String target) {
        // Looks up a value on the stop by reflection, over fields declared in the stop's own class
        // only. "pedido" reads the pedidoCampos list and "orden_dyn" reads ordenDyn, both as
        // CamposExtra entries matched by key; any other entity reads the field named by target,
        // ignoring case. An unknown field yields "".
        String result = "";
        Field[] fields = mParada.getClass().getDeclaredFields();
        boolean isPedido = entidad.trim().toLowerCase().equals("pedido");
        String list = (isPedido) ? "pedidoCampos" : "";
        if (entidad.trim().toLowerCase().equals("orden_dyn")){
            list = "ordenDyn";
        }

        for (Field field : fields) {
            String campoNombre = field.getName().toLowerCase();
            // In list mode the field name must match the list's name; otherwise it must match the
            // target.
            boolean isCampoNeeded = campoNombre.equals((!list.equals("")) ? list.toLowerCase() : target.toLowerCase());
            if (isCampoNeeded){
                try {
                    Field variable = mParada.getClass().getDeclaredField(field.getName());
                    // Needed because the fields may be private.
                    variable.setAccessible(true);
                    Object valor = variable.get(mParada);
                    Log.d("TAG", "getBetweenStrings: " + ((valor != null) ? valor.toString() : ""));
                    if(!list.equals("")){
                        // The first entry whose key equals the target, ignoring case, wins; a null
                        // value in that entry yields "". If no key matches, the list's own string
                        // form is returned below.
                        for (CamposExtra campo : (List<CamposExtra>)valor) {
                            if (campo.getKey().toLowerCase().equals(target.toLowerCase())){
                                result = (campo.getValue() != null) ? campo.getValue().trim() : result;
                                return result;
                            }
                        }
                    }
                    return (valor != null) ? valor.toString().trim() : result;

                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
            }
        }
        return "";
    }

    private class CambiarHorarioReq extends JSONReq {
        /**
         * Sends the time edit as a POST to the endpoint chosen by the visit-time type, and reports
         * the outcome in a short toast.
         */
        public CambiarHorarioReq(JSONObject js, EHorario tipoHorario){
            super(Request.Method.POST, RequestUtils.makeUrl(webMethod(tipoHorario)), js, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // "d".HasError decides the message: the server's ErrorMessage, defaulting to
                    // "Desconocido", on error, and the success text otherwise. A response without
                    // "d" shows "Server error".
                    RequestUtils.check_response(response);
                    String msg = "Server error";
                    JSONObject d = response.optJSONObject("d");
                    if (d != null){
                        boolean error = d.optBoolean("HasError", false);
                        if (error){
                            msg = d.optString("ErrorMessage", "Desconocido");
                        }else {
                            msg = getResources().getString(R.string.msg_operacion_ok);
                        }
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String msg;
                    // With no network response, a timeout suggests retrying and any other failure
                    // reports the server as unreachable. With a response, the server error text is
                    // followed by Volley's message when there is one.
                    if (error.networkResponse == null){
                        Class err = error.getClass();
                        if (err.equals(TimeoutError.class)){
                            msg = getResources().getString(R.string.error_no_network_retry);
                        }else{
                            msg = getResources().getString(R.string.error_servidor_inalcanzable);
                        }
                    }else{
                        msg = getResources().getString(R.string.error_en_el_servidor);
                        msg = (error.getMessage() != null) ? msg + error.getMessage(): msg;
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
