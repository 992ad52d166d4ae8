/*
 * Collects a delivery order from a form and posts it to the server, either as a new order or as an
 * edit of one passed in as JSON. On start it requests the list of operations. Only when that call
 * returns does it parse any passed-in order, fill the form and mark the screen as editing, then
 * fill the operation spinner so the saved operation can be preselected. The date picker, the
 * address list opened for result and the spinner each write into the shared orderBase, date and
 * operation state. The save action copies the text fields back into orderBase before building the
 * request. A successful save shows the returned order id and finishes the activity, while errors
 * keep it open with a message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.ListadoDomicilios
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.Address
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.Operation
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OperationResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseCreationRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseCreationResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseError
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseRequest

import com.android.volley.Request
import com.android.volley.Response
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class CreateOrderBaseActivity : BaseActivity() {

    /**
     * Operations returned by the server, in the same order as the spinner's items, so a spinner
     * position indexes straight into this list; stays null until the operations request succeeds,
     * and stays null if it fails.
     */
    var operations: List<Operation>? = null
    /**
     * The order being built or edited; replaced by the parsed extra in edit mode and updated by
     * the form, the address picker, the spinner and the date picker before saving.
     */
    private var orderBase = OrderBase()
    private var operation = Operation()
    /**
     * Starts as the moment the activity is created and only changes when a day is picked, so an
     * edit saved without using the picker sends that creation time alongside the order's stored
     * fecha.
     */
    private var date = Date()
    /**
     * Only fillOrderBaseContent sets this, and createOrderBase uses it to choose between the
     * editarPedido and crearPedido endpoints.
     */
    private var isEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crear_pedido)
        setSupportActionBar(findViewById(R.id.a_crear_pedido_tool_bar))
        val cal = findViewById<RelativeLayout>(R.id.crear_pedido_re_fecha_ext)
        // Tapping the date row opens the picker, which is the only place a new order gets a
        // non-empty fecha.
        cal.setOnClickListener{showDatePicker()}

        // The edit form is filled after the operations request completes, whether it succeeds or
        // fails, so an edited order is still sent as "editarPedido".
        retrieveOperations()
        setBaseview(findViewById(R.id.crear_pedido_settings_linear_layout))
    }

    private fun configOrderBase() {
        // The order to edit arrives as a JSON string under "pedido"; without it nothing below runs
        // and the screen stays in create mode.
        val extra = intent.extras?.getString("pedido")
        extra?.let {
            // The raw JSON is kept in shared preferences under "orderBase" before being parsed, so
            // getValue can rebuild the same order later.
            setValue(it)
            orderBase = Gson().fromJson(it, OrderBase::class.java)
            fillOrderBaseContent()
        }
    }

    private fun configOperationsSpinner(items: List<String>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.agregar_operacion_pedido_spinner).adapter = adapter
        findViewById<Spinner>(R.id.agregar_operacion_pedido_spinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner items are built from operations in order, so the same index selects the
                // matching Operation; when operations is null the selection falls back to an empty
                // Operation and an id of -1.
                operation = operations?.get(position)?: Operation()
                orderBase.idOperacion = operations?.get(position)?.IdOperacion?:-1
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing here
            }
        }

        // This runs after configOrderBase in the success path, so in edit mode
        // orderBase.idOperacion already holds the saved operation and it can be preselected here;
        // selectedIndex is null only when operations is null.
        val operation = operations?.firstOrNull{ it.IdOperacion == orderBase.idOperacion }
        val selectedIndex = operations?.indexOf(operation)
        selectedIndex?.let {
            val operationsList = findViewById<Spinner>(R.id.agregar_operacion_pedido_spinner)
            operationsList.setSelection(selectedIndex)
        }
    }

    /**
     * An empty message clears the status text; UI.mostrarCargando receives the loading form and
     * the content view to switch between.
     */
    private fun showProgressbar(show: Boolean, message: String = "") {
        findViewById<TextView>(R.id.agregar_pedido_s_status_message).text = message
        UI.mostrarCargando(show, this,
            findViewById(R.id.agregar_pedido_s_loading_form),
            findViewById(R.id.crear_pedido_content))
    }

    private fun showDatePicker() {
        // The dialog opens on today's date; Calendar months are zero-based and the picked month
        // comes back the same way, so it is passed to set unchanged.
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        val day = today.get(Calendar.DAY_OF_MONTH)
        val dpd = DatePickerDialog(
            this, { _, year_, month_, day_ ->
                val miCalendario: Calendar = Calendar.getInstance()
                // set changes only year, month and day, so the stored instant keeps the current
                // time of day from getInstance.
                miCalendario.set(year_, month_, day_)

                this.date = Date(miCalendario.timeInMillis)
                val dateStr = DateFormat.format("MMMM dd yyyy", this.date).toString()

                findViewById<TextView>(R.id.crear_pedido_fecha_text).text = dateStr
                // Storing the Date's toString text makes fecha non-empty and so passes the date
                // check in setOrderBase; the Date itself goes into the request separately.
                this.orderBase.fecha = this.date.toString()
            },
            year,
            month,
            day
        )
        dpd.setTitle(getString(R.string.txt_selecciona_Fecha))
        dpd.show()
    }

    /**
     * Public entry taking a View, the shape of a click handler; the view is ignored and the same
     * validation and save path as the menu action runs.
     */
    fun setOrderBase(v: View) { setOrderBase() }

    private fun showAddresses() {
        val addressIntent = Intent(this, ListadoDomicilios::class.java)
        // Request code 101 is what onActivityResult checks to pick up the chosen Domicilio.
        startActivityForResult(addressIntent, 101)
    }

    private fun setOrderBase() {
        // External reference and date are the only required inputs, checked in that order; the
        // first missing one gets focus and a message, and nothing is sent.
        if (findViewById<TextInputEditText>(R.id.crear_pedido_ref_ext).text.toString().isBlank()) {
            findViewById<TextInputEditText>(R.id.crear_pedido_ref_ext).requestFocus()
            showMsg(getString(R.string.error_referencia_externa_obligatorio))
            return
        }
        if (orderBase.fecha.isEmpty()) {
            findViewById<TextView>(R.id.crear_pedido_fecha_text).requestFocus()
            showMsg(getString(R.string.error_fecha_obligatorio))
            return
        }

        this.orderBase.referenciaExterna = findViewById<TextInputEditText>(R.id.crear_pedido_ref_ext).text.toString()
        this.orderBase.referenciaAdicional = findViewById<TextInputEditText>(R.id.crear_pedido_ref_adc_ext).text.toString()
        this.orderBase.descripcion = findViewById<TextInputEditText>(R.id.crear_pedido_descripcion).text.toString()
        this.orderBase.direccion = findViewById<TextInputEditText>(R.id.crear_pedido_ref_dom_ext).text.toString()
        this.orderBase.localidad = findViewById<TextInputEditText>(R.id.crear_pedido_localidad).text.toString()
        this.orderBase.partido = findViewById<TextInputEditText>(R.id.crear_pedido_partido).text.toString()
        this.orderBase.email = findViewById<TextInputEditText>(R.id.crear_pedido_email).text.toString()
        this.orderBase.provincia = findViewById<TextInputEditText>(R.id.crear_pedido_provincia).text.toString()
        this.orderBase.pais = findViewById<TextInputEditText>(R.id.crear_pedido_pais).text.toString()

        // Numeric fields fall back to zero when they don't parse; for example "12" becomes 12.0,
        // but an empty field or "2,5" becomes 0.0.
        this.orderBase.peso = findViewById<TextInputEditText>(R.id.crear_pedido_peso).text.toString().toDoubleOrNull() ?: 0.0
        this.orderBase.volumen = findViewById<TextInputEditText>(R.id.crear_pedido_volumen).text.toString().toDoubleOrNull() ?: 0.0
        this.orderBase.bultos = findViewById<TextInputEditText>(R.id.crear_pedido_bultos).text.toString().toIntOrNull() ?: 0
        this.orderBase.pallets = findViewById<TextInputEditText>(R.id.crear_pedido_pallets).text.toString().toIntOrNull() ?: 0

        this.orderBase.telefono = findViewById<TextInputEditText>(R.id.crear_pedido_telefono).text.toString()
        this.orderBase.codigoPostal = findViewById<TextInputEditText>(R.id.crear_pedido_cp).text.toString()

        this.orderBase.varchar1 = findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_uno).text.toString()
        this.orderBase.varchar2 = findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_dos).text.toString()
        this.orderBase.varchar3 = findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_tres).text.toString()
        this.orderBase.varchar4 = findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_cuatro).text.toString()
        // int1 and int2 are copied as raw text, with no numeric parsing.
        this.orderBase.int1 = findViewById<TextInputEditText>(R.id.crear_pedido_int_uno).text.toString()
        this.orderBase.int2 = findViewById<TextInputEditText>(R.id.crear_pedido_int_dos).text.toString()

        createOrderBase()
    }

    private fun fillOrderBaseContent() {

        // Reaching this method is what marks the screen as editing, since it runs only for a
        // passed-in order.
        isEdit = true

        this.orderBase.let {
            findViewById<TextInputEditText>(R.id.crear_pedido_ref_ext).setText(it.referenciaExterna)
            findViewById<TextInputEditText>(R.id.crear_pedido_ref_adc_ext).setText(it.referenciaAdicional)
            findViewById<TextInputEditText>(R.id.crear_pedido_descripcion).setText(it.descripcion)
            findViewById<TextInputEditText>(R.id.crear_pedido_ref_dom_ext).setText(it.direccion)
            findViewById<TextInputEditText>(R.id.crear_pedido_localidad).setText(it.localidad)
            findViewById<TextInputEditText>(R.id.crear_pedido_partido).setText(it.partido)
            findViewById<TextInputEditText>(R.id.crear_pedido_email).setText(it.eMail)
            findViewById<TextInputEditText>(R.id.crear_pedido_provincia).setText(it.provincia)
            findViewById<TextInputEditText>(R.id.crear_pedido_pais).setText(it.pais)

            // Numbers are shown through toString, so a weight of 0.0 appears as "0.0" rather than
            // as an empty field.
            findViewById<TextInputEditText>(R.id.crear_pedido_peso).setText(it.peso.toString())
            findViewById<TextInputEditText>(R.id.crear_pedido_volumen).setText(it.volumen.toString())
            findViewById<TextInputEditText>(R.id.crear_pedido_bultos).setText(it.bultos.toString())
            findViewById<TextInputEditText>(R.id.crear_pedido_pallets).setText(it.pallets.toString())

            findViewById<TextInputEditText>(R.id.crear_pedido_telefono).setText(it.telefono)
            findViewById<TextInputEditText>(R.id.crear_pedido_cp).setText(it.codigoPostal)

            findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_uno).setText(it.varchar1)
            findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_dos).setText(it.varchar2)
            findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_tres).setText(it.varchar3)
            findViewById<TextInputEditText>(R.id.crear_pedido_tvarchar_cuatro).setText(it.varchar4)
            findViewById<TextInputEditText>(R.id.crear_pedido_int_uno).setText(it.int1)
            findViewById<TextInputEditText>(R.id.crear_pedido_int_dos).setText(it.int2)
            val len = it.fecha.length
            if (len > 0) {
                var dateStr = it.fecha
                // Every non-digit character is dropped and the remaining digits are read as
                // milliseconds since the epoch; for example "(1500)" becomes 1500. toLong throws
                // NumberFormatException when no digits remain.
                dateStr = dateStr.filter { it.isDigit() }
                val date = Date(dateStr.toLong())
                dateStr = DateFormat.format("MMMM dd yyyy", date).toString()
                findViewById<TextView>(R.id.crear_pedido_fecha_text).text = dateStr
            }
        }
    }

    private fun fillDirectionContent(dom: Domicilio) {
        // The selected address is copied into an Address keyed by idDomicilioOrden converted with
        // toInt and attached to orderBase; direccion and descripcion both take the Domicilio's
        // descripcion.
        val idDomicilio = dom.idDomicilioOrden.toInt()
        val adressEntity = Address(idDomicilio)
        adressEntity.direccion = dom.descripcion
        adressEntity.descripcion = dom.descripcion
        adressEntity.localidad = dom.localidad
        adressEntity.partido = dom.partido
        adressEntity.provincia = dom.provincia
        adressEntity.pais = dom.pais
        adressEntity.telefono = dom.telefono
        adressEntity.email = dom.email
        adressEntity.latitud = dom.latitud
        adressEntity.longitud = dom.longitud
        this.orderBase.setAddress(adressEntity)

        // The same values go into the form, and setOrderBase reads these fields back on save, so
        // edits made after picking an address are what get sent.
        findViewById<TextInputEditText>(R.id.crear_pedido_ref_dom_ext).setText(adressEntity.direccion)
        findViewById<TextInputEditText>(R.id.crear_pedido_descripcion).setText(adressEntity.descripcion)
        findViewById<TextInputEditText>(R.id.crear_pedido_localidad).setText(adressEntity.localidad)
        findViewById<TextInputEditText>(R.id.crear_pedido_partido).setText(adressEntity.partido)
        findViewById<TextInputEditText>(R.id.crear_pedido_provincia).setText(adressEntity.provincia)
        findViewById<TextInputEditText>(R.id.crear_pedido_pais).setText(dom.pais)
        // A phone or email holding the literal text "null" is shown as an empty field.
        findViewById<TextInputEditText>(R.id.crear_pedido_telefono).setText(if (dom.telefono == "null") "" else dom.telefono)
        findViewById<TextInputEditText>(R.id.crear_pedido_email).setText( if ( dom.email == "null") "" else dom.email )
    }

    private fun createOrderBase() {
        // Invoke the REST method
        val order = OrderBaseCreationRequest(OrderBaseRequest(this.orderBase, this.date))
        // Object to JSON string
        val gson = Gson()
        // The nested orderBase is replaced with an empty instance before serialising, and its key
        // is then removed from pedidoJson, so the body carries only the other properties
        // OrderBaseRequest holds.
        order.pedidoJson.orderBase = OrderBase()
        val orderJsonString = gson.toJson(order, OrderBaseCreationRequest::class.java)
        // JSON string to JSON object
        val orderObject = org.json.JSONObject(orderJsonString)

        // Remove orderBase JSONObject
        orderObject.optJSONObject("pedidoJson")?.remove("orderBase")

        val message = resources.getString(R.string.agregando_pedido)
        showProgressbar(true, message)

        // isEdit decides the endpoint name passed to RequestUtils.makeUrl.
        val method = if (isEdit) "editarPedido" else "crearPedido"
        val requestJson = JSONReq(Request.Method.POST, RequestUtils.makeUrl(method),
            orderObject, Response.Listener { response ->

                val error: OrderBaseError? = Gson().fromJson(response.toString(),
                    OrderBaseError::class.java)

                // The response is first read as OrderBaseError. A null parse result or HasError
                // keeps the screen open and shows ErrorMessage, which is printed as "null" when
                // the parse itself gave null.
                if (error == null || error.d.HasError) {
                    showProgressbar(false)
                    showMsg("Error ${error?.d?.ErrorMessage}")
                    return@Listener
                }

                // The same JSON is read again as the success shape to get the new IdPedido for the
                // toast before the activity finishes.
                val orderResponse = Gson().fromJson(response.toString(),
                    OrderBaseCreationResponse::class.java)

                showProgressbar(false)
                Toast.makeText(this.context, "Pedido ${orderResponse.d.entity.IdPedido} guardado correctamente",
                        Toast.LENGTH_LONG).show()
                this.finish()

            }, Response.ErrorListener { error ->
                showProgressbar(false)
                // Network or HTTP failures reported by Volley end here and show the error's text.
                showMsg("Error $error")
            }
        )

        // Caching is turned off, so no cached response is reused for this save request.
        requestJson.setShouldCache(false); // Dont store cache ok!
        RequestManager
            .getInstance()
            .queue()
            .add(requestJson)
    }

    private fun retrieveOperations() {
        val message = resources.getString(R.string.obteniendo_operaciones)
        showProgressbar(true, message)

        val gson = Gson()
        // The operations call posts an empty JSON object as its body.
        val order = JSONObject()

        val requestJson = JSONReq(Request.Method.POST, RequestUtils.makeUrl("operaciones"),
            order, Response.Listener { response ->
                val operationResponse = gson.fromJson(response.toString(),
                    OperationResponse::class.java)
                this.operations = operationResponse.d
                // configOrderBase must run before configOperationsSpinner so the edited order's
                // idOperacion is set when the spinner looks for its initial selection.
                configOrderBase()
                val items = operationResponse.d.map { it.Descripcion }
                configOperationsSpinner(items)
                showProgressbar(false)
            }, Response.ErrorListener { error ->
                configOrderBase()
                showProgressbar(false)
                showMsg("Error al obtener operaciones")
            }
        )

        requestJson.setShouldCache(false); // Dont store cache ok!
        RequestManager
            .getInstance()
            .queue()
            .add(requestJson)
    }

    /**
     * Stores the raw order JSON under "orderBase", overwriting any earlier value.
     */
    fun setValue(orderBase: String) { SharedPreferencesHelper.put("orderBase", orderBase) }

    fun getValue(): OrderBase {
        // Missing data falls back to "{}", which Gson turns into an OrderBase with no fields read
        // from JSON.
        val orderBaseStr = SharedPreferencesHelper.getString(this, "orderBase", "{}")
        return Gson().fromJson(orderBaseStr, OrderBase::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_order_base, menu)
        // The toolbar title is set each time the menu is created, after onCreate has attached the
        // toolbar as the action bar.
        findViewById<Toolbar>(R.id.a_crear_pedido_tool_bar).title = resources.getString(R.string.msg_ingresar_pedido)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        // Only save and the address list are handled here; any other item returns false and is
        // left to other handlers.
        if (item.itemId == R.id.menu_order_base_save) {
            setOrderBase()
            return true
        }
        if (item.itemId == R.id.menu_order_base_address_list) {
            showAddresses()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // Only a successful result from the address list is read. data is asserted non-null at
            // that point, and a missing "Domicilio" extra leaves the form unchanged.
            if(resultCode == RESULT_OK){
                //Here you will received address object
                val addressEntity = data!!.getSerializableExtra("Domicilio") as Domicilio?
                addressEntity?.let {
                    fillDirectionContent(it)
                }
            }
        }
    }

    /**
     * The passed view is not used; baseview is looked up by id from the same settings layout that
     * onCreate passes in.
     */
    override fun setBaseview(v: View) {
        this.baseview = findViewById(R.id.crear_pedido_settings_linear_layout)
    }

}
