/*
 * Builds the payment order (OrdenTransaccion) for a stop, checks its amounts against the promised
 * payment, and queues the outgoing requests. Transac creates the order with one Liquidacion per
 * payment method and opens an OfflineDataSource. SetCobro, SetOrden and SetRecibo then edit the
 * order, and one of the ContinueTrans overloads validates it and queues "registrarPagos" and, when
 * needed, "guardarOrdenDyn". Two overloads go through RequestsObjectController and also gather
 * item quantities from view-model LiveData, while the two listener-only overloads write to the
 * data source that Transac opened. The instance keeps ot, mContext, mDatasource, mItems and
 * pedido_perfecto between calls, and each operation reports its outcome through
 * OnTransaccionalFinishedListener callbacks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Motivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_Envase;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.EntregaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosEntregasViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosRecoleccionEnvaseViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosRecoleccionViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.RecoleccionViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one current order and its context between calls, so each instance follows one transaction
 * flow; it is Serializable, and the two LiveData observers are transient so serialization skips
 * them.
 */
public class TransaccionalInteractor implements Serializable {

    public interface OnTransaccionalFinishedListener {
        void onGetDataSuccess(OrdenTransaccion ot);

        void onGetDataError(String errormsg);

        void onGetDataControlledError(String errormsg, OrdenTransaccion ot);

        void onContinueSuccess(int[] ids, OrdenTransaccion ot);

        void onContinueSuccess(int[] ids, OrdenTransaccion ot, ArrayList<String> items);

        void onContinueSuccess(int[] ids, List<OrdenTransaccion> ots, ArrayList<String> items);

        void onContinueError(String errormsg);

        void onGetCapturaRecibo(String recibo);

        void onGetCapturaOrden(String orden);

        void onGetCobro(int medioPago, double Cobro);
    }

    /**
     * Starts true, is replaced by Transac's argument, and is overwritten again from the stop's
     * "ped_perf" field by pagosValidos and pagosValidosRecaudados; it controls the total checks,
     * the cap in SetCobro and the result of validar_cantidades.
     */
    private boolean pedido_perfecto = true;
    /**
     * Assigned by Transac and by the multi-order ContinueTrans; addRequest and most error messages
     * read this field rather than any context parameter.
     */
    private Context mContext;
    /**
     * Created and opened only in Transac; the two listener-only ContinueTrans overloads queue
     * their requests through it, so Transac must run before them.
     */
    private OfflineDataSource mDatasource;
    /**
     * The order edited by the single-order setters and getters; Transac creates it and the first
     * ContinueTrans overload replaces it with the order it receives.
     */
    private OrdenTransaccion ot;
    /**
     * Items that the LiveData observers passed to addItemDyn; validar_cantidades,
     * validar_cantidadesParcial and obtener_items read it, and it stays null until the first reset
     * or addItemDyn call.
     */
    private List<ParadaItem> mItems;
    /**
     * Kept so that a repeated single-order ContinueTrans call can detach the observer it
     * registered before and attach a new one.
     */
    private transient Observer<ArrayList<ParadaItem>> mEntregaObserver;
    private transient Observer<List<ParadaItem>> mRecoleccionObserver;

    /**
     * Metodo que valida los datos de entrada y prepara una orden de transaccion
     *
     * @param mContext       Contexto
     * @param idParada       Identificacion de la parada
     * @param idViaje        Identificacion del viaje
     * @param referencia     Referencia
     * @param descripcion    Descripción
     * @param estadoParada   Estado actual de la parada
     * @param cantidadPactada        Cantidad que tiene que cobrar pactada
     * @param mediosPago     Medios pago
     * @param cuenta         Cuenta
     * @param pedido_perfecto Pedido perfecto
     * @param listener       Escuchador del eveto
     */
    public void Transac(Context mContext, int idParada, int idViaje, String referencia, String descripcion, String estadoParada,
                        double cantidadPactada, List<MedioPago> mediosPago, Cuenta cuenta,
                        boolean pedido_perfecto, OnTransaccionalFinishedListener listener) {
        // Both fields are assigned before the cuenta check, so even a rejected call leaves the new
        // flag and context in place for later calls.
        this.pedido_perfecto = pedido_perfecto;
        this.mContext = mContext;
        // A null cuenta is reported without building an order, and mDatasource is neither created
        // nor opened in that case.
        if (cuenta == null) {
            listener.onGetDataError(mContext.getResources().getString(R.string.error_cuenta_invalida));
            return;
        }
        // A new data source is created and opened on every call; the listener-only ContinueTrans
        // overloads depend on it.
        mDatasource = new OfflineDataSource(mContext);
        mDatasource.open();
        ot = new OrdenTransaccion();
        if (cuenta == null) {
            listener.onGetDataControlledError(this.mContext.getResources().getString(R.string.error_cuenta_invalida), ot);
            return;
        }
        try {

            ot.setIdViaje(idViaje);
            ot.setCuenta(cuenta);
            ot.setIdParada(idParada);
            ot.setPromesaPago(cantidadPactada);
            ot.setReferencia(referencia);
            ot.setDescripcion(descripcion);
            ot.setEstadoParada(estadoParada);

            // Builds one Liquidacion per payment method, in the order of mediosPago, each tied to
            // the account.
            List<Liquidacion> cobros = new ArrayList<>();
            if (ot.getCuenta() != null) {
                int i = 0;
                for (MedioPago pm : mediosPago) {
                    Liquidacion cobro = new Liquidacion();
                    cobro.setIdCuenta(cuenta.getIdCuenta());
                    cobro.setIdMedioPago(pm.getIdMedioPago());
                    cobro.setDescripcion(pm.getDescripcion());
                    // Only the first method receives the agreed amount when the order is perfect:
                    // with methods A and B and cantidadPactada 500, A gets 500 and B keeps its
                    // default.
                    if (this.pedido_perfecto && i == 0)
                        cobro.setCantidadPactada(cantidadPactada);
                    cobros.add(cobro);
                    i++;
                }
            }
            ot.setCobros(cobros);

            // The order is complete at this point, so a zero or negative amount returns it through
            // onGetDataControlledError; it also remains in the field ot.
            if (cantidadPactada <= 0) {
                listener.onGetDataControlledError(this.mContext.getResources().getString(R.string.error_no_monto_a_cobrar), ot);
                return;
            }
            listener.onGetDataSuccess(ot);
        } catch (Exception e) {
            listener.onGetDataError(e.getMessage());
        }
    }

    @Deprecated
    private JSONObject makePagosJSON(OrdenTransaccion ot) {
        JSONObject res = new JSONObject();

        try {
            res.put("IdParada", ot.getIdParada());
            JSONArray pagos = new JSONArray();
            if (ot.getCobros() != null) {
                for (Liquidacion liq : ot.getCobros()) {
                    JSONObject p = new JSONObject();
                    p.put("IdCuenta", ot.getCuenta().getIdCuenta());
                    p.put("valor", liq.getCantidadPactada());
                    p.put("IdMedioPago", liq.getIdMedioPago());
                    p.put("Referencia", "");
                    p.put("Descripcion", "");
                    // HashPago here is just the hex form of the current UTC time string, without
                    // any order data.
                    p.put("HashPago", genHash(Utils.getUTCdatetimeAsString().getBytes()));
                    pagos.put(p);
                }
            }
            res.put("pagos", pagos);
            return res;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Same body as makePagosJSON, but "valor" is the amount actually received for each cobro, as
     * the multi-order ContinueTrans requires.
     */
    private JSONObject makePagosJSONRecaudado(OrdenTransaccion ot) {
        JSONObject res = new JSONObject();
        try {
            res.put("IdParada", ot.getIdParada());
            JSONArray pagos = new JSONArray();
            if (ot.getCobros() != null) {
                for (Liquidacion liq : ot.getCobros()) {
                    // The text to encode joins the time, account id, received amount and method id
                    // with no separators; for example, account 12, amount 150 and method 3 append
                    // their string forms back to back after the time.
                    String hash = Utils.getUTCdatetimeAsString() + ot.getCuenta().getIdCuenta() + liq.getCantidadRecibida() + liq.getIdMedioPago();

                    JSONObject p = new JSONObject();
                    p.put("IdCuenta", ot.getCuenta().getIdCuenta());
                    p.put("valor", liq.getCantidadRecibida());
                    p.put("IdMedioPago", liq.getIdMedioPago());
                    p.put("Referencia", "");
                    p.put("Descripcion", "");
                    p.put("HashPago", genHash(hash.getBytes()));
                    pagos.put(p);
                }
            }
            res.put("pagos", pagos);
            return res;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Hex-encodes the bytes rather than digesting them: masking with 0xff gives each byte two
     * lowercase digits, so bytes 0x0A and 0xFF become "0aff", and the output is always twice the
     * input length.
     */
    static String genHash(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * Uses the field ot, so it reflects whichever order Transac or the last single-order
     * ContinueTrans stored.
     */
    private JSONObject makeOrdeDynsJSON() {
        return makeOrdeDynsJSON(ot);
    }

    /**
     * Request body for "guardarOrdenDyn": the stop id plus a Name/Value list that always contains
     * both NumeroRecibo and NumeroOrden, even when one of them is empty.
     */
    private JSONObject makeOrdeDynsJSON(OrdenTransaccion ot) {
        JSONObject res = new JSONObject();

        try {
            res.put("IdParada", ot.getIdParada());
            JSONArray dyns = new JSONArray();
            JSONObject jrecibo = new JSONObject();
            jrecibo.put("Name", "NumeroRecibo");
            jrecibo.put("Value", ot.getRecibo());
            dyns.put(jrecibo);
            JSONObject jorden = new JSONObject();
            jorden.put("Name", "NumeroOrden");
            jorden.put("Value", ot.getNumOrden());
            dyns.put(jorden);
            res.put("OrdenDyn", dyns);
            return res;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Snapshot of one collected ParadaItem with its motivo already turned into an id; toString
     * leaves out the ordered quantity.
     */
    private static class ItemCantidadEntregada implements Serializable{
        int IdParadaItem;
        Double cantidadPactada;
        Double CantidadEntregada;
        String  motivo;

        /**
         * The ordered and delivered doubles are boxed into the Double fields.
         */
        ItemCantidadEntregada(int idpi, double pedido, double entregado, String mot){
            IdParadaItem=idpi;
            cantidadPactada =pedido;
            CantidadEntregada = entregado;
            motivo = mot;
        }

        /**
         * Serialized as id, delivered quantity and motivo id joined by "_", so item 7 with 3.0
         * delivered and no matching motivo gives "7_3.0_0".
         */
        @Override
        public String toString() {
            return IdParadaItem+"_"+ CantidadEntregada.toString()+"_"+motivo;
        }
    }

    /**
     * Returns an empty list while mItems is null; otherwise it makes one entry per collected item,
     * in the order they were collected.
     */
    public List<ItemCantidadEntregada> obtener_items(){
        if (null==mItems) return new ArrayList<>();

        List<ItemCantidadEntregada> list = new ArrayList<>();
        for (int i=0; i<mItems.size();i++) {
            ParadaItem it = mItems.get(i);
            int idpi = it.getIdParadaItem();
            double cantidadPactada = it.getCantidad();
            double entregado = it.getItemCantidad();
            //Inyectamos el id del motivo
            String strMotivo = getIdMotivo(it.getMotivo());
            list.add(new ItemCantidadEntregada(idpi, cantidadPactada, entregado,strMotivo));
        }
        return list;

    }

    /**
     * Scans the app's motivo list for a matching description and returns that motivo's id as text,
     * or "0" when nothing matches; the loop does not stop at the first match, so when descriptions
     * repeat the last one wins.
     */
    private String getIdMotivo(String mot){
        String strMotivoDev = "0";
        List<Motivo> listMotivos = UNIApp.get_motivos();
        for (Motivo motivo : listMotivos) {
            if (motivo.getDescripcion().equals(mot))
                strMotivoDev = (Long.toString(motivo.getIdMotivo()));
        }
        return strMotivoDev;
    }

    /**
     * Produces the "id_cantidad_motivo" strings that the multi-item onContinueSuccess callbacks
     * receive.
     */
    public ArrayList<String> obtener_cantidades_items() {
        ArrayList<String> cantidades_item = new ArrayList<>();

        List<ItemCantidadEntregada> items = obtener_items();

        for (ItemCantidadEntregada item: items) {
            cantidades_item.add(item.toString());
        }
        return cantidades_item;
    }

    /**
     * Continua la transaccion
     *
     * @param ot             Orden transaccional
     * @param mContext       Contexto
     * @param idEntrega      Identificacion de la entrega
     * @param entregaparcial Indica si la entrega es parcial
     * @param listener       Escuchador del evento
     */
    public void ContinueTrans(OrdenTransaccion ot, final Context mContext, final int idEntrega, boolean entregaparcial, boolean conRecaudo, OnTransaccionalFinishedListener listener) {
        // Validates payments, requires the order and receipt numbers when flagged, collects items
        // from the two view models, checks quantities, and only then queues confirmed requests and
        // starts SendDataJob.
        JSONObject responsePagos;
        // Stays empty, so this overload reports a zero-length ids array on success.
        int[] ids = new int[0];
        if (ot == null) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_transaccion_no_puede_completar));
            return;
        }
        // Later calls such as GetCapturaRecibo and makeOrdeDynsJSON() now work on this order.
        this.ot = ot;

        // Besides validating, pagosValidos resets pedido_perfecto from the stop's data, and the
        // quantity checks further down use that new value.
        BooleanResponse hasError = pagosValidos(mContext, conRecaudo, ot);
        if (hasError.isHasError()) {
            listener.onContinueError(hasError.getErrorMessage());
            return;
        }
        // A flag equal to 1 makes the number mandatory; trimming means a value made only of spaces
        // counts as missing.
        if (ot.getSolOrden() == 1) {
            if (ot.getNumOrden().trim().equals("")) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_orden_obligatoria));
                return;
            }
        }
        if (ot.getSolRecibo() == 1) {
            if (ot.getRecibo().trim().equals("")) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_recibo_obligatoria));
                return;
            }
        }
        responsePagos = makePagosJSON(ot);
        // Also rejects a stop id of 0: optString returns "0" for IdParada 0 and for a missing key.
        if (responsePagos.equals(new JSONObject()) || responsePagos.optString("IdParada", "0").equals("0")) {
            listener.onContinueError("No fue posible generar la solicitud");
            return;
        } else {
            // Reset together with the observers below, so the list holds only what they emit.
            mItems = new ArrayList<>();
            // The context must be both a ViewModelStoreOwner and a LifecycleOwner for these casts;
            // ViewModelProvider returns the instance already stored for this class, so the
            // factory's idEntrega is used only when that instance is first created.
            EntregaViewModel pedidosViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext, new EntregaViewModel.EntregaViewModelFactory(idEntrega, mContext, "D")).get(EntregaViewModel.class);
            // Removing the earlier observer keeps a repeated call from attaching a second one that
            // would add the same items to mItems and queue their entity requests twice.
            if (mEntregaObserver != null)
                pedidosViewModel.getParadaItemLiveData().removeObserver(mEntregaObserver);
            mEntregaObserver = new Observer<ArrayList<ParadaItem>>() {
                @Override
                public void onChanged(ArrayList<ParadaItem> paradaItems) {
                    for (ParadaItem pi : paradaItems) {
                        addItemDyn(pi);
                    }
                }
            };
            // LiveData hands the current value to the observer only once the owner is at least
            // started; each emission appends items to mItems and queues one "guardarEntidadDyn"
            // per item.
            pedidosViewModel.getParadaItemLiveData().observe((LifecycleOwner) mContext, mEntregaObserver);

            // Recoleccion
            RecoleccionViewModel pedido_recoleccionViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext, new RecoleccionViewModel.RecoleccionViewModelFactory(idEntrega, mContext, "P")).get(RecoleccionViewModel.class);
            // Does for the pickup items what the delivery block above does, with its own stored
            // observer.
            if (mRecoleccionObserver != null)
                pedido_recoleccionViewModel.getParadaItemLiveData().removeObserver(mRecoleccionObserver);
            mRecoleccionObserver = new Observer<List<ParadaItem>>() {
                @Override
                public void onChanged(List<ParadaItem> paradaItems) {
                    for (ParadaItem pi : paradaItems) {
                        addItemDyn(pi);
                    }
                }
            };
            pedido_recoleccionViewModel.getParadaItemLiveData().observe((LifecycleOwner) mContext, mRecoleccionObserver);

            // Runs before the pago and dyn requests are queued, so returning here leaves none of
            // them queued.
            if (entregaparcial) {
                // validar_cantidadesParcial returns true when no item differs, so a partial
                // delivery needs at least one quantity mismatch; with ordered 5 and delivered 5 on
                // every item, or with no items collected, it is rejected.
                if (validar_cantidadesParcial()) {
                    listener.onContinueError(mContext.getResources().getString(R.string.error_cantidad_no_valida_parcial));
                    return;
                }
            } else {
                // For a full delivery a mismatch is rejected only when pedido_perfecto is true,
                // because validar_cantidades ignores mismatches otherwise.
                if (!validar_cantidades()) {
                    listener.onContinueError(mContext.getResources().getString(R.string.error_cantidad_no_valida));
                    return;
                }
            }

            // validar_motivo, as written, returns true, so this error branch is not taken.
            if (validar_motivo()){
            }else {
                listener.onContinueError(mContext.getResources().getString(R.string.error_diferencia_pone_motivo));
                return;
            }

            // The two-argument addRequest queues the request as confirmed and without a stop id.
            addRequest("registrarPagos", responsePagos.toString());
            // The dyn request is queued when either number is non-empty; this check does not trim.
            if (!ot.getRecibo().equals("") || !ot.getNumOrden().equals("")) {
                addRequest("guardarOrdenDyn", makeOrdeDynsJSON().toString());
            }

            // Only this overload enqueues SendDataJob; the other overloads leave their queued
            // requests for a later job run.
            Intent jobIntent = new Intent(mContext, SendDataJob.class);
            SendDataJob.enqueueWork(mContext, jobIntent);
            // mItems was reset before the observers were registered, so only items emitted for
            // this call are included.
            listener.onContinueSuccess(ids, ot, obtener_cantidades_items());
        }
    }

    /**
     * Validates every order before queuing anything, then queues pending requests keyed by stop
     * for each order, then attaches observers and checks quantities; it does not start
     * SendDataJob.
     */
    public void ContinueTrans(Context mContext, final int idEntrega, boolean entregaparcial, boolean conRecaudo, int idViaje, List<OrdenTransaccion> viajes, OnTransaccionalFinishedListener listener) {
        JSONObject responsePagos;
        // Must be set first, because pagosValidosRecaudados and addRequest read the field, not the
        // parameter.
        this.mContext = mContext;

        // The first error on any order returns before any request is queued.
        for (OrdenTransaccion ot : viajes) {
            BooleanResponse hasError = pagosValidosRecaudados(conRecaudo, ot);
            if (hasError.isHasError()) {
                listener.onContinueError(hasError.getErrorMessage());
                return;
            }

            // validar num orden
            // validar recibo
            if (ViajeParadaItem.getInstance().canShowOrdenORecibo(ot, Constants.ETIPOREF.ER_FOLIO)) {
                if (ot.getNumOrden().trim().equals("")) {
                    listener.onContinueError(this.mContext.getResources().getString(R.string.error_orden_obligatoria));
                    return;
                }
            }
            if (ViajeParadaItem.getInstance().canShowOrdenORecibo(ot, Constants.ETIPOREF.ER_RECIBO)) {
                if (ot.getRecibo().trim().equals("")) {
                    listener.onContinueError(this.mContext.getResources().getString(R.string.error_recibo_obligatoria));
                    return;
                }
            }

        }
        // A build failure on a later order returns while the requests of earlier orders stay
        // queued.
        for (OrdenTransaccion ot : viajes) {
            responsePagos = makePagosJSONRecaudado(ot);
            if (responsePagos.equals(new JSONObject()) || responsePagos.optString("IdParada", "0").equals("0")) {
                listener.onContinueError("No fue posible generar la solicitud");
                return;
            } else {
                // Passed as pending and with the stop id, so it goes through
                // addUniqueRequestsByStopObject.
                addRequest("registrarPagos", responsePagos.toString(), false, ot.getIdParada());
                if (!ot.getRecibo().equals("") || !ot.getNumOrden().equals("")) {
                    addRequest("guardarOrdenDyn", makeOrdeDynsJSON(ot).toString(), false, ot.getIdParada());
                }
            }
        }

        // Cleared only after the payment requests are queued, so the items gathered below belong
        // to this call.
        mItems= new ArrayList<>();
        // Like the single-order overload, this depends on the context being a ViewModelStoreOwner
        // and LifecycleOwner; the view model is keyed to the trip, not to a delivery.
        PedidosEntregasViewModel pedidosViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext, new PedidosEntregasViewModel.PedidosEntregasViewModelFactory(idViaje, mContext, Constants.ETIPOMOV.EENTREGA_LIQ)).get(PedidosEntregasViewModel.class);
        // A new anonymous observer is attached on every call and none is removed here; items from
        // all stops in the map go into mItems.
        pedidosViewModel.getParadaItemLiveData().observe((LifecycleOwner) mContext, new Observer<Map<Pair<Integer, String>, List<ParadaItem>>>() {
            @Override
            public void onChanged(Map<Pair<Integer, String>, List<ParadaItem>> paradaItems) {
                // Keys are copied into a list before the map is walked, and stops with an empty
                // item list add nothing.
                List<Pair<Integer, String>> list = new ArrayList<>(paradaItems.keySet());
                for(Pair<Integer, String> key: list){
                    if(paradaItems.containsKey(key)) {
                            if (paradaItems.get(key).size() > 0) {
                                for (ParadaItem pi : paradaItems.get(key)) {
                                    addItemDyn(pi);
                                }
                            }
                    }
                }
            }
        });

        // Envase
        PedidosRecoleccionEnvaseViewModel pedidosRecoleccionEnvaseViewModel =
                new ViewModelProvider((ViewModelStoreOwner) mContext,
                        new PedidosRecoleccionEnvaseViewModel.PedidosRecoleccionEnvaseViewModelFactory(idViaje, mContext, Constants.ETIPOMOV.EENTREGA_LIQ)).get(PedidosRecoleccionEnvaseViewModel.class);
        // Each Z_Envase goes through addItemDyn as a ParadaItem, where its EnvaseRecolectado and
        // DevReal values are blanked before sending.
        pedidosRecoleccionEnvaseViewModel.getZ_EnvaseLiveData().observe((LifecycleOwner) mContext, new Observer<List<Z_Envase>>() {
            @Override
            public void onChanged(List<Z_Envase> paradaEnvase) {
                for (Z_Envase pi : paradaEnvase) {
                    addItemDyn(pi);
                }
            }
        });

        // Same handling as the delivery map above, applied to the pickup items of the trip.
        PedidosRecoleccionViewModel pedidosRecoleccionViewModel =
                new ViewModelProvider((ViewModelStoreOwner) mContext, new PedidosRecoleccionViewModel.PedidosRecoleccionViewModelFactory(idViaje, mContext, Constants.ETIPOMOV.EENTREGA_LIQ)).get(PedidosRecoleccionViewModel.class);
        pedidosRecoleccionViewModel.getParadaItemLiveData().observe((LifecycleOwner) mContext, new Observer<Map<Pair<Integer, String>, List<ParadaItem>>>() {
            @Override
            public void onChanged(Map<Pair<Integer, String>, List<ParadaItem>> paradaItems) {
                List<Pair<Integer, String>> list = new ArrayList<>(paradaItems.keySet());
                for(Pair<Integer, String> key: list){
                    if(paradaItems.containsKey(key)) {
                        if (paradaItems.get(key).size() > 0) {
                            for (ParadaItem pi : paradaItems.get(key)) {
                                addItemDyn(pi);
                            }
                        }
                    }
                }
            }
        });


        // Same quantity rules as the single-order overload, but the payment requests were already
        // queued above, so a rejection here leaves them queued as pending.
        if (entregaparcial) {
            if (validar_cantidadesParcial()) {
                listener.onContinueError(this.mContext.getResources().getString(R.string.error_cantidad_no_valida_parcial));
                return;
            }
        } else {
            if (!validar_cantidades()) {
                listener.onContinueError(this.mContext.getResources().getString(R.string.error_cantidad_no_valida));
                return;
            }
        }

        // As above, validar_motivo returns true, so this error branch is not taken.
        if (validar_motivo()) {
        } else {
            listener.onContinueError(this.mContext.getResources().getString(R.string.error_diferencia_pone_motivo));
            return;
        }

        // Success reports an empty ids array, together with every order and the collected item
        // strings.
        int[] ids = new int[0];
        listener.onContinueSuccess(ids, viajes, obtener_cantidades_items());
    }

    /**
     * Shorthand for a confirmed request with no stop; -1 sends it down the plain addRequestsObject
     * path.
     */
    private void addRequest(String methodToSend, String json_data) {
        addRequest(methodToSend, json_data, true, -1);
    }

    /**
     * Builds a request with priority 1 and the shared maximum number of attempts; the confirmed
     * flag chooses between the CONFIRMED and PENDING column values.
     */
    private void addRequest(String methodToSend, String json_data, boolean confirmed, int stopId) {
        RequestsObjectController requestsObjectController = RequestsObjectController.get(mContext);
        RequestsObject requestsObjectToSend = new RequestsObject();
        requestsObjectToSend.setJson_data(json_data);
        requestsObjectToSend.setMethod_to_send(methodToSend);
        requestsObjectToSend.setConfirmed(confirmed ? Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED : Constants.VALUE_COLUMN_CONFIRMED_PENDING);
        requestsObjectToSend.setPriority(1);
        requestsObjectToSend.setMax_attempts(Constants.SEND_DATA_JOB_MAX_ATTEMPTS);

        // Only a positive stop id uses the per-stop add; 0 or a negative id, including the -1 from
        // the short form, uses the plain add.
        if (stopId > 0)
            requestsObjectController.addUniqueRequestsByStopObject(requestsObjectToSend, stopId);
        else
            requestsObjectController.addRequestsObject(requestsObjectToSend);
    }

    private void addItemDyn(ParadaItem pi) {
        // Matches the exact simple class name, so a subclass of Z_Envase would not count as one.
        boolean isZEnvase = pi.getClass().getSimpleName().equals("Z_Envase");

        // Creates the list on demand because observers may fire before ContinueTrans resets it.
        if (null==mItems){
            mItems=new ArrayList<>();
        }
        // The item is recorded before the JSON is built, so a JSONException still leaves it in
        // mItems but without a queued request.
        mItems.add(pi);
        JSONObject res = new JSONObject();
        JSONArray dyns = new JSONArray();
        try {
            res.put("IdEntidad", pi.getIdOrdenItem());
            res.put("Entidad", "OrdenItem");
            // Each extra field becomes a Name/Value pair under EntidadDyn, with IdEntidad taken
            // from the item's order-item id.
            for (CamposExtra e : pi.getOrdenItemDyn()) {
                // For containers, the collected and real-return values are sent as empty strings.
                if (isZEnvase &&((e.getKey().equals("EnvaseRecolectado")) || e.getKey().equals("DevReal"))) {
                    e.setValue("");
                }
                JSONObject juno = new JSONObject();
                juno.put("Name", e.getKey());
                juno.put("Value", e.getValue());
                dyns.put(juno);
            }
            res.put("EntidadDyn", dyns);
            // Queued as pending and keyed by the item's own stop, so items from different stops
            // are queued separately.
            addRequest("guardarEntidadDyn", res.toString(), false, pi.getIdParada());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo de continuacion de transaccion
     *
     * @param listener Escuchador del evento
     */
    public void ContinueTrans(OnTransaccionalFinishedListener listener) {
        // ids[0] receives the payment request's row id; ids[1] receives the dyn request's id and
        // stays -1 when that request is not queued.
        final int[] ids = new int[]{0, -1};
        if (ot == null) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_transaccion_no_puede_completar));
            return;
        }
        // For a pedido perfecto the total must match the promesa once formatted. Any order must still
        // reach the promesa: with promesa 100, a total of 90 fails and 110 passes only when not
        // perfecto.
        if (pedido_perfecto && !importesIguales(ot.getTotalCobros(), ot.getPromesaPago())) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_montos_no_coinciden));
            return;
        }
        // Uses the order's flags to decide whether the order and receipt numbers are mandatory;
        // whitespace-only values are rejected.
        if (ot.getSolOrden() == 1) {
            if (ot.getNumOrden().trim().equals("")) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_orden_obligatoria));
                return;
            }
        }
        if (ot.getSolRecibo() == 1) {
            if (ot.getRecibo().trim().equals("")) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_recibo_obligatoria));
                return;
            }
        }
        // Applied whatever the value of pedido_perfecto, so a total below the promise is rejected
        // for every order.
        if (ot.getTotalCobros() < ot.getPromesaPago()) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_cobrar_minimo_pactado));
            return;
        }
        // The payment JSON is built again on the next line, so the queued body gets its own
        // time-based hashes.
        if (makePagosJSON(ot).equals(new JSONObject())) {
            listener.onContinueError("No fue posible generar la solicitud");
            return;
        }
        // A null result means the request was not stored; if the second request fails below, the
        // first stays queued and its id is not reported.
        OfflineData data = mDatasource.newQueuedReq(makePagosJSON(ot).toString(), "registrarPagos", 1, 1);
        if (data == null) {
            listener.onContinueError("No fue posible registrar la solicitud");
            return;
        }
        ids[0] = data.getId();
        // The dyn request is queued only when at least one number is non-empty, using the same
        // untrimmed check as the other overloads.
        if (!ot.getRecibo().equals("") || !ot.getNumOrden().equals("")) {
            data = mDatasource.newQueuedReq(makeOrdeDynsJSON().toString(), "guardarOrdenDyn", 1, 1);
            if (data == null) {
                listener.onContinueError("No fue posible registrar la solicitud");
                return;
            }
            ids[1] = data.getId();
        }
        listener.onContinueSuccess(ids, ot);
    }

    /**
     * Metodo de continuacion de transaccion
     *
     * @param listener   Escuchador del evento
     * @param transicion Transicion
     */
    public void ContinueTrans(OnTransaccionalFinishedListener listener, Maquina.Transicion transicion) {
        // Applies amount rules that depend on the destination state of the transition, then queues
        // the same requests as ContinueTrans(listener).
        final int[] ids = new int[]{0, -1};
        if (ot == null) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_transaccion_no_puede_completar));
            return;
        }
        // For a partial destination, the total must equal the promise only when
        // CobrosDesdeValorDeclarado is "1" and PermiteCobroParcialConValorDeclarado is empty or
        // "0"; in every other setting a partial stop passes with any total.
        if (transicion.getDestino().isRealizadoParcial()) {
            String sCobrosDesdeValorDeclarado = SharedPreferenceCustomParams.getCustomStringParam(UNIApp.getAppContext(), "CobrosDesdeValorDeclarado", "");
            String sPermiteCobroParcialConValorDeclarado = SharedPreferenceCustomParams.getCustomStringParam(UNIApp.getAppContext(), "PermiteCobroParcialConValorDeclarado", "");
            if (!sCobrosDesdeValorDeclarado.equals("") && sCobrosDesdeValorDeclarado.equals("1")
                    && (sPermiteCobroParcialConValorDeclarado.equals("")
                    || sPermiteCobroParcialConValorDeclarado.equals("0"))) {
                // Compares the raw doubles, unlike importesIguales, so two totals that print the
                // same can still differ here.
                if (ot.getTotalCobros() != ot.getPromesaPago()) {
                    listener.onContinueError(mContext.getResources().getString(R.string.error_montos_no_coinciden));
                    return;
                }
            }
        } else if (!transicion.getDestino().isNoRealizado()) {
            // For every other state except not-realized, a perfect order must match the promise
            // after formatting; this overload has no separate minimum check, so an order that is
            // not perfect passes with any total.
            if (pedido_perfecto && !importesIguales(ot.getTotalCobros(), ot.getPromesaPago())) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_montos_no_coinciden));
                return;
            }
        }
        // A not-realized destination allows no payment at all, and the error message is built from
        // two string resources around the destination's description.
        if (transicion.getDestino().isNoRealizado()) {
            if (ot.getTotalCobros() != 0) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_no_puede_cobrar1) +
                        transicion.getDestino().getDescripcion() + mContext.getResources().getString(R.string.error_no_puede_cobrar2));
                return;
            }
        }
        // Every failure after validation reports the same
        // error_no_puede_completar_generar_solicitud message.
        if (makePagosJSON(ot).equals(new JSONObject())) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_no_puede_completar_generar_solicitud));
            return;
        }
        // Same queuing as the listener-only overload: a null result stops the call, and any
        // payment request already stored stays queued.
        OfflineData data = mDatasource.newQueuedReq(makePagosJSON(ot).toString(), "registrarPagos", 1, 1);
        if (data == null) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_no_puede_completar_generar_solicitud));
            return;
        }
        ids[0] = data.getId();
        if (!ot.getRecibo().equals("") || !ot.getNumOrden().equals("")) {
            data = mDatasource.newQueuedReq(makeOrdeDynsJSON().toString(), "guardarOrdenDyn", 1, 1);
            if (data == null) {
                listener.onContinueError(mContext.getResources().getString(R.string.error_no_puede_completar_generar_solicitud));
                return;
            }
            ids[1] = data.getId();
        }
        listener.onContinueSuccess(ids, ot);
    }

    /**
     * Permite establecer un cobro a la orden de transaccion para un medio de pago
     *
     * @param medioPago Identificacion del medio de pago
     * @param cobro     Valor del cobro
     * @param listener  Escuchador del evento
     */
    public void SetCobro(int medioPago, double cobro, OnTransaccionalFinishedListener listener) {
        // Without an order it returns silently and no callback fires.
        if (ot == null)
            return;
        // Zero is rejected here, while the temporary-order overload accepts it.
        if (cobro <= 0) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_cantidad_no_valida));
            return;
        }
        // Reads the method's value before the change so it can be passed back to addCobro if the
        // change has to be undone.
        double anterior = ot.getCobro(medioPago);
        ot.addCobro(medioPago, cobro);
        // For a perfect order, a total above the promise undoes the change and reports an error;
        // when the order is not perfect there is no upper limit.
        if (pedido_perfecto && ot.getTotalCobros() > ot.getPromesaPago()) {
            ot.addCobro(medioPago, anterior);
            listener.onContinueError(mContext.getResources().getString(R.string.error_cobrar_mas_pactado));
        } else {
            listener.onGetDataSuccess(ot);
        }
    }

    /**
     * Permite establecer un cobro a una orden de transaccion temporal para un medio de pago
     *
     * @param otTemp     Orden de transaccion temporal
     * @param medioPago  Identificacion del medio de pago
     * @param cobro      Valor del cobro
     * @param isRecaudo  Indica si es recaudo
     * @param listener   Escuchador del evento
     */
    public void SetCobro(OrdenTransaccion otTemp, int medioPago, double cobro, boolean isRecaudo, OnTransaccionalFinishedListener listener) {
        // A null order returns with no callback; only negative amounts are rejected, so 0 is
        // accepted.
        if (otTemp == null)
            return;
        if (cobro < 0) {
            listener.onContinueError(mContext.getResources().getString(R.string.error_cantidad_no_valida));
            return;
        }
        otTemp.addCobro(medioPago, cobro);
        listener.onGetDataSuccess(otTemp);
    }

    /**
     * Permite agregar el numero de order a la OT
     *
     * @param numOrden Numero de orden
     * @param listener Escuchador del evento
     */
    public void SetOrden(String numOrden, OnTransaccionalFinishedListener listener) {
        // Returns with no callback when Transac has not created an order.
        if (ot == null)
            return;
        // Values made only of spaces are rejected, but an accepted value is stored untrimmed.
        if (numOrden.trim().equals("")) {
            listener.onContinueError("Debe ingresar un valor");
            return;
        }
        ot.setNumOrden(numOrden);
        listener.onGetDataSuccess(ot);
    }

    /**
     * Permite agregar el numero de recibo a la OT
     *
     * @param otTemp     Orden de transaccion temporal
     * @param numRecibo Numero de recibo
     * @param listener  Escuchador del evento
     */
    public void SetRecibo(OrdenTransaccion otTemp, String numRecibo, OnTransaccionalFinishedListener listener) {
        // Edits the order passed in, not the field ot, and reports that same order back.
        if (otTemp == null)
            return;
        if (numRecibo.trim().equals("")) {
            listener.onContinueError("Debe ingresar un valor");
            return;
        }
        otTemp.setRecibo(numRecibo);
        listener.onGetDataSuccess(otTemp);
    }

    /**
     * Permite agregar el numero de recibo a la OT
     *
     * @param numRecibo Numero de recibo
     * @param listener  Escuchador del evento
     */
    public void SetRecibo(String numRecibo, OnTransaccionalFinishedListener listener) {
        // Returns with no callback when Transac has not created an order; like SetOrden, it stores
        // the value untrimmed.
        if (ot == null)
            return;
        if (numRecibo.trim().equals("")) {
            listener.onContinueError("Debe ingresar un valor");
            return;
        }
        ot.setRecibo(numRecibo);
        listener.onGetDataSuccess(ot);
    }

    /**
     * Permite obtener el valor de un cobro deterninado
     *
     * @param medioPago Identificacion del medio de pago
     * @param listener  Escuchador del evento
     */
    public void GetCobro(int medioPago, OnTransaccionalFinishedListener listener) {
        // Reads from the field ot, so an order must exist first.
        boolean permitir = true;
        // When a perfect order's total already exceeds the promise, the listener gets an error
        // message instead of the amount.
        if (pedido_perfecto && ot.getTotalCobros() > ot.getPromesaPago())
            permitir = false;
        if (permitir)
            listener.onGetCobro(medioPago, ot.getCobro(medioPago));
        else
            listener.onContinueError("Solo debe cobrar lo pactado");
    }

    /**
     * Permite obtener el valor de un cobro de una ot temporal a la transaccion
     *
     * @param otTemp    Orden de transaccion temporal
     * @param medioPago Identificacion del medio de pago
     * @param isRecaudo Indica si es recaudo
     * @param listener  Escuchador del evento
     */
    public void GetCobro(OrdenTransaccion otTemp, int medioPago, boolean isRecaudo, OnTransaccionalFinishedListener listener) {
        boolean permitir = true;

        // El resultado de la validacion no impide devolver el cobro
        if (pedido_perfecto) {
            if (!isRecaudo) {
                if (otTemp.getTotalCobros() < otTemp.getPromesaPago())
                    permitir = false;
            } else {
                if (otTemp.getTotalCobros() > otTemp.getPromesaPago())
                    permitir = false;
            }
        } else {
            if (isRecaudo)
                if (otTemp.getTotalCobros() > otTemp.getPromesaPago())
                    permitir = false;
        }
        // The value is returned whatever the checks above concluded.
        listener.onGetCobro(medioPago, otTemp.getCobro(medioPago));
    }

    /**
     * Permite obtener el valor del recibo
     *
     * @param listener Escuchador del evento
     */
    public void GetCapturaRecibo(OnTransaccionalFinishedListener listener) {
        // Passes the stored receipt of the current order as it is, without validating it.
        listener.onGetCapturaRecibo(ot.getRecibo());
    }

    /**
     * Permite obtener el valor del numero de orden
     *
     * @param listener Escuchador del evento
     */
    public void GetCapturaOrden(OnTransaccionalFinishedListener listener) {
        // Passes the stored order number of the current order as it is, without validating it.
        listener.onGetCapturaOrden(ot.getNumOrden());
    }

    /**
     * Returns true for every input, so the motivo checks in the ContinueTrans overloads always
     * pass.
     */
    public boolean validar_motivo(){
        return true;
    }

    /**
     * No items counts as valid; otherwise any exact double mismatch between ordered and delivered
     * quantities fails only when the order is perfect, so ordered 5 and delivered 4 fails when
     * perfect and passes when not.
     */
    public boolean validar_cantidades(){
        if (mItems == null || mItems.isEmpty())
            return true;

        for (ParadaItem item: mItems) {
            if (item.getCantidad() != item.getItemCantidad()) {
                if (pedido_perfecto)
                    return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first item whose quantities differ and true when none differ or no
     * items exist; callers treat true as the error case.
     */
    public boolean validar_cantidadesParcial(){
        if (mItems == null || mItems.isEmpty())
            return true;

        for (ParadaItem item: mItems) {
            if (item.getCantidad() != item.getItemCantidad()) {
                return false;
            }
        }

        return true;
    }

    @Deprecated
    private BooleanResponse pagosValidos(Context context, boolean entregaDesdeRecaudado, OrdenTransaccion ot) {
        BooleanResponse hasError = new BooleanResponse();

        // Overwrites the flag for the whole instance: it becomes true only when the stop's
        // "ped_perf" value returned here equals "1".
        this.pedido_perfecto = ViajeParadaItem.getInstance()
                .getParada(ot.getIdParada())
                .valorCampoOrdenDyn("ped_perf", "1")
                .equals("1");

        // Cash mode is on only when the stop's "ActivaEfectivo" value equals "1".
        boolean isActivaEfectivo = ViajeParadaItem.getInstance()
                .getParada(ot.getIdParada())
                .valorCampoOrdenDyn("ActivaEfectivo", "0")
                .equals("1");

        // Rules: perfect with no efectivo needs total >= promesa. Perfect or not, with efectivo it
        // needs equal text after DECIMAL_FORMAT. Not perfect with no efectivo is never rejected.
        if (pedido_perfecto) {
            // Without cash, a perfect order fails only when it falls short of the promise; a
            // higher total passes.
            if (!isActivaEfectivo) {
                if (ot.getTotalCobros() < ot.getPromesaPago()) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(context.getResources().getString(R.string.error_cobrar_minimo_pactado));
                }
            } else {
                if (!importesIguales(ot.getTotalCobros(), ot.getPromesaPago())) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(context.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        } else {
            if (isActivaEfectivo) {
                if (!importesIguales(ot.getTotalCobros(), ot.getPromesaPago())) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(context.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        }

        return hasError;

    }

    /**
     * Applies the same rules as pagosValidos, but to the totals actually received, and takes its
     * messages from the field mContext, which must therefore be set before it is called.
     */
    private BooleanResponse pagosValidosRecaudados(boolean entregaDesdeRecaudado, OrdenTransaccion ot) {
        BooleanResponse hasError = new BooleanResponse();

        // Like pagosValidos, it changes pedido_perfecto for the whole instance, so the quantity
        // checks that follow in the multi-order ContinueTrans use the value of the last order
        // validated.
        this.pedido_perfecto = ViajeParadaItem.getInstance()
                .getParada(ot.getIdParada())
                .valorCampoOrdenDyn("ped_perf", "1")
                .equals("1");

        boolean isActivaEfectivo = ViajeParadaItem.getInstance()
                .getParada(ot.getIdParada())
                .valorCampoOrdenDyn("ActivaEfectivo", "0")
                .equals("1");

        // Same decision table as pagosValidos, applied to getTotalCobrosRecibidos instead of
        // getTotalCobros.
        if (pedido_perfecto) {
            if (!isActivaEfectivo) {
                if (ot.getTotalCobrosRecibidos() < ot.getPromesaPago()) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(mContext.getResources().getString(R.string.error_cobrar_minimo_pactado));
                }
            } else {
                if (!importesIguales(ot.getTotalCobrosRecibidos(), ot.getPromesaPago())) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(mContext.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        } else {
            if (isActivaEfectivo) {
                if (!importesIguales(ot.getTotalCobrosRecibidos(), ot.getPromesaPago())) {
                    hasError.setHasError(true);
                    hasError.setErrorMessage(mContext.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        }

        return hasError;

    }

    /**
     * Treats two amounts as equal when Constants.DECIMAL_FORMAT prints them with the same text, so
     * differences smaller than the format shows are ignored; with a two-decimal pattern, for
     * example, 99.999 and 100 would both print as 100.00.
     */
    private static boolean importesIguales(double importe, double otro) {
        return Constants.DECIMAL_FORMAT.format(importe).equals(Constants.DECIMAL_FORMAT.format(otro));
    }
}
