/*
 * Builds the collection data for every stop at one delivery address and handles the document
 * photos taken for those stops. On construction, populateList turns each stop from the trip
 * singleton into an order transaction with one settlement line per payment method. It records each
 * stop's lines and total in a map by stop id, then publishes the orders and an empty trace state.
 * addParadaOCR keeps one OCR record per stop and document type in that trace state. recibirFoto
 * resizes a picked image, saves it beside the source and attaches it to the stop as an OCR photo.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaOCR;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaTraceEstado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.PathUtil;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PedidosCobranzaViewModel extends ViewModel {

    /**
     * Application context taken from UNIApp in init, used for path resolution, toasts and the
     * media scan broadcast.
     */
    private Context context;
    private final int IdDomicilio;
    private final List<OrdenTransaccion> mOrdenTransaccion;
    /**
     * Keyed by stop id; each pair holds that stop's settlement lines and the order's total
     * collected.
     */
    private final HashMap<Integer, Pair<ArrayList<Liquidacion>, Double>> liquidacionesHashMap;
    private final MutableLiveData<List<OrdenTransaccion>> ordenTransaccionMutableLiveData;
    private final MutableLiveData<HashMap<Integer, Pair<ArrayList<Liquidacion>, Double>>> liquidacionesLiveData;
    private final MutableLiveData<ParadaTraceEstado> paradaTraceEstadoMutableLiveData;
    /**
     * The same instance that is posted to paradaTraceEstadoMutableLiveData, so later OCR additions
     * change the object that observers already hold.
     */
    private ParadaTraceEstado mParadaTraceEstado;

    public PedidosCobranzaViewModel(int IdDomicilio) {
        this.IdDomicilio = IdDomicilio;
        liquidacionesLiveData = new MutableLiveData<>();
        ordenTransaccionMutableLiveData = new MutableLiveData<>();
        paradaTraceEstadoMutableLiveData = new MutableLiveData<>();
        mOrdenTransaccion = new ArrayList<>();
        mParadaTraceEstado = new ParadaTraceEstado();
        liquidacionesHashMap = new HashMap<>();


        init();
    }

    public MutableLiveData<List<OrdenTransaccion>> getOrdenTransaccionMutableLiveData() {
        return ordenTransaccionMutableLiveData;
    }

    public MutableLiveData<ParadaTraceEstado> getParadaTraceEstadoMutableLiveData() {
        return paradaTraceEstadoMutableLiveData;
    }

    private void init() {
        // Assigned first because recibirFoto and galleryAddPic rely on it.
        context = UNIApp.getAppContext();
        populateList();
        liquidacionesLiveData.setValue(liquidacionesHashMap);
        ordenTransaccionMutableLiveData.setValue(mOrdenTransaccion);
    }

    private void populateList() {

        List<Parada> paradas = ViajeParadaItem.getInstance().paradasByDomicilio(IdDomicilio);

        for (Parada parada : paradas) {
            OrdenTransaccion ordenTransaccion = getOrdenTransaccion(parada);
            mOrdenTransaccion.add(ordenTransaccion);
            liquidacionesHashMap.put(parada.getIdParada(), new Pair<>((ArrayList<Liquidacion>) ordenTransaccion.getCobros(), ordenTransaccion.getTotalCobros()));
        }

        // postValue delivers later on the main thread, unlike the two setValue calls in init, so
        // the trace state can arrive after the orders.
        paradaTraceEstadoMutableLiveData.postValue(mParadaTraceEstado);
    }

    public void addParadaOCR(ParadaOCR paradaOCR) {

        // The OCR list is created on first use.
        if (mParadaTraceEstado.getParadaOCRS() == null) {
            mParadaTraceEstado.setParadaOCRS(new ArrayList<>());
        }

        for (ParadaOCR oc : mParadaTraceEstado.getParadaOCRS()) {
            // At most one earlier record for the same stop and document type is removed, and the
            // break right after remove stops the for-each from continuing over a list that just
            // changed. The new record is then appended, so a repeat replaces the old one instead
            // of duplicating it; no LiveData is updated here.
            if (oc.getIdParada() == paradaOCR.getIdParada() && oc.getIdTipoDocumento().equals(paradaOCR.getIdTipoDocumento())) {
                mParadaTraceEstado.getParadaOCRS().remove(oc);
                break;
            }
        }

        mParadaTraceEstado.getParadaOCRS().add(paradaOCR);
    }

    public void recibirFoto(String realPath, int IdParada) {
        // If resolving the path fails, or the result is null, the path becomes empty;
        // galleryAddPic then returns empty and no photo is attached.
        Uri selectedImage = Uri.parse(realPath);
        String path = "";
        try {
            path = PathUtil.getPath(context, selectedImage);
        } catch (URISyntaxException uriSintaxException) {
            uriSintaxException.printStackTrace();
        }
        path = path == null ? "" : path;
        path = galleryAddPic(path);
        // Only a non-empty result means a bitmap was decoded. It is the resized file when the
        // write succeeded and the source path when it failed.
        if (!path.isEmpty())
            ViajeParadaItem.getInstance().getParada(IdParada).agregarFoto(IdParada, path, "OCR", "");
    }

    private String galleryAddPic(String currentPhotoPath) {
        if (currentPhotoPath.isEmpty()) return "";

        // The media scanner intent is prepared first but sent only after the resized file has been
        // written or the write has failed.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath);
        if(bitmap == null){
            Toast.makeText(context, "Cannot get the pic", Toast.LENGTH_LONG).show();
            return "";
        }

        int calidadImagenOCR = SharedPreferencesHelper.getInt("documento_calidad", 100);
        int anchoImagenOCR   = SharedPreferencesHelper.getInt("documento_width",   1080);
        int altoImagenOCR    = SharedPreferencesHelper.getInt("documento_height",  1920);
        // Targets are never larger than the image: if either one exceeds it, both take the image's
        // own size. With the defaults of 1080x1920, a 1200x1800 image stays 1200x1800, while a
        // 3000x4000 image is targeted at 1080x1920.
        if(altoImagenOCR > bitmap.getHeight() || anchoImagenOCR > bitmap.getWidth())
        {
            altoImagenOCR = bitmap.getHeight();
            anchoImagenOCR = bitmap.getWidth();
        }
        bitmap = Utils.RedimensionarBitmap(context, anchoImagenOCR, altoImagenOCR, bitmap, null);
        // String.replace changes every ".jpg" in the path. A path without ".jpg" gets the suffix
        // appended instead, so the source file is kept.
        String redimPhotoPath = currentPhotoPath.replace(".jpg", "_redim_uni.jpg");
        if (redimPhotoPath.equals(currentPhotoPath)) redimPhotoPath = currentPhotoPath + "_redim_uni.jpg";

        File f = new File(redimPhotoPath);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality comes from the documento_calidad preference, 100 by default.
        bitmap.compress(Bitmap.CompressFormat.JPEG, calidadImagenOCR, bos);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f, false);
            fos.write(bos.toByteArray());
            fos.close();
            // Only use the resized file once it has been written
            currentPhotoPath = redimPhotoPath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The scan is broadcast for the resized file's path even if writing that file failed.
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        return currentPhotoPath;
    }

    public void setCobro() {
        // Setting the same list again makes observers re-render after its orders were changed in
        // place.
        ordenTransaccionMutableLiveData.setValue(mOrdenTransaccion);
    }

    private OrdenTransaccion getOrdenTransaccion(Parada parada) {

        OrdenTransaccion ordenTransaccion = new OrdenTransaccion();
        // A missing or empty sol_recibo, sol_orden or prom_pago becomes "0". These values are
        // parsed outside the try, so a non-numeric value throws to the caller.
        String SolRecibo = Utils.valorCampo(parada.ordenDyn, "sol_recibo", "").equals("") ? "0" : Utils.valorCampo(parada.ordenDyn, "sol_recibo", "");
        ordenTransaccion.setSolRecibo(Integer.parseInt(SolRecibo));
        String SolOrden = Utils.valorCampo(parada.ordenDyn, "sol_orden", "").equals("") ? "0" : Utils.valorCampo(parada.ordenDyn, "sol_orden", "");
        ordenTransaccion.setSolOrden(Integer.parseInt(SolOrden));
        // Only the first account is used; a stop without accounts gets no settlement lines and
        // keeps an empty list.
        Cuenta cuenta = parada.cuentas.size() > 0 ? parada.cuentas.get(0) : null;
        String Promesa = Utils.valorCampo(parada.ordenDyn, "prom_pago", "").equals("") ? "0" : Utils.valorCampo(parada.ordenDyn, "prom_pago", "");
        String PedidoPerfecto = Utils.valorCampo(parada.ordenDyn, "ped_perf", "");
        int cobroIndex = 0;
        double pactado = Double.parseDouble(Promesa);
        // A missing ped_perf counts as a perfect order, as does "1"; any other value does not.
        boolean pedidoPerfecto = PedidoPerfecto.equals("") || PedidoPerfecto.equals("1");

        try {
            ordenTransaccion.setIdViaje(parada.getIdViaje());
            ordenTransaccion.setIdParada(parada.getIdParada());
            ordenTransaccion.setReferencia(parada.getReferencia());
            ordenTransaccion.setDescripcion(parada.getDescripcion());
            ordenTransaccion.setEstadoParada(parada.getEstado());
            ordenTransaccion.setCuenta(cuenta);
            ordenTransaccion.setPromesaPago(pactado);

            List<Liquidacion> listaCobros = new ArrayList<>();
            if(ordenTransaccion.getCuenta() != null) {
                for (MedioPago medioPago : parada.mediosPagos) {
                    Liquidacion detalleCobranza = new Liquidacion();
                    detalleCobranza.setIdCuenta(cuenta.getIdCuenta());
                    detalleCobranza.setIdMedioPago(medioPago.getIdMedioPago());
                    detalleCobranza.setDescripcion(medioPago.getDescripcion());
                    // Only the first payment method gets the promised amount, and for a perfect
                    // order it is also marked as received in full. With prom_pago "1500" and two
                    // methods, line one is agreed and received at 1500, while line two has neither
                    // set.
                    if (cobroIndex == 0) {
                        detalleCobranza.setCantidadPactada(pactado);
                    }
                    if (pedidoPerfecto && cobroIndex == 0) {
                        detalleCobranza.setCantidadRecibida(pactado);
                    }

                    listaCobros.add(detalleCobranza);
                    cobroIndex++;
                }
            }

            ordenTransaccion.setCobros(listaCobros);

        } catch (Exception exception) {
            // sin implementacion
        }
        // Returned even when the try block stopped early, carrying whatever fields were set before
        // the exception.
        return ordenTransaccion;
    }

    public static class PedidosCobranzaViewModelFactory implements ViewModelProvider.Factory {
        private final int IdDomicilio;

        public PedidosCobranzaViewModelFactory(int IdDomicilio) {
            this.IdDomicilio = IdDomicilio;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Built from the address id alone; the context is taken from the application inside
            // init.
            return (T) new PedidosCobranzaViewModel(IdDomicilio);
        }
    }

}
