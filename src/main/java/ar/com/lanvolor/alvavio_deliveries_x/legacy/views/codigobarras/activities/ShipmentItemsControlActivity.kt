/*
 * Loads the items of one shipment from the server and lets the user check their labels. A shipment
 * is found by numeric ID (typed in or read from a QR), by external reference, or, in transition
 * mode, from the intent extras. Every successful response goes through manageSuccesfulResponse,
 * which replaces shipmentItems, clears the pending labels, builds or refreshes the RecyclerView
 * adapter and refills the stop spinner used to filter the list. Labels are marked through the
 * label dialog and a repeating scan loop, then sent by validate. Scanning, validating and
 * finalizing all need a shipment loaded first, which creates mAdapter and sets actualID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItemEtiqueta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.check_response
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.isMajor
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.makeUrl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.adapter.ShipmentItemsControlAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.DialogShowItemLabelsAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaSpinnerAdapter

import com.android.volley.VolleyError
import com.getbase.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the item adapter's listener, so showStopItemLabels and the overridden addLabelToValidate
 * are driven from the adapter and dialog side rather than called here.
 */
class ShipmentItemsControlActivity : BaseActivity(),
    ShipmentItemsControlAdapter.OnShowStopItemLabelsListener {

    private lateinit var etShipmentId: EditText
    /**
     * Stays null until the first successful load, and several methods treat null as "no shipment
     * selected". Once created it is reused and only given new items.
     */
    private var mAdapter: ShipmentItemsControlAdapter? = null
    private lateinit var rvItems: RecyclerView
    private lateinit var spStops: Spinner
    private lateinit var tvShipmentInfo: TextView
    private lateinit var spAdapter: ParadaSpinnerAdapter
    private lateinit var mLoadingForm: View
    private lateinit var mContentForm: View

    /**
     * Holds the full item list of the current shipment, replaced wholesale on each successful
     * response. The stop filter and the stop list are both derived from it.
     */
    private var shipmentItems: List<ParadaItem> = ArrayList()
    /**
     * Read once from the intent. When true, the search row is hidden, the shipment loads
     * automatically and the back button asks for confirmation before cancelling.
     */
    private var modeShipmentTransition = false
    /**
     * 0 means no shipment is loaded. It is set only after a response's items have been applied,
     * and validate refuses to run while it is 0 or less.
     */
    private var actualID = 0
    /**
     * Labels picked in the label dialog that are waiting to be sent by validate. Cleared on every
     * successful response, including validate's own response.
     */
    private val labelsToValidate: MutableList<ParadaItemEtiqueta> = ArrayList()
    /**
     * Set when at least one valid label was scanned during the current scan loop, so the adapter
     * is refreshed once when the loop ends instead of after every scan.
     */
    private var updateAdapter = false
    /**
     * Either "QR_CODE" or "CODE_128", changed only by the scanner-mode dialog and passed to the
     * label scanner intent.
     */
    private var scannerMode = "QR_CODE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_items_control)
        val toolbar = findViewById<Toolbar>(R.id.shipment_items_control_toolbar)
        val validateFloating = findViewById<FloatingActionButton>(R.id.shipment_items_control_validate)
        val finalizeFloating = findViewById<FloatingActionButton>(R.id.shipment_items_control_end)
        validateFloating.setOnClickListener { v: View? -> validate() }
        finalizeFloating.setOnClickListener { v: View? -> finalizeShipment() }
        toolbar.title = getString(R.string.controlar_items_por_scanner)
        etShipmentId = findViewById(R.id.etShipmentID)
        mLoadingForm = findViewById(R.id.items_control_loading_form)
        mContentForm = findViewById(R.id.items_control_content_form)
        rvItems = findViewById(R.id.rv_shipment_items_ctrl)
        spStops = findViewById(R.id.sp_control_items_shipment_stops)
        tvShipmentInfo = findViewById(R.id.tv_items_control_shipment_info)
        modeShipmentTransition = this.intent
            .getBooleanExtra("modoTransicionEstadoViaje", false)
        tvShipmentInfo.text = ""
        // The spinner starts empty and is filled by manageSuccesfulResponse after each load.
        spAdapter = ParadaSpinnerAdapter(
            context,
            R.layout.spinner_item_two_blocks,
            java.util.ArrayList(),
            true,
            true
        )
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spStops.adapter = spAdapter
        spStops.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 shows the whole item list, and any other position filters by that
                // entry's idParada. Because manageSuccesfulResponse calls setSelection(0), each
                // new load returns to position 0.
                if (position > 0) {
                    // The cast assumes every non-zero spinner entry is a Parada, as added from
                    // getShipmentStops.
                    val stop = adapterView!!.getItemAtPosition(position) as Parada
                    mAdapter?.setItems(getShipmentItemsAtStop(stop.idParada))
                } else {
                    mAdapter?.setItems(shipmentItems)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        val btSearchQR = findViewById<ImageButton>(R.id.btn_search_qr_shipment)
        val btnSearchManual = findViewById<ImageButton>(R.id.btn_search_manual_shipment)
        setBaseview(findViewById<CoordinatorLayout>(R.id.cl_shipment_items_control))
        btSearchQR.setOnClickListener { dispatchQRCamera() }
        btnSearchManual.setOnClickListener { searchShipment() }
        setSupportActionBar(toolbar)
        // Transition mode loads the shipment from the "IdViaje" extra. If the extra is missing,
        // the request is made with ID 0.
        if (modeShipmentTransition) {
            findViewById<LinearLayout>(R.id.ll_items_control_finder).visibility = View.GONE
            performShipmentItemsSearchReq(
                this.intent
                    .getIntExtra("IdViaje", 0)
            )
        }
    }

    /**
     * In transition mode, leaving goes through a confirmation dialog, and confirming returns
     * RESULT_CANCELED to the caller. In any other mode the normal back behaviour applies.
     */
    override fun onBackPressed() {
        if (modeShipmentTransition) {
            // lateinit works here because the negative button lambda only reads the dialog after a
            // click, which cannot happen before the assignment and show below.
            lateinit var mAlertDialog: AlertDialog
            val mBuilder = AlertDialog.Builder(this)
            mBuilder.setTitle(getString(R.string.txt_warning))
            mBuilder.setMessage(getString(R.string.msg_pregunta_cancelar_cambio_estado))
            mBuilder.setPositiveButton(getString(R.string.ok)) { dInterface: DialogInterface?, i: Int ->
                this.setResult(Activity.RESULT_CANCELED)
                finish()
            }
            mBuilder.setNegativeButton(getString(R.string.cancelar)) { dInterface: DialogInterface?, i: Int ->
                if (mAlertDialog.isShowing) mAlertDialog.dismiss()
            }
            mAlertDialog = mBuilder.create()
            mAlertDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stores the coordinator layout in the inherited baseview field, as the base class expects.
     */
    override fun setBaseview(v: View) {
        baseview = v
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_action_bar, menu)
        // The refresh action is hidden, while the label scan and scanner-mode actions are shown
        // for this screen.
        menu.findItem(R.id.action_bar_refresh).isVisible = false
        menu.findItem(R.id.action_search_CB).isVisible = true
        menu.findItem(R.id.action_select_scanner_mode).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search_CB -> {
                launchBarcodeScanner()
                true
            }

            R.id.action_select_scanner_mode -> {
                showDialogSelectScannerMode()
                true
            }

            else -> {
                // Any other menu item is passed to the shared MenuHelper, whose Boolean becomes
                // the result.
                MenuHelper.handleOnItemSelected(item, this)
            }
        }
    }

    // Codigo QR
    private val getSearchShipmentByQRResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleShipmentQrResult(result) }

    /**
     * Finding a shipment always uses QR mode, whatever scannerMode is set to for labels.
     */
    private fun dispatchQRCamera() {
        getSearchShipmentByQRResult.launch(
            Utils.getBarcodeScannerIntent(
                this,
                getString(R.string.ver_qr_viaje),
                "QR_CODE"
            )
        )
    }

    /**
     * Null data (for example a cancelled scan) shows a no-results message. Otherwise the scan must
     * split on '|' into at least three parts with "Viaje" first, ignoring case. "Viaje|123|x"
     * gives ID 123, while "Viaje|abc|x" fails toInt and falls through to the invalid-QR message.
     */
    private fun handleShipmentQrResult(result: ActivityResult) {
        if (result.data == null) {
            showMsg(getString(R.string.without_results))
        } else {
            // The !! on the next lines means a result Intent without "SCAN_RESULT" throws instead
            // of showing a message.
            val scanResult = result.data!!.getStringExtra("SCAN_RESULT")
            var valid = false
            var ID = -1
            val parts = scanResult!!.split('|')
            if (parts.size >= 3 && parts[0].equals("Viaje", ignoreCase = true)) {
                try {
                    ID = parts[1].toInt()
                    valid = true
                } catch (ignored: Exception) {
                }
            }
            if (valid) {
                performShipmentItemsSearchReq(ID)
            } else {
                showMsg(getString(R.string.invalid_qr))
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val getSearchScannedLabel = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleScannedLabelResult(result) }

    // Request obtener items por ID y Referencia Externa
    private fun performShipmentItemsSearchReq(ID: Int) {
        // Every server call here is gated by the same RequestUtils.isMajor check, and returns
        // without showing the loading form when it fails.
        if (!isMajor(10, 150, 1)) {
            showMsg(getString(R.string.error_version_server))
            return
        }
        // Every path after this clears the loading form again: the end of the success lambda, the
        // error lambda and the catch block.
        loading(true)
        try {
            val jsonREQParams = JSONObject()
            jsonREQParams.put("IdViaje", ID)
            val jsonREQ = JSONReq(
                makeUrl("obtenerItemsViaje"),
                jsonREQParams,
                { response: JSONObject? ->
                    // ----------------------------
                    // PROCESAR RESPUESTA SATISFACTORIA PARA ID
                    // ----------------------------
                    check_response(response!!)
                    // Expects the payload under "d", with "HasError", "ErrorMessage" and an
                    // "entity" array of items. If "ErrorMessage" is absent, the generic
                    // server-error text is shown.
                    val res = response.optJSONObject("d")
                    if (res != null) {
                        val hasError = res.optBoolean("HasError")
                        if (hasError) {
                            showMsg(
                                res.optString(
                                    "ErrorMessage",
                                    this.resources.getString(R.string.error_en_el_servidor)
                                )
                            )
                        } else {
                            val entity = res.optJSONArray("entity")
                            // If there is no error but no "entity", nothing changes on screen and
                            // actualID keeps its previous value.
                            if (entity != null) {
                                manageSuccesfulResponse(entity)
                                val tvText =
                                    getString(R.string.viaje) + "(ID: " + ID + ") => " +
                                            getString(R.string.txt_items)
                                tvShipmentInfo.text = tvText
                                // actualID is updated only after the items are applied, so
                                // validate always sends the ID of the shipment being shown.
                                actualID = ID
                            }
                        }
                    } else {
                        showMsg(getString(R.string.error_al_procesar))
                    }
                    loading(false)
                }
            ) { error: VolleyError? ->
                RequestUtils.manageServerErrors(
                    context,
                    error
                )
                loading(false)
            }
            RequestManager.getInstance().queue().add(jsonREQ)
        } catch (e: Exception) {
            showMsg(getString(R.string.error_al_procesar))
            loading(false)
        }
    }

    /**
     * Same flow as the ID variant, but the result is wrapped: "d.first" carries the shipment ID
     * and "d.second" carries the usual HasError/entity object.
     */
    private fun performShipmentItemsSearchReq(refExterna: String) {
        if (!isMajor(10, 150, 1)) {
            showMsg(getString(R.string.error_version_server))
            return
        }
        loading(true)
        try {
            val jsonREQParams = JSONObject()
            jsonREQParams.put("referencia_externa", refExterna)
            val jsonREQ = JSONReq(
                makeUrl("obtenerItemsViajePorReferencia"),
                jsonREQParams,
                { response: JSONObject? ->
                    // ----------------------------
                    // PROCESAR RESPUESTA SATISFACTORIA PARA REFERENCIA EXTERNA
                    // ----------------------------
                    check_response(response!!)
                    val res = response.optJSONObject("d")
                    if (res != null) {
                        // A missing "second" object, or a "first" that is absent (optInt gives 0)
                        // or not positive, ends silently with no message and only the loading form
                        // cleared.
                        val secondObject = res.optJSONObject("second")
                        if (secondObject != null) {
                            val hasError = secondObject.optBoolean("HasError")
                            if (hasError) {
                                showMsg(
                                    secondObject.optString(
                                        "ErrorMessage",
                                        this.resources.getString(R.string.error_en_el_servidor)
                                    )
                                )
                            } else {
                                val entity = secondObject.optJSONArray("entity")
                                if (entity != null) {
                                    val ID = res.optInt("first", 0)
                                    if (ID > 0) {
                                        manageSuccesfulResponse(entity)
                                        val tvText =
                                            getString(R.string.viaje) + "(ID: " + ID + ") => " +
                                                    getString(R.string.txt_items)
                                        tvShipmentInfo.text = tvText
                                        actualID = ID
                                    }
                                }
                            }
                        }
                    } else {
                        showMsg(getString(R.string.error_al_procesar))
                    }
                    loading(false)
                }
            ) { error: VolleyError? ->
                RequestUtils.manageServerErrors(
                    context,
                    error
                )
                loading(false)
            }
            RequestManager.getInstance().queue().add(jsonREQ)
        } catch (e: Exception) {
            showMsg(getString(R.string.error_al_procesar))
            loading(false)
        }
    }

    /**
     * Linear filter over shipmentItems that returns a new list. It is empty when no item has that
     * stop or nothing is loaded.
     */
    private fun getShipmentItemsAtStop(idStop: Int): List<ParadaItem> {
        val itemsAtStop: MutableList<ParadaItem> = ArrayList()
        if (shipmentItems.size > 0) {
            for (item in shipmentItems) {
                if (item.idParada == idStop) itemsAtStop.add(item)
            }
        }
        return itemsAtStop
    }

    /**
     * Builds one Parada per distinct idParada, taking the description and order from the first
     * item seen for that stop. For example, items at stops 7 (orden 2), 3 (orden 1) and 7 give [3,
     * 7] after sorting.
     */
    private fun getShipmentStops(): List<Parada> {
        val stops: MutableList<Parada> = ArrayList()
        if (shipmentItems.size > 0) {
            for (item in shipmentItems) {
                var exists = false
                for (stop in stops) {
                    if (item.idParada == stop.idParada) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    val newStop = Parada()
                    newStop.idParada = item.idParada
                    newStop.descripcion = item.parada_Descripcion
                    newStop.orden = item.parada_Orden
                    stops.add(newStop)
                }
            }
        }
        // sortBy is stable and ascending by orden, so stops that share an orden keep their
        // first-seen order.
        if (stops.size > 1) {
            stops.sortBy { obj: Parada -> obj.orden }
        }
        return stops
    }

    /**
     * The dialog only chooses how to read the text already typed in etShipmentId. The first option
     * needs a whole number, so "12a" throws NumberFormatException and is caught as no results.
     */
    private fun searchShipment() {
        var mAlertDialog: AlertDialog? = null
        val mBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_radio_buttons, null)
        var radioButton: RadioButton = dialogView.findViewById(R.id.id_dialog_radio_buttons_btn1)
        var radioButton2: RadioButton = dialogView.findViewById(R.id.id_dialog_radio_buttons_btn2)
        radioButton.isChecked = true
        radioButton.text = getString(R.string.shipment_id)
        radioButton2.text = getString(R.string.ref_externa)
        mBuilder.setTitle(getString(R.string.accion_buscar_viaje_por)).setView(dialogView)
        mBuilder.setPositiveButton(getString(R.string.action_continuar)) { dInterface: DialogInterface?, i: Int ->
            try {
                if (radioButton.isChecked) {
                    val ID = etShipmentId.text.toString().toInt()
                    performShipmentItemsSearchReq(ID)
                } else if (radioButton2.isChecked) {
                    val refExt = etShipmentId.text.toString()
                    performShipmentItemsSearchReq(refExt)
                } else {
                    showMsg(getString(R.string.without_results))
                }
            } catch (ignored: Exception) {
                showMsg(getString(R.string.without_results))
            }
        }
        mBuilder.setNegativeButton(getString(R.string.cancelar)) { dInterface: DialogInterface?, i: Int ->
            if (mAlertDialog != null && mAlertDialog!!.isShowing) mAlertDialog?.dismiss()
        }
        mBuilder.create().show()
        mAlertDialog = mBuilder.create()
    }

    /**
     * Toggles between the loading form and the content form through the shared UI helper.
     */
    private fun loading(cargando: Boolean) {
        UI.mostrarCargando(cargando, this, mLoadingForm, mContentForm)
    }

    /**
     * Builds the dialog rows from pi.etiquetas. The last EtiquetaItem flag is true when the label
     * is already pending in labelsToValidate, matched by IdParadaItemEtiqueta. Null or empty
     * etiquetas show a message instead of the dialog.
     */
    override fun showStopItemLabels(pi: ParadaItem) {
        var mAlertDialog: AlertDialog? = null
        val mBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_recycler_view, null)
        val rvLabels = dialogView.findViewById<RecyclerView>(R.id.rv_dialog_recycler_view)
        mBuilder.setView(dialogView)
        val items: MutableList<EtiquetaItem> = ArrayList()
        pi.etiquetas?.forEach { etiqueta ->
            items.add(
                EtiquetaItem(
                    etiqueta.IdParadaItemEtiqueta,
                    etiqueta.Etiqueta,
                    etiqueta.Validada,
                    labelsToValidate.any { it.IdParadaItemEtiqueta == etiqueta.IdParadaItemEtiqueta }
                )
            )
        }
        if (items.size == 0) {
            showMsg(getString(R.string.msg_item_no_etiquetas))
            return
        }
        // This local mAdapter shadows the field and serves only the dialog's RecyclerView.
        val mAdapter = DialogShowItemLabelsAdapter(
            this,
            context,
            items
        )
        rvLabels.layoutManager = LinearLayoutManager(this)
        rvLabels.adapter = mAdapter
        mBuilder.setTitle(getString(R.string.txt_etiquetas_item))
        mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

    /**
     * Labels already Validada are ignored. There is no check for an IdParadaItemEtiqueta that is
     * already pending, so a repeated call adds it again and increases the adapter's count for that
     * item again.
     */
    override fun addLabelToValidate(label: ParadaItemEtiqueta) {
        if (!label.Validada) {
            labelsToValidate.add(label)
            mAdapter?.increaseLabelToValidate(label.IdParadaItem)
        }
    }

    /**
     * This is also the re-entry point of the scan loop. It needs a loaded shipment with at least
     * one item, and the prompt text and scanner type follow scannerMode.
     */
    private fun launchBarcodeScanner() {
        if (mAdapter == null) {
            showMsg(getString(R.string.msg_viaje_no_seleccionado))
            return
        }
        if (shipmentItems.size == 0) {
            showMsg(getString(R.string.msg_viaje_sin_items))
            return
        }
        val modeLabel =
            if ("QR_CODE" == scannerMode) getString(R.string.txt_qr) else getString(
                R.string.c_digo_de_barras
            )
        getSearchScannedLabel.launch(
            Utils.getBarcodeScannerIntent(
                this,
                getString(R.string.escanear_etiquetas) + " " + modeLabel,
                scannerMode
            )
        )
    }

    /**
     * The mode changes as soon as a radio button is checked. The dialog has no buttons, so it
     * closes only through the standard dismiss gestures.
     */
    private fun showDialogSelectScannerMode() {
        var mAlertDialog: AlertDialog?
        val mBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_radio_buttons, null)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.id_dialog_radio_buttons_group)
        val rbQR = dialogView.findViewById<RadioButton>(R.id.id_dialog_radio_buttons_btn1)
        val rbCodeBar = dialogView.findViewById<RadioButton>(R.id.id_dialog_radio_buttons_btn2)
        rbQR.text = getString(R.string.txt_qr)
        rbCodeBar.text = getString(R.string.c_digo_de_barras)
        // Pre-checks the option matching the current mode. Any value other than "QR_CODE" shows as
        // barcode.
        if ("QR_CODE" == scannerMode) rbQR.isChecked = true else rbCodeBar.isChecked = true
        radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            scannerMode =
                if (group.checkedRadioButtonId == R.id.id_dialog_radio_buttons_btn1) "QR_CODE" else "CODE_128"
        }
        mBuilder.setTitle(getString(R.string.action_select_scanner_mode)).setView(dialogView)
        mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

    /**
     * Scan loop: each returned code is checked by the adapter, and the scanner is relaunched
     * whether or not the code matched. The loop ends only when a scan comes back with no data, at
     * which point the adapter is redrawn once if any valid code was seen.
     */
    private fun handleScannedLabelResult(result: ActivityResult) {
        if (result.data == null) {
            Toast.makeText(
                context,
                getString(R.string.msg_escaneo_cancelado),
                Toast.LENGTH_LONG
            ).show()
            if (updateAdapter) {
                mAdapter?.notifyDataSetChanged()
                updateAdapter = false
            }
        } else {
            val codeScanned = result.data!!.getStringExtra("SCAN_RESULT")
            // mAdapter!! relies on launchBarcodeScanner having refused to start while the adapter
            // was null.
            val labelValid = mAdapter!!.checkLabelToValidate(
                codeScanned!!
            )
            if (!labelValid) {
                Toast.makeText(
                    context,
                    getString(R.string.msg_etiqueta_item_inexistente),
                    Toast.LENGTH_LONG
                ).show()
            } else if (!updateAdapter) {
                updateAdapter = true
            }
            launchBarcodeScanner()
        }
    }

    /**
     * Checks run in order: server version, a loaded shipment, then at least one pending label.
     * Only the labels in labelsToValidate are sent.
     */
    private fun validate() {
        if (!isMajor(10, 150, 1)) {
            showMsg(getString(R.string.error_version_server))
            return
        }
        if (actualID <= 0) {
            showMsg(getString(R.string.error_sin_info_viaje))
            return
        }
        if (labelsToValidate.size == 0) {
            showMsg(getString(R.string.error_sin_etiquetas_a_validar))
            return
        }
        loading(true)
        try {
            // Gson turns the parameter class into JSON keyed by its property names, "IdViaje" and
            // "etiquetas", and it is then rewrapped as a JSONObject for JSONReq.
            val jsonREQParams = JSONObject(
                Gson().toJson(
                    ValidateLabelsREQParams(
                        actualID,
                        labelsToValidate
                    )
                )
            )
            val jsonREQ = JSONReq(
                makeUrl("validarParadaItemEtiquetas"),
                jsonREQParams,
                { response: JSONObject? ->
                    // ----------------------------
                    // PROCESAR RESPUESTA
                    // ----------------------------
                    check_response(response!!)
                    val res = response.optJSONObject("d")
                    if (res != null) {
                        val hasError = res.optBoolean("HasError")
                        if (hasError) {
                            showMsg(
                                res.optString(
                                    "ErrorMessage",
                                    this.resources.getString(R.string.error_en_el_servidor)
                                )
                            )
                        } else {
                            val entity = res.optJSONArray("entity")
                            if (entity != null) {
                                // The server's refreshed item list replaces the current one, which
                                // also clears the pending labels and resets the stop filter.
                                manageSuccesfulResponse(entity)
                                Toast.makeText(
                                    context,
                                    getString(R.string.msg_etiquetas_actualizadas_ok),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } else {
                        showMsg(getString(R.string.error_al_procesar))
                    }
                    loading(false)
                }
            ) { error: VolleyError? ->
                RequestUtils.manageServerErrors(
                    context,
                    error
                )
                loading(false)
            }
            RequestManager.getInstance().queue().add(jsonREQ)
        } catch (e: Exception) {
            showMsg(getString(R.string.error_al_procesar))
            loading(false)
        }
    }

    /**
     * Both ways out return RESULT_OK. If the adapter reports unvalidated labels, the user is only
     * warned first.
     */
    private fun finalizeShipment() {
        if (mAdapter == null) {
            showMsg(getString(R.string.msg_viaje_no_seleccionado))
            return
        }
        if (mAdapter!!.allLabelsValidated()) {
            setResult(RESULT_OK)
            finish()
        } else {
            lateinit var mAlertDialog: AlertDialog
            val mBuilder = AlertDialog.Builder(this)
            mBuilder.setTitle(getString(R.string.txt_warning))
            mBuilder.setMessage(getString(R.string.msg_warning_etiquetas_no_validadas))
            mBuilder.setPositiveButton(getString(R.string.ok)) { dInterface: DialogInterface?, i: Int ->
                this.setResult(RESULT_OK)
                finish()
            }
            mBuilder.setNegativeButton(getString(R.string.cancelar)) { dInterface: DialogInterface?, i: Int ->
                if (mAlertDialog.isShowing) mAlertDialog.dismiss()
            }
            mAlertDialog = mBuilder.create()
            mAlertDialog.show()
        }
    }

    /**
     * Order matters: the items are replaced and the pending labels cleared on both sides before
     * the adapter is created or given the new list, and the spinner is rebuilt last. The adapter
     * and its layout manager are created only on the first load.
     */
    private fun manageSuccesfulResponse(entity: JSONArray) {
        shipmentItems = ParadaItem.hydrateArray(entity)
        labelsToValidate.clear()
        mAdapter?.clearLabelsToValidate()
        if (mAdapter == null) {
            mAdapter = ShipmentItemsControlAdapter(
                this,
                context,
                shipmentItems
            )
            rvItems.layoutManager = LinearLayoutManager(this)
            rvItems.adapter = mAdapter
        } else {
            mAdapter!!.setItems(shipmentItems)
        }
        spAdapter.clear()
        spAdapter.addAll(getShipmentStops())
        // Puts the spinner back on position 0, which the listener treats as the unfiltered list.
        spStops.setSelection(0)
    }

    /**
     * Exists only to be serialized by Gson in validate, so renaming a property changes the JSON
     * key sent to the server.
     */
    private data class ValidateLabelsREQParams(
        val IdViaje: Int,
        val etiquetas: List<ParadaItemEtiqueta>
    )
}
