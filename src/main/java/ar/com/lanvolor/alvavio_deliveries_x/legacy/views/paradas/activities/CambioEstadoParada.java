package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.TransitionsState;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui.TransitionsActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CategoriaFoto;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.DetalleCobroParada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FormaPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FotoCategorizada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MotivoCondicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MotivoCondicionKt;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OCRCategoriaFoto;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaOCR;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaTraceEstado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoDescartableViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.PathUtil;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.Album;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.EncuestaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.CambioEstadoParadaAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.TakePhotoAdapter.FotoConfig;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.activity.TicketControlActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.AdministrarRecursosDescartablesActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.ControlDocumentacionActivity;

import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class CambioEstadoParada extends Hilt_CambioEstadoParada {
    /**
     * Letters used by the "OrdenEntregaRecoleccionFotos" preference, joined with "|", to order the
     * collection, delivery and photo steps; chequearParametrosConfig upper-cases each part before
     * comparing, so lower-case letters are accepted too.
     */
    private static final String CHAR_RECOLECCION = "R";
    private static final String CHAR_ENTREGA = "E";
    private static final String CHAR_FOTO = "F";

    /**
     * Copies of the transition and flag passed to escaneaValorControl; the scanner result arrives
     * later in onActivityResult with no reference to those arguments, so procesaValorControl is
     * resumed from these fields.
     */
    private boolean scanCheckAlt;
    private Maquina.Transicion scanTR;

    /**
     * Order of the two resource screens when the ordered F/E/R sequence is off: mode 1 opens
     * collection and mode 2 opens delivery, and the pair is swapped when PrimeroEntregaRecursos is
     * true. It stays null until chequearParametrosConfig assigns it, and controlesCambioEstado
     * skips the resource step while it is null.
     */
    private int[] modorecursos = null;
    /**
     * Collects evidence from several steps (OCR text and JSON, open items, payment detail,
     * tickets, disposable resource, categorized-photo OCR text, stops parsed by a custom intent).
     * dispatchCambiarEstadoIntent serializes it with Gson for the state-change screen, and the
     * list listener sets it to null when the user switches transitions.
     */
    private ParadaTraceEstado paradaTraceEstado = null;

    /**
     * Debounce for the transitions list: a tap less than defaultInterval (3500 ms of
     * elapsedRealtime) after the last accepted tap is ignored, which stops a double tap from
     * launching the same chain twice.
     */
    long lastTimeClicked = 0;
    long defaultInterval = 3500;

    /**
     * Date picked on the date screen; while it is null and the transition allows editing the date,
     * dispatchCambiarEstadoIntent opens that screen instead of submitting, and once set it is
     * forwarded as "selectedDate".
     */
    private Date selectedDate = null;

    /**
     * Bound to the foreground location service in onStart and released in onStop, so the binding
     * lasts exactly while the activity is visible.
     */
    @Inject ForegroundLocationServiceConnection serviceConnection;

    /**
     * One step of the ordered photo/delivery/collection sequence: the upper-case letter and
     * whether dispatchOrdenadoFotoEntregaRecoleccion has already launched it for the current
     * transition.
     */
    private static class EvidenciaTransicion {
        public String evidencia;
        public boolean ejecutada;
    }

    /**
     * Transition being processed; start_transicion sets it and every later dispatcher and result
     * handler reads it, so it must be set before any of them run.
     */
    private Maquina.Transicion mTransicion;
    /**
     * mParadaBackup keeps the stop reference taken from the launching intent; reiniciarParada
     * points mParada back at it when a collection step fails or is cancelled, including after a
     * custom intent replaced mParada with a returned stop.
     */
    private Parada mParada, mParadaBackup;
    private Viaje mViaje;

    /**
     * True only when the preference parsed into a valid three-letter order; in that case resource
     * and photo screens follow orden_f_e_r_list instead of modorecursos.
     */
    private boolean dispatchOrdenadoFotoEntregaRecoleccion;
    private List<EvidenciaTransicion> orden_f_e_r_list;

    /**
     * Ids of queued offline actions returned by a custom intent; guardarArchivos confirms each
     * one. start_transicion resets it to an empty array, and a failed or missing extra also leaves
     * it empty, so the confirm loop never sees null.
     */
    private int[] toConfirm;

    /**
     * Values from the launching intent, -1 when absent; cantParadasViaje goes to the resource
     * screen and IdViaje and IdOperacion to the documentation screen.
     */
    private int cantParadasViaje;
    private int IdViaje;
    private int IdOperacion;

    /**
     * photoFile is the file the camera writes into and is deleted when the capture is cancelled;
     * galleryAddPic takes the path from fileUri whenever it is set, and recibirFoto sets fileUri
     * to null when a path comes from elsewhere.
     */
    private File photoFile;
    private String mCurrentPhotoPath, mCurrentPhotoExplanation;
    private Uri fileUri;
    /**
     * Coordinates returned by the map screen and forwarded to the state-change screen when
     * present; configScreen treats null or both exactly 0.0 as unknown and asks LoginActivity to
     * load the current location.
     */
    private Double latitud, longitud;
    /**
     * Labels and package count from the labels screen; etiquetas is forwarded only when non-empty
     * and bultos only when not null, which after a labels result it never is because a missing
     * count defaults to 0.
     */
    private ArrayList<String> etiquetas;
    private Integer bultos;
    /**
     * Opened in configScreen each time the screen is configured.
     */
    private PendingFilesDataSource mFilesDatasource;

    /**
     * Pending-step flags filled from the transition in start_transicion.
     * continueAfterValidaCantidades launches the first one still true, and each result handler
     * clears its own flag so the next call moves on. isCustomIntentDone is set once the custom
     * intent returns OK so isPostCustomIntent does not launch it again.
     */
    private boolean ejecutarPartidasAbiertas, ejecutarAdmRecursosDescartables, ejecutarConfirmacionCobranza, mostrarPartidasAbiertasCobranza,
            ejecutarGestionIdTicket, isCustomIntentDone;
    /**
     * True once the quantities screen returned OK for this transition;
     * dispatchConfirmacionCobranzas uses it to decide whether validated quantities are shown and
     * whether item amounts are calculated again.
     */
    private boolean cantidadesValidadasEjecutada;
    /**
     * Payment method chosen in validarFormaPago. When null, open items and the quantities screen
     * are not restricted by a method, and the collection detail is recorded with method id -1.
     */
    private FormaPago formaPagoUtilizada = null;

    /**
     * Copied from the transition in controlesCambioEstado. After each resource screen returns, its
     * flag is set to false, so the next call to validaEntregaRecoleccionRecursos opens the other
     * mode and the call after that returns false.
     */
    private boolean mPermiteEntregar,mPermiteRecolectar;

    /**
     * True until the payment-method step has run for this transition; validarFormaPago clears it
     * on each of its paths before calling controlesCambioEstado again, which is what keeps that
     * method from selecting the payment step a second time.
     */
    private boolean validarFormaPago;

    /**
     * List of possible transitions; fillContent sets its adapter, click listener and fixed height.
     */
    ListView listado;
    /**
     * Preference flags passed unchanged to the signature screen as "infoFirma", "textoFirma" and
     * "nombreFirma".
     */
    private boolean mostrarInforacionFirma;
    private boolean textoFirma;
    private boolean capturarReceptorFirma;

    /**
     * Set when the summary dashboard returns OK, so dispatchCambiarEstadoIntent shows that
     * dashboard at most once per activity instance.
     */
    private Boolean dashboardServed = false;

    /**
     * From the "is_nfc_readed" extra; it picks the NFC transition list both for the adapter and
     * for the click lookup, which keeps list positions and transitions aligned.
     */
    private boolean isNFCReaded = false;

    /**
     * True if photo categories exist.
     */
    private boolean existenCategoriasFotos;
    /**
     * "ExplicacionEnFotos" preference: when true, galleryAddPic draws the photo explanation onto
     * the image, and the review screen receives it as "pegarDescrip".
     */
    private boolean pegarCaption;

    /**
     * Explanation read from the latest result intent; onActivityResult overwrites it on every
     * result, with "" when the extra is absent.
     */
    private String explicacionFotos;

    /**
     * Control-value dialog kept as a field so both the typed-value button and the scanner result
     * can dismiss it.
     */
    private AlertDialog dialogFilter;

    /**
     * The following fields allow us to handle photo explanation per photo.
     */
    private List<FotoConfig> configs;

    /**
     * Session preferences, loaded again on each configScreen call.
     */
    private SharedPreferences pref;
    /**
     * Mode from the "modoHNK" extra, EPH_NORMAL when absent; EPH_AGRUPACION_VISITAS adds the
     * stop's address id to custom intents and a grouping flag to the signature screen.
     */
    private Constants.EMODO_HNK emodo_hnk;

    /**
     * Entry point of the transition flow: picks the tapped transition and hands it to
     * controlarValor.
     */
    private final AdapterView.OnItemClickListener actionEstado = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignora clics repetidos dentro de defaultInterval.
            if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                return;
            }
            lastTimeClicked = SystemClock.elapsedRealtime();
            // Uses the same list the adapter was built from, chosen by isNFCReaded, so the tapped
            // position maps to the row that was shown.
            Maquina.Transicion transicion =
                    (isNFCReaded ? mParada.getTransicionesNFC(mViaje) : mParada.getTransiciones(mViaje)).get(position);
            // Resets only when another transition was already started and its id differs; the
            // first tap and a repeated tap on the same transition keep what was captured.
            if (
                    ((mTransicion != null) && (mTransicion.getIdEstadoParadaTransicion() != transicion.getIdEstadoParadaTransicion()))
            ) {
                paradaTraceEstado = null; // cuando se cambia de transicion, anular todo lo escaneado o capturado anteriormente.
                formaPagoUtilizada = null; // cuando se cambia de transicion, anular forma de pago seleccionada
                // se vuelve menos performante, pero si tengo previamente tildado un estado y decido seleccionar otro, se re-dibuja la pantalla nuevamente.
                configScreen();
            }
            // Passing true lets start_transicion divert to the alternate-items screen when the
            // transition has an alternate; the re-entry after that screen passes false.
            controlarValor(transicion,true);
        }
    };


    /**
     * Lays out the screen, then configScreen reads everything from the intent, so the activity
     * needs a "Parada" extra to draw anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambio_estado_parada);

        configScreen();
    }

    /**
     * Loads preferences, intent extras and the photo configs for the stop's client, then draws the
     * stop and its transitions; it runs from onCreate and again whenever the user switches to a
     * different transition.
     */
    private void configScreen() {
        pref = getSharedPreferences("user_session", MODE_PRIVATE);
        pegarCaption = pref.getBoolean("ExplicacionEnFotos", false);
        textoFirma = pref.getBoolean("TextoEnFirma", false);
        capturarReceptorFirma = pref.getBoolean("CapturarReceptorFirma", false);
        mostrarInforacionFirma = pref.getBoolean("MostrarInforacionFirma", false);

        mFilesDatasource = new PendingFilesDataSource(getApplicationContext());
        mFilesDatasource.open();

        mParadaBackup = mParada = (Parada) getIntent().getSerializableExtra("Parada");
        mViaje = (Viaje) getIntent().getSerializableExtra("Viaje");
        cantParadasViaje = getIntent().getIntExtra("CantidadParadasViaje", -1);
        IdViaje = getIntent().getIntExtra("IdViaje", -1);
        IdOperacion = getIntent().getIntExtra("IdOperacion", -1);
        String modoHNK = getIntent().getStringExtra("modoHNK");
        isNFCReaded = getIntent().getBooleanExtra("is_nfc_readed",false);
        // A null extra becomes "EPH_NORMAL"; a name that is not a constant of EMODO_HNK makes
        // valueOf throw IllegalArgumentException.
        emodo_hnk = Constants.EMODO_HNK.valueOf(modoHNK==null?"EPH_NORMAL":modoHNK);

        configs = new ArrayList<>();

        // Cleared so a POST custom intent can run again for the transition chosen next.
        isCustomIntentDone = false;

        existenCategoriasFotos = UNIApp.getMaquina().existenCategoriasFoto();

        // "Fotos" holds a JSON array of photo configs; the literal text "null" is skipped, and an
        // empty string makes the JSONArray constructor throw, which configFotos catches, giving no
        // configs.
        String tmpStr = pref.getString("Fotos", "");
        if (tmpStr != null && !tmpStr.equals("null")) {
            List<FotoConfig> tmpFotos = new ArrayList<>(configFotos(tmpStr));

            // Filtramos las fotos que corresponde mostrar al estado dependiendo del cliente que corresponde a la parada.
            List<FotoConfig> fotosGenericas = new ArrayList<>();  // idCliente == 0.
            List<FotoConfig> fotosPorCliente = new ArrayList<>(); // idCliente == id

            int idCliente = mParada.getIdCliente();

            // When RequestUtils.isMajor(10, 80, 0) holds, configs for the stop's client are kept,
            // or the generic ones when the client has none. Otherwise every config applies.
            if (RequestUtils.isMajor(10, 80, 0)) {
                // Example: configs with client ids 0, 0 and 7 and a stop for client 7 keep only
                // the client-7 config; for a stop of client 9 the two generic configs are kept.
                for (FotoConfig foto : tmpFotos) {
                    if (foto.getIdCliente() == 0) {
                        fotosGenericas.add(foto); // agrego si son genericas.
                    }
                    if (foto.getIdCliente() == idCliente) {
                        fotosPorCliente.add(foto); // agrego si son del cliente de la parada.
                    }
                }
                if (!fotosPorCliente.isEmpty()) {
                    configs.addAll(fotosPorCliente); // agrego las del cliente.
                } else {
                    configs.addAll(fotosGenericas); // agrego las que deba tomar genericas sin evaluar para que cliente aplican.
                }

            } else {
                configs.addAll(tmpFotos);
            }

        }

        // Ubicacion se requiere todo el tiempo.
        if ((latitud == null) || (longitud == null)  || ((latitud==0.0) && (longitud==0.0)))  {
            LoginActivity.loadCurrentLocation(getApplicationContext(), this);
        }

        fillContent();

    }

    /**
     * Builds one FotoConfig per element of the JSON array text; on a JSONException it returns the
     * configs parsed before the failure, so malformed input yields a partial or empty list rather
     * than an error.
     */
    public ArrayList<FotoConfig> configFotos(String strFotos) {
        ArrayList<FotoConfig> fotos = new ArrayList<>();
        try {
            JSONArray  jsonArray = new JSONArray(strFotos);

            for (int p = 0; p < jsonArray.length(); p++) {
                JSONObject jsonCampo = jsonArray.getJSONObject(p);
                FotoConfig f = new FotoConfig(jsonCampo);
                fotos.add(f);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return fotos;
    }

    @Override
    protected void onStart() {
        // Runs the session check before binding, then binds with BIND_AUTO_CREATE so the location
        // service is created if it is not running; onStop unbinds the same connection.
        super.onStart();

        SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();

        Intent intent = new Intent(this, ForegroundLocationService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar title shows the stop's identification and the subtitle the change-state
        // title.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mParada.getIdentificacion());
            actionBar.setSubtitle(getResources().getString(R.string.title_activity_cambiar_estado));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All menu items are handled by MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    /**
     * A custom intent whose action has no "|POST" suffix runs before the controls: "pkg.ACTION" or
     * "pkg.ACTION|PRE" is pre, "pkg.ACTION|POST" is post.
     */
    private boolean isPreCustomIntent() {
        if (needsCustomIntent() && !mTransicion.getActionIntent().contains("|POST")) {
            return true;
        } else return false;
    }

    private boolean isPostCustomIntent() {
        // Once the custom intent returned OK, a later pass through dispatchCambiarEstadoIntent
        // goes on to submit instead of launching it again.
        if (isCustomIntentDone) return false; //si entro de nuevo, que no haga de vuelta el postcustom
        if (needsCustomIntent() && mTransicion.getActionIntent().contains("|POST")) {
            return true;
        } else return false;
    }

    /**
     * A null, empty or literal "null" action means the transition has no custom intent; no
     * transition yet also returns false.
     */
    private boolean needsCustomIntent() {
        if (mTransicion == null) {
            return false;
        }
        String action = mTransicion.getActionIntent();
        return action != null && !(action.equals("") || action.equals("null"));
    }

    /**
     * Only hides the view when the value is null, blank or "null" in any case; it never sets the
     * view visible.
     */
    private void hideTextView(String str, TextView tView) {
        if (str == null || str.trim().equals("") || str.trim().toLowerCase().equals("null")) {
            tView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the stop's fields to the header, adds one text row per extra field and fills the
     * transitions list with the list selected by isNFCReaded.
     */
    private void fillContent() {
        TextView paradaReferenciaTV = (TextView) findViewById(R.id.parada_list_row_referencia);
        ImageView paradaTipoOrdenTV = (ImageView) findViewById(R.id.img_tipoOrden);
        TextView paradaOrdenTV = (TextView) findViewById(R.id.parada_list_row_orden);
        TextView paradaEstadoTV = (TextView) findViewById(R.id.paradas_list_row_estado);

        TextView paradaCampoExtra1TV = (TextView) findViewById(R.id.custom_layout_detail_row_1);
        TextView paradaCampoExtra2TV = (TextView) findViewById(R.id.custom_layout_detail_row_2);
        TextView paradaCampoExtra3TV = (TextView) findViewById(R.id.custom_layout_detail_row_3);
        TextView paradaCampoExtra4TV = (TextView) findViewById(R.id.custom_layout_detail_row_4);
        TextView paradaCampoExtra5TV = (TextView) findViewById(R.id.custom_layout_detail_row_5);
        TextView paradaCampoExtra6TV = (TextView) findViewById(R.id.custom_layout_detail_row_6);
        TextView paradaCampoExtra7TV = (TextView) findViewById(R.id.custom_layout_detail_row_7);
        TextView estado_actual = (TextView) findViewById(R.id.estado_estado_actual);

        View state_color = findViewById(R.id.state_color);
        View estado_background_bandera = findViewById(R.id.estado_background_bandera);

        paradaOrdenTV.setText(mParada.getOrden() + "");
        paradaReferenciaTV.setText(mParada.getReferencia());
        paradaCampoExtra1TV.setText(mParada.getDescripcion());
        paradaCampoExtra2TV.setText(mParada.getDireccion());
        paradaEstadoTV.setText(mParada.getEstado());
        paradaCampoExtra3TV.setText(mParada.getLocalidad());
        paradaCampoExtra4TV.setText(mParada.getHorarioPlanificado());
        paradaCampoExtra6TV.setText(mParada.getVarchar1());
        paradaCampoExtra7TV.setText(mParada.getVarchar2());

        estado_actual.setText(mParada.getEstado());
        // Both views must have GradientDrawable backgrounds for these casts; a color that Parser
        // cannot handle is logged and the header keeps its default color.
        GradientDrawable shape_color = (GradientDrawable) state_color.getBackground();
        GradientDrawable background_bandera = (GradientDrawable) estado_background_bandera.getBackground();
        try {
            int color = mParada.getColor();
            shape_color.setColor(Parser.parse_color(color));
            background_bandera.setColor(Parser.parse_color(color));
        } catch (Exception e) {
            Log.e(CambioEstadoParada.class.getSimpleName(),"No puede poner color a background_parada_bandera");
        }

        // Icon priority: the delivery icon by default, the collection icon for order type "P", and
        // the client icon when OtrasOrdenesCliente is 0, which wins because it is set last.
        paradaTipoOrdenTV.setImageResource(R.drawable.parada_entrega);

        if (mParada.getTipo_Orden().equals("P")) {
            // Paquete recolectado por la empresa.
            paradaTipoOrdenTV.setImageResource(R.drawable.parada_recoleccion);
        }
        if (mParada.getOtrasOrdenesCliente() == 0) {
            paradaTipoOrdenTV.setImageResource(R.drawable.parada_cliente);
        }

        if (mParada.pedidoCampos.size() > 0) {
            // Se crea dinamicamente un TextView por campo extra
            LinearLayout layDatos = (LinearLayout) findViewById(R.id
                    .list_row_data);
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            // Removes rows tagged "campoExtra" from an earlier pass, walking backwards so indexes
            // stay valid while deleting; without this a second configScreen call would duplicate
            // the rows.
            for (int i = layDatos.getChildCount() - 1; i >= 0; i--) {
                if ("campoExtra".equals(layDatos.getChildAt(i).getTag())) {
                    layDatos.removeViewAt(i);
                }
            }

            for (CamposExtra campoE : mParada.pedidoCampos) {
                //Creo cada campoExtra al layDatos
                TextView campoExtra = new TextView(this);
                campoExtra.setTypeface(font);
                campoExtra.setTextColor(Color.parseColor("#848484"));
                campoExtra.setTextSize(15F);
                campoExtra.setTag("campoExtra");
                campoExtra.setText(String.format("%s: %s", campoE.getKey(), campoE
                        .getValue()));

                layDatos.addView(campoExtra);
            }

        }

        hideTextView(mParada.getDireccion(), paradaCampoExtra2TV);
        hideTextView(mParada.getVarchar1(), paradaCampoExtra6TV);
        hideTextView(mParada.getVarchar2(), paradaCampoExtra7TV);

        // The stop type row is shown only when the stop asks for it, and is cleared and collapsed
        // otherwise.
        if (mParada.mostrarTipoParada()) {
            paradaCampoExtra5TV.setText(mParada.getTipoParada());
            paradaCampoExtra5TV.setVisibility(View.VISIBLE);
        } else {
            paradaCampoExtra5TV.setText("");
            paradaCampoExtra5TV.setVisibility(View.GONE);
        }

        listado = (ListView) findViewById(R.id.list_estados_posibles);

        CambioEstadoParadaAdapter adapter;

        if (isNFCReaded) {
            adapter = new CambioEstadoParadaAdapter(this, mParada.getTransicionesNFC(mViaje));
        } else {
            adapter = new CambioEstadoParadaAdapter(this, mParada.getTransiciones(mViaje));
        }

        listado.setAdapter(adapter);
        listado.setOnItemClickListener(actionEstado);
        // Called after the adapter is set, because the height is computed from the adapter's rows;
        // the list then shows every row instead of scrolling inside the screen.
        setListViewHeightBasedOnChildren(listado);
        listado.setFocusable(false);
    }

    /**
     * Parses "OrdenEntregaRecoleccionFotos" into orden_f_e_r_list and sets
     * dispatchOrdenadoFotoEntregaRecoleccion; it runs at the start of every transition, so
     * executed flags never carry over. Examples: "F|e|R" gives F, E, R and turns ordering on;
     * "F|E" has two parts and leaves the list empty; "F|F|R" or "F|X|R" set the list to null; the
     * last two cases turn ordering off.
     */
    private void chequearParametrosConfig() {

        orden_f_e_r_list = new ArrayList<>();

        String vdRecoleccion = pref.getString("OrdenEntregaRecoleccionFotos", "");
        String[] setFER = vdRecoleccion.split("\\|");

        // Anything other than exactly three parts leaves the list empty, which disables ordering
        // below.
        if (setFER.length == 3) {
            for (String u : setFER) {

                // An unknown letter discards the whole order, not just that part.
                if (!(u.toUpperCase().equals(CHAR_ENTREGA) || u.toUpperCase().equals(CHAR_RECOLECCION) || u.toUpperCase().equals(CHAR_FOTO))) {
                    orden_f_e_r_list = null;
                    break;
                } else {
                    boolean existe = false;
                    // A repeated letter also discards the whole order, so each of F, E and R can
                    // appear once.
                    for (EvidenciaTransicion uu : orden_f_e_r_list) {
                        if (uu.evidencia.equals(u.toUpperCase())) {
                            existe = true;
                        }
                    }
                    if (existe) {
                        orden_f_e_r_list = null;
                        break;
                    } else {
                        EvidenciaTransicion eT = new EvidenciaTransicion();
                        eT.evidencia = u.toUpperCase();
                        eT.ejecutada = false;
                        orden_f_e_r_list.add(eT);
                    }
                }

            }
        }

        dispatchOrdenadoFotoEntregaRecoleccion = ((orden_f_e_r_list != null) && (orden_f_e_r_list.size() > 0));


        // modorecursos is assigned only when ordering is off; with ordering on it keeps whatever
        // value it already had, null on the first transition.
        if (!dispatchOrdenadoFotoEntregaRecoleccion) {
            boolean PrimeroEntrega = pref.getBoolean("PrimeroEntregaRecursos", false);
            modorecursos = new int[2];
            modorecursos[0] = 1;
            modorecursos[1] = 2;
            if (PrimeroEntrega) {
                modorecursos[0] = 2;
                modorecursos[1] = 1;
            }
        }

    }

    /**
     * Prepares per-transition state, then either diverts to the alternate-items screen, asks for a
     * reason, or goes straight to the pre custom intent or controlesCambioEstado. Any exception is
     * logged and the flow stops there with no message to the user.
     */
    private void start_transicion(Maquina.Transicion tr, boolean scanCheckAlt) {

        try {

            chequearParametrosConfig();

            mTransicion = tr;

            // scanCheckAlt is true only for the first pass from the list tap; the alternate-items
            // screen then returns through REQ_CONTINUAR, which calls back with false so it is not
            // shown twice.
            if (scanCheckAlt) {
                if (mTransicion.getIdEstadoParadaTransicionAlternativo() > 0) {
                    EstadoParadaTransicionAlternativo();
                    return;
                }
            }

            mParada.IdEstadoParadaNuevo = tr.getIdEstadoParada();

            // Emptied so guardarArchivos confirms nothing unless a custom intent returns ids for
            // this transition.
            toConfirm = new int[]{};
            validarFormaPago = mTransicion.isPermiteValidarFormaPago();
            ejecutarPartidasAbiertas = mTransicion.isPermitePartidasAbiertas();
            ejecutarConfirmacionCobranza = mTransicion.isPermiteConfirmacionCobranza();
            ejecutarGestionIdTicket = mTransicion.isRequiereControlNumeroTicket();

            // Disposable resources are managed only when the isMajor(10, 118, 0) check passes, the
            // transition enables it and the stop's assigned disposable resource is set and is the
            // one the trip currently uses.
            ejecutarAdmRecursosDescartables = RequestUtils.isMajor(10, 118, 0)
                    && mTransicion.isAdministrarRecursosDescartables()
                    && mParada.getIdRecursoDescartableAsignadoParada() > 0
                    && mParada.getIdRecursoDescartableAsignadoParada() == mViaje.getIdRecursoEnUso();

            cantidadesValidadasEjecutada = false;
            mostrarPartidasAbiertasCobranza = false;
            // Clears amounts and validated quantities from an earlier attempt so a retried
            // transition does not carry totals over.
            mParada.setValorACobrar(0);
            mParada.setValorACobrarPartidasAbiertas(0);
            mParada.setValorCobrado(0);
            mParada.agregarCantidadesItemValidadas(null);

            if (tr.requiereMotivo() && tr.getMotivos().size() > 0) {


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                int idCliente = mParada.getIdCliente();

                List<MotivoCondicion> motivosCondiciones = Maquina.getMotivoCondicion();

                // Reasons are narrowed by the client's conditions; reasons and reasonsList keep
                // the same order, so the dialog position indexes the filtered list.
                List listaMotivosParadaCliente = MotivoCondicionKt.filteredReasons(
                        tr.getMotivos(),
                        motivosCondiciones,
                        idCliente
                );

                final List<String> reasonsList = MotivoCondicionKt.reasonsAsArray(listaMotivosParadaCliente);

                final String[] reasons = new String[reasonsList.size()];

                reasonsList.toArray(reasons);

                // After a reason is stored on the stop, the flow continues exactly as when no
                // reason is needed.
                final DialogInterface.OnClickListener onReasonChoosedListener = (dialog, reasonPosition) -> {
                    final String motivoSeleccionado = reasons[reasonPosition];
                    mParada.motivoSeleccionado(motivoSeleccionado, listaMotivosParadaCliente);

                    dialog.dismiss();

                    if (isPreCustomIntent()) {
                        dispatchCustomIntent();
                    } else {
                        controlesCambioEstado();
                    }
                };

                alertDialog
                        .setTitle(getResources().getString(R.string.parada_item_cantidad_seleccionar_motivo))
                        .setItems(reasons, onReasonChoosedListener);
                AlertDialog alert = alertDialog.create();
                alert.show();

            } else if (tr.requiereMotivo() && tr.getMotivos().size() <= 0) {
                Toast.makeText(CambioEstadoParada.this, getResources().getString(R.string.error_requiere_motivos_sin_motivos), Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (isPreCustomIntent()) {
                    dispatchCustomIntent();
                } else {
                    controlesCambioEstado();
                }
            }

        } catch (Exception ex) {
            Log.e("error en la transicion", ex.getMessage() != null ? ex.getMessage() : "");
        }

    }
    
    /**
     * When both the transition and the stop require a control value, a dialog lets the user type
     * or scan it and start_transicion runs only after a match; otherwise it starts directly.
     * Exceptions end the flow silently.
     */
    private void controlarValor(Maquina.Transicion tr, boolean scanCheckAlt) {
        try {

            if (tr.requiereControl()) {
                if (mParada.requiereControl()) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = this.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_search, null);
                    dialogBuilder.setView(dialogView);

                    dialogBuilder.setTitle(getString(R.string.msg_valor_control));

                    final EditText edt = (EditText) dialogView.findViewById(R.id.dialog_search_value);
                    final Button btnEntregado = (Button) dialogView.findViewById(R.id.btn_search_ref);
                    final Button scanBTN = (Button) dialogView.findViewById(R.id.btn_scan_ref);

                    edt.setHint(getString(R.string.msg_valor_control));
                    dialogFilter = dialogBuilder.create();

                    // Opens the barcode scanner; the value comes back in onActivityResult under
                    // REQ_FILTER_SCAN while this dialog stays open.
                    scanBTN.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            escaneaValorControl(tr,scanCheckAlt);
                        }
                    });

                    btnEntregado.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            procesaValorControl(edt.getText().toString(), tr, scanCheckAlt);
                        }
                    });

                    dialogFilter.show();
                } else {
                    start_transicion(tr, scanCheckAlt);
                    return;
                }


            } else {
                start_transicion(tr, scanCheckAlt);
            }

        } catch (Exception ex) {
            return;
        }
    }

    private void escaneaValorControl(Maquina.Transicion tr, boolean scanCheckAlt) {
        this.scanTR = tr;
        this.scanCheckAlt = scanCheckAlt;

        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt(getResources().getString(R.string.txt_filtrar));
        integrator.setBeepEnabled(true);
        integrator.setRequestCode(Constants.REQ_FILTER_SCAN);
        integrator.initiateScan();

    }
    
    /**
     * The stop's control value is a ";"-separated list and the input must equal one entry exactly:
     * with "A1;B2", "B2" is accepted, while "b2" and " B2" are rejected with a toast and the
     * dialog stays open.
     */
    private void procesaValorControl(String valor, Maquina.Transicion tr, boolean scanCheckAlt) {
        // valor_control
        boolean existe_valor_control = false;
        for (String v : mParada.obtener_valor_control().split(";")) {
            if (valor.equals(v)) {
                existe_valor_control=true;
                break;
            }
        }

        // The matched value is stored on the stop before the transition starts.
        if (existe_valor_control) {
            mParada.setValorControl(valor);
            dialogFilter.dismiss();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_valida_control), Toast.LENGTH_SHORT).show();
            return;
        }

        start_transicion(tr, scanCheckAlt);
    }

    /**
     * Returns true when it launched a resource screen. With both modes allowed it opens
     * modorecursos[0]; with one it opens that one. Example: both allowed and
     * PrimeroEntregaRecursos false gives collection first; its result clears mPermiteRecolectar,
     * the next call opens delivery, and the call after that returns false so the chain moves to
     * photos.
     */
    private boolean validaEntregaRecoleccionRecursos() {
        if ((mPermiteEntregar) && (mPermiteRecolectar)) {
            dispatchRecursosIntent(modorecursos[0]);
            return true;
        } else if (mPermiteRecolectar) {
            dispatchRecursosIntent(1);
            return true;
        } else if (mPermiteEntregar) {
            dispatchRecursosIntent(2);
            return true;
        }
        return false;
    }

    /**
     * Open items come back under REQ_PARTIDAS_ABIERTAS with the selected items and the amount to
     * collect.
     */
    private void dispatchPartidasAbiertas() {
        Intent it = new Intent(this, PartidasAbiertasActivity.class);
        it.putExtra("IdParada", mParada.getIdParada());

        startActivityForResult(it, Constants.REQ_PARTIDAS_ABIERTAS);
    }

    /**
     * The "MostrarCantidadesValidadas" extra is true when quantities were validated or item
     * amounts are calculated on the device (transition completes quantities, needs no validation,
     * forces no editing, and CalcularValorACobrarItemsEnMobile is on); when a method was chosen it
     * must also require a payment method. "CalcularCobroItems" is the device-calculation case only
     * while quantities were not validated.
     */
    private void dispatchConfirmacionCobranzas() {
        Intent it = new Intent(this, ConfirmacionCobranzaParadaActivity.class);
        it.putExtra("Parada", mParada);
        it.putExtra("MostrarPartidasAbiertas", mostrarPartidasAbiertasCobranza);
        it.putExtra("MostrarCantidadesValidadas",
                formaPagoUtilizada == null ? (cantidadesValidadasEjecutada || (mTransicion.isCompletarParadaItemCantidad() && !mTransicion.requiereValidacionCantidades() && !mTransicion.isForzarEdicionCantidadesValidadas() && SharedPreferencesHelper.getBoolean(this, "CalcularValorACobrarItemsEnMobile", false))) :
                (formaPagoUtilizada.isRequiereFormaPago() && (cantidadesValidadasEjecutada || (mTransicion.isCompletarParadaItemCantidad() && !mTransicion.requiereValidacionCantidades() && !mTransicion.isForzarEdicionCantidadesValidadas() && SharedPreferencesHelper.getBoolean(this, "CalcularValorACobrarItemsEnMobile", false))))
        );
        it.putExtra("CalcularCobroItems", (!cantidadesValidadasEjecutada) && mTransicion.isCompletarParadaItemCantidad() && !mTransicion.requiereValidacionCantidades() && (!mTransicion.isForzarEdicionCantidadesValidadas()) && SharedPreferencesHelper.getBoolean(this, "CalcularValorACobrarItemsEnMobile", false));

        startActivityForResult(it, Constants.REQ_CONFIRMACION_COBRANZA);
    }

    /**
     * Opens resource management in home-delivery mode for the stop's address; its result builds
     * the disposable resource recorded on the trace.
     */
    private void dispatchAdministrarRecursosDescartables() {
        Intent it = new Intent(this, AdministrarRecursosDescartablesActivity.class);
        it.putExtra("Viaje", mViaje);
        it.putExtra("modoEntregaDomicilio", true);
        it.putExtra("IdDomicilioActual", mParada.getIdDomicilioOrden());
        startActivityForResult(it, Constants.REQ_ADMINISTRAR_RECURSOS_DESCART);
    }

    private void dispatchTomarFotosCategorizadas() {
        Intent it = new Intent(this, TakeCategorizedPhotosActivity.class);
        it.putExtra("IdParada", mParada.getIdParada());

        startActivityForResult(it, Constants.REQ_TOMAR_FOTOS_CATEGORIZADAS);
    }


    /**
     * Walks the order and launches the first step not yet run whose capability applies, marking it
     * run and returning false; returns true when nothing is left, and callers then continue with
     * verificarRequerimientosTransicionExceptoFotos. Example: order F, E, R, no photo required,
     * delivery and collection allowed: the first call skips F and opens delivery, the next opens
     * collection, the third returns true.
     */
    private boolean dispatchOrdenadoFotoEntregaRecoleccion() {

        for (EvidenciaTransicion eT : orden_f_e_r_list) {

            if ((eT.evidencia.equals(CHAR_FOTO)) && (!eT.ejecutada) && (mTransicion.requiereFoto())) {
                eT.ejecutada = true;
                launchAddPhotos("");
                return false;
            } else if ((eT.evidencia.equals(CHAR_RECOLECCION)) && (!eT.ejecutada) && (mPermiteRecolectar)) {
                eT.ejecutada = true;
                dispatchRecursosIntent(1);
                return false;
            } else if ((eT.evidencia.equals(CHAR_ENTREGA)) && (!eT.ejecutada) && (mPermiteEntregar)) {
                eT.ejecutada = true;
                dispatchRecursosIntent(2);
                return false;
            }

        }
        return true;
    }

    private void dispatchGestionControlTicket() {
        Intent it = new Intent(this, TicketControlActivity.class);
        it.putExtra("IdParada", mParada.getIdParada());

        startActivityForResult(it, Constants.REQ_CONTROL_ID_TICKET);
    }


    /**
     * Launches the first screen whose condition holds, in this order; each result handler then
     * continues the chain. Payment comes first because the chosen method can skip open items and
     * quantities. Example: a transition with payment validation and labels opens the payment
     * choice, and the re-entry, with validarFormaPago now false, opens labels.
     */
    private void controlesCambioEstado() {

        mPermiteEntregar = mTransicion.isPermiteEntregarRecursos();
        mPermiteRecolectar = mTransicion.isPermiteRecolectarRecursos();

        if (validarFormaPago && mTransicion.isPermiteValidarFormaPago()) {
            validarFormaPago();
            // Copies the method id onto the stop when a method is already set at this point.
            if (formaPagoUtilizada != null) {
                mParada.setIdFormaPagoUtilizada(formaPagoUtilizada.getIdFormaPago());
            }
        } else if (mTransicion.permiteModicarUbicacion()) {
            dispatchMapIntent();
        } else if (mTransicion.permiteEtiqueta()) {
            dispatchEtiquetas();
        } else if (mTransicion.isPermiteVisualizarCantidades()) {
            dispatchValidarCantidadesIntent();
        } else if (mTransicion.requiereValidacionCantidades()) {
            dispatchValidarCantidadesIntent();
        } else if (mTransicion.isPermitePartidasAbiertas() && (formaPagoUtilizada == null || formaPagoUtilizada.isPermitePartidasAbiertas())) {
            dispatchPartidasAbiertas();
        } else if (mTransicion.isPermiteConfirmacionCobranza()) {
            dispatchConfirmacionCobranzas();
        } else if (ejecutarAdmRecursosDescartables) {
            dispatchAdministrarRecursosDescartables();
        } else if ((modorecursos != null) && (validaEntregaRecoleccionRecursos())) {
            // no hagas nada, ya haz hecho algo.

        } else if (mTransicion.isRequiereControlNumeroTicket()) {
            dispatchGestionControlTicket();
        } else if ((dispatchOrdenadoFotoEntregaRecoleccion) && (orden_f_e_r_list != null) && (orden_f_e_r_list.size() > 0)) {
            dispatchOrdenadoFotoEntregaRecoleccion();
        } else if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
            dispatchTomarFotosCategorizadas();
        } else  if (mTransicion.requiereFoto()) {
            launchAddPhotos("");
        } else {
            verificarRequerimientosTransicionExceptoFotos();
        }

    }

    /**
     * Shows the stop's items for the alternate transition; a REQ_CONTINUAR result of OK keeps the
     * current transition and any other result switches to the alternate.
     */
    private void EstadoParadaTransicionAlternativo() {
        Intent fpadapItem = new Intent(this, ListadoParadaItemsAlternativo.class);
        fpadapItem.putExtra("IdParada", mParada.getIdParada());
        fpadapItem.putExtra("DescripcionParada", mParada.getIdentificacion());
        fpadapItem.putExtra("TransicionAlternativaDescripcion", TransicionDescripcionAlterativo());
        startActivityForResult(fpadapItem, Constants.REQ_CONTINUAR);
    }

    /**
     * Description of the alternate transition, or "" when there is no alternate id or no
     * transition stored under it.
     */
    private String TransicionDescripcionAlterativo() {
        if (mTransicion.getIdEstadoParadaTransicionAlternativo()>0) {
            Maquina.Transicion transicion =
                    Maquina.Transiciones.get(mTransicion.getIdEstadoParadaTransicionAlternativo());
            if (transicion != null) {
                return transicion.getDescripcion();
            } else {
                return "";
            }

        } else {
            return "";
        }

    }

    /**
     * Callers treat a null result as no alternate transition.
     */
    private Maquina.Transicion BuscarTransicionAlternativa() {

        return Maquina.Transiciones.get(mTransicion.getIdEstadoParadaTransicionAlternativo());

    }

    /**
     * Resolves the stop's payment method ids through the machine, dropping ids it does not know.
     * Exactly one method is chosen without asking; several are offered in a spinner dialog; none
     * lets the flow go on. Each path clears validarFormaPago before calling controlesCambioEstado
     * again, so the next pass falls through to the following step.
     */
    private void validarFormaPago() {

        final List<FormaPago> formasPago = new ArrayList<>();

        if (mParada.formasPago != null) {
            for (Integer idFP : mParada.formasPago) {
                FormaPago fp = UNIApp.getMaquina().getFormaPago(idFP);
                if (fp != null) {
                    formasPago.add(fp);
                }
            }
        }

        // Si solo hay una forma de pago, se elige y continua normalmente el flujo.
        if (formasPago.size() == 1) {
            formaPagoUtilizada = formasPago.get(0);
            validarFormaPago = false;
            controlesCambioEstado();
        } else if (formasPago.size() > 0) {

            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_seleccionar_forma_pago, null);

            Button btnOkSeleccionarFP = (Button) dialogView.findViewById(R.id.btn_ok_dialog_seleccionar_fp);
            final Spinner spinner_fp = (Spinner) dialogView.findViewById(R.id.sp_dialog_seleccionar_fp);

            ArrayAdapter<FormaPago> adapter_fp = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, formasPago);
            spinner_fp.setAdapter(adapter_fp);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.seleccionar_forma_pago));
            builder.setView(dialogView);

            final AlertDialog dialog = builder.create();
            dialog.show();

            btnOkSeleccionarFP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    formaPagoUtilizada = (FormaPago) spinner_fp.getSelectedItem();
                    validarFormaPago = false;
                    dialog.dismiss();
                    controlesCambioEstado();
                }
            });

        } else { // El usuario no tuvo formas de pago cargadas, continua normalmente
            validarFormaPago = false;
            controlesCambioEstado();
        }
    }

    /**
     * Skips the quantities screen when the chosen method does not allow validating quantities, or
     * when the custom action is the COBROS action (with or without "|POST") and the destination is
     * done or not done; skipping continues as if the screen had returned with no data.
     */
    private void dispatchValidarCantidadesIntent() {
        if ((formaPagoUtilizada != null) && (!formaPagoUtilizada.isPermiteValidarCantidades())) {
            continueAfterValidaCantidades(null);
        } else if (needsCustomIntent()
                && (mTransicion.getActionIntent().equals("ar.com.lanvolor.alvavio_deliveries.COBROS")
                || mTransicion.getActionIntent().equals("ar.com.lanvolor.alvavio_deliveries.COBROS|POST"))
                && (mTransicion.getDestino().isRealizado()
                || mTransicion.getDestino().isNoRealizado())) {
            // Con el intent de Cobros y destino realizado o no realizado, se omite la validacion de cantidades.
            continueAfterValidaCantidades(null);
        } else {
            launchValidarCantidadesIntent();
        }

    }

    /**
     * "leerCodigo" is true when the transition has an alternate, matching the case where a "not
     * delivered" answer switches to that alternate in continueAfterValidaCantidades.
     */
    private void launchValidarCantidadesIntent(){
        Intent it = new Intent(this, ValidacionCantidades.class);
        it.putExtra("IdParada", mParada.getIdParada());
        it.putExtra("cantidadPactadaObligada", mParada.cantidadPactadaObligada);
        it.putExtra("IdEstadoParada", mTransicion.getIdEstadoParada());
        it.putExtra("leerCodigo",mTransicion.getIdEstadoParadaTransicionAlternativo()>0);
        it.putExtra("PermiteVisualizarCantidades",mTransicion.isPermiteVisualizarCantidades());
        it.putExtra("ForzarEdicionCantidadesValidadas",mTransicion.isForzarEdicionCantidadesValidadas());
        it.putExtra("PermiteValidarCantidadSecundaria",mTransicion.isPermiteValidarCantidadSecundaria());
        it.putExtra("Bonificacion", (float)mParada.getBonificacion());
        it.putExtra("Bonificaciones", mParada.getBonificaciones());
        startActivityForResult(it, Constants.REQ_VALIDAR_CANTIDADES);
    }

    /**
     * Opens the survey only when called with false; the REQ_ENCUESTA handler does so when the user
     * chose on the contactless screen to answer on the device.
     */
    private void dispatchEncuestaIntent(boolean ejecutarOtraAccion) {
        if (!ejecutarOtraAccion) {
            dispatchEncuestaDefaultIntent();
        }
    }

    /**
     * Uses EncuestaActivity when the survey has categories and EncuestaCambioEstado otherwise. An
     * optional survey is first confirmed in a dialog; declining continues with observation,
     * signature or submit, the same order that follows an answered survey.
     */
    private void dispatchEncuestaDefaultIntent() {
        Intent it = new Intent(this, EncuestaCambioEstado.class);

        boolean hasCategory = (mTransicion.encuesta() != null &&
                Utils.surveyHasCategories(mTransicion.encuesta().Preguntas));

        if (hasCategory) {
            it = new Intent(this, EncuestaActivity.class);
        }

        if (mTransicion.encuesta().Opcional) {
            final Intent intentC = it;

            final AlertDialog diag = new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msg_desea_responder_encuesta) + mTransicion.encuesta().Descripcion +" ?")
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.action_si), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            intentC.putExtra("Parada", mParada);
                            intentC.putExtra("Encuesta", mTransicion.encuesta());
                            intentC.putExtra("NPregunta", 1);
                            startActivityForResult(intentC, Constants.REQ_ENCUESTA);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.action_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            if (mTransicion.requiereObservacion()) {
                                dispatchObservacionesIntent();
                            } else if (mTransicion.requiereFirma()) {
                                dispatchTakeSignatureIntent();
                            } else {
                                dispatchCambiarEstadoIntent();
                            }

                            dialog.cancel();
                        }
                    })
                    .create();

            diag.show();
        } else {
            // Si no es opcional, continuo normalmente
            it.putExtra("Parada", mParada);
            it.putExtra("Encuesta", mTransicion.encuesta());
            it.putExtra("NPregunta", 1);

            startActivityForResult(it, Constants.REQ_ENCUESTA);
        }
    }

    private void dispatchMLOCRIntent() {
        Intent cameraIntent = new Intent(this, StillImageActivity.class);
        startActivityForResult(cameraIntent, Constants.REQ_MLOCR_TEXT);
    }

    /**
     * A contactless transition without a signature shows a QR code instead of the survey; its
     * screen answers with RESULT_OK to continue or SURVEY_NO_CONTACTLESS to answer the survey
     * here.
     */
    private void dispatchEncuestaIntent() {
        if (mTransicion.isContactless() && !mTransicion.requiereFirma()) { // Es contactless y no requiere firma. Genero el QR.
            dispatchContactlessIntent(Constants.REQ_ENCUESTA, RESULT_OK, Constants.SURVEY_NO_CONTACTLESS);
        } else { // No es contactless: O es contactless y requiere firma o no soy contactless. Dejo que se responda la encuesta.
            dispatchEncuestaDefaultIntent();
        }
    }

    /**
     * Final gate before submitting. It runs at most one pending step per call (POST custom intent,
     * ML OCR while paradaTraceEstado is null, date, summary dashboard); each step's result handler
     * calls this method again. Example: OCR required and date editable: the first call opens OCR,
     * its result creates the trace, the second call opens the date, the third submits.
     */
    private void dispatchCambiarEstadoIntent() {
        if (isPostCustomIntent()) {
            dispatchCustomIntent();
            return;
        }

        if (mTransicion == null) {
            Toast.makeText(this, getString(R.string.err_transicion), Toast.LENGTH_LONG).show();
            return;
        }

        if (mTransicion.isRequiereMLOCR() && (paradaTraceEstado == null)) {
            dispatchMLOCRIntent();
            return;
        }

        if (mTransicion.getPermiteEditarFecha() && (selectedDate == null)) {
            dispatchEditarFecha();
            return;
        }

        if (SharedPreferencesHelper.getBoolean(this,"SumarioParadaTraceEstado",false) && (!dashboardServed)) {
            dispatchSumarioTransicion();
            return;
        }

        // Confirms queued offline actions and registers every photo and signature file before the
        // state-change screen opens.
        guardarArchivos();

        Intent intent = new Intent(this, CambiarEstado.class);
        intent.putExtra("Parada", mParada);
        intent.putExtra("Transicion", mTransicion);
        intent.putExtra("isShipmentStopTransition", true);

        // A trace is always sent, empty when no step filled it, and stamped with the app version.
        if (paradaTraceEstado == null) {
            paradaTraceEstado = new ParadaTraceEstado();
        }

        paradaTraceEstado.setDeliveriesXVersion(UNIApp.getAppVersionName());
        String paradaTraceEstadoStr = new Gson().toJson(paradaTraceEstado);

        intent.putExtra("ParadaTraceEstado", paradaTraceEstadoStr);

        if (latitud != null) {
            intent.putExtra("Latitud", latitud);
        }
        if (longitud != null) {
            intent.putExtra("Longitud", longitud);
        }
        if ((etiquetas != null) && !etiquetas.isEmpty()) {
            intent.putStringArrayListExtra("etiquetas", etiquetas);
        }
        if (bultos != null) {
            intent.putExtra("bul", bultos);
        }
        if (selectedDate != null) {
            intent.putExtra("selectedDate",selectedDate);
        }
        // The result arrives under REQ_CHANGE_STATE, where it is passed back to this activity's
        // caller unless the cash collection was rejected.
        startActivityForResult(intent, Constants.REQ_CHANGE_STATE);
    }

    private void dispatchEditarFecha() {
        Intent intent = new Intent(this, TransitionsActivity.class);
        intent.putExtra("initialDestination", RouteDestination.Transitions.TransitionsDestinations.DATE_TIME_DESTINATION);
        startActivityForResult(intent, Constants.REQ_EDIT_DATE);
    }

    private void dispatchSumarioTransicion() {
        Intent intent = new Intent(this, TransitionsActivity.class);
        intent.putExtra("initialDestination", RouteDestination.Transitions.TransitionsDestinations.DASHBOARD_DESTINATION);
        intent.putExtra("idParada",mParada.getIdParada());
        startActivityForResult(intent, Constants.REQ_TRANSITION_DASHBOARD);
    }


    private void dispatchObservacionesIntent() {
        Intent intent = new Intent(this, ObservacionCambioEstado.class);
        intent.putExtra("transitionType", ObservacionCambioEstado.TRANSITION_TYPE.STOP);
        intent.putExtra("Parada", mParada);
        intent.putExtra("Transicion", mTransicion);
        startActivityForResult(intent, Constants.REQ_OBSERVACION);
    }

    /**
     * Mode 1 is answered under REQ_RECURSOS_RECO; any other mode under REQ_RECURSOS_ENTRE, whose
     * handler stores delivery resources.
     */
    private void dispatchRecursosIntent(int modo) {
        Intent it = new Intent(this, ValidaRecursos.class);
        it.putExtra("Parada", mParada);
        it.putExtra("Transicion", mTransicion);
        it.putExtra("Modo", modo);
        it.putExtra("CantidadParadasViaje", cantParadasViaje);

        if (modo == 1) {
            startActivityForResult(it, Constants.REQ_RECURSOS_RECO);
        } else {
            startActivityForResult(it, Constants.REQ_RECURSOS_ENTRE);
        }

    }

    /**
     * Used when the user declines the contactless QR and signs on the device; unlike the other
     * overload it sends neither the grouping flag nor the trace.
     */
    private void dispatchTakeSignatureIntent(boolean cancel) {
        if (!cancel) {
            Intent it = new Intent(this, Firma.class);
            it.putExtra("Parada", mParada);
            it.putExtra("Transicion", mTransicion);
            it.putExtra("nombreFirma", capturarReceptorFirma);
            it.putExtra("infoFirma", mostrarInforacionFirma);
            it.putExtra("textoFirma", textoFirma);

            startActivityForResult(it, Constants.REQ_TAKE_SIGNATURE);
        }
    }

    /**
     * For contactless transitions a QR is shown; CODE_CONTINUE from it is handled like a completed
     * signature and SIGNATURE_NO_CONTACTLESS reopens signing on the device.
     */
    private void dispatchTakeSignatureIntent() {
        if (mTransicion.isContactless()) { // Es contactless, genero el qr, y cuando se lee se abre la pantalla de firma.
            dispatchContactlessIntent(Constants.REQ_TAKE_SIGNATURE, Constants.CODE_CONTINUE, Constants.SIGNATURE_NO_CONTACTLESS);
        } else { // No es contactless, se registra la firma.
            Intent it = new Intent(this, Firma.class);
            it.putExtra("Parada", mParada);
            it.putExtra("Transicion", mTransicion);
            it.putExtra("nombreFirma", capturarReceptorFirma);
            it.putExtra("infoFirma", mostrarInforacionFirma);
            it.putExtra("textoFirma", textoFirma);
            it.putExtra("ParadasAgrupadasHNK", emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS);
            it.putExtra("paradaTraceEstado", paradaTraceEstado);

            startActivityForResult(it, Constants.REQ_TAKE_SIGNATURE);
        }

    }

    /**
     * Derives the target package from the action by dropping its last dot-separated part, strips
     * "|POST" and "|PRE" from the action, and starts the action inside that package with token,
     * server URL, stop, transition id and stored configuration. Example:
     * "com.example.app.SCAN|POST" gives package "com.example.app" and action
     * "com.example.app.SCAN".
     */
    private void dispatchCustomIntent() {
        String actionIntent = mTransicion.getActionIntent();
        actionIntent = actionIntent.replace("|POST", "");
        actionIntent = actionIntent.replace("|PRE", "");
        String name = mTransicion.getActionIntent().replace(".", ",");
        String packageName = "";
        StringBuilder sb = new StringBuilder();
        List<String> parts = Arrays.asList(name.split(","));
        for (int i = 0; i < parts.size() - 1; i++) {
            sb.append(parts.get(i));
            if (i < parts.size() - 2) {
                sb.append(".");
            }
        }
        packageName = sb.toString();

        // One fixed older package name is mapped to this app's own package; that package then
        // receives the stop as a Serializable, while any other package gets it as Gson JSON text.
        if (packageName.equals("ar.com.lanvolor.alvavio_deliveries")) {
            packageName = "ar.com.lanvolor.alvavio_deliveries_x";
        }

        // If the target package is not installed, a toast is shown and the flow stops at this
        // step.
        if (!Utils.isThePackageInstalled(packageName, this)) {
            Toast.makeText(this, getResources().getString(R.string.falta_instalar_complemento), Toast.LENGTH_LONG).show();
            return;
        }

        JSONObject jsonConfig = buscarConfiguracionSatelite(packageName);

        Intent intent = new Intent();
        intent.putExtra("Token", UNIApp.getToken());
        intent.putExtra("MAPI_URL", RequestUtils.getServerUrl());
        if (packageName.equals("ar.com.lanvolor.alvavio_deliveries_x")) {
            intent.putExtra("Parada", mParada);
        } else {
            Gson gson = new Gson();
            // serializar la parada a string
            String paradaString = gson.toJson(mParada);
            intent.putExtra("Parada", paradaString);
        }
        intent.putExtra("IdTransicion", mTransicion.getIdEstadoParadaTransicion());

        if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
            // Se envia tambien el domicilio activo actual para la agrupacion por domicilio.
            intent.putExtra("IdDomicilio", mParada.getIdDomicilioOrden());
        }

        intent.putExtra("Configuracion", jsonConfig.toString());
        if (mViaje != null) {
            intent.putExtra("Viaje", mViaje);
        }
        // The intent is limited to the derived package, and the system resolves the target there
        // by action. The result comes back as request 7017.
        intent.setPackage(packageName);
        intent.setAction(actionIntent);
        startActivityForResult(intent, Constants.REQ_CUSTOM_INTENT);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Routes each sub-activity result by request code; each branch stores what came back and calls
     * the next dispatcher, and most branches do nothing unless the result is OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        String explanation = "";
        // Read before the branches because several photo branches pass it on, and stored so later
        // photo launches reuse it.
        explanation = photoExplanation(intent);

        explicacionFotos = explanation;

        if (requestCode == Constants.REQ_FILTER_SCAN) {
            // 7043, es un escaneo cliqueando el boton en la pantalla de escanear valor de control.
            if (intent == null) {
                dialogFilter.dismiss();
                Toast.makeText(CambioEstadoParada.this, getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_SHORT).show();
            } else {
                // The scanned value is checked only while the control dialog is still open for a
                // saved transition.
                if ((scanTR != null) && (dialogFilter != null) && dialogFilter.isShowing()) {
                    procesaValorControl(intent.getStringExtra("SCAN_RESULT"), scanTR, scanCheckAlt);
                    dialogFilter.dismiss();
                }
            }
        } else if (requestCode == Constants.REQ_ETIQUETAS) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> etiquetasR = intent.getStringArrayListExtra("etiquetas");
                // A missing count becomes 0, so after a labels result "bul" is always forwarded.
                bultos = intent.getIntExtra("bul", 0);
                if (etiquetasR != null) {
                    etiquetas = etiquetasR;
                }

                // Continues the chain from the step after labels, mirroring controlesCambioEstado
                // without payment, map and labels.
                if (mTransicion.isPermiteVisualizarCantidades() || mTransicion.requiereValidacionCantidades()) {
                    dispatchValidarCantidadesIntent();
                } else if (ejecutarPartidasAbiertas || ejecutarGestionIdTicket || ejecutarConfirmacionCobranza || ejecutarAdmRecursosDescartables) {
                    continueAfterValidaCantidades(null);
                } else if (dispatchOrdenadoFotoEntregaRecoleccion) {
                    if (dispatchOrdenadoFotoEntregaRecoleccion()) {
                        verificarRequerimientosTransicionExceptoFotos();
                    }
                } else if (!validaEntregaRecoleccionRecursos()) {
                    if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
                        dispatchTomarFotosCategorizadas();
                    } else if (mTransicion.requiereFoto()) {
                        launchAddPhotos(explicacionFotos);
                    } else {
                        verificarRequerimientosTransicionExceptoFotos();
                    }
                }


            }
        } else if (requestCode == Constants.REQ_VALIDAR_CANTIDADES) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> items = intent.getStringArrayListExtra("ar.com.lanvolor.alvavio_mobile.views.paradas.activities.Cantidades");
                // -1 when the screen sends no amount; it is stored on the stop as is.
                double cobrable = intent.getDoubleExtra("ValorCobrable", -1);
                mParada.agregarCantidadesItemValidadas(items);
                mParada.setValorACobrar(cobrable);
                cantidadesValidadasEjecutada = true;

                // The intent is passed on so continueAfterValidaCantidades can check "entregado"
                // and switch to the alternate transition.
                continueAfterValidaCantidades(intent);
            }
        } else if (requestCode == Constants.REQ_PARTIDAS_ABIERTAS) {
            if (resultCode == RESULT_OK) {
                double valorCobrable = intent.getDoubleExtra("valorCobrable", 0);
                ArrayList<String> items = intent.getStringArrayListExtra("ListaPartidasValidadas");

                List<ParadaItem> partidasAbiertasValidadas = (List<ParadaItem>) intent.getSerializableExtra("checkedItems");

                if (partidasAbiertasValidadas != null) {
                    if (paradaTraceEstado == null) {
                        paradaTraceEstado = new ParadaTraceEstado(null, null, null, null, null, partidasAbiertasValidadas, null);
                    } else {
                        paradaTraceEstado.setPartidasAbiertas(partidasAbiertasValidadas); // Agregamos las partidas abiertas a ParadaTraceEstado cuyo elemento PartidaAbierta es de tipo Serializable
                    }
                }

                mParada.setValorACobrarPartidasAbiertas(valorCobrable);
                if (items != null) {
                    mParada.agregarCantidadesItemValidadas(items);
                }

                // The collection screen is told to show open items only when they add an amount
                // above zero.
                mostrarPartidasAbiertasCobranza = (valorCobrable > 0) ? true : false;
                ejecutarPartidasAbiertas = false;
                continueAfterValidaCantidades(null);
            }
        } else if (requestCode == Constants.REQ_CONFIRMACION_COBRANZA) {
            if (resultCode == RESULT_OK) {
                ejecutarConfirmacionCobranza = false;

                double totalCobrado = intent.getDoubleExtra("ValorCobradoTotal", 0);
                double valorACobrar = intent.getDoubleExtra("ValorACobrar", 0);
                double valorCobrado = intent.getDoubleExtra("valorCobradoProductos", 0);

                ArrayList<String> listaItems = intent.getStringArrayListExtra("ListaItemsEntregados");

                if (listaItems != null && listaItems.size() > 0) {
                    mParada.agregarCantidadesItemValidadas(listaItems);
                }


                // idFormaPago is 0 when the total is negative, -1 when no method was chosen,
                // otherwise the chosen method's id.
                int idFormaPago = 0;
                if (totalCobrado >= 0) {
                    idFormaPago = (formaPagoUtilizada != null) ? formaPagoUtilizada.getIdFormaPago() : -1;
                }


                boolean cobrarValorTotalExacto = SharedPreferencesHelper.getBoolean(CambioEstadoParada.this,"CobrarValorTotalExactoCalculadoEnParada", true);

                // Rejects the collection only when the method requires payment, the exact-total
                // preference is on (its default is true), the amount due is above zero and the
                // total differs. Example: due 100 and collected 90 is rejected and the stop
                // reverted; collected 100, or due 0, is accepted.
                if (!((formaPagoUtilizada != null) && formaPagoUtilizada.isRequiereFormaPago() && (cobrarValorTotalExacto) && (totalCobrado != valorACobrar) && (valorACobrar>0))) {

                    DetalleCobroParada detalleCobroParada = new DetalleCobroParada(mParada.getIdParada(),
                            valorACobrar, totalCobrado,
                            idFormaPago, "", intent.getBooleanExtra("CobroItemsCalculado", false), valorCobrado);

                    if (paradaTraceEstado == null) {
                        paradaTraceEstado = new ParadaTraceEstado();
                    }

                    paradaTraceEstado.setDetalleCobro(detalleCobroParada);

                    continueAfterValidaCantidades(null);
                } else {
                    // no es un caso comun, se controla por las dudas.
                    Toast.makeText(CambioEstadoParada.this, getString(R.string.err_cobranza_contado_no_exacta), Toast.LENGTH_LONG).show();
                    reiniciarParada();
                }



            } else if (resultCode == Constants.RES_ERROR){
                // Error al generar cobranza
                Toast.makeText(CambioEstadoParada.this, getString(R.string.err_generar_cobranza), Toast.LENGTH_LONG).show();
                // RES_ERROR from the collection screen reverts the stop; the user has to pick a
                // transition again.
                reiniciarParada();
            }
        } else if (requestCode == Constants.REQ_CONTROL_ID_TICKET) {

            // When the isMajor(10, 155, 0) check passes and the result is not CODE_CONTINUE, only
            // RESULT_OK records the tickets and moves on, and any other code stops the chain.
            // CODE_CONTINUE, or a failing check, skips the ticket step.
            if (RequestUtils.isMajor(10, 155, 0) && (resultCode != Constants.CODE_CONTINUE)) {

                if (resultCode == RESULT_OK) {

                    List<ParadaItem> ticketsValidados = (List<ParadaItem>) intent.getSerializableExtra("checkedItems");

                    if (ticketsValidados != null) {
                        if (paradaTraceEstado == null) {
                            paradaTraceEstado = new ParadaTraceEstado(null, null, null, null, null, new ArrayList<>(), null, ticketsValidados);
                        } else {
                            paradaTraceEstado.setTicketsControl(ticketsValidados); // Agregamos los tickets obtenidos a ParadaTraceEstado
                        }
                    }

                    ejecutarGestionIdTicket = false;
                    continueAfterValidaCantidades(null);

                }
            } else {
                ejecutarGestionIdTicket = false;
                continueAfterValidaCantidades(null);
            }
        } else if (requestCode == Constants.REQ_ADMINISTRAR_RECURSOS_DESCART) {

            if (resultCode == RESULT_OK) {

                // Missing ids default to 0 and DescartarUtilizado defaults to true; missing photos
                // become an empty attribute list.
                ArrayList<String> rutasFotos = intent.getStringArrayListExtra("fotos");
                // Both ids default to 0 when absent; the address id comes as a long.
                int NuevoTipoDRecursoADescartar = intent.getIntExtra("IdNuevoRecursoDescartableAUsar", 0); // No establecido
                long IdDomicilioOrden = intent.getLongExtra("IdDomicilioOrden", 0); // No establecido
                boolean descartarUtilizado = intent.getBooleanExtra("DescartarUtilizado", true);

                List<String> atributosRecurso = new ArrayList<>();
                if (rutasFotos == null) {
                    atributosRecurso = new ArrayList<String>();
                } else {
                    atributosRecurso = rutasFotos;
                }

                RecursoDescartableViaje nuevoRecursoDescartableAUsar = new RecursoDescartableViaje(mViaje.getIdViaje(),
                        NuevoTipoDRecursoADescartar, IdDomicilioOrden, descartarUtilizado, atributosRecurso);

                ejecutarAdmRecursosDescartables = false;
                if (paradaTraceEstado == null) {
                    paradaTraceEstado = new ParadaTraceEstado(null, null, null, null, nuevoRecursoDescartableAUsar);
                } else {
                    paradaTraceEstado.setRecursoDescartableAUsar(nuevoRecursoDescartableAUsar);
                }
                continueAfterValidaCantidades(null);
            }

        } else if (requestCode == Constants.REQ_RECURSOS_RECO) {
            if (resultCode == RESULT_OK) {
                List<RecursoTransicion> recursos = (List<RecursoTransicion>) intent.getSerializableExtra("recursos");
                // An empty or missing list leaves the stop's collection resources unchanged.
                if (recursos != null && !recursos.isEmpty()) {
                    int size = recursos.size();
                    mParada.recursosRecoleccion = new ArrayList<>();
                    mParada.recursosRecoleccion.addAll(recursos);
                }

                if (dispatchOrdenadoFotoEntregaRecoleccion) {
                    if (dispatchOrdenadoFotoEntregaRecoleccion()) {
                        verificarRequerimientosTransicionExceptoFotos();
                    }
                } else {
                    // Clearing the flag makes validaEntregaRecoleccionRecursos open delivery next
                    // if it is allowed, or return false to go on to photos.
                    mPermiteRecolectar = false;
                    if (!validaEntregaRecoleccionRecursos()) {
                        if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
                            dispatchTomarFotosCategorizadas();
                        } else if (mTransicion.requiereFoto()) {
                            launchAddPhotos(explicacionFotos);
                        } else {
                            verificarRequerimientosTransicionExceptoFotos();
                        }
                    }
                }

            }
        } else if (requestCode == Constants.REQ_RECURSOS_ENTRE) {
            if (resultCode == RESULT_OK) {
                List<RecursoTransicion> recursos = (List<RecursoTransicion>) intent.getSerializableExtra("recursos");
                // An empty or missing list leaves the stop's delivery resources unchanged.
                if (recursos != null && !recursos.isEmpty()) {
                    mParada.recursosEntrega = new ArrayList<>();
                    mParada.recursosEntrega.addAll(recursos);
                }

                if (dispatchOrdenadoFotoEntregaRecoleccion) {
                    if (dispatchOrdenadoFotoEntregaRecoleccion()) {
                        verificarRequerimientosTransicionExceptoFotos();
                    }
                } else {
                    // Clearing the flag makes the next check open collection if it is still
                    // allowed, or go on to photos.
                    mPermiteEntregar = false;
                    if (!validaEntregaRecoleccionRecursos()) {
                        if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
                            dispatchTomarFotosCategorizadas();
                        } else if (mTransicion.requiereFoto()) {
                            launchAddPhotos(explicacionFotos);
                        } else {
                            verificarRequerimientosTransicionExceptoFotos();
                        }
                    }
                }

            }
        } else if (requestCode == Constants.REQ_TOMAR_FOTOS_CATEGORIZADAS) {
            if (resultCode == RESULT_OK) {
                List<FotoCategorizada> fotosCategorizadas = (List<FotoCategorizada>) intent.getSerializableExtra("categorized_photos");

                if (fotosCategorizadas != null) {
                    List<OCRCategoriaFoto> listaOCRCategoriaFotos = new ArrayList<OCRCategoriaFoto>();// NO BORRAR LINEA ESTA USADO

                    for (FotoCategorizada fotoCategorizada : fotosCategorizadas) {
                        // A photo gets an OCR entry only when its category is known, requires OCR
                        // validation, and the photo was not already validated; an unknown category
                        // counts as not requiring OCR.
                        CategoriaFoto categoriaFoto = UNIApp.getMaquina().getCategoriaFoto(fotoCategorizada.getIdCategoriaFoto());

                        boolean validacionOCR = (categoriaFoto != null) ? categoriaFoto.getValidacionOCR() : false;

                        if (!fotoCategorizada.getAlreadyValidated() && validacionOCR) {
                            listaOCRCategoriaFotos.add(new OCRCategoriaFoto(fotoCategorizada.getIdCategoriaFoto(), fotoCategorizada.getOCRText()));
                        }
                    }

                    if (listaOCRCategoriaFotos.size() > 0) {
                        if (paradaTraceEstado == null) {
                            paradaTraceEstado = new ParadaTraceEstado(null, null, null, null, null, new ArrayList<>(), listaOCRCategoriaFotos);
                        } else {
                            paradaTraceEstado.setCategoriaFotosOCRText(listaOCRCategoriaFotos); // Agregamos el texto OCR de las fotos categorizadas a ParadaTraceEstado.
                        }
                    }

                    mParada.setFotosCategorizadas(fotosCategorizadas);
                }


                // Categorized photos do not replace the regular photo step; a transition that also
                // requires photos goes there next.
                if (mTransicion.requiereFoto()) {
                    launchAddPhotos(explicacionFotos);
                } else {
                    verificarRequerimientosTransicionExceptoFotos();
                }

            } else if (resultCode == RESULT_CANCELED) {
                reiniciarParada();
            }
        } else if (requestCode == Constants.REQ_ENCUESTA) {
            if (resultCode == RESULT_OK) {

                // The transition can be missing here only if the activity state was lost; the
                // result is then dropped with a message.
                if (mTransicion == null) {
                    Toast.makeText(this, getString(R.string.err_transicion), Toast.LENGTH_LONG).show();
                    return;
                }

                mParada.agregar_solucion_encuesta(new Parada.ParadaEncuestaSolucion());

                Parada.ParadaEncuestaSolucion encuestaSolucion = (Parada.ParadaEncuestaSolucion) intent.getSerializableExtra("EncuestaSolucion");
                mParada.agregar_solucion_encuesta(encuestaSolucion);

                if (mTransicion.requiereObservacion()) {
                    dispatchObservacionesIntent();
                } else if (mTransicion.requiereFirma()) {
                    dispatchTakeSignatureIntent();
                } else {
                    dispatchCambiarEstadoIntent();
                }
            } else if (resultCode ==  Constants.SURVEY_NO_CONTACTLESS) { // El usuario opto por responder la encuesta.
                dispatchEncuestaIntent(false);
            }

        } else if (requestCode == Constants.REQ_OBSERVACION) {
            if (resultCode == RESULT_OK) {
                String observacion = intent.getStringExtra("Observacion");
                if (observacion != null) {
                    mParada.agregar_observaciones_cambio_estado(observacion);
                }

                // After an observation the only remaining steps are signature and submit, so the
                // survey is not checked again.
                if (mTransicion.requiereFirma()) {
                    dispatchTakeSignatureIntent();
                } else {
                    dispatchCambiarEstadoIntent();
                }
            }

        } else if (requestCode == Constants.REQ_TAKE_PHOTO) {
            // A capture is resized, added with the current explanation and shown on the review
            // screen.
            if (resultCode == RESULT_OK) {

                galleryAddPic(Constants.EIMG_TYPE.EPICTURE);
                mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath, mCurrentPhotoExplanation);
                dispatchShowPhotoIntent();
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the camera removes the empty target file and closes this whole
                // activity, not just the photo step.
                if (photoFile != null && photoFile.exists()) {
                    photoFile.delete();
                }

                finish();
            } else {
                // Any other code goes through recibirFoto, which only logs for codes other than
                // RESULT_OK.
                recibirFoto(resultCode);
            }
        } else if (requestCode == Constants.REQ_PICK_PHOTO) {
            recibirFoto(resultCode, intent);
        } else if (requestCode == Constants.REQ_MLOCR_TEXT) {
            if (resultCode == RESULT_OK) {
                try {
                    String jsonStr = "";
                    // The ML JSON is kept only when "EnviarMLJSON" is on; otherwise an empty
                    // string is recorded.
                    if (SharedPreferencesHelper.getBoolean(this, "EnviarMLJSON", false)) {
                        jsonStr = intent.getStringExtra("jsonResponse");
                    }
                    String textStr = intent.getStringExtra("textResponse");

                    if (paradaTraceEstado == null) {
                        paradaTraceEstado = new ParadaTraceEstado(textStr, jsonStr, null, null, null);
                    } else {
                        paradaTraceEstado.setMLTexto(textStr);
                        paradaTraceEstado.setMLJson(jsonStr);
                    }

                    // The OCR photo is attached to the stop directly, without opening the review
                    // screen.
                    recibirFoto(intent.getStringExtra("pickedPhoto"));
                } catch (Exception ex) {
                    Log.d("CambioEstadoParada", "onActivityResult: " + ex.getMessage());
                }

                // Called even if reading the result failed; the OCR gate in
                // dispatchCambiarEstadoIntent checks only whether a trace exists.
                dispatchCambiarEstadoIntent();
            }
        } else if (requestCode == Constants.REQ_SHOW_PHOTO) {

            // Maps each review-screen action: retake, pick from gallery, add a photo from the
            // roll, add a cropped document at document size, delete one, or continue.
            if (resultCode == Constants.CODE_REPEAT) {
                dispatchTakePictureIntent(explanation);
            } else if (resultCode == Constants.CODE_GALLERY) {
                dispatchPickFromGallery();
            } else if (resultCode == Constants.CODE_ROLL) {
                recibirFoto(intent.getStringExtra("pickedPhoto"), Constants.EIMG_TYPE.EPICTURE);
            } else if (resultCode == Constants.CODE_CROP_PHOTO) {
                recibirFoto(intent.getStringExtra("pickedPhoto"), Constants.EIMG_TYPE.EDOCUMENT);
            } else if (resultCode == Constants.CODE_DELETE_PHOTO) {
                eliminarFoto(intent.getStringExtra("pickedPhoto"));
            } else if (resultCode == Constants.CODE_CONTINUE) {
                continuePhoto(explanation);
            }
        } else if (requestCode == Constants.REQ_TAKE_SIGNATURE) {
            if (resultCode == Constants.CODE_CONTINUE) {
                // A null path means nothing was drawn, and the state change goes on without a
                // signature file.
                String pathFirma = intent.getStringExtra("PATH_FIRMA");
                String nombreFirma = intent.getStringExtra("nombreFirma");
                if (pathFirma != null) {
                    mParada.agregarFirma(mParada.getIdParada(), pathFirma, nombreFirma);
                }

                dispatchCambiarEstadoIntent();
            } else if (resultCode == Constants.SIGNATURE_NO_CONTACTLESS) { // El usuario cancelo la firma. Opto por intentar nuevamente.
                dispatchTakeSignatureIntent(false);
            }

        } else if (requestCode == Constants.REQ_CONTINUAR) {
            if (resultCode == RESULT_OK) {
                // OK from the alternate-items screen keeps the current transition; false prevents
                // that screen from opening again.
                controlarValor(mTransicion,false);
            } else {
                // Any other result runs the alternate transition through the control check, when
                // one exists.
                if (BuscarTransicionAlternativa() != null) {
                    controlarValor(BuscarTransicionAlternativa(),false);
                }
            }

        } else if (requestCode == Constants.REQ_CHANGE_ADDRESS) {
            if (resultCode == RESULT_OK) {

                String sLatitud = intent.getStringExtra("latitud");
                String sLongitud = intent.getStringExtra("longitud");

                // A value that does not parse keeps the previous coordinates.
                try {
                    latitud = Double.valueOf(sLatitud);
                    longitud = Double.valueOf(sLongitud);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Continues the chain from the step after the map, in the same order as
                // controlesCambioEstado.
                if (mTransicion.permiteEtiqueta()) {
                    dispatchEtiquetas();
                } else if (mTransicion.isPermiteVisualizarCantidades()) {
                    dispatchValidarCantidadesIntent();
                } else if (mTransicion.requiereValidacionCantidades()) {
                    dispatchValidarCantidadesIntent();
                } else {
                    if (ejecutarPartidasAbiertas || ejecutarGestionIdTicket || ejecutarConfirmacionCobranza || ejecutarAdmRecursosDescartables) {
                        continueAfterValidaCantidades(null);
                    } else if ((modorecursos != null) && (validaEntregaRecoleccionRecursos())) {
                        // no hagas nada, ya haz hecho algo.

                    } else if ((dispatchOrdenadoFotoEntregaRecoleccion) && (orden_f_e_r_list != null) && (orden_f_e_r_list.size() > 0)) {
                        dispatchOrdenadoFotoEntregaRecoleccion();
                    } else if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
                        dispatchTomarFotosCategorizadas();
                    } else if (mTransicion.requiereFoto()) {
                        launchAddPhotos("");
                    } else {
                        verificarRequerimientosTransicionExceptoFotos();
                    }
                }



            }
        } else if (requestCode == Constants.REQ_DOCUMENTATION_CONTROL) {
            // After documents, the remaining steps run in the order used by
            // verificarRequerimientosTransicionExceptoFotos.
            if (resultCode == RESULT_OK) {
                if (mTransicion.tiene_encuesta()) {
                    dispatchEncuestaIntent();
                } else if (mTransicion.requiereObservacion()) {
                    dispatchObservacionesIntent();
                } else if (mTransicion.requiereFirma()) {
                    dispatchTakeSignatureIntent();
                } else {
                    dispatchCambiarEstadoIntent();
                }
            }
        } else if (requestCode == Constants.REQ_CUSTOM_INTENT) {
            if (resultCode == RESULT_OK) {
                isCustomIntentDone = true;

                try {
                    // A missing array, or any failure reading the extras, leaves toConfirm empty.
                    toConfirm = intent.getIntArrayExtra("toConfirm");

                    // The custom intent may send back an updated stop, which then replaces mParada
                    // for the rest of the flow.
                    Parada parada = (Parada) intent.getSerializableExtra("Parada");
                    if (parada != null) {
                        mParada = parada;
                    }

                    ArrayList<String> items = intent.getStringArrayListExtra("Cantidades");
                    mParada.agregarCantidadesItemValidadas(items);

                    if (toConfirm == null) {
                        toConfirm = new int[]{};
                    }
                } catch (Exception localException) {
                    toConfirm = new int[]{};
                }

                // Check if it has stops parsed from OCR.
                Type OCRListType = new TypeToken<ArrayList<ParadaOCR>>() {}.getType();
                // Gson returns null for a missing "paradaOCR" extra, so the trace may get a null
                // list.
                List<ParadaOCR> ocr = new Gson().fromJson(intent.getStringExtra("paradaOCR"), OCRListType);

                if (paradaTraceEstado == null) {
                    paradaTraceEstado = new ParadaTraceEstado(null,null,null, ocr, null);
                } else {
                    paradaTraceEstado.setParadaOCRS(ocr);
                }

                // A pre intent continues with the controls; a post intent was launched from
                // dispatchCambiarEstadoIntent, so control goes back there, and isCustomIntentDone
                // lets it submit this time.
                if (isPreCustomIntent()) {
                    controlesCambioEstado();
                } else {
                    dispatchCambiarEstadoIntent();
                }
            }
        }  else if (requestCode == Constants.REQ_CHANGE_STATE) {
            // A rejected cash collection reverts the stop and keeps this screen open; every other
            // result is handed back to the caller with its data and the screen closes.
            if (resultCode == Constants.RES_ERROR_COBRANZA_CONTADO) {
                Toast.makeText(CambioEstadoParada.this, getString(R.string.err_cobranza_contado_no_exacta), Toast.LENGTH_LONG).show();
                reiniciarParada();
            } else {
                setResult(resultCode,intent);
                finish();
            }
        } else if (requestCode == Constants.REQ_EDIT_DATE) {

            if (resultCode == RESULT_OK) {
                TransitionsState transitionsState = (TransitionsState) intent.getSerializableExtra("transitionData");
                // A missing date keeps selectedDate null, so when the date is editable the next
                // call to dispatchCambiarEstadoIntent opens the date screen again.
                if ((transitionsState.getDateTimeState() != null) && (transitionsState.getDateTimeState().getDateTime() != null)) {
                    selectedDate = transitionsState.getDateTimeState().getDateTime();
                }
                dispatchCambiarEstadoIntent();

            }

        } else if (requestCode == Constants.REQ_TRANSITION_DASHBOARD) {

            if (resultCode == RESULT_OK) {
                dashboardServed = true;
                dispatchCambiarEstadoIntent();
            }

        } else if (resultCode == Constants.CODE_CONTINUE) {
            continuePhoto(explanation);
        }
    }

    /**
     * Every mandatory config needs a photo whose description equals its explanation, or the review
     * screen opens again with a toast. Then the required count is checked. Example: count 2 with
     * one photo shows the missing-photos dialog; with both present the chain moves on through the
     * ordered steps or to the non-photo requirements.
     */
    private void continuePhoto(String explanation) {
        for (FotoConfig fotoConfig : configs) {
            if (fotoConfig.getObligatoria() && !hasAPhoto(fotoConfig.getExplicacion())) {
                Toast.makeText(this, getResources().getString(R.string.error_tipo_foto_obligatorio) + fotoConfig.getExplicacion(), Toast.LENGTH_LONG).show();
                dispatchShowPhotoIntent();
                return;
            }
        }

        if (!photoIsOptional() && mParada.photosCount() < cantidadFotos()) {//return to show photos
            launchRequiredPhotoDialog();
        } else {
            if (dispatchOrdenadoFotoEntregaRecoleccion) {
                if (dispatchOrdenadoFotoEntregaRecoleccion()) {
                    verificarRequerimientosTransicionExceptoFotos();
                }
            } else {
                verificarRequerimientosTransicionExceptoFotos();
            }
        }
    }

    /**
     * Returns "" when there is no intent or no "explicacion_foto" extra, so callers never get
     * null.
     */
    private String photoExplanation(Intent intent) {
        // Try to fetch a photo explanation.
        String explanation = "";
        if (intent != null) {
            String explanationRef = intent.getStringExtra("explicacion_foto");
            if (explanationRef != null) {
                explanation = explanationRef;
            }
        }

        return explanation;
    }

    /**
     * Resumes the chain after quantities or any later step. A quantities result with "entregado"
     * false and an existing alternate restarts with the alternate. Otherwise it launches the first
     * pending step in the order open items, ticket, collection, disposable resources, ordered or
     * resource screens, then photos; each handler clears its flag and calls back here.
     */
    private void continueAfterValidaCantidades(Intent intent) {
        if (intent != null && BuscarTransicionAlternativa() != null && !intent.getBooleanExtra("entregado", false)) {
            controlarValor(BuscarTransicionAlternativa(), false);
            return;
        }


        if (ejecutarPartidasAbiertas) {

            // A method that does not allow open items clears the flag and re-enters, falling
            // through to the next pending step.
            if ((formaPagoUtilizada != null) && (!formaPagoUtilizada.isPermitePartidasAbiertas())) {
                ejecutarPartidasAbiertas = false;
                continueAfterValidaCantidades(null);
            } else {
                dispatchPartidasAbiertas();
            }

        } else if (ejecutarGestionIdTicket) {
            dispatchGestionControlTicket();
        } else if (ejecutarConfirmacionCobranza) {
            dispatchConfirmacionCobranzas();
        } else if (ejecutarAdmRecursosDescartables) {
            dispatchAdministrarRecursosDescartables();
        } else if ((dispatchOrdenadoFotoEntregaRecoleccion) && (orden_f_e_r_list != null) && (orden_f_e_r_list.size() > 0)) {
            if (dispatchOrdenadoFotoEntregaRecoleccion()) {
                verificarRequerimientosTransicionExceptoFotos();
            }
        } else if (!validaEntregaRecoleccionRecursos()) {
            if (existenCategoriasFotos && mTransicion.isPermiteTomarFotosCategorizadas()) {
                dispatchTomarFotosCategorizadas();
            } else if (mTransicion.requiereFoto()) {
                launchAddPhotos(explicacionFotos);
            } else {
                verificarRequerimientosTransicionExceptoFotos();
            }
        }
    }

    /**
     * Steps left after photos, in this order: document control (when the isMajor(10, 70, 14) check
     * passes, "PermiteControlDocumentacionRequerida" is on and the transition allows it), survey,
     * observation, signature, then submit.
     */
    private void verificarRequerimientosTransicionExceptoFotos() {

        if (mTransicion == null) {
            Toast.makeText(this, getString(R.string.err_transicion), Toast.LENGTH_LONG).show();
        } else if (RequestUtils.isMajor(10, 70, 14)
                && SharedPreferencesHelper.getBoolean(CambioEstadoParada.this, "PermiteControlDocumentacionRequerida", false)
                && mTransicion.isPermiteControlDocumentacion()) {
            dispatchControlDocumentacionParada();
        } else if (mTransicion.tiene_encuesta()) {
            dispatchEncuestaIntent();
        } else if (mTransicion.requiereObservacion()) {
            dispatchObservacionesIntent();
        } else if (mTransicion.requiereFirma()) {
            dispatchTakeSignatureIntent();
        } else {
            dispatchCambiarEstadoIntent();
        }
    }

    /**
     * Photos are optional with no transition, no count, or a count below 1.
     */
    public boolean photoIsOptional() {
        return mTransicion == null || mTransicion.getCantidadFoto() == null
                || mTransicion.getCantidadFoto() < 1;
    }

    /**
     * A network class other than "4G" or "WIFI" counts as slow, and without offline permission the
     * photo step is skipped entirely. Optional photos are offered in a dialog; required ones open
     * at once. With gallery photos allowed the review screen opens, otherwise the camera.
     */
    private void launchAddPhotos(String explanation) {
        String networkclass = Utils.getNetworkClass(this);
        boolean slowNetwork = ((!"4G".equals(networkclass)) && (!"WIFI".equals(networkclass)))?true:false;
        boolean permiteFotoOffline = mTransicion.isPermiteTomarFotosOffline();

        if (slowNetwork && !permiteFotoOffline) {
            verificarRequerimientosTransicionExceptoFotos();
        } else if (photoIsOptional()) {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
            helpBuilder.setTitle(getString(R.string.add_photos));
            helpBuilder.setMessage(getString(R.string.msg_add_photos));
            helpBuilder.setPositiveButton(getString(R.string.action_si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (UNIApp.permiteFotosGaleria) {
                        dispatchShowPhotoIntent();
                    } else {
                        dispatchTakePictureIntent(explanation);
                    }
                }
            });
            helpBuilder.setNegativeButton(getString(R.string.action_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Close the dialog and continue without photos

                    dialog.dismiss();
                    verificarRequerimientosTransicionExceptoFotos();
                }
            });

            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.show();
        } else {
            if (UNIApp.permiteFotosGaleria) {
                dispatchShowPhotoIntent();
            } else {
                dispatchTakePictureIntent(explanation);
            }
        }
    }

    private void launchRequiredPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        int presentPhotos = mParada.photosCount();

        builder.setTitle(getString(R.string.fotografias_faltantes));
        // The plural is chosen by the required count, and the message gets the required and
        // present counts; example: 3 required and 1 present.
        String message = getResources().getQuantityString(R.plurals.numberOfRequiredPhotos, cantidadFotos(), cantidadFotos(), presentPhotos);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.action_aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (UNIApp.permiteFotosGaleria) {
                    dispatchShowPhotoIntent();
                } else {
                    dispatchTakePictureIntent(explicacionFotos);
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    

    /**
     * 0 with no transition or no count. Otherwise the transition's count, which is unboxed.
     */
    private int cantidadFotos(){
        if (mTransicion != null && mTransicion.getCantidadFoto() != null) {
            return mTransicion.getCantidadFoto();
        }
        return 0;
    }

    /**
     * Matches photos by exact description; photos without a description never satisfy a config.
     */
    private boolean hasAPhoto(String explicacion) {
        for (Imagen imagen : mParada.Fotos) {
            // Avoid an error.
            if (imagen.getDescripcion() != null && imagen.getDescripcion().equals(explicacion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirms the queued offline actions for toConfirm, then registers files with
     * createArchivoEntidad under entity "Parada" and the stop id: photos with their classification
     * and description, resource photos with empty strings, categorized photos with their category
     * description ("" when unknown), category id and delete flag, and the signature as "FIRMA".
     */
    private void guardarArchivos() {
        // Confirma las acciones offline pendientes.
        OfflineDataSource ods = new OfflineDataSource(CambioEstadoParada.this);
        ods.open();
        for(int i : toConfirm) {
            ods.confirmQueued(i);
        }
        ods.close();

        int id = mParada.getIdParada();

        if ((mParada.Fotos != null) && (!mParada.Fotos.isEmpty())) {
            for (Imagen imagen : mParada.Fotos) {
                RequestUtils.createArchivoEntidad(id, "Parada",
                        imagen.getPath(),imagen.getClasificacion(),imagen.getDescripcion());
            }
        }

        if (mParada.recursosEntrega != null) {
            for (RecursoTransicion recurso : mParada.recursosEntrega) {

                if (recurso.getFotos() != null) {
                    for (String foto : recurso.getFotos()) {
                        RequestUtils.createArchivoEntidad(id,
                                "Parada", foto, "", "");
                    }
                }
            }
        }

        if (mParada.recursosRecoleccion != null) {
            for (RecursoTransicion recurso : mParada.recursosRecoleccion) {
                if (recurso.getFotos() != null) {
                    for (String foto : recurso.getFotos()) {
                        RequestUtils.createArchivoEntidad(id,
                                "Parada", foto, "", "");
                    }
                }
            }
        }

        List<FotoCategorizada> fotosCategorizadas =  mParada.getFotosCategorizadas();
        if ((fotosCategorizadas != null) && (fotosCategorizadas.size() > 0)) {
            for (FotoCategorizada fotoCategorizada : fotosCategorizadas) {
                CategoriaFoto categoriaFoto = UNIApp.getMaquina().getCategoriaFoto(fotoCategorizada.getIdCategoriaFoto());

                RequestUtils.createArchivoEntidad(id, "Parada",
                        fotoCategorizada.getPath(), (categoriaFoto != null) ? categoriaFoto.getDescripcion() : "", "", fotoCategorizada.getIdCategoriaFoto(), fotoCategorizada.getCanDeleteFromDisk());


            }
        }

        if (mParada.Firma != null) {
            String descripcionFirma = "";
            if (!(mParada.Firma.getDescripcion().isEmpty())) {
                // Example: a signature description "Ana" is registered as "Firma Ana"; an empty
                // description gives "".
                descripcionFirma = "Firma" + " " + mParada.Firma.getDescripcion();
            }
            RequestUtils.createArchivoEntidad(id,
                    "Parada", mParada.Firma.getPath(),
                    "FIRMA",
                    descripcionFirma);
        }
    }


    private void recibirFoto(int resultCode) {
        if (resultCode == RESULT_OK) {
            galleryAddPic(Constants.EIMG_TYPE.EPICTURE);
            mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath, mCurrentPhotoExplanation);
            dispatchShowPhotoIntent();
        } else {
            Log.e("Imagen", "Imagen no guardada");
        }
    }

    /**
     * Resolves the picked image's MediaStore DATA column to a file path; fileUri is cleared so
     * galleryAddPic uses that path instead of the last camera URI.
     */
    private void recibirFoto(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            mCurrentPhotoPath = c.getString(columnIndex);
            c.close();
            fileUri = null;
            galleryAddPic(Constants.EIMG_TYPE.EPICTURE);
            mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath);
            dispatchShowPhotoIntent();
        } else {
            Log.e("Imagen", "Imagen no guardada");
        }
    }

    /**
     * Used for roll photos and cropped documents; tipo selects the picture or document size and
     * quality presets in galleryAddPic.
     */
    private void recibirFoto(String pickedPhoto, Constants.EIMG_TYPE tipo){
        mCurrentPhotoPath = pickedPhoto;
        fileUri = null;
        galleryAddPic(tipo);
        mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath);
        dispatchShowPhotoIntent();
    }

    /**
     * Attaches the OCR photo with classification "OCR" and clears the current path afterwards; if
     * the path cannot be resolved, the previous value is used.
     */
    private void recibirFoto(String uriString) {
        Uri uri = Uri.parse(uriString);
        try {
            mCurrentPhotoPath = PathUtil.getPath(this, uri);
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
        fileUri = null;
        galleryAddPic(Constants.EIMG_TYPE.EPICTURE);
        mParada.agregarFoto(mParada.getIdParada(), mCurrentPhotoPath, "OCR", "");
        mCurrentPhotoPath = null;
    }

    /**
     * Removes the photo from the stop and reopens the review screen on the updated list.
     */
    private void eliminarFoto(String pickedPhoto){
        mParada.eliminarFoto(mParada.getIdParada(), pickedPhoto);
        List<Imagen> tmpFotos = new ArrayList<>();
        tmpFotos.addAll(mParada.Fotos);
        dispatchShowPhotoIntent();
    }

    /**
     * Sends the current photos, caption flag, configs and required count to the review screen,
     * which answers under REQ_SHOW_PHOTO; the current path and explanation are cleared before
     * launch and set again by the next capture.
     */
    private void dispatchShowPhotoIntent() {
        Intent intent = new Intent(this, RecepcionFoto.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fotos", (Serializable) mParada.Fotos);
        bundle.putSerializable("pegarDescrip",pegarCaption);
        bundle.putSerializable("configFotos",(Serializable) configs);
        bundle.putSerializable("requiredPhotosCount",cantidadFotos());
        intent.putExtras(bundle);
        intent.putExtra("AgregarOtra", true);
        mCurrentPhotoPath = null;
        mCurrentPhotoExplanation = null;
        startActivityForResult(intent, Constants.REQ_SHOW_PHOTO);
    }

    /**
     * Resizes the current photo, optionally captions it, and writes it next to the original with
     * "_redim_uni.jpg" replacing ".jpg", then asks the media scanner to index the new file. An
     * undecodable file shows a toast and changes nothing. If the write fails, the path keeps the
     * original file.
     */
    private void galleryAddPic(Constants.EIMG_TYPE imgType) {
        if (fileUri != null && fileUri.getPath() != null && !fileUri.equals(Uri.EMPTY)) {
            // When a camera URI is set, its path, with "/root" removed, replaces
            // mCurrentPhotoPath.
            mCurrentPhotoPath = fileUri.getPath().replace("/root", "");
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        // Grant read/write permission for the URI.
        mediaScanIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
        if (bitmap == null) {
            Toast.makeText(this, "Cannot get the pic", Toast.LENGTH_LONG).show();
            return;
        }

        SharedPreferences prefs =  getSharedPreferences("user_session", MODE_PRIVATE);
        int imagen_calidad = 0;
        int imagen_width = 0;
        int imagen_height = 0;
        switch (imgType) {
            case EPICTURE:
                imagen_calidad = prefs.getInt("imagen_calidad", 50);
                imagen_width = prefs.getInt("imagen_width", 640);
                imagen_height = prefs.getInt("imagen_height", 480);
            break;
            case EDOCUMENT:
                imagen_calidad = prefs.getInt("documento_calidad", 100);
                imagen_width = prefs.getInt("documento_width", 1080);
                imagen_height = prefs.getInt("documento_height", 1920);
            break;
            default:
                imagen_calidad = 0;
                imagen_width = 0;
                imagen_height = 0;
            break;
        }

        // A target larger than the photo on either side falls back to the photo's own size.
        // Example: the picture default of 640 by 480 on a 600 by 800 photo fails on width (640 >
        // 600), so the target becomes 600 by 800.
        if (imagen_height>bitmap.getHeight() || imagen_width>bitmap.getWidth()) {
            imagen_height = bitmap.getHeight();
            imagen_width = bitmap.getWidth();
        }

        // redimensionar Bitmap
        bitmap = Utils.RedimensionarBitmap(getApplicationContext(),imagen_width, imagen_height, bitmap, fileUri);

        // Add the explanation to the photo.
        if (pegarCaption && mCurrentPhotoExplanation != null && !mCurrentPhotoExplanation.equals("null") && !mCurrentPhotoExplanation.equals("")) {
            try {
                // scale to screen
                final float scale = getBaseContext().getResources().getDisplayMetrics().density;
                Bitmap captioned = bitmap.copy(bitmap.getConfig(), true);
                Canvas canvas = new Canvas(captioned);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(getBaseContext().getResources().getColor(R.color.white));
                paint.setTextSize((int) (12 * scale));
                paint.setShadowLayer(1f, 3f, 3f, Color.DKGRAY);


                // Get the necessary dimensions for the explanation text.
                Rect bounds = new Rect();
                paint.getTextBounds(mCurrentPhotoExplanation, 0, mCurrentPhotoExplanation.length(), bounds);

                // Add text to the photo.
                int x = (captioned.getWidth() - bounds.width())/5;
                int y = (16);
                canvas.drawText(mCurrentPhotoExplanation, x * scale, y * scale, paint);
                bitmap = captioned;
            } catch (Exception ignored) {

            }
        }


        // Paths without ".jpg" are not renamed, so the write goes to the original file.
        File newpath = new File (mCurrentPhotoPath.replace(".jpg", "_redim_uni.jpg"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, imagen_calidad, bytes);
        try (FileOutputStream fo = new FileOutputStream(newpath,false)) {
            fo.write(bytes.toByteArray());
            mCurrentPhotoPath = mCurrentPhotoPath.replace(".jpg", "_redim_uni.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaScanIntent.setData(Uri.fromFile(newpath));
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Checks the permissions the capture needs for the device's API level and opens the camera
     * when all are held; otherwise it requests the missing ones with CAMERA_CODE. CAMERA is always
     * part of the request. After a grant the camera opens with an empty explanation, not the one
     * given here.
     */
    private void dispatchTakePictureIntent(String explanation) {
        boolean hasCamera = Utils.hasPermission(Manifest.permission.CAMERA, this);

        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 (Tiramisu) API level 33 or higher
            boolean hasReadStorage = Utils.hasPermission(Manifest.permission.READ_MEDIA_IMAGES, this);
            boolean hasReadAudioStorage = Utils.hasPermission(Manifest.permission.READ_MEDIA_AUDIO, this);
            if (hasCamera && hasReadAudioStorage && hasReadStorage) {
                NewerVersions(explanation);
            } else {
                List<String> permissionsRequest = new ArrayList<>();
                permissionsRequest.add(Manifest.permission.CAMERA);
                if (!hasReadAudioStorage){
                    permissionsRequest.add(Manifest.permission.READ_MEDIA_AUDIO);
                }
                if (!hasReadStorage){
                    permissionsRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
                String[] permissions = permissionsRequest.toArray(new String[0]);
                Utils.checkForPermission(permissions, Constants.CAMERA_CODE, this, this);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            boolean hasWriteStorage = Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
            boolean hasReadStorage = Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this);

            if (hasCamera && hasWriteStorage && hasReadStorage) {
                NewerVersions(explanation);
            } else {
                List<String> permissionsRequest = new ArrayList<>();
                permissionsRequest.add(Manifest.permission.CAMERA);
                if (!hasWriteStorage){
                    permissionsRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!hasReadStorage){
                    permissionsRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String[] permissions = permissionsRequest.toArray(new String[0]);
                Utils.checkForPermission(permissions, Constants.CAMERA_CODE, this, this);
            }
        } else {
            // No permissions required.
            NewerVersions(explanation);
        }
    }

    /**
     * The picked image returns under REQ_PICK_PHOTO and is resolved to a path by recibirFoto.
     */
    private void dispatchPickFromGallery() {
        // Pick an image from the gallery.
        Intent pickMultipleIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickMultipleIntent.setType("image/*");
        startActivityForResult(pickMultipleIntent, Constants.REQ_PICK_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result must be granted; an empty results array leaves granted true, so the camera
        // opens.
        if (requestCode == Constants.CAMERA_CODE) {
            boolean granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }

            if (granted) {
                NewerVersions("");
            } else {
                Toast.makeText(CambioEstadoParada.this, getResources().getString(R.string.error_permisos_camara_no_concedidos), Toast.LENGTH_SHORT).show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Coordinates come back as text under REQ_CHANGE_ADDRESS.
     */
    private void dispatchMapIntent() {
        Intent it = new Intent(this, Map.class);
        it.putExtra("Parada", mParada);
        it.putExtra("ModificarUbicacion", mTransicion.permiteModicarUbicacion());
        startActivityForResult(it, Constants.REQ_CHANGE_ADDRESS);
    }

    private void dispatchEtiquetas() {
        Intent it = new Intent(this, ListadoEtiquetas.class);
        it.putExtra("Parada",mParada);
        startActivityForResult(it,Constants.REQ_ETIQUETAS);
    }

    /**
     * Documentation is limited to this stop and offers a continue action; the trip type is sent
     * only when a trip was received.
     */
    private void dispatchControlDocumentacionParada() {
        Intent it = new Intent(this, ControlDocumentacionActivity.class);
        it.putExtra("IdParada", mParada.getIdParada());
        it.putExtra("IdViaje", IdViaje);
        if (mViaje != null) {
            it.putExtra("IdTipoViaje", mViaje.getIdTipoViaje());
        }
        it.putExtra("IdOperacion", IdOperacion);
        it.putExtra("MostrarContinuar", true);
        it.putExtra("soloParada", true);
        startActivityForResult(it, Constants.REQ_DOCUMENTATION_CONTROL);
    }

    @SuppressLint("InlinedApi")
    private void NewerVersions(String explanation) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Utils.isPackageInstalled("net.sourceforge.opencamera", this)) {
            takePictureIntent.setClassName(
                    "net.sourceforge.opencamera",
                    "net.sourceforge.opencamera.MainActivity");
        }

        try {
            photoFile = Album.createImageFile();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName(), photoFile);
            } else {
                fileUri = Uri.fromFile(photoFile);
            }

            hdrControl();

            mCurrentPhotoExplanation = explanation;

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, Constants.REQ_TAKE_PHOTO);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Gives the list the summed height of all rows plus the dividers between them. Example: three
     * rows measured at 100 px with a 2 px divider give 3 * 100 + 2 * 2 = 304 px. Nothing changes
     * when the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing back the previous row lets the adapter reuse one view for measuring.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Builds "stopId,transitionId", for example "15,3" for stop 15 and transition 3, and sends it
     * to the server for AES encryption through the Volley queue. On success the "d" field is
     * URL-encoded and shown as a QR code. On failure the QR screen still opens with an empty
     * payload and a toast tells whether the network timed out, the server was unreachable or it
     * returned an error.
     */
    private void dispatchContactlessIntent(int callbackRequestCode, int retryResultCode, int cancelResultCode) {
        JSONObject jsonEncriptar = new JSONObject();
        try {
            String cadenaContactless = String.valueOf(mParada.getIdParada());
            cadenaContactless += "," + mTransicion.getIdEstadoParadaTransicion();

            jsonEncriptar.put("cadena", cadenaContactless);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.AESStringReq stringReq = new RequestUtils.AESStringReq(jsonEncriptar, RequestUtils.TipoAES.ENCRYPT, response -> {
            String jsonEnviar = response.optString("d");
            try {
                jsonEnviar = URLEncoder.encode(jsonEnviar, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
                launchContactless(jsonEnviar, callbackRequestCode, retryResultCode, cancelResultCode);

        }, error -> {
            launchContactless("", callbackRequestCode, retryResultCode, cancelResultCode);
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT)
                            .show();
                } else { // otro tipo de error
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.error_servidor_inalcanzable), Toast.LENGTH_SHORT)
                            .show();

                }
            } else {
                String errmsg = getResources().getString(R.string.error_en_el_servidor);
                if (error.getMessage() != null) {
                    errmsg += error.getMessage();
                }
                Toast.makeText(getApplicationContext(), errmsg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
        stringReq.setShouldCache(false);
        RequestManager.getInstance().queue().add(stringReq);

    }

    /**
     * The QR holds the contactless base URL followed by the payload; the second argument is sent
     * as "ContinueCode", the third as "RetryCode", and the screen answers under
     * callbackRequestCode.
     */
    private void launchContactless(String jsonEnviarStr, int callbackRequestCode, int retryResultCode, int cancelResultCode) {
        Intent intent = new Intent(this, QRGeneratorActivity.class);
        intent.putExtra("StringToQR", RequestUtils.getContactlessBaseUrl() + jsonEnviarStr);
        intent.putExtra("Titulo", "Link Contactless: ");
        intent.putExtra("TituloTB", "Contactless");
        intent.putExtra("ContinueCode", retryResultCode);
        intent.putExtra("RetryCode", cancelResultCode);
        intent.putExtra("Parada", mParada);
        intent.putExtra("isSharable", true);
        startActivityForResult(intent, callbackRequestCode);
    }

    /**
     * Reads "ConfiguracionSatelites" as {"satelites":[{"nombre":..., "configuracion":{...}}]} and
     * returns the configuration of the first entry whose name matches; no match, a missing array,
     * a missing configuration or a JSON error all give an empty object.
     */
    public JSONObject buscarConfiguracionSatelite(String nombreSatelite) {
        JSONObject configuracion = new JSONObject();

        SharedPreferences prefs = getSharedPreferences("user_session", MODE_PRIVATE);
        try {
            String ConfiguracionUserPrefs = prefs.getString("ConfiguracionSatelites", "");
            JSONObject satelites = (ConfiguracionUserPrefs.equals(""))?new JSONObject():new JSONObject(ConfiguracionUserPrefs);
            JSONArray satelitesDisponibles = satelites.optJSONArray("satelites");
            if (satelitesDisponibles != null){
                for (int i = 0; i < satelitesDisponibles.length(); i++) {
                    JSONObject satelite = satelitesDisponibles.getJSONObject(i);
                    if (satelite.optString("nombre").equals(nombreSatelite)) {
                        return satelite.optJSONObject("configuracion") != null ? satelite.optJSONObject("configuracion") : configuracion;
                    }
                }
            } else {
                return configuracion;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return configuracion;
    }

    /**
     * Warns once that HDR should be turned off when any camera lists the HDR scene mode, then sets
     * UNIApp.isMessageHDR so later captures skip the check. Without the CAMERA permission it
     * returns before setting the flag, so the check runs again on the next capture.
     */
    private void hdrControl() {
        // alertar HDR
        if (UNIApp.isMessageHDR) { // si ya estaba alertado, no hay problema
            return;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraManager manager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);

                try {
                    boolean tiene_hdr = false;
                    for (String cameraId : manager.getCameraIdList()) { //get the list of all the camera

                        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
                        for (int mode : modes) { //loop through all the modes
                            if (mode == CameraMetadata.CONTROL_SCENE_MODE_HDR) {
                                tiene_hdr = true;
                                // Solo buscamos si algun sensor tiene disponible HDR
                                break;
                            }
                        }

                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }


                    }

                    if (tiene_hdr) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_desactivar_hdr), Toast.LENGTH_SHORT).show();
                    }

                    UNIApp.isMessageHDR = true; // HDR se consulta una sola vez.

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only restores the stop reference; the flow is not restarted, so the user has to choose a
     * transition again.
     */
    private void reiniciarParada(){
        mParada = mParadaBackup;
    }


}
