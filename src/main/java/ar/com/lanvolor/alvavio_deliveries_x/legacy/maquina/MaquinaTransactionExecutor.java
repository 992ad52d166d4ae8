/*
 * Moves a trip, order or resource into a new state only after the extra inputs its transition
 * demands have been gathered. Each constructor builds an ordered list of FlagsTransicion, one per
 * possible requirement, marking which ones are needed. Exec walks that list and opens the screen
 * or dialog for the first needed flag that is not yet applied. Screens are started on the host
 * activity, which must forward its results to onIntentDispatcherResult; that method, or a dialog
 * callback, stores the gathered value, marks the flag applied and calls Exec again. When no needed
 * flag remains, the collected motive, observation, photos, survey solution and signature path go
 * to the context's OnFlagsFinishListener.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.maquina;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FlagsTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.ShipmentItemsControlActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.EncuestaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.EncuestaCambioEstado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.Firma;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ObservacionCambioEstado;

import com.android.volley.Response;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one transition and keeps the flag state between steps, so the results of the
 * screens it launches must be routed back to this same instance.
 */
public class MaquinaTransactionExecutor {

    private static final String TAG = "MaquinaTransaction";
    /**
     * The constructors that take a transition set exactly one of these three transition fields;
     * the context-only constructor leaves all of them null. Dispatch methods check them in the
     * order trip, resource, order.
     */
    private final Maquina.EstadoViajeTransicion viajeTransicion;
    private final Viaje mViaje;
    private final Pedido mPedido;
    private final EstadoRecursoTransicion recursoTransicion;
    private final Maquina.EstadoPedidoTransicion pedidoTransicion;
    /**
     * Null until a flag builder runs. Every builder replaces the list with fresh, unapplied flags,
     * so calling one again restarts the sequence.
     */
    private List<FlagsTransicion> flagsTransiciones;
    /**
     * Replaced as a whole by the list returned from the photo screen, not appended to.
     */
    private ArrayList<String> mFotosPath = new ArrayList<>();
    private Parada.ParadaEncuestaSolucion mSolucion=null;
    /**
     * These stay null when no motive or observation was requested; Exec turns them into -1 and an
     * empty string at commit time.
     */
    private Integer IdMotivo = null;
    private String Observaciones = null;
    /**
     * Set from the signature screen's result and passed to the listener as is, so it is null when
     * no signature was taken.
     */
    private String firmaPath = null;
    /**
     * Dialogs and toasts are built on context, while every screen is started on activity, so
     * results arrive at activity's onActivityResult.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Taken from context itself: every constructor throws a RuntimeException when context does not
     * implement OnFlagsFinishListener.
     */
    private OnFlagsFinishListener mListener;

    /**
     * Builds no flag list, so setFlagsTransicionesSoloFotos or ExecOnlyPhotos must run before
     * Exec; otherwise the loop in Exec has no list to walk.
     */
    public MaquinaTransactionExecutor(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        viajeTransicion = null;
        mViaje = null;
        mPedido = null;
        recursoTransicion = null;
        pedidoTransicion = null;

        if (!(context instanceof OnFlagsFinishListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFlagsFinishListener");
        }
        mListener = (OnFlagsFinishListener) context;
    }
    public MaquinaTransactionExecutor(Context context, Activity activity, EstadoRecursoTransicion recursoTransicion){
        this.context = context;
        this.activity = activity;
        viajeTransicion = null;
        mViaje = null;
        mPedido = null;
        this.recursoTransicion = recursoTransicion;
        pedidoTransicion = null;
        getFlagsEstadoRecursos();

        if (!(context instanceof OnFlagsFinishListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFlagsFinishListener");
        }
        mListener = (OnFlagsFinishListener) context;

    }

    public MaquinaTransactionExecutor(Context context, Activity activity, Pedido pedido, Maquina.EstadoPedidoTransicion pedidoTransicion){
        this.context = context;
        this.activity = activity;
        viajeTransicion = null;
        mViaje = null;
        this.mPedido = pedido;
        recursoTransicion = null;
        this.pedidoTransicion = pedidoTransicion;

        /*
        se deben preparar las flagsTransición que se deben ejecutar y en qué orden
        */
        getFlagsEstadoPedido();

        if (!(context instanceof OnFlagsFinishListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFlagsFinishListener");
        }
        mListener = (OnFlagsFinishListener) context;
    }

    public MaquinaTransactionExecutor(Context context, Activity activity, Maquina.EstadoViajeTransicion viajeTransicion, Viaje viaje) {
        this.context = context;
        this.activity = activity;
        this.viajeTransicion = viajeTransicion;
        this.mViaje = viaje;
        mPedido = null;
        recursoTransicion = null;
        pedidoTransicion = null;

        /*
        se deben preparar las flagsTransición que se deben ejecutar y en qué orden
        */
        getFlagsViaje();

        if (!(context instanceof OnFlagsFinishListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFlagsFinishListener");
        }
        mListener = (OnFlagsFinishListener) context;
    }

    /**
     * Discards any flags a constructor built and runs a single required photo step. The commit
     * then carries the photos, with motive -1 and an empty observation unless earlier steps set
     * them.
     */
    public void ExecOnlyPhotos() {
        this.setFlagsTransicionesSoloFotos();
        this.Exec();
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops the reference to the listener before the object is reclaimed.
        mListener = null;
        super.finalize();
    }

    /**
     * Receives, in a single call, all the values the flag steps gathered, once every needed flag
     * is applied.
     */
    public interface OnFlagsFinishListener {
        void onChangeStatusCommit(Integer mIdMotivo, String mObservacion, ArrayList<String> mFotosPath, Parada.ParadaEncuestaSolucion mSolucion, String firma);
    }

    /**
     * Shows a dialog with a single accept button; the given listener runs when that button is
     * pressed.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener){
        MaterialAlertDialogBuilder dialogError = new MaterialAlertDialogBuilder(this.context);
        dialogError.setTitle(title);
        dialogError.setMessage(message);
        dialogError.setPositiveButton(this.context.getResources().getString(R.string.action_aceptar), listener);
        dialogError.show();
    }

    /*
        Ejecuta la tarea de la primera flag pendiente; cuando no quedan flags pendientes
        se confirma el cambio de estado.
     */

    public void Exec() {
        // Each dispatch ends either in a dialog callback or in a launched screen whose result
        // comes back through onIntentDispatcherResult. Both mark the flag applied and call Exec
        // again, so this loop runs once per step and resumes at the next pending flag in orden
        // sequence.
        for (FlagsTransicion ft : flagsTransiciones) {
            if (ft.isNecesario() && !ft.isAplicado()) {
                //Se deben efectuar las tareas indicadas por la flag
                switch (ft.getNombreFlag()) {
                    // Returning right after a dispatch keeps only one step open at a time; the
                    // remaining flags wait for the next Exec.
                    case Constants.REQUIERE_MOTIVO:    //motivos
                        this.dispatchMotivos();
                        return;
                    case Constants.REQUIERE_OBSERVACIONES: //observaciones
                        this.dispatchObservationsIntent();
                        return;
                    case Constants.REQUIERE_FOTO:    //Fotos
                        this.dispatchTakePictureIntent();
                        return;
                    case Constants.REQUIERE_ENCUESTA: //Encuesta
                        this.dispatchEncuestaIntent();
                        return;
                    case Constants.REQUIERE_CONTROL_ITEMS: //ControlItems
                        this.dispatchControlItemsIntent();
                        return;

                    // The signature flag uses the literal 7003 here, in getFlagsEstadoPedido and
                    // in the signature branch of onIntentDispatcherResult, so the three must stay
                    // equal. Passing true lets an order with a contactless transition try the QR
                    // route first.
                    case 7003: //Firma
                        this.dispatchTakeSignatureIntent(true);
                        return;
                }

            }
        }

        // Reached only when the loop found no pending flag. With an empty list, or with no needed
        // flags, the commit fires at once.
        if (isDoneWithFlags()) {
            mListener.onChangeStatusCommit(IdMotivo == null ? -1 : IdMotivo,
                    Observaciones == null ? "" : Observaciones,
                    mFotosPath,
                    mSolucion,
                    firmaPath);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult with unchanged arguments. A result
     * code other than the ones accepted below leaves its flag pending and calls nothing further,
     * so the flow stops until Exec is called again.
     */
    public void onIntentDispatcherResult(int requestCode, int resultCode, Intent data) {
        //fotos
        if (requestCode == Constants.REQ_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The list from the photo screen replaces any list gathered earlier.
                mFotosPath = data.getStringArrayListExtra("listado_fotos");
                this.setAplicado(Constants.REQUIERE_FOTO);
                this.Exec();
            }
        }
        //encuestas
        else if (requestCode == Constants.REQ_ENCUESTA) {
            // On RESULT_OK the flag is applied even when no data came back; in that case mSolucion
            // keeps its previous value.
            if (resultCode == Activity.RESULT_OK) {
                this.setAplicado(Constants.REQUIERE_ENCUESTA);
                if(data!=null) mSolucion = (Parada.ParadaEncuestaSolucion) data.getSerializableExtra("EncuestaSolucion");
                this.Exec();
            }
        }
        //observaciones
        else if (requestCode == 1004) {
            // The request code 1004 must match the one used in dispatchObservationsIntent.
            if (resultCode == Activity.RESULT_OK) {
                this.setAplicado(Constants.REQUIERE_OBSERVACIONES);
                if (data != null)
                    Observaciones = data.getStringExtra("Observacion");
                this.Exec();
            }
        }
        //firmas
        else if (requestCode == Constants.REQ_TAKE_SIGNATURE) {
            // Both the QR screen and the drawn signature screen report under this request code,
            // and either one must return CODE_CONTINUE with data for its result to be accepted.
            if (resultCode == Constants.CODE_CONTINUE) {
                if (data != null) {
                    String pathFirma, nombreFirma;
                    pathFirma = data.getStringExtra("PATH_FIRMA");
                    nombreFirma = data.getStringExtra("nombreFirma");
                    // When no path comes back, firmaPath is left untouched, but the flag is still
                    // applied below and the flow moves on.
                    if (pathFirma != null) {
                        if (mPedido != null) {
                            // The signature is stored on the order only when the order id parses
                            // as an integer; for example, "128" becomes 128. A non-numeric id
                            // shows a toast, yet firmaPath is still set and the step completes.
                            if (Utils.isNumeric(mPedido.getIdPedido())) {
                                mPedido.agregarFirma(Integer.parseInt(mPedido.getIdPedido()), pathFirma, nombreFirma);
                            } else {
                                Toast.makeText(this.context, context.getString(R.string.error_procesar_firma_pedido), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        firmaPath = pathFirma;
                    }
                    this.setAplicado(7003);
                    this.Exec();
                }

            } else if (resultCode == Constants.SIGNATURE_NO_CONTACTLESS){
                //se cancela firma en contactless y usa versión regular
                // no se llama a setAplicado, sólo se llama al Intent
                dispatchTakeSignatureIntent(false);
            }
        }

        else if (requestCode == Constants.REQ_CONTROL_ITEMS) {
            // The control screen returns no data; a plain RESULT_OK is enough to complete the
            // step.
            if (resultCode == Activity.RESULT_OK) {
                this.setAplicado(Constants.REQUIERE_CONTROL_ITEMS);
                this.Exec();

            } else if (resultCode == Activity.RESULT_CANCELED) {

                // A cancelled control leaves the flag pending, so no commit is made. The next Exec
                // reopens the control screen, because every earlier flag is already applied.
                Toast.makeText(this.context, context.getString(R.string.msg_cambio_estado_cancelado), Toast.LENGTH_LONG).show();
            }
        }

    }


    /*
        Determina que flags y en que orden se deben ejecutar para el Viaje.
    */
    private void getFlagsViaje(){
        // Trip order is photo, survey, motive, then item control. For example, a transition that
        // needs a photo and a motive but has survey id 0 asks for the photo, then the motive, then
        // commits. Without a trip transition the list stays untouched.
        if (viajeTransicion != null) {
            flagsTransiciones = new ArrayList<>();
            /*foto*/flagsTransiciones.add(new FlagsTransicion(1, Constants.REQUIERE_FOTO, viajeTransicion.getRequiereFoto(), false));

            /*encuesta*/flagsTransiciones.add(new FlagsTransicion(2, Constants.REQUIERE_ENCUESTA, viajeTransicion.getIdEncuesta() > 0, false));

            /*motivo*/flagsTransiciones.add(new FlagsTransicion(3, Constants.REQUIERE_MOTIVO, viajeTransicion.getRequiereMotivo(), false));

            /*items*/flagsTransiciones.add(new FlagsTransicion(4, Constants.REQUIERE_CONTROL_ITEMS, viajeTransicion.getRequiereControlItems(), false));

            // Sorting by orden makes the declared numbers, not insertion order, decide the
            // sequence; here they are already ascending.
            Collections.sort(flagsTransiciones, (ft1, ft2) -> Integer.compare(ft1.getOrden(), ft2.getOrden()));
        }
    }

    public void setFlagsTransicionesSoloFotos(){
        // A single needed photo flag; any motive, survey or signature requirement from a
        // constructor is dropped.
        flagsTransiciones = new ArrayList<>();
        /*foto*/flagsTransiciones.add(new FlagsTransicion(1, Constants.REQUIERE_FOTO, true, false));
        Collections.sort(flagsTransiciones, (ft1, ft2) -> Integer.compare(ft1.getOrden(), ft2.getOrden()));
    }

    public void getFlagsEstadoRecursos(){
        if (recursoTransicion != null){
            // Resources ask for a motive, observations, a photo, then a survey. The survey counts
            // as needed only when getIdEncuesta() is above 0.
            flagsTransiciones = new ArrayList<>();

            /*motivo*/flagsTransiciones.add(new FlagsTransicion(1, Constants.REQUIERE_MOTIVO, recursoTransicion.isRequiereMotivo(), false));

            /*observaciones*/flagsTransiciones.add(new FlagsTransicion(2, Constants.REQUIERE_OBSERVACIONES, recursoTransicion.isRequiereObservaciones(),false));

            /*foto*/flagsTransiciones.add(new FlagsTransicion(3, Constants.REQUIERE_FOTO, recursoTransicion.isRequiereFoto(), false));

            /*encuesta*/flagsTransiciones.add(new FlagsTransicion(4, Constants.REQUIERE_ENCUESTA, recursoTransicion.getIdEncuesta() > 0, false));

            Collections.sort(flagsTransiciones, (ft1, ft2) -> Integer.compare(ft1.getOrden(), ft2.getOrden()));

        }
    }
    /*
        Determina que flags y en que orden se deben ejecutar para el Pedido.
     */
    public void getFlagsEstadoPedido(){
        if (pedidoTransicion != null) {
            // Orders ask for a motive, a photo, observations, a survey and a signature, in that
            // order. Unlike trips and resources, whether the survey is needed comes from
            // isRequiereEncuesta rather than from a survey id.
            flagsTransiciones = new ArrayList<>();
            /*motivo*/flagsTransiciones.add(new FlagsTransicion(1, Constants.REQUIERE_MOTIVO, pedidoTransicion.isRequiereMotivo(), false));

            /*foto*/flagsTransiciones.add(new FlagsTransicion(2, Constants.REQUIERE_FOTO, pedidoTransicion.isRequiereFoto(), false));

            /*observaciones*/flagsTransiciones.add(new FlagsTransicion(3, Constants.REQUIERE_OBSERVACIONES, pedidoTransicion.isRequiereObservaciones(),
                    false));

            /*encuesta*/flagsTransiciones.add(new FlagsTransicion(4, Constants.REQUIERE_ENCUESTA, pedidoTransicion.isRequiereEncuesta(),
                    false));

            /*firma*/flagsTransiciones.add(new FlagsTransicion(5, 7003, pedidoTransicion.isRequiereFirma(), false));

            Collections.sort(flagsTransiciones, (ft1, ft2) -> Integer.compare(ft1.getOrden(), ft2.getOrden()));
        }
    }

    /*
        Marca como aplicada la flag nombreFlag en la lista de flags.

    */
    private void setAplicado(int nombreFlag) {
        // Marks only the first flag with that code. A code that is not in the current list has no
        // effect.
        for (FlagsTransicion ft : flagsTransiciones) {
            if (ft.getNombreFlag() == nombreFlag) {
                ft.setAplicado(true);
                break;
            }
        }
    }

    /*
        Función auxiliar que recorre la lista de flagsTransiciones y verifica que toda flag necesaria esté aplicada.
    */
    private boolean isDoneWithFlags() {
        // Flags that are not needed are ignored, whatever their applied state.
        for (FlagsTransicion f : flagsTransiciones) {
            if (f.isNecesario() && !f.isAplicado())
                return false;
        }
        return true;
    }

    private void dispatchObservationsIntent() {
        Intent intent = new Intent(this.context, ObservacionCambioEstado.class);
        intent.putExtra("transitionType", ObservacionCambioEstado.TRANSITION_TYPE.SHIPMENT);
        // The request code 1004 pairs with the observations branch in onIntentDispatcherResult.
        // The screen is always told SHIPMENT as the transition type, whatever entity is changing.
        this.activity.startActivityForResult(intent, 1004);
    }

    private void dispatchEncuestaIntent(){
        // The survey comes from the first transition present: trip before resource before order.
        Maquina.Encuesta mEncuesta =   (viajeTransicion != null) ? viajeTransicion.getEncuesta() :
                (this.recursoTransicion != null) ? recursoTransicion.getEncuesta() :
                (this.pedidoTransicion != null) ? pedidoTransicion.getEncuesta() :
                null;

        //valida si se debe preguntar
        boolean noPreguntarEncuesta = false;

        // Round limits apply only when a trip is known. For each condition with a limit, a trip
        // whose round number exceeds that limit skips the survey; for example, round 3 against a
        // limit of 2 skips it, while round 2 against 2 still asks.
        if (mEncuesta != null && mEncuesta.Condiciones != null && mEncuesta.Condiciones.size() > 0 && mViaje != null){
            for (Maquina.EncuestaCondicion encuestaCondicion: mEncuesta.Condiciones){
                if (encuestaCondicion.Viaje_NumeroVueltaHasta != null && mViaje.getNumeroVuelta() != null){
                    if (mViaje.getNumeroVuelta() > encuestaCondicion.Viaje_NumeroVueltaHasta){
                        //viaje supera el número de vueltas que debe realizar la encuesta
                        noPreguntarEncuesta = true;
                        break;
                    }
                }
            }
        }

        // A skipped survey counts as applied, so Exec moves on instead of reopening it.
        if (noPreguntarEncuesta){
            setAplicado(Constants.REQUIERE_ENCUESTA);
            this.Exec();
            return;
        }

        // EncuestaCambioEstado is the default screen; EncuestaActivity replaces it when
        // Utils.surveyHasCategories finds categories among the questions.
        Intent intent = new Intent(this.context, EncuestaCambioEstado.class);
        if (mEncuesta != null){
            if (Utils.surveyHasCategories(mEncuesta.Preguntas)){
                intent = new Intent(this.context, EncuestaActivity.class);
            }
        }

        if (mEncuesta != null){
            // An optional survey first asks whether to answer. The dialog cannot be dismissed
            // without a choice, and No applies the flag and continues as if the survey were
            // answered, leaving mSolucion untouched.
            if (mEncuesta.Opcional) {

                final Intent finalIntent = intent;

                new AlertDialog.Builder(this.context)
                        .setMessage(context.getResources().getString(R.string.msg_desea_responder_encuesta)
                                + mEncuesta.Descripcion + " ?")
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(R.string.action_si), (dialog, which) -> {

                            finalIntent.putExtra("Encuesta", mEncuesta);
                            finalIntent.putExtra("NPregunta", 1); //se comienza por la primera pregunta
                            // Without a trip, the screen gets operation 0 and trip -1.
                            finalIntent.putExtra("IdOperacion", (mViaje != null) ? mViaje.getIdOperacion() : 0);
                            finalIntent.putExtra("IdViaje", (mViaje != null) ? mViaje.getIdViaje() : -1);
                            //se realiza el StartForResult para que se reciba la respuesta en la actividad
                            this.activity.startActivityForResult(finalIntent, Constants.REQ_ENCUESTA);
                        })
                        .setNegativeButton(context.getResources().getString(R.string.action_no), (dialog, which) -> {
                            //se completa que esta Flag ya se aplicó y se continua a la siguiente
                            this.setAplicado(Constants.REQUIERE_ENCUESTA);
                            this.Exec();
                            dialog.cancel();
                        })
                        .create()
                        .show();
            } else {
                intent.putExtra("Encuesta", mEncuesta);
                intent.putExtra("NPregunta", 1);
                intent.putExtra("IdOperacion", (mViaje != null) ? mViaje.getIdOperacion() : 0);
                intent.putExtra("IdViaje", (mViaje != null) ? mViaje.getIdViaje() : -1);
                this.activity.startActivityForResult(intent, Constants.REQ_ENCUESTA);
            }
        }else{
            // With no survey configured, the step is skipped rather than left pending.
            this.setAplicado(Constants.REQUIERE_ENCUESTA);
            this.Exec();
        }


    }


    /*
        Obtiene la lista de motivos de la transición actual y la presenta en un diálogo para elegir uno.
    */
    private void dispatchMotivos() {
        // The labels come from the same transition that later resolves the chosen index (trip
        // before resource before order), so position pos in the labels must match position pos in
        // getMotivos().
        String[] mMotivosArray =  (viajeTransicion != null) ? this.viajeTransicion.getMotivosArray() :
                (recursoTransicion != null) ? recursoTransicion.getMotivosAsArray() : (pedidoTransicion != null) ?
                pedidoTransicion.getMotivosArray() : null;
        // With no transition at all, the motive flag stays pending and no message is shown.
        if (mMotivosArray == null) return;

        if (mMotivosArray.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(this.context.getResources().getString(R.string.parada_item_cantidad_seleccionar_motivo))
                    .setItems(mMotivosArray, (dialog, pos) -> {
                        // 'pos' contiene el índice del motivo seleccionado
                        if (viajeTransicion != null){
                            IdMotivo = this.viajeTransicion.getMotivos().get(pos).getId();
                        }else if (this.recursoTransicion != null){
                            IdMotivo = this.recursoTransicion.getMotivos().get(pos).getId();
                        } else if (pedidoTransicion != null){
                            IdMotivo = this.pedidoTransicion.getMotivos().get(pos).getId();
                        } else return;

                        // The dialog closes before Exec opens the next step.
                        dialog.dismiss();
                        this.setAplicado(Constants.REQUIERE_MOTIVO);
                        this.Exec();
                    });

            AlertDialog dialog = builder.create();
            dialog.show();

        } else {

            // An empty motive list only shows this toast; the flag stays pending and the change is
            // not committed.
            Toast.makeText(this.context, context.getString(R.string.msg_motivos_no_configurados), Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void dispatchControlItemsIntent() {
        // Only trip flags include item control, so mViaje is set whenever Exec reaches this method
        // through those flags.
        Intent intent = new Intent(this.activity, ShipmentItemsControlActivity.class);

        intent.putExtra("modoTransicionEstadoViaje", true);
        intent.putExtra("IdViaje", mViaje.getIdViaje());

        this.activity.startActivityForResult(intent, Constants.REQ_CONTROL_ITEMS);
    }

    private void dispatchTakeSignatureIntent(boolean isSignaSomething){
        // Only orders carry a signature flag; without an order transition nothing opens and the
        // flow waits.
        if (this.pedidoTransicion != null){
            // A true argument tries the contactless QR route when the transition allows it. False
            // is passed after the QR screen returns SIGNATURE_NO_CONTACTLESS, and it forces the
            // drawn signature screen.
            if (isSignaSomething && pedidoTransicion.isContactless()){
                dispatchContactlessIntent(Constants.REQ_TAKE_SIGNATURE, Constants.CODE_CONTINUE, Constants.SIGNATURE_NO_CONTACTLESS);

            }else {
                Intent intent = new Intent(this.activity, Firma.class);
                // Two session settings are passed to the screen as booleans: TextoEnFirma goes
                // under nombreFirma and CapturarReceptorFirma under textoFirma, each false when
                // unset.
                SharedPreferences preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
                intent.putExtra("Pedido", mPedido);
                intent.putExtra("nombreFirma", preferences.getBoolean("TextoEnFirma", false));
                intent.putExtra("textoFirma", preferences.getBoolean("CapturarReceptorFirma", false));
                this.activity.startActivityForResult(intent,
                        Constants.REQ_TAKE_SIGNATURE);
            }
        }
    }

    private void dispatchContactlessIntent(int intentRequest, int resultOk, int resultCancel){
        if (this.pedidoTransicion != null && mPedido != null){
            JSONObject jsonObj = new JSONObject();
            try {
                // The plain text is the order id, the transition id and the word Pedido joined by
                // commas; for example, order "15" with transition 4 gives "15,4,Pedido".
                jsonObj.put("cadena", mPedido.getIdPedido()+","+pedidoTransicion.getIdEstadoPedidoTransicion()+",Pedido");
            } catch (JSONException je) {
                je.printStackTrace();
            }


            // The server encrypts that text, and the d field of its reply becomes the QR payload.
            RequestUtils.AESStringReq aesReq =
                    new RequestUtils.AESStringReq(jsonObj,
                            RequestUtils.TipoAES.ENCRYPT,
                            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // optString gives an empty string when d is absent; the value is then
                    // URL-encoded so it can be appended to the base URL.
                    String cadenaQR = response.optString("d");
                    try {
                        cadenaQR = URLEncoder.encode(cadenaQR, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // si falla la codificación se usa la cadena sin codificar
                    }

                    Intent qrIntent = new Intent(activity, QRGeneratorActivity.class);
                    String contactlessUrl = RequestUtils.getContactlessBaseUrl() + cadenaQR;
                    qrIntent.putExtra("StringToQR",
                            contactlessUrl);
                    qrIntent.putExtra("Titulo", "Link Contactless: ");
                    qrIntent.putExtra("TituloTB", "Contactless");
                    // The QR screen reports back with one of these two codes under intentRequest,
                    // which lands in the signature branch of onIntentDispatcherResult.
                    qrIntent.putExtra("ContinueCode", resultOk);
                    qrIntent.putExtra("RetryCode", resultCancel);
                    qrIntent.putExtra("IdEntidad", mPedido.getIdPedido());
                    qrIntent.putExtra("Entidad", "Pedido");
                    qrIntent.putExtra("isSharable", true);

                    activity.startActivityForResult(qrIntent, intentRequest);
                }
            }, error -> RequestUtils.manageServerErrors(activity.getApplicationContext(), error));

            // Errors go to manageServerErrors and no screen opens, leaving the signature flag
            // pending. Caching is off, so every attempt asks the server for a fresh encryption.
            aesReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(aesReq);
        }
    }

    private void dispatchTakePictureIntent(){
        Intent takePictureIntent = new Intent(this.context, TomarFotoActivity.class);

        takePictureIntent.putExtra("AgregarOtra", true);
        // The photo screen returns its list as listado_fotos under REQ_TAKE_PHOTO, which
        // onIntentDispatcherResult reads.
        this.activity.startActivityForResult(takePictureIntent, Constants.REQ_TAKE_PHOTO);
    }
}
