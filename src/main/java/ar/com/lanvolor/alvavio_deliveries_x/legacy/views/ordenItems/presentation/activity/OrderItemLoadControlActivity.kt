/*
 * An Android screen for checking the labels loaded on a delivery route. The user picks a route by
 * typing its name, by scanning a code, or from a list dialog, and then scans or types label
 * barcodes against it. Every action is forwarded to the view model, and the screen only renders
 * that model's LiveData: route details and state color, the order spinner, the labels of the
 * selected order, the missing and read counts, and snackbar messages. Key presses are collected
 * into the shared barcode string, and a '*' or Enter hands that text to label scanning or to route
 * search, depending on which search field has focus.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.activity

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityOrderItemLoadControlBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.adapter.OrderItemLabelAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel.OrderControlLoadControlViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderItemLoadControlActivity:Hilt_OrderItemLoadControlActivity(){
    /**
     * The view model is scoped to this activity, so its LiveData survives configuration changes
     * while the activity stays alive.
     */
    private val viewModel: OrderControlLoadControlViewModel by viewModels()
    private lateinit var binding: ActivityOrderItemLoadControlBinding
    /**
     * Text typed or scanned so far, built one key at a time by dispatchKeyEvent and copied into
     * whichever search field has focus. clearSearch, the search view's close listener and each
     * submission reset it.
     */
    private var barcode = ""
    /**
     * Route id used by swipe refresh. It starts from the "Id" intent extra (0 when that extra is
     * absent) and is replaced by the id of each route the view model delivers.
     */
    private var resourceId = 0
    /**
     * Label search view from the toolbar menu, assigned in onCreateOptionsMenu.
     */
    private var searchView: SearchView? = null
    /**
     * Created on first use in bindView. Tapping a row asks the view model for that item's
     * flattened labels and shows them in a dialog.
     */
    private val orderItemLabelAdapter:OrderItemLabelAdapter by lazy{

        OrderItemLabelAdapter(OrderItemLabelAdapter.OnClickListener{
            showLabelsDialog(viewModel.orderItemFlatLabels(it))
        })
    }

    /**
     * Result of the label scanner launched from the menu. On success the SCAN_RESULT text goes to
     * handleInputBarcode; a missing extra becomes an empty string, which handleInputBarcode
     * ignores. A cancel only logs.
     */
    private val scanResult =
     registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
         when(it.resultCode){
             Activity.RESULT_OK->{
                 val intent = it.data
                 intent?.let {
                     barcode = intent.getStringExtra("SCAN_RESULT").orEmpty();
                     handleInputBarcode( intent.getStringExtra("SCAN_RESULT").orEmpty())
                 }
             }

             Activity.RESULT_CANCELED-> {
                 Log.d("the result is", "not ok")
             }
         }
     }

    /**
     * The binding must be inflated and set as content before bindView and configObservers touch
     * its views. The toolbar must be the action bar before the options menu is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resourceId = intent.extras?.getInt("Id") ?:0
        binding = ActivityOrderItemLoadControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aOrderItemLoadControlToolBar)
        bindView()
        configObservers()
    }

    private fun bindView(){
        // The screen opens in route-search mode with the keyboard requested for it.
        showRouteSearch(true)
        binding.aOrderItemLoadControlLabelList.let{
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = orderItemLabelAdapter
        }

        binding.aOrderItemLoadControlSwipeRefresh.setOnRefreshListener {
            viewModel.retrieveRoute(resourceId)
        }

        // The missing button passes false and the scanned button passes true. The view model
        // decides which labels each flag returns.
        binding.aOrderBaseItemDetailMissingButton.setOnClickListener {
            showLabelsDialog(viewModel.routeFlatLabels(false))
        }

        binding.aOrderBaseItemDetailScannedButton.setOnClickListener {
            showLabelsDialog(viewModel.routeFlatLabels(true))
        }

        binding.aOrderItemLoadControlButton.setOnClickListener {
             viewModel.loadControl()
        }

        // Empty text is ignored, but nothing is trimmed, so text made only of spaces is still
        // searched.
        binding.aOrderItemLoadControlSearchButton.setOnClickListener {
            val routeSearched = binding.aOrderItemLoadControlRouteSearchView.text.toString()
            if(routeSearched.isNotEmpty())
                viewModel.searchRoute(routeSearched)
        }

        // Scans a route code rather than a label. The result is parsed by searchRouteScanResult.
        binding.aCodigoRegistroQrImageButton.setOnClickListener {
            searchRouteScanResult.launch(
                Utils.createLaunchBarcodeScanner(this,resources.getString(R.string.agregarEtiqueta))
            )
        }

        // Visibility goes through the view model; its isSearchVisible observer then calls
        // showRouteSearch.
        binding.aOrderItemLoadControlCloseButton.setOnClickListener {
            viewModel.showRouteSearch(false)
        }

        binding.aOrderItemLoadControlShowSearchButton.setOnClickListener {
            viewModel.showRouteSearch(true)
        }
    }

    /**
     * Registered as a property initializer so the registration happens during construction, before
     * the activity starts, as the result API requires.
     */
    private val searchRouteScanResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            when(it.resultCode){
                Activity.RESULT_OK->{

                    val intent = it.data
                    intent?.let{
                        // The scanned code is "|"-separated; the second field is the route id
                        val scanResultData = it.getStringExtra("SCAN_RESULT").orEmpty();
                        // The code must have at least 3 fields separated by '|', and the second
                        // field is the route id. For example, "x|42|y" loads route 42. That field
                        // must be an integer; otherwise the code is ignored.
                        val results = scanResultData.split("|")
                        // Fields after the third are ignored, so "x|42|y|z" still loads route 42.
                        if(results.size >=3){
                            val routeId = results[1].toIntOrNull()
                            if(routeId != null) viewModel.retrieveRoute(routeId)
                        }
                    }

                }

                Activity.RESULT_CANCELED->{
                    Log.d("the result is", "not ok")
                }
            }
        }

    private fun configObservers(){
        // Observers are bound to this activity's lifecycle, so updates are delivered only while it
        // is at least started.
        viewModel.isSearchVisible.observe(this){ visible->
            showRouteSearch(visible)
        }
        viewModel.isLoading.observe(this){
            binding.aOrderItemLoadControlSwipeRefresh.isRefreshing = it
        }
        // Fills the spinner, shows the number of orders and adds up their OrdenItems, counting a
        // null list as 0. For example, orders with 3, null and 2 items show 5.
        viewModel.orderList.observe(this){ list->
            list?.let{
                configOrderItemsSpinner(it)
            }
            binding.identificacionListRowOrders.setValueText(list.size.toString())
            var ordenItemCount = 0
            list.forEach{
                ordenItemCount =  (it.OrdenItems?.size ?:0) + ordenItemCount
            }
            binding.identificacionListRowItems.setValueText(ordenItemCount.toString())
        }
        viewModel.orderItemList.observe(this){
            orderItemLabelAdapter.setData(it)
        }
        viewModel.labelsList.observe(this){

        }
        // first holds the missing labels and second the read ones. Only their sizes are shown,
        // e.g. "Faltantes ( 4 )".
        viewModel.labelsCount.observe(this){ pair ->
            var missingCount = pair?.first?.size
            binding.aOrderBaseItemDetailMissingTextView.text =  "Faltantes ( " +missingCount+" )"
            binding.aOrderBaseItemDetailScannedTextView.text = "Leidas ( " +pair.second.size+" )"
        }

        // Storing IdRuta in resourceId makes swipe refresh reload the route now shown. The parsed
        // state color is used both for a 2-pixel border on the state container, whose background
        // must be a GradientDrawable for the cast, and for the state text.
        viewModel.route.observe(this){
            it?.let{
                resourceId = it.IdRuta
                it.EstadoRuta?.let{estadoRuta->
                    val color = Parser.parse_color(estadoRuta.Color)
                    val drawable = binding.iOrouteStateContainer.background as GradientDrawable
                    drawable.setStroke(2,color)

                    binding.iRouteStateTextView.text =  estadoRuta.Descripcion
                    binding.iRouteStateTextView.setTextColor(color)
                }
                binding.identificacionListRowReferencia.setValueText(it.ReferenciaExterna.toString())
                binding.identificacionListRowDescripcion.setValueText(it.Descripcion.toString())
                binding.identificacionListRowId.setValueText(it.IdRuta.toString())
                binding.aOrderItemLoadControlRouteTextview.text = resourceId.toString()
                showRouteSearch(false)
            }
        }

        // Snackbar anchored to the toolbar, with its text recolored white.
        viewModel.message.observe(this){
            val snack = Snackbar.make(binding.aOrderItemLoadControlToolBar,it, Snackbar.LENGTH_SHORT)
            val view = snack.view
            val textView =
                view.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(resources.getColor(R.color.white))
            snack.show()
        }

        // Route search results open a picker; choosing an entry loads that route.
        viewModel.routeList.observe(this){
            showRoutesDialog(it)
        }


    }

    /**
     * A null value counts as hidden. Every switch first clears the typed text, so changing mode
     * discards any pending input.
     */
    private fun showRouteSearch(isVisible:Boolean?){
        clearSearch()
        if(isVisible == true) {
            binding.aOrderItemLoadControlRouteContainer.visibility = View.GONE
            binding.aOderItemLoadControlRouteSearchContainer.visibility = View.VISIBLE
            binding.aOrderItemLoadControlRouteSearchView.requestFocus()
            showKeyboard(true)
        }
        else {
            binding.aOderItemLoadControlRouteSearchContainer.visibility = View.GONE
            binding.aOrderItemLoadControlRouteContainer.visibility = View.VISIBLE
        }
    }

    private fun clearSearch(){
        barcode = ""
        binding.aOrderItemLoadControlRouteSearchView.setText("")
        binding.aOrderItemLoadControlRouteTextview.text = ""
        showKeyboard(false)
    }

    /**
     * Does nothing when no view has focus. Showing moves focus to the route text view and opens
     * the keyboard for it; hiding closes the keyboard through the focused view's window token and
     * clears the route search field's focus.
     */
    private fun showKeyboard(isVisible: Boolean?){
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            if(isVisible == true){
                binding.aOrderItemLoadControlRouteTextview.requestFocusFromTouch()
                inputManager.showSoftInput(binding.aOrderItemLoadControlRouteTextview,0)
            }else {
                inputManager.hideSoftInputFromWindow(it.windowToken, 0)
                binding.aOrderItemLoadControlRouteSearchView.clearFocus()
            }
        }
    }

    /**
     * Rows read "IdOrden  Descripcion IdEstadoOrden", e.g. "12  Caja 3". They are built in the
     * same order as items, so the selected position passed to configCurrentOrderItem indexes the
     * view model's order list.
     */
    private fun configOrderItemsSpinner(items:List<Order>){
        val orderList = mutableListOf<String>().let {
            items.forEach { order ->
                it.add(order.IdOrden.toString() +"  "+order.Descripcion+" "+order.IdEstadoOrden)
            }
            it
        }
        val firstRackAdapter = ArrayAdapter(this,android.R.layout.simple_list_item_1,orderList)
        binding.spCategoriasFoto.run{
            adapter = firstRackAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    viewModel.configCurrentOrderItem(p2)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    TODO("Not yet implemented")
                }

            }
        }

    }

    /**
     * Blank input is dropped. Codes are lowercased before going to the view model, so "AB12" is
     * sent as "ab12".
     */
    private fun handleInputBarcode(query: String){
        if(query.isNotBlank() && query.isNotEmpty()){
            val barcode = query.lowercase()
            viewModel.scanCode(barcode)
        }
    }

    /**
     * An empty list shows no dialog. Tapping an entry only logs it.
     */
    fun showLabelsDialog(results:List<String>){
        val adapter = ArrayAdapter(this,
            android.R.layout.simple_list_item_1, results)

        if(results.isNotEmpty()){
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.labels_text))
            builder.setAdapter(adapter) { _, which -> Log.e("results", results[which]) }
            builder.show()
        }
    }

    /**
     * Each row reads "IdRuta ReferenciaExterna" with Descripcion on a second line. The chosen
     * route is loaded by its id.
     */
    private fun showRoutesDialog(results:List<Ruta>){
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1,
            results.map {
                it.IdRuta.toString() +" "+ it.ReferenciaExterna +"\n " + it.Descripcion
            }
        )

        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.labels_text))
        builder.setAdapter(adapter) { _, which ->
            val route = results[which]
            viewModel.retrieveRoute(route.IdRuta)
        }
        builder.show()
    }

    /**
     * The search view sends label codes either when the query is submitted or when a '*' appears
     * in the text. Its listeners return false so the view keeps its default handling.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_codigo_barras_etiquetas, menu)
        menu.findItem(R.id.menu_codigo_barras_search_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        binding.aOrderItemLoadControlToolBar.title = getString(R.string.identify_routes_labels)
        searchView = menu.findItem(R.id.menu_codigo_barras_search_action).actionView as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if(query.isNotEmpty()){
                    handleInputBarcode(query)
                }

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // '*' marks the end of a scanned code: the field is cleared and the text minus its
                // last character is sent, so "ab12*" sends "ab12". The setQuery("") call fires
                // this listener again with empty text, which contains no '*' and does nothing.
                if(newText.contains("*")){
                    searchView!!.setQuery("",false)
                    val str = newText.substring(0, newText.length-1)
                    handleInputBarcode(str);
                }
                return false
            }
        })

        // Closing the search view empties the buffer. Returning false lets it close normally.
        searchView!!.setOnCloseListener (
            object :SearchView.OnCloseListener{
                override fun onClose(): Boolean {
                    barcode = ""
                    return false
                }
            }
        )

        return true
    }

    /**
     * The search item is handled by its action view. The scanner item launches the label scanner,
     * whose result comes back through scanResult.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_codigo_barras_search_action)
            return true

        if (item.itemId == R.id.menu_codigo_barras_scanner_action) {
            scanResult.launch(
                Utils.createLaunchBarcodeScanner(this,resources.getString(R.string.agregarEtiqueta))
            )
            return true;
        }
        return false
    }

    /**
     * super is never called, so focused views do not receive keys on their own. Search-field text
     * comes only from setSearch copying the buffer, and Back is handled here by finish. Focus is
     * read before the buffer changes so that Enter can route the text.
     */
    override fun dispatchKeyEvent(e: KeyEvent):Boolean {
        val routeSearchViewFocus = binding.aOrderItemLoadControlRouteSearchView.hasFocus() ?: false
        val labelSearchViewFocus = searchView!!.hasFocus() ?: false
        setSearch(routeSearchViewFocus,labelSearchViewFocus)

        // Typed characters are collected into the barcode; a '*' ends a scanned code
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode!= KeyEvent.KEYCODE_ENTER)
        {
            val c = e.unicodeChar.toChar()
            // Keys that produce no character, such as shift or DEL, report 0 and add nothing.
            if (e.unicodeChar != 0)
                barcode += c

            // A scanner that sends A, B, * builds "AB*", which becomes "AB" here and "ab" in
            // handleInputBarcode. Only the last character is dropped, so the '*' is expected to
            // arrive last.
            if(barcode.contains("*")){
                val str = barcode.substring(0, barcode.length-1)
                handleInputBarcode(str)
                barcode = "";
            }
        }

        // Enter sends the buffer to label scanning when the label field has focus, or to route
        // search when the route field has focus. The buffer is then cleared either way.
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_ENTER)
        {
            if(labelSearchViewFocus)
                handleInputBarcode(barcode)

            if(routeSearchViewFocus)
                viewModel.searchRoute(barcode)

            barcode = "";
        }

        if(e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish()
        }

        // The focused field never sees DEL, so the last buffered character is removed here and the
        // shorter text is copied back into the field.
        if(e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_DEL && barcode.isNotEmpty()){
            barcode =  barcode.substring(0, barcode.length-1)
            setSearch(routeSearchViewFocus,labelSearchViewFocus)
        }
        return false
    }

    /**
     * Writes the buffer into each search field that reported focus, replacing its text.
     */
    private fun setSearch(routeSearchViewFocus:Boolean,labelSearchViewFocus:Boolean){
        if(routeSearchViewFocus)
            binding.aOrderItemLoadControlRouteSearchView.setText(barcode)

        if(labelSearchViewFocus)
            searchView!!.setQuery(barcode,false)
    }
}
