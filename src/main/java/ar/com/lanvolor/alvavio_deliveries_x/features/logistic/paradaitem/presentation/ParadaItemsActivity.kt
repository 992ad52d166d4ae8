/*
 * Shows the items of the parada or viaje passed in the intent. The header accordion gets the
 * object's reference and description, and the view model is told which id to load. Its two
 * LiveData streams then fill the header detail rows and the item list. onCreate must read the
 * extras before setupViews, because setupViews configures the header and calls the view model only
 * for a non-null parada or viaje. Clicking an item sends it back to the view model as checked.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityParadaItemsBinding
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.adapter.ParadaItemsAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ParadaItemsActivity : Hilt_ParadaItemsActivity() {

    private lateinit var binding: ActivityParadaItemsBinding

    companion object {
        /**
         * Extra keys under which callers put a Serializable Parada or Viaje.
         */
        const val PARADA = "parada"
        const val VIAJE = "viaje"
    }

    private var parada: Parada? = null
    private var viaje: Viaje? = null

    private val viewModel: ParadaItemsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParadaItemsBinding.inflate(layoutInflater)
        // A missing extra leaves the field null.
        parada = intent.getSerializableExtra(PARADA) as Parada?
        viaje = intent.getSerializableExtra(VIAJE) as Viaje?
        setContentView(binding.root)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbarParadaItems)
        binding.recycleViewItems.apply {
            // RecyclerView has no title, so this sets the activity title, which the toolbar set
            // just above displays.
            title = getString(R.string.detalle_parada_items)
            layoutManager = LinearLayoutManager(this@ParadaItemsActivity)
            // The lazy adapter is created here, on first access.
            adapter = paradaItemsAdapter
        }
        binding.accordionView.apply {
            parada?.let {
                setData(
                    getString(
                        R.string.header_detail_parada_items,
                        getString(R.string.obj_parada),
                        it.referencia
                    )
                )
                setSubTitle(
                    getString(
                        R.string.key_value_template,
                        getString(R.string.descripci_n),
                        it.descripcion
                    )
                )
                setSubTitleVisible(true)
                viewModel.setParada(it.idParada)
            }
            // Runs after the parada block, so if both extras are present the viaje's header calls
            // come last and both ids reach the view model.
            viaje?.let {
                setData(
                    getString(
                        R.string.header_detail_parada_items,
                        getString(R.string.obj_viaje),
                        it.idViaje.toString()
                    )
                )
                // Inside apply, context is the accordion view's own context.
                setSubTitle(
                    getString(
                        R.string.key_value_template,
                        getString(R.string.descripci_n),
                        it.getDescripcion(context)
                    )
                )
                setSubTitleVisible(true)
                viewModel.setViaje(it.idViaje)
            }
        }
    }

    private val paradaItemsAdapter by lazy {
        ParadaItemsAdapter(
            ParadaItemsAdapter.OnClickListener { paradaItem ->
                viewModel.setParadaItemChecked(paradaItem)
            }
        )
    }

    private fun setupObservers() {
        // Each emission appends one inflated row per pair to detailGroup, and rows from earlier
        // emissions are not removed here.
        viewModel.headerDetail.observe(this) { list ->
            binding.accordionView.let { accordionView ->
                list.forEach { data ->
                    pairTextView(data, accordionView).also { view ->
                        accordionView.detailGroup.addView(view)
                    }
                }
            }
        }
        viewModel.paradaItems.observe(this) { list ->
            binding.textVewMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            paradaItemsAdapter.setData(list)
        }
    }

    private fun pairTextView(
        data: Pair<String, String>,
        accordionView: ViewGroup
    ): View {
        // The row is inflated with the accordion as parent for layout params but is not attached,
        // since the caller adds it to detailGroup. A TextView that is not found is skipped.
        return LayoutInflater
            .from(this)
            .inflate(
                R.layout.common_ui_view_pair_text,
                accordionView, false
            ).apply {
                findViewById<TextView>(
                    R.id.common_ui_pairFirstText
                )?.let {
                    it.text = data.first
                }
                findViewById<TextView>(
                    R.id.common_ui_pairSecondText
                )?.let {
                    it.text = data.second
                }
            }
    }
}
