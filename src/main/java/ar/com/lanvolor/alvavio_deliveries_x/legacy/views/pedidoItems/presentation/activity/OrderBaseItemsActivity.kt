/*
 * Shows details of an order passed in as JSON. onCreate parses the "pedido" extra with Gson,
 * observes the view model's order detail, and asks the view model to load that order by its
 * idPedido. Each detail that is emitted shows its bultos value in a short toast.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel.OrderBaseItemsViewModel
import com.google.gson.Gson

class OrderBaseItemsActivity : AppCompatActivity() {

    private val viewModel : OrderBaseItemsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_base_items)

        // Without this extra, nothing is observed or loaded and the screen stays empty.
        val orderBaseParceled = intent.extras?.getString("pedido")
        if (orderBaseParceled != null){
            val orderBase = Gson().fromJson(orderBaseParceled, OrderBase::class.java)
            viewModel.orderBaseDetail.observe(this@OrderBaseItemsActivity, {
                Toast.makeText(this, it.orderBase.bultos.toString(), Toast.LENGTH_SHORT).show()
            })
            viewModel.retrieveOrderBase(orderBaseId = orderBase.idPedido)
        }
    }
}
