/*
 * Shows the ticket items of one stop in a list and hands them back to the screen that opened it.
 * onCreate reads the stop id from the launching intent, asks the view model to load that stop's
 * items, and observes the view model's item list. An empty or null list closes the screen at once
 * with Constants.CODE_CONTINUE. Otherwise the adapter shows the items, and the floating button
 * returns them with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityTicketControlBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.adapter.TicketControlAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel.TicketControlViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

@AndroidEntryPoint
class TicketControlActivity : Hilt_TicketControlActivity() {

    private lateinit var binding : ActivityTicketControlBinding

    private var shipmentStopId : Int = 0

    private val viewModel : TicketControlViewModel by viewModels()

    private val ticketControlAdapter : TicketControlAdapter by lazy {
        TicketControlAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras the id falls back to 0.
        shipmentStopId =  intent.extras?.getInt("IdParada") ?: 0
        binding = ActivityTicketControlBinding.inflate(layoutInflater)
        binding.genericToolBar.setTitle("Gestion Id Ticket")
        setContentView(binding.root)

        binding.aTicketControlRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.aTicketControlRecyclerView.adapter = ticketControlAdapter

        binding.aTicketControlFloatingButton.setOnClickListener {
            val items = viewModel.itemsList.value
            // Until the view model has posted a list, the click does nothing.
            if (items != null){
                val result = Intent().apply {
                    // The calling screen reads the list back under the key checkedItems.
                    putExtra("checkedItems", items as Serializable)
                }
                setResult(RESULT_OK, result)
                finish()
            }
        }

        // Loading starts before observing, but the observer still receives the latest value once
        // it is registered.
        viewModel.retrieveItems(shipmentStopId)

        viewModel.itemsList.observe(this){ items ->
            if (items.isNullOrEmpty()){
                setResult(Constants.CODE_CONTINUE, Intent())
                finish()
            }else{
                ticketControlAdapter.setData(items)
            }
        }
    }
}
