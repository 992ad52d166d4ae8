/*
 * Shows a screen where a recipient signs on a gesture pad beside a summary of what they sign for,
 * then saves the signature as a JPEG and returns its path to the caller. onCreate reads the intent
 * extras and picks one of three modes: an order (Pedido), a transport resource settlement
 * (RecursosMoverTransporte), or a stop (Parada) with its items, quantities and payments. The first
 * two set modoEntidades and fill the entity labels; the stop mode fills the stop labels. The
 * signer's name is kept in nombreFirma through setNombreFirma, which writes it to the label of the
 * current mode. actionContinuar checks the signature and name, then actContinuar or
 * actContinuarEntidades read those labels back, may draw them as text above the signature, and
 * finish with the file path.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaTraceEstado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos.ParadaArchivosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.Album;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos.ParadaArchivosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ImagenesGridAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_parada_archivos.ParadaArchivosPresenter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Firma extends BaseActivity implements ParadaArchivosView {

    /**
     * Signature pad; its drawing cache is the source bitmap for both save paths.
     */
    private GestureOverlayView mGestureView;
    /**
     * Stop-mode labels; actContinuar reads their texts back to draw the header onto the saved
     * image, so they must be filled before saving.
     */
    private TextView documento, cliente, domicilio, items, entregados, cobros, quienFirma, titledocumento, titlecliente,
            titledomicilio, titleitems, titleentregados, titlecobros, titlequienFirma, productosTitle;
    private LinearLayout loQuienFirma;
    private LinearLayout loProductos;
    private FrameLayout frmLayoutFirma;
    private Parada mParada;
    private Pedido mPedido = null;
    private ImageView masInfoTogleImageView, ivToggleFirma;
    /**
     * Resources passed in the "RecursosMoverTransporte" extra; a non-empty list selects the
     * settlement mode and also the settlement layout of the image text in actContinuarEntidades.
     */
    private ArrayList<RecursoTransicion> recursos_transporte;
    private LinearLayout mas_info_entidades, ll_datos_dinamicos_rendicion;
    private CardView mas_info;
    private RelativeLayout boton_togle_info;
    /**
     * Entity-mode labels for orders and settlements; tvNombreFirmaEntidad receives the signer's
     * name when modoEntidades is true.
     */
    private TextView tvFirmaEntidadTitle, tvDato1Title, tvDato2Title, tvDato3Title, tvDato4Title, tvDato5Title, tvDato6Title, tvDato7Title,
            tvDato8Title, tvNombreFirmaEntidad, tvDato1Valor, tvDato2Valor, tvDato3Valor, tvDato4Valor, tvDato5Valor, tvDato6Valor, tvDato7Valor, tvDato8Valor;
    /**
     * Default-locale number format used for item quantities, both in the product list and in the
     * text drawn on the image.
     */
    NumberFormat formatoNumero = NumberFormat.getNumberInstance();
    /**
     * When true, the name dialog is shown as soon as the screen content is loaded.
     */
    private boolean nomFirma;
    private String nombreFirma;
    /**
     * When true, the signer row and the product list are shown and kept in step by setInfFirma,
     * setNombreFirma and action_ocultar_info.
     */
    private boolean infFirma;
    /**
     * When true, the save methods draw the summary as text above the signature before writing the
     * JPEG.
     */
    private boolean textoEnFirma;
    private ScrollView svProductos;
    /**
     * Chooses between the stop labels (false) and the entity labels (true) in setNombreFirma,
     * actionContinuar and action_ocultar_info.
     */
    private boolean modoEntidades;
    private ParadaTraceEstado paradaTraceEstado = null;

    /**
     * Count shown in the status tile; with validaCantidades set, a non-zero value lets the user
     * leave without signing (result 8001).
     */
    private int cantidadDistintas;
    private boolean permiteVacio;
    private boolean validaCantidades;
    /**
     * Entries in "question-answer" form, rendered as bold question plus answer in the status tile.
     */
    private List<String> respuestas;

    /**
     * Totals over all items at the same delivery address, filled by calculaAgrupacionVisita and
     * shown instead of the stop's own numbers when ParadasAgrupadasHNK is set.
     */
    private int avItems, avPactado, avEntregado, avDevuelto;
    private String avDocumentos;

    /**
     * Set from the "ParadasAgrupadasHNK" extra; it makes the screen show grouped totals and
     * received payment amounts rather than per-stop and agreed ones.
     */
    private boolean ParadasAgrupadasHNK;

    /**
     * Sums every item at the stop's address order id, so several stops visited together get one
     * summary. Example: items A (cantidad 5, itemCantidad 3) and B (2, 2) give avDocumentos "A,
     * B", avItems 2, avPactado 7, avEntregado 5 and avDevuelto 2. It needs mParada, so onCreate
     * calls it only after reading the Parada extra.
     */
    private void calculaAgrupacionVisita() {
        List<ParadaItem> ads = ViajeParadaItem.getInstance().getParadaItemsByDomicilio(mParada.getIdDomicilioOrden());

        // Reset first so a repeated call does not add onto earlier totals.
        avDocumentos = "";
        avItems = 0;
        avPactado = 0;
        avEntregado = 0;
        avDevuelto = 0;

        for (ParadaItem ad : ads) {
            // The separator is added only once the text is non-empty, so the list never starts
            // with a comma.
            avDocumentos = avDocumentos + (avDocumentos.equals("") ? "" : ", ") + ad.getReferenciaExterna();
            avItems++;
            avPactado += ad.getCantidad();
            avEntregado += ad.getItemCantidad();
            // Returned quantity is the agreed amount minus the delivered one, per item.
            avDevuelto += ad.getCantidad() - ad.getItemCantidad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firma);

        Toolbar toolbar = findViewById(R.id.activity_firmas_toolbar);
        LinearLayout container_cant = findViewById(R.id.a_firma_quantity_container);
        mas_info = findViewById(R.id.a_firma_info_card_view);

        setSupportActionBar(toolbar);
        setBaseview(toolbar);

        mGestureView = findViewById(R.id.signaturePad);
        // The drawing cache must be on because the save methods copy getDrawingCache into the
        // image that is written.
        mGestureView.setDrawingCacheEnabled(true);
        mGestureView.setGestureStrokeWidth(5);

        Intent i = getIntent();

        // A stop enables the documents bottom sheet and the presenter that fills it; without a
        // stop the stop info card is hidden.
        if (i.hasExtra("Parada")) {
            mParada = (Parada) i.getSerializableExtra("Parada");
            Viaje viaje = ViajeParadaItem.getInstance().getViaje(mParada.getIdViaje());

            // The bottom sheet and its adapter are built before the presenter runs, because
            // setContent forwards the photos to mAdapter.
            configBottomSheet();
            new ParadaArchivosPresenter(this, new ParadaArchivosInteractor()).getActivityContent(this, viaje, mParada);
        } else {
            mas_info.setVisibility(View.GONE);
        }

        if (i.hasExtra("Pedido")) {
            mPedido = (Pedido) i.getParcelableExtra("Pedido");
        }

        if (i.hasExtra("ParadasAgrupadasHNK")) {
            ParadasAgrupadasHNK = i.getBooleanExtra("ParadasAgrupadasHNK", false);
        }

        if (i.hasExtra("RecursosMoverTransporte")) {
            recursos_transporte = (ArrayList<RecursoTransicion>) i.getSerializableExtra("RecursosMoverTransporte");
        }

        // Grouped totals are computed before the labels are filled, since the stop branch below
        // reads them.
        if (ParadasAgrupadasHNK) {
            calculaAgrupacionVisita();
        }

        // Runs in every mode; it shows nothing unless a "paradaTraceEstado" extra is present.
        renderCobranzaMonbake(i);

        LinearLayout ll_toggle_signature = findViewById(R.id.ll_signature_toggle);
        boton_togle_info = findViewById(R.id.toggle_button_info);
        frmLayoutFirma = findViewById(R.id.frm_signature_layout);

        ivToggleFirma = findViewById(R.id.button_info_image_view);

        // INVISIBLE rather than GONE keeps the toolbar layout in place while hiding the info
        // toggle when there is nothing to show.
        if (mParada == null && mPedido == null) {
            boton_togle_info.setVisibility(View.INVISIBLE);
        }

        // Collapses or expands the signature frame and flips the arrow icon so it points the way
        // the next tap will move the frame.
        ll_toggle_signature.setOnClickListener(view -> {
            if (frmLayoutFirma.getVisibility() == View.VISIBLE) {
                ivToggleFirma.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                frmLayoutFirma.setVisibility(View.GONE);
            } else {
                ivToggleFirma.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                frmLayoutFirma.setVisibility(View.VISIBLE);
            }
        });

        masInfoTogleImageView = findViewById(R.id.toggle_button_info_image_view);

        // An order takes precedence over a settlement list, and both over the default stop mode;
        // only the default branch uses the stop labels.
        if (mPedido != null) {
            cargarEnModoPedido();
        } else if (recursos_transporte != null && recursos_transporte.size() > 0) {
            cargarEnModoRendicionRecursosTransporte();
        } else {
            modoEntidades = false;

            documento = findViewById(R.id.documento);
            cliente = findViewById(R.id.cliente);
            domicilio = findViewById(R.id.domicilio);
            items = findViewById(R.id.items);
            entregados = findViewById(R.id.items_entregados);
            TextView solicitados = findViewById(R.id.items_solicitados);
            TextView devueltos = findViewById(R.id.items_devueltos);
            cobros = findViewById(R.id.cobros);
            quienFirma = findViewById(R.id.quienfirma);

            titledocumento = findViewById(R.id.documento_title);
            titlecliente = findViewById(R.id.cliente_title);
            titledomicilio = findViewById(R.id.domicilio_title);
            titleitems = findViewById(R.id.items_title);
            titleentregados = findViewById(R.id.items_entregados_title);
            titlecobros = findViewById(R.id.cobros_title);
            titlequienFirma = findViewById(R.id.quienfirma_title);
            TextView productos_ref = findViewById(R.id.productos_ref);
            TextView productos_desc = findViewById(R.id.productos_desc);
            TextView productos_cant = findViewById(R.id.productos_cant);

            // Delivered count is always visible in stop mode, while payments stay hidden unless
            // the stop has at least one.
            titleentregados.setVisibility(View.VISIBLE);
            entregados.setVisibility(View.VISIBLE);
            titlecobros.setVisibility(View.GONE);
            cobros.setVisibility(View.GONE);

            if (mParada != null) {
                documento.setText(ParadasAgrupadasHNK ? avDocumentos : mParada.getReferencia());
                cliente.setText(mParada.getDescripcion());
                domicilio.setText(mParada.getDireccion());
                items.setText(ParadasAgrupadasHNK ? String.valueOf(avItems) : String.valueOf(mParada.getCantidadItems()));

                // Item totals come from the items of this stop only, even when the grouped figures
                // are displayed.
                List<ParadaItem> pis = ViajeParadaItem.getInstance().getParadaItems(mParada.getIdParada());

                // With no items the whole quantity block is hidden rather than showing zeros.
                if (pis.size() <= 0) {
                    container_cant.setVisibility(View.GONE);
                }

                double suma_cantidades = 0, suma_entregas = 0;

                // Each item counts its validated delivered quantity if one exists, otherwise its
                // full requested quantity. Example: cantidad 10 with a validated 7 adds 10 to the
                // request sum and 7 to deliveries, giving 3 returned.
                for (ParadaItem pi : pis) {
                    Parada.ParadaItemCantidad pic = getPIC(pi.getIdParadaItem());
                    suma_cantidades += pi.getCantidad();
                    suma_entregas += (pic == null ? pi.getCantidad() : pic.cantidadEntregada);
                }

                double suma_devoluciones = suma_cantidades - suma_entregas;

                // The per-stop sums are doubles and print like "10.0", while the grouped totals
                // are ints and print like "10".
                solicitados.setText(String.valueOf(ParadasAgrupadasHNK ? avPactado : suma_cantidades));
                entregados.setText(String.valueOf(ParadasAgrupadasHNK ? avEntregado : suma_entregas));
                devueltos.setText(String.valueOf(ParadasAgrupadasHNK ? avDevuelto : suma_devoluciones));

                if (mParada.pagos != null) {
                    StringBuilder sbPagos = new StringBuilder();

                    // One line per payment in the form "description -> amount", using the
                    // default-locale currency format; grouped visits show the received amount,
                    // others the agreed amount.
                    for (Liquidacion liq : mParada.pagos) {
                        sbPagos.append(liq.getDescripcion());
                        sbPagos.append(" -> ");
                        sbPagos.append(NumberFormat.getCurrencyInstance().format(ParadasAgrupadasHNK ? liq.getCantidadRecibida() : liq.getCantidadPactada()));
                        sbPagos.append(System.getProperty("line.separator"));
                    }

                    if (mParada.pagos.size() > 0) {
                        titlecobros.setVisibility(View.VISIBLE);
                        cobros.setVisibility(View.VISIBLE);
                    }

                    cobros.setText(sbPagos.toString());
                }
            }

            TextView cambio_estado_txv = findViewById(R.id.cambio_estado_tile);
            loQuienFirma = findViewById(R.id.loQuienFirma);

            productosTitle = findViewById(R.id.productos_title);
            loProductos = findViewById(R.id.loProductos);
            svProductos = findViewById(R.id.sv_scroll_productos);

            // Remaining extras default to 0 or false when absent, which hides the name prompt and
            // the product list.
            cantidadDistintas = getIntent().getIntExtra("cantidadDistintas", 0);
            permiteVacio = getIntent().getBooleanExtra("permiteVacio", false);
            validaCantidades = getIntent().getBooleanExtra("validaCantidades", false);
            setNomFirma(getIntent().getBooleanExtra("nombreFirma", false));
            setInfFirma(getIntent().getBooleanExtra("infoFirma", false));
            textoEnFirma = getIntent().getBooleanExtra("textoFirma", false);
            // Called after setInfFirma so the signer row is hidden again until a non-empty name
            // arrives.
            setNombreFirma("");

            if (isNomFirma()) {
                showDialogNombreFirma();
            }

            if (isInfFirma()) {
                StringBuilder sbRefs = new StringBuilder();
                StringBuilder sbDesc = new StringBuilder();
                StringBuilder sbCants = new StringBuilder();

                // Scans every item of the trip and keeps those of this stop, building three
                // parallel columns whose rows line up because each takes the same separator.
                for (int x = 0; x < ViajeParadaItem.getInstance().getParadaItems().size(); x++) {
                    if (ViajeParadaItem.getInstance().getParadaItems().get(x).getIdParada() == mParada.getIdParada()) {
                        // No separator before the first row; later rows are prefixed with a
                        // newline.
                        String sep = sbCants.length() == 0 ? null : "\n";
                        String refExt = ViajeParadaItem.getInstance().getParadaItems().get(x).getReferenciaExterna();
                        String desc = ViajeParadaItem.getInstance().getParadaItems().get(x).getDescripcion();
                        String cant = formatoNumero.format(ViajeParadaItem.getInstance().getParadaItems().get(x).getCantidad());

                        sbRefs.append(sep != null ? sep : "").append(refExt);
                        sbDesc.append(sep != null ? sep : "").append(desc);
                        sbCants.append(sep != null ? sep : "").append(cant);
                    }
                }

                productos_ref.setText(sbRefs.toString());
                productos_desc.setText(sbDesc.toString());
                productos_cant.setText(sbCants.toString());

                // With no matching items, the product section is hidden even though infFirma is
                // set.
                if (sbRefs.toString().equals("")) {
                    productosTitle.setVisibility(View.GONE);
                    loProductos.setVisibility(View.GONE);
                    svProductos.setVisibility(View.GONE);
                }
            }

            // Without any counted codes and with empty results not allowed, the status tile is
            // left as the layout defines it.
            if (!permiteVacio && cantidadDistintas == 0) {
                return;
            }

            String tile = getResources().getString(R.string.cantidad_codigos) + " " + cantidadDistintas;

            // The extra is read only when present, so respuestas stays null otherwise and the loop
            // below is skipped.
            if (getIntent().getStringArrayListExtra("respuestas") != null) {
                respuestas = getIntent().getStringArrayListExtra("respuestas");
            }

            if (respuestas != null && !respuestas.isEmpty()) {
                StringBuilder sbTile = new StringBuilder(tile);

                for (String a : respuestas) {
                    // The text before the first '-' is the question and the rest is the answer;
                    // "Color-Rojo" becomes "<b>Color</b> Rojo". An entry without '-' makes
                    // substring(0, -1) throw.
                    String pregunta = a.substring(0, a.indexOf('-'));
                    String respuesta = a.substring(a.indexOf('-') + 1);

                    sbTile.append("<br/><b>").append(pregunta).append("</b> ").append(respuesta);
                }

                tile = sbTile.toString();
            }

            // The tile is HTML, so line breaks use <br/> and the result goes through
            // Html.fromHtml.
            tile = tile + "<br/><br/> " + getResources().getString(R.string.cambio_estado_firma_tile);

            cambio_estado_txv.setText(Html.fromHtml(tile));
        }
    }

    @Override
    protected void setBaseview(View baseview) {
        // Keeps the toolbar as the base view that BaseActivity uses.
        this.baseview = baseview;
    }

    /**
     * Shows the collected value and the checked open entries from the trace state. Each checked
     * entry becomes one row in the accordion; if none is checked, a single "no items" row is added
     * instead. getPartidasAbiertas must not be null because its size is read.
     */
    private void renderCobranzaMonbake(Intent i) {
        if (i.hasExtra("paradaTraceEstado")) {
            paradaTraceEstado = (ParadaTraceEstado) i.getSerializableExtra("paradaTraceEstado");

            if (paradaTraceEstado != null) {
                LinearLayout loValorCobradoMobake = findViewById(R.id.loValorCobradoMobake);
                TextView valorCobradoValue = findViewById(R.id.valor_cobrado_value);

                loValorCobradoMobake.setVisibility(View.VISIBLE);

                // The value row is made visible even when there is no charge detail; only its
                // amount text is then left unset.
                if (paradaTraceEstado.getDetalleCobro() != null) {
                    valorCobradoValue.setText(Constants.CURRENCY_FORMAT.format(paradaTraceEstado.getDetalleCobro().getValorCobradoProductos()));
                }

                List<ParadaItem> partidasAbiertas = paradaTraceEstado.getPartidasAbiertas();

                if (partidasAbiertas.size() > 0) {
                    AccordionView monbakeDataCustomDetail = findViewById(R.id.monbakeDataCustomDetail);
                    monbakeDataCustomDetail.setData(getResources().getString(R.string.partidas_abiertas));
                    monbakeDataCustomDetail.setVisibility(View.VISIBLE);
                    boolean nothingSelected = true;

                    for (ParadaItem pi : partidasAbiertas) {
                        if (pi.isChecked()) {
                            nothingSelected = false;

                            Pair<String, String> pair;

                            pair = new Pair<>(pi.getDescripcion(), "");

                            View textView = pairTextView(pair, monbakeDataCustomDetail);
                            monbakeDataCustomDetail.getDetailGroup().addView(textView);
                        }
                    }

                    if (nothingSelected) {
                        Pair<String, String> pair;

                        pair = new Pair<>(getResources().getString(R.string.no_items_to_show), "");

                        View textView = pairTextView(pair, monbakeDataCustomDetail);
                        monbakeDataCustomDetail.getDetailGroup().addView(textView);
                    }
                }
            }
        }
    }

    /**
     * Stores the name and writes it to the label of the current mode, which is also the label the
     * save methods draw on the image. In stop mode the signer row shows only when infFirma is on
     * and the name is non-empty, so passing "" hides it.
     */
    public void setNombreFirma(String nombre_firma) {
        this.nombreFirma = nombre_firma;

        if (!modoEntidades) {
            quienFirma.setText(nombre_firma);

            loQuienFirma.setVisibility(View.GONE);

            if (isInfFirma() && !nombre_firma.equals("")) {
                loQuienFirma.setVisibility(View.VISIBLE);
            }
        } else {
            tvNombreFirmaEntidad.setText(nombre_firma);
        }
    }

    public boolean isInfFirma() {
        return infFirma;
    }

    /**
     * Sets the signer row and the product section visible together when the flag is on, or hides
     * them all when it is off. It needs the stop-mode views to be looked up first, which onCreate
     * does just before calling it.
     */
    public void setInfFirma(boolean infFirma) {
        this.infFirma = infFirma;

        loQuienFirma.setVisibility(View.GONE);
        productosTitle.setVisibility(View.GONE);
        loProductos.setVisibility(View.GONE);
        svProductos.setVisibility(View.GONE);

        if (infFirma) {
            loQuienFirma.setVisibility(View.VISIBLE);
            productosTitle.setVisibility(View.VISIBLE);
            loProductos.setVisibility(View.VISIBLE);
            svProductos.setVisibility(View.VISIBLE);
        }
    }

    public boolean isNomFirma() {
        return nomFirma;
    }

    public void setNomFirma(boolean nomFirma) {
        this.nomFirma = nomFirma;
    }

    /**
     * Linear search of the stop's validated quantities for one item; returns null when the item
     * has no validated entry, which makes the caller fall back to the requested quantity.
     */
    private Parada.ParadaItemCantidad getPIC(int idParadaItem) {
        List<Parada.ParadaItemCantidad> pics = mParada.obtener_cantidades_validadas();

        for (Parada.ParadaItemCantidad pic : pics) {
            if (pic.idParadaItem == idParadaItem) {
                return pic;
            }
        }

        return null;
    }

    /**
     * Asks for the signer's name. The input is trimmed and uppercased, so "  ana " becomes "ANA";
     * an empty entry or cancelling leaves the current name unchanged.
     */
    private void showDialogNombreFirma() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.nombre_quien_firma));
        final EditText modal_nombre_quien_firma = new EditText(this);
        modal_nombre_quien_firma.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
        builder.setView(modal_nombre_quien_firma);

        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), ((dialog, which) -> {
            String nombre = modal_nombre_quien_firma.getText().toString().trim().toUpperCase();

            if (!nombre.isEmpty()) {
                setNombreFirma(nombre);
            }
        }));

        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Fills the eight entity rows from the order and switches to entity mode. The stop info card
     * and the entity detail panel both start hidden; the toggle button opens the entity panel.
     */
    private void cargarEnModoPedido() {
        setNomFirma(getIntent().getBooleanExtra("nombreFirma", false));
        textoEnFirma = getIntent().getBooleanExtra("textoFirma", false);
        mas_info = findViewById(R.id.a_firma_info_card_view);
        mas_info_entidades = findViewById(R.id.mas_datos_entidad);
        mas_info.setVisibility(View.GONE);
        mas_info_entidades.setVisibility(View.GONE);

        if (mPedido == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
            return;
        }

        // Set before setNombreFirma below so the name goes to tvNombreFirmaEntidad rather than to
        // the stop labels, which are not looked up in this mode.
        modoEntidades = true;

        tvDato1Title = findViewById(R.id.tv_dato1_title);
        tvDato2Title = findViewById(R.id.tv_dato2_title);
        tvDato3Title = findViewById(R.id.tv_dato3_title);
        tvDato4Title = findViewById(R.id.tv_dato4_title);
        tvDato5Title = findViewById(R.id.tv_dato5_title);
        tvDato6Title = findViewById(R.id.tv_dato6_title);
        tvDato7Title = findViewById(R.id.tv_dato7_title);
        tvDato8Title = findViewById(R.id.tv_dato8_title);
        tvFirmaEntidadTitle = findViewById(R.id.quienfirma_title_entidad);

        tvDato1Valor = findViewById(R.id.tv_dato1_valor);
        tvDato2Valor = findViewById(R.id.tv_dato2_valor);
        tvDato3Valor = findViewById(R.id.tv_dato3_valor);
        tvDato4Valor = findViewById(R.id.tv_dato4_valor);
        tvDato5Valor = findViewById(R.id.tv_dato5_valor);
        tvDato6Valor = findViewById(R.id.tv_dato6_valor);
        tvDato7Valor = findViewById(R.id.tv_dato7_valor);
        tvDato8Valor = findViewById(R.id.tv_dato8_valor);
        tvNombreFirmaEntidad = findViewById(R.id.quienfirma_valor_entidad);

        tvDato1Title.setText(getString(R.string.referencia_pedido));
        tvDato2Title.setText(getString(R.string.descripcion_pedido));
        tvDato3Title.setText(getString(R.string.txt_deposito_salida));
        tvDato4Title.setText(getString(R.string.txt_deposito_llegada));
        tvDato5Title.setText(getString(R.string.operacion_pedido));
        tvDato6Title.setText(getString(R.string.Bultos));
        tvDato7Title.setText(getString(R.string.volumen_pedido));
        tvDato8Title.setText(getString(R.string.peso_pedido));

        tvDato1Valor.setText(this.mPedido.getReferenciaExterna());
        tvDato2Valor.setText(this.mPedido.getDescripcion());
        tvDato3Valor.setText(this.mPedido.getDepositoSalida());
        tvDato4Valor.setText(this.mPedido.getDepositoLlegada());
        tvDato5Valor.setText(this.mPedido.getOperacion());

        // Negative package, volume or weight values are shown as "0"; others print through
        // Double.toString, for example 3 as "3.0".
        String bultos = this.mPedido.getBultos() >= 0 ? Double.toString(this.mPedido.getBultos()) : "0";
        String volumen = this.mPedido.getVolumen() >= 0 ? Double.toString(this.mPedido.getVolumen()) : "0";
        String peso = this.mPedido.getPeso() >= 0 ? Double.toString(this.mPedido.getPeso()) : "0";

        tvDato6Valor.setText(bultos);
        tvDato7Valor.setText(volumen);
        tvDato8Valor.setText(peso);

        setNombreFirma("");

        if (isNomFirma()) {
            showDialogNombreFirma();
        }
    }

    /**
     * Shows the settlement card and adds one text row per resource, such as "Box  =>  Cantidad:
     * 4". These rows are later read back by actContinuarEntidades to draw onto the image, so their
     * order and text set what is saved.
     */
    private void cargarEnModoRendicionRecursosTransporte() {
        mas_info.setVisibility(View.GONE);
        setNomFirma(getIntent().getBooleanExtra("nombreFirma", false));
        textoEnFirma = getIntent().getBooleanExtra("textoFirma", false);
        mas_info = findViewById(R.id.a_firma_info_card_view);
        mas_info_entidades = findViewById(R.id.mas_datos_entidad);
        tvFirmaEntidadTitle = findViewById(R.id.quienfirma_title_entidad);
        tvNombreFirmaEntidad = findViewById(R.id.quienfirma_valor_entidad);
        mas_info.setVisibility(View.GONE);
        mas_info_entidades.setVisibility(View.GONE);
        // Entity mode here has no order labels, so the save path must take its settlement branch,
        // which it does because recursos_transporte is non-empty.
        modoEntidades = true;

        CardView mas_info_transporte = findViewById(R.id.a_firma_info_card_view_rendicion);
        tvNombreFirmaEntidad = findViewById(R.id.quienfirma_valor_entidad);
        ll_datos_dinamicos_rendicion = findViewById(R.id.resumen_rendicion_datos_dinamicos);

        mas_info_transporte.setVisibility(View.VISIBLE);

        for (RecursoTransicion recurso : recursos_transporte) {
            TextView textView = new TextView(this.context);
            String textto = recurso.getDescripcion() + "  =>  " + getString(R.string.txt_cantidad) + ": " + recurso.getCantidad();

            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(textto);
            textView.setTextColor(this.getResources().getColor(R.color.black));
            textView.setTextSize(14);

            this.ll_datos_dinamicos_rendicion.addView(textView);
        }

        setNombreFirma("");

        if (isNomFirma()) {
            showDialogNombreFirma();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_firma, menu);
        // The documents menu entry appears only when the "VerDocumentosAlFirmar" preference is
        // true; it defaults to hidden.
        menu.findItem(R.id.menu_firma_documents_list).setVisible(SharedPreferencesHelper.getBoolean(this.context, "VerDocumentosAlFirmar", false));
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The login state is checked on every start, including when returning from another screen.
        SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();
    }

    public void actionBorrar(View view) {
        // Any running fade is stopped first so the pad clears at once and a new stroke is not lost
        // to an old animation.
        mGestureView.cancelClearAnimation();
        mGestureView.clear(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_firma_documents_list) {
            showBottomSheet();
            return true;
        }

        // Other menu items are left to default handling.
        return false;
    }

    /**
     * Checks that there is a signature and, when required, a signer name, then saves through the
     * method of the current mode.
     */
    public void actionContinuar(View view) {
        // With quantity validation on, a missing signature is allowed to end the screen with
        // result 8001 only when codes were counted; with no counted codes, an empty pad still goes
        // on to be saved.
        if (validaCantidades) {
            if (cantidadDistintas != 0 && (mGestureView.getGesture() == null || mGestureView.getGesture().getLength() <= 0)) {
                setResult(8001, new Intent());
                finish();
                return;
            }
        } else if (mGestureView.getGesture() == null || !(mGestureView.getGesture().getLength() > 0)) {
            Toast.makeText(this, R.string.debe_firmar, Toast.LENGTH_LONG).show();
            return;
        }

        // A global setting can require a name at this point; the save then runs only after a
        // non-empty name is accepted, and cancelling leaves the screen open.
        if (UNIApp.isNombre_Firma() && nombreFirma.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.nombre_quien_firma));
            final EditText modalNombreQuienFirma = new EditText(this);
            modalNombreQuienFirma.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
            builder.setView(modalNombreQuienFirma);

            builder.setPositiveButton(getResources().getString(R.string.action_aceptar), ((dialog, which) -> {
                String nombre = modalNombreQuienFirma.getText().toString().trim().toUpperCase();

                if (!nombre.isEmpty()) {
                    // Goes through setNombreFirma, so the on-screen label drawn on the image is
                    // updated too.
                    setNombreFirma(nombre);
                    if (!modoEntidades) {
                        actContinuar();
                    } else {
                        actContinuarEntidades();
                    }
                }
            }));

            builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());

            builder.show();
        } else {
            if (!modoEntidades) {
                actContinuar();
            } else {
                actContinuarEntidades();
            }
        }
    }

    /**
     * Saves the stop-mode signature. With textoEnFirma, the stop labels and this stop's items are
     * drawn on a white layer and placed above the signature in a taller bitmap. The JPEG (quality
     * 80) goes to a new signature file, and the result carries "PATH_FIRMA" and "nombreFirma" with
     * Constants.CODE_CONTINUE.
     */
    public void actContinuar() {
        FileOutputStream outputStream = null;

        try {
            Bitmap bitmap = Bitmap.createBitmap(mGestureView.getDrawingCache());

            if (textoEnFirma) {
                // if the text can't be composed, the plain signature is saved
                try {
                    // Screen density converts the dp positions below to pixels; at density 2.0 the
                    // 10 dp text is 20 px and each 16 dp line step is 32 px.
                    float scale = getBaseContext().getResources().getDisplayMetrics().density;
                    // The text layer has the same size as the signature bitmap, so only text
                    // within that height is kept.
                    Bitmap textAsBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    textAsBitmap.eraseColor(Color.WHITE);
                    Canvas canvas = new Canvas(textAsBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(getBaseContext().getResources().getColor(R.color.gris_oscuro));
                    paint.setTextSize((int) (10 * scale));
                    Rect bounds = new Rect();
                    paint.getTextBounds("", 0, 0, bounds);
                    float posX = 16 * scale;
                    float posY = 16 * scale;

//LINEA 0
                    String linea = titledocumento.getText().toString() + ": " + documento.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 1
                    posY = 32 * scale;
                    linea = titlecliente.getText().toString() + ": " + cliente.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 2
                    posY = 48 * scale;
                    linea = titledomicilio.getText().toString() + ": " + domicilio.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 3
                    posY = 64 * scale;
                    linea = titleitems.getText().toString() + ": " + items.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 4
                    posY = 80 * scale;
                    linea = titleentregados.getText().toString() + ": " + entregados.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 5
                    posY = 96 * scale;
                    linea = titlecobros.getText().toString() + ": " + cobros.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);

// LINEA 6
                    posY = 112 * scale;
                    linea = titleentregados.getText().toString() + ": " + entregados.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);
// LINEA 7
                    posY = 128 * scale;
                    linea = titlequienFirma.getText().toString() + ": " + quienFirma.getText().toString();
                    canvas.drawText(linea, posX, posY, paint);

                    // Item rows start at 160 dp, one 16 dp step per item. Example with three
                    // items: rows at 160, 176 and 192 dp, leaving new_pos at 208.
                    int new_pos = 160;

                    for (int x = 0; x < ViajeParadaItem.getInstance().getParadaItems().size(); x++) {
                        if (ViajeParadaItem.getInstance().getParadaItems().get(x).getIdParada() == mParada.getIdParada()) {
                            linea = ViajeParadaItem.getInstance().getParadaItems().get(x).getReferenciaExterna() + " - " + ViajeParadaItem.getInstance().getParadaItems().get(x).getDescripcion() + " - " + formatoNumero.format(ViajeParadaItem.getInstance().getParadaItems().get(x).getCantidad());
                            posX = 16 * scale;
                            posY = new_pos * scale;
                            new_pos += 16;
                            canvas.drawText(linea, posX, posY, paint);
                        }
                    }

                    Bitmap mergedBitmap;

                    // The merged image is the signature height plus the text block. With new_pos
                    // 208 at density 2.0 it is 416 px taller, and the signature starts 416 px
                    // down.
                    int height = bitmap.getHeight() + Math.round(new_pos * scale);
                    mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, textAsBitmap.getConfig());
                    mergedBitmap.eraseColor(Color.WHITE);
                    canvas = new Canvas(mergedBitmap);
                    // Both bitmaps have the same width, so pos is 0 and both are drawn at the left
                    // edge.
                    int pos = (bitmap.getWidth() - mergedBitmap.getWidth()) / 2;
                    canvas.drawBitmap(textAsBitmap, pos, 0, null);
                    canvas.drawBitmap(bitmap, pos, (new_pos + 0) * scale, null);
                    bitmap = mergedBitmap;
                } catch (Exception ignored) {
                }
            }

            File file = Album.createSignatureFile();
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            // The stream is closed before finishing; the second close in finally has no effect on
            // an already closed FileOutputStream.
            outputStream.close();
            Intent ret = new Intent();
            ret.putExtra("PATH_FIRMA", file.getAbsolutePath());
            ret.putExtra("nombreFirma", nombreFirma);

            setResult(Constants.CODE_CONTINUE, ret);
            finish();
        } catch (Exception ex) {
            Toast.makeText(this, R.string.error_al_procesar, Toast.LENGTH_LONG).show();
            Log.e("Gestures", String.valueOf(ex.getMessage()));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("Error Firma", e.getMessage());
                }
            }
        }
    }

    /**
     * Saves the signature in entity mode with the same file and result as actContinuar; only the
     * text drawn above the signature differs. Settlements draw the title, each resource row and
     * the signer line; orders draw the eight fields and the signer line.
     */
    public void actContinuarEntidades() {
        FileOutputStream outputStream = null;

        try {
            Bitmap bitmap = Bitmap.createBitmap(mGestureView.getDrawingCache());

            if (textoEnFirma) {
                // if the text can't be composed, the plain signature is saved
                try {
                    float scale = getBaseContext().getResources().getDisplayMetrics().density;
                    Bitmap textAsBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    textAsBitmap.eraseColor(Color.WHITE);
                    Canvas canvas = new Canvas(textAsBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(getBaseContext().getResources().getColor(R.color.gris_oscuro));
                    paint.setTextSize((int) (10 * scale));
                    Rect bounds = new Rect();
                    paint.getTextBounds("", 0, 0, bounds);
                    float posX;
                    float posY;
                    // Tracks the height of the text block in dp; the merge below places the
                    // signature at yOffset.
                    int yOffset = 0;

                    if (recursos_transporte != null && recursos_transporte.size() > 0) {
                        TextView tv_titulo_rendicion = findViewById(R.id.tv_titulo_recursos_transf_transporte);
                        String linea = tv_titulo_rendicion.getText().toString();
                        posY = (16) * scale;
                        posX = 16 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        // Resource rows start 32 dp down, below the title. With two resources they
                        // sit at 32 and 48, the signer line at 80, and the final yOffset is 112.
                        yOffset = 32;

                        for (int i = 0; i < ll_datos_dinamicos_rendicion.getChildCount(); i++) {
                            View child = ll_datos_dinamicos_rendicion.getChildAt(i);
                            // Only TextView children are drawn; any other child of the container
                            // is skipped without moving the offset.
                            if (child instanceof TextView) {
                                TextView loTextView = (TextView) child;
                                String textFirma = loTextView.getText().toString();
                                posY = (yOffset) * scale;
                                canvas.drawText(textFirma, posX, posY, paint);
                                yOffset += 16;
                            }
                        }

                        yOffset += 16;

                        linea = tvFirmaEntidadTitle.getText().toString() + ": " + tvNombreFirmaEntidad.getText().toString();
                        posY = (yOffset) * scale;
                        canvas.drawText(linea, posX, posY, paint);

                        yOffset += 32;
                    } else {
                        String linea = tvDato1Title.getText().toString() + ": " + tvDato1Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 16 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato2Title.getText().toString() + ": " + tvDato2Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 32 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato3Title.getText().toString() + ": " + tvDato3Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 48 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato4Title.getText().toString() + ": " + tvDato4Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 64 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato5Title.getText().toString() + ": " + tvDato5Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 80 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato6Title.getText().toString() + ": " + tvDato6Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 96 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato7Title.getText().toString() + ": " + tvDato7Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 112 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvDato8Title.getText().toString() + ": " + tvDato8Valor.getText().toString();
                        posX = 16 * scale;
                        posY = 128 * scale;
                        canvas.drawText(linea, posX, posY, paint);
                        linea = tvFirmaEntidadTitle.getText().toString() + ": " + tvNombreFirmaEntidad.getText().toString();
                        posX = 16 * scale;
                        posY = 144 * scale;
                        canvas.drawText(linea, posX, posY, paint);

                        yOffset = 176;
                    }

                    // Same merge as in actContinuar: the signature is drawn yOffset dp below the
                    // top, and the image grows by that amount in pixels.
                    int height = bitmap.getHeight() + Math.round(yOffset * scale);
                    Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, textAsBitmap.getConfig());
                    mergedBitmap.eraseColor(Color.WHITE);
                    canvas = new Canvas(mergedBitmap);

                    int pos = (bitmap.getWidth() - mergedBitmap.getWidth()) / 2;
                    canvas.drawBitmap(textAsBitmap, pos, 0, null);
                    canvas.drawBitmap(bitmap, pos, (yOffset + 0) * scale, null);
                    bitmap = mergedBitmap;
                } catch (Exception ignored) {
                }
            }

            File file = Album.createSignatureFile();
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            Intent ret = new Intent();
            ret.putExtra("PATH_FIRMA", file.getAbsolutePath());
            ret.putExtra("nombreFirma", nombreFirma);
            setResult(Constants.CODE_CONTINUE, ret);
            finish();
        } catch (Exception ex) {
            Toast.makeText(this, R.string.error_al_procesar, Toast.LENGTH_LONG).show();
            Log.e("Gestures", String.valueOf(ex.getMessage()));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("Error Firma", e.getMessage());
                }
            }
        }
    }

    /**
     * Toggles the extra info panel of the current mode and flips the arrow icon to match. In stop
     * mode, opening also shows the product list when infFirma is on, and closing always hides it.
     */
    public void action_ocultar_info(View view) {
        boton_togle_info = findViewById(R.id.toggle_button_info);

        if (!modoEntidades) {
            if (mas_info.getVisibility() == View.GONE) {
                if (isInfFirma()) {
                    productosTitle.setVisibility(View.VISIBLE);
                    loProductos.setVisibility(View.VISIBLE);
                    svProductos.setVisibility(View.VISIBLE);
                }

                mas_info.setVisibility(View.VISIBLE);
                masInfoTogleImageView.setImageDrawable(getDrawable(R.drawable.ic_expand_less_black_36dp));
            } else {
                productosTitle.setVisibility(View.GONE);
                loProductos.setVisibility(View.GONE);
                svProductos.setVisibility(View.GONE);
                mas_info.setVisibility(View.GONE);
                masInfoTogleImageView.setImageDrawable(getDrawable(R.drawable.ic_expand_more_black_36dp));
            }
        } else {
            if (mas_info_entidades.getVisibility() == View.GONE) {
                mas_info_entidades.setVisibility(View.VISIBLE);
                masInfoTogleImageView.setImageDrawable(getDrawable(R.drawable.ic_expand_less_black_36dp));
            } else {
                mas_info_entidades.setVisibility(View.GONE);
                masInfoTogleImageView.setImageDrawable(getDrawable(R.drawable.ic_expand_more_black_36dp));
            }
        }
    }

    private BottomSheetDialog documentsBottomSheetDialog;
    private List<Imagen> documentsList;
    private ImagenesGridAdapter mAdapter;

    @Override
    public void timeToRefresh() {

    }

    /**
     * Called by the presenter with the stop's content; only the photos are used, and they feed the
     * documents bottom sheet.
     */
    @Override
    public void setContent(final Viaje ViajeParadaData, final Parada Parada, final List<Imagen> photos) {
        setPhotos(photos);
    }

    @Override
    public void setError(final String error) {

    }

    /**
     * Needs configBottomSheet to have created mAdapter first; onCreate ensures this by building
     * the sheet before starting the presenter.
     */
    public void setPhotos(final List<Imagen> photos) {
        mAdapter.addItems(photos);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Builds the documents sheet once: a vertical list inside a BottomSheetDialog with its own
     * theme. The adapter is kept in mAdapter so photos that arrive later can be added.
     */
    public void configBottomSheet() {
        View layout = getLayoutInflater().inflate(R.layout.fragment_documents_bottom_sheet, null);
        RecyclerView mRecyclerView = layout.findViewById(R.id.a_firma_documents_recycler_view);

        mAdapter = new ImagenesGridAdapter(this, documentsList, false, this);

        documentsBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        documentsBottomSheetDialog.setContentView(layout);
    }

    /**
     * The sheet exists only when a stop was passed in, so without one the menu action does
     * nothing.
     */
    void showBottomSheet() {
        if (documentsBottomSheetDialog != null)
            documentsBottomSheetDialog.show();
    }

    /**
     * Inflates one two-column row without attaching it; the caller adds it to the accordion's
     * detail group.
     */
    private View pairTextView(Pair<String, String> pair, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View paired = inflater.inflate(R.layout.common_ui_view_pair_text, parent, false);
        TextView firstTextView = paired.findViewById(R.id.common_ui_pairFirstText);
        TextView secondTextView = paired.findViewById(R.id.common_ui_pairSecondText);
        firstTextView.setText(pair.first);
        secondTextView.setText(pair.second);
        return paired;
    }
}
