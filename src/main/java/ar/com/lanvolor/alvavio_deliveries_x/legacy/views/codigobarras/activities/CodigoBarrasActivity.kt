/*
 * Barcode menu screen. onCreate builds the option cards from stored flags through isAllowed, wires
 * the scan and capture buttons, and sends card and button taps to handleOptionCLick. Two result
 * launchers take the scanner's answer. One passes the label to IdentificacionResultadoActivity.
 * The other hands it to PedidosEtiquetasPresenter, which replies through setContent, setError,
 * showProgress and hideProgress. binding, content and presenter are set only in onCreate, and the
 * launchers and view callbacks depend on that.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityCodigoBarrasBinding
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ContentCodigoBarrasBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos.PedidosEtiquetasInteractor
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos.PedidosEtiquetasView
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IdentificacionResultado
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IndentificacionAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.adapter.BarCodeMenuAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data.BarCodeOption
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data.BarcodeMenuOptions
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.activity.OrderItemLoadControlActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.activity.ListOrdersActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy.CreateOrderBaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy.ListOrderBaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_pedidos.PedidosEtiquetasPresenter

/**
 * Barcode hub (main menu card 1003). The option list shows only what the login configuration
 * allows (flags stored in user_session); the buttons below it identify a scanned label, identify
 * the orders of a scanned label and open the label capture.
 */
class CodigoBarrasActivity : AppCompatActivity(), PedidosEtiquetasView {

    /**
     * The three lateinit properties throw UninitializedPropertyAccessException if they are read
     * before onCreate assigns them.
     */
    private lateinit var binding: ActivityCodigoBarrasBinding
    private lateinit var content: ContentCodigoBarrasBinding
    private lateinit var presenter: PedidosEtiquetasPresenter

    /** Label scanned with the identification button: its results open IdentificacionResultadoActivity. */
    private val identifyScan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The safe call is needed because a cancelled scan can return no data Intent at all.
            // In that case contents is null.
            val contents = it.data?.getStringExtra("SCAN_RESULT")
            // A cancelled scan, or one that returns a blank string, is dropped without any
            // message.
            if (it.resultCode == Activity.RESULT_OK && !contents.isNullOrBlank()) {
                val intent = Intent(this, IdentificacionResultadoActivity::class.java)
                intent.putExtra("contents", contents)
                startActivity(intent)
            }
        }

    /** Label scanned with the order identification button: searched through the presenter. */
    private val identifyOrderScan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val contents = it.data?.getStringExtra("SCAN_RESULT")
            if (it.resultCode == Activity.RESULT_OK && !contents.isNullOrBlank()) {
                // The activity is passed as the presenter's view. The search result comes back
                // through setContent or setError, and the button state through showProgress and
                // hideProgress.
                presenter.buscarEtiqeuta(contents, this)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodigoBarrasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The content layout is included without an id: its root is the scroll view holding the
        // option list's column.
        val menuList = binding.root.findViewById<View>(R.id.a_bar_code_menu_recycler_view)
        // This takes two parent steps, from the list to its column and from the column to the
        // content root. If a wrapper layout is added to or removed from that nesting, bind
        // receives the wrong view.
        content = ContentCodigoBarrasBinding.bind((menuList.parent as View).parent as View)
        binding.codigoBarrasToolbar.title = getString(R.string.menu_principal_codigo_barras)
        setSupportActionBar(binding.codigoBarrasToolbar)

        // The presenter is created before any button can be tapped, so identifyOrderScan always
        // finds it set.
        presenter = PedidosEtiquetasPresenter(this, PedidosEtiquetasInteractor())

        content.aBarCodeMenuRecyclerView.layoutManager = LinearLayoutManager(this)
        // options() runs once here. A flag that changes later only shows up after the activity is
        // recreated.
        content.aBarCodeMenuRecyclerView.adapter = BarCodeMenuAdapter(this, options())

        content.codigoIdentificacionBtn.setOnClickListener {
            // Both identification buttons launch the same scanner intent with the same prompt.
            // Only the launcher that receives the result decides what happens to the label.
            identifyScan.launch(Utils.createLaunchBarcodeScanner(this, getString(R.string.agregarEtiqueta)))
        }
        content.codigoIdentificacionPedidoBtn.setOnClickListener {
            identifyOrderScan.launch(Utils.createLaunchBarcodeScanner(this, getString(R.string.agregarEtiqueta)))
        }
        content.codigoRegistroBtn.setOnClickListener {
            startActivity(Intent(this, CodigoRegistroActivity::class.java))
        }
        // The create and edit buttons follow the same flags as the matching menu cards, so each
        // action appears in both places or in neither.
        content.pedidoCrearBtn.visibility = if (isAllowed("PermiteCrearPedido")) View.VISIBLE else View.GONE
        content.pedidoCrearBtn.setOnClickListener { handleOptionCLick(BarcodeMenuOptions.CREATE_ORDER_BASE) }
        content.pedidoEditarBtn.visibility = if (isAllowed("PermiteEditarPedido")) View.VISIBLE else View.GONE
        content.pedidoEditarBtn.setOnClickListener { handleOptionCLick(BarcodeMenuOptions.EDIT_ORDER_BASE) }
    }

    /**
     * A missing flag reads as false, so the option or button it controls stays hidden.
     */
    private fun isAllowed(flag: String): Boolean = SharedPreferencesHelper.getBoolean(this, flag, false)

    /**
     * Load control is part of every barcode menu; the other options follow their login flag.
     */
    private fun options(): List<BarCodeOption> {
        val options = mutableListOf<BarCodeOption>()
        if (isAllowed("PermiteBuscarEtiquetaPedido"))
            options.add(BarCodeOption(R.string.identify_order_base_tags, R.drawable.menu_codigo, BarcodeMenuOptions.SEARCH_ORDER_BASE_TAG))
        if (isAllowed("PermiteBuscarEtiquetaOrden"))
            options.add(BarCodeOption(R.string.identify_order_tag, R.drawable.menu_codigo, BarcodeMenuOptions.SEARCH_ORDER_TAG))
        // Options appear in the order they are added here. For example, if only PermiteCrearPedido
        // is true, the list is load control first and then create order.
        options.add(BarCodeOption(R.string.lbl_control_de_cargas, R.drawable.camion_01, BarcodeMenuOptions.LOAD_CONTROL))
        if (isAllowed("PermiteEditarPedido"))
            options.add(BarCodeOption(R.string.lbl_editar_pedido, R.drawable.edit, BarcodeMenuOptions.EDIT_ORDER_BASE))
        if (isAllowed("PermiteCrearPedido"))
            options.add(BarCodeOption(R.string.lbl_crear_pedido, R.drawable.menu_entregas, BarcodeMenuOptions.CREATE_ORDER_BASE))
        if (isAllowed("PermiteControlItemsPorScanner"))
            options.add(BarCodeOption(R.string.controlar_items_por_scanner, R.drawable.entregas, BarcodeMenuOptions.ITEMS_CONTROL))
        if (isAllowed("PermiteControlCargaOrdenItems"))
            options.add(BarCodeOption(R.string.identify_routes_labels, R.drawable.menu_viajes, BarcodeMenuOptions.ORDER_ITEM_LOAD_CONTROL))
        return options
    }

    /**
     * Called by BarCodeMenuAdapter when a card is tapped: opens the option's screen with the extras
     * that screen reads.
     */
    fun handleOptionCLick(option: BarcodeMenuOptions) {
        // The when is used as an expression over the enum without an else branch, so it must cover
        // every constant. A new BarcodeMenuOptions value does not compile until a branch is added
        // for it.
        val intent = when (option) {
            BarcodeMenuOptions.SEARCH_ORDER_BASE_TAG ->
                Intent(this, ListOrderBaseActivity::class.java).putExtra("isOrderBaseSearch", true)
            BarcodeMenuOptions.SEARCH_ORDER_TAG -> Intent(this, ListOrdersActivity::class.java)
            // apply() updates the in-memory default preferences at once and writes to disk later.
            // A read of the key in the next screen already sees 1.
            BarcodeMenuOptions.LOAD_CONTROL -> {
                // The capture screen opens in its load control mode (mode 1).
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt(CodigoRegistroActivity.KEY_OPTIONS_BCS_SELECTED, 1).apply()
                Intent(this, CodigoRegistroActivity::class.java)
            }
            BarcodeMenuOptions.EDIT_ORDER_BASE ->
                Intent(this, ListOrderBaseActivity::class.java).putExtra("isOrderBaseSearch", false)
            BarcodeMenuOptions.CREATE_ORDER_BASE -> Intent(this, CreateOrderBaseActivity::class.java)
            BarcodeMenuOptions.ITEMS_CONTROL -> Intent(this, ShipmentItemsControlActivity::class.java)
            BarcodeMenuOptions.ORDER_ITEM_LOAD_CONTROL -> Intent(this, OrderItemLoadControlActivity::class.java)
        }
        // Every option opens exactly one screen, and this activity stays on the back stack under
        // it.
        startActivity(intent)
    }

    /**
     * Orders found for the scanned label, shown in a dialog with the identification rows.
     */
    override fun setContent(identificacionResultadoList: List<IdentificacionResultado>) {
        // An empty result gives only a toast, and no dialog is built.
        if (identificacionResultadoList.isEmpty()) {
            Toast.makeText(this, getString(R.string.without_results), Toast.LENGTH_LONG).show()
            return
        }
        val dialogView = layoutInflater.inflate(R.layout.dialog_recycler_view, null)
        val list = dialogView.findViewById<RecyclerView>(R.id.rv_dialog_recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        // toMutableList() makes a new list for the adapter, so the adapter never holds the
        // presenter's list object.
        list.adapter = IndentificacionAdapter(this, identificacionResultadoList.toMutableList())
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.lbl_identificacion_de_pedido))
            .setView(dialogView)
            .setPositiveButton(getString(R.string.ok), null)
            .show()
    }

    override fun setError(error: String) {
        // The presenter's error text is shown exactly as it is received.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    override fun hideProgress() {
        // Only the order identification button is re-enabled here. The other buttons are never
        // disabled.
        content.codigoIdentificacionPedidoBtn.isEnabled = true
    }

    override fun showProgress() {
        // The button is disabled while the presenter searches, so a second order scan cannot start
        // before the first reply arrives.
        content.codigoIdentificacionPedidoBtn.isEnabled = false
    }
}
