/*
 * Screen that reads an encrypted filter value and a FilterField from its intent, has
 * SearchParadasViewModel decrypt the value and look up matching stops, then routes by how many it
 * found. Control passes through three observed LiveData stages: decryptedValue triggers
 * getParadas, and the result in foundParadas drives navigation. The observers are registered after
 * decrypt is called, but LiveData gives a new observer its latest value once the activity starts,
 * so a result set early is not lost. No match shows an error dialog, one match opens its detail
 * screen and several matches open a stop list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivitySearchParadasBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.DetalleParadaActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadas
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadasAgrupadas

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.Serializable

class SearchParadasActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchParadasBinding

    /**
     * Assigned only when a filter value arrives, so hiding it later does nothing otherwise.
     */
    private var progress: ProgressBar? = null

    private val viewModel: SearchParadasViewModel by viewModels()

    /**
     * Stays null when the intent has no type extra, and then decrypted values never start a
     * search.
     */
    private var filterType: FilterField? = null

    companion object {

        const val SEARCH_PARADAS_INTENT = "ar.com.lanvolor.alvavio_deliveries_x.features.logistic.SEARCH_PARADAS"
        const val EXTRA_ID_DOMICILIO = "IdDomicilio"
        const val EXTRA_PARADA = "Parada"
        const val EXTRA_VIAJE = "Viaje"
        const val EXTRA_CANTIDAD_PARADAS = "CantidadParadasViaje"
        const val EXTRA_ID_VIAJE = "IdViaje"
        const val EXTRA_ID_OPERACION = "IdOperacion"
        const val EXTRA_IS_NFC_READED = "is_nfc_readed"
        const val EXTRA_FOUNDED_PARADAS = "founded_paradas"

        /**
         * Intent extra keys read in onCreate: the FilterField and the encrypted string to search
         * for.
         */
        const val FILTER_TYPE = "type"
        const val FILTER_VALUE = "value"

        /**
         * Given as the key argument to viewModel.decrypt.
         */
        const val ENC_DEC_PASSWORD = "YOUR_ENC_DEC_PASSWORD"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchParadasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is a Serializable of another type.
        intent.getSerializableExtra(FILTER_TYPE)?.let {
            filterType = it as FilterField
        }

        // Without a value no decryption is requested, so no search or navigation follows.
        if (intent.getStringExtra(FILTER_VALUE) != null) {
            progress = binding.loadingForm
            progress?.visibility = View.VISIBLE
            viewModel.decrypt(intent.getStringExtra(FILTER_VALUE) ?: "", ENC_DEC_PASSWORD)
        }


        setupObservers()
    }

    private fun setupObservers() {
        // Only logged, because the encrypted value takes no part in the search.
        viewModel.encryptedValue.observe(this) { encrypted ->
            Log.e("TAG", "encrypted: $encrypted")
        }

        viewModel.decryptedValue.observe(this) { decrypted ->
            // Busca las paradas con el valor desencriptado según el filtro recibido
            filterType?.let {
                viewModel.getParadas(it, decrypted)
            }
        }

        viewModel.foundParadas.observe(this) { foundParadas ->
            progress?.visibility = View.GONE
            // An empty result shows an error dialog, and its accept button closes this screen.
            if (foundParadas.size <= 0) {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(getString(R.string.txt_error))
                builder.setMessage(getString(R.string.nfc_incorrecto))
                builder.setPositiveButton(getString(R.string.action_aceptar)) { dialog, which ->
                    finish()
                }
                builder.show()
            } else if (foundParadas.size == 1) {
                val paradaEncontrada = foundParadas.first()
                val viaje =
                    ViajeParadaItem.getInstance().getViaje(paradaEncontrada.idViaje)

                val intent = Intent(this, DetalleParadaActivity::class.java).apply {
                    // In grouped mode only the domicilio id is passed, otherwise the whole Parada
                    // is serialized into the intent.
                    if (UNIApp.paradasAgrupadas) {
                        putExtra(
                            EXTRA_ID_DOMICILIO,
                            paradaEncontrada.idDomicilioOrden,
                        )
                    } else {
                        putExtra(
                            EXTRA_PARADA,
                            foundParadas.first() as Serializable,
                        )
                    }

                    putExtra(EXTRA_VIAJE, viaje as Serializable)
                    // This is always 1 in this branch.
                    putExtra(EXTRA_CANTIDAD_PARADAS, foundParadas.size)
                    putExtra(EXTRA_ID_VIAJE, viaje.idViaje)
                    putExtra(EXTRA_ID_OPERACION, viaje.idOperacion)
                    putExtra(EXTRA_IS_NFC_READED, true)
                }

                startActivity(intent)
                // Finishing removes the search screen, so back from the detail screen skips it.
                finish()
            } else if (foundParadas.size > 1) {
                // The grouped setting picks the list screen, and both screens receive the whole
                // result list in one extra.
                val intent = if (UNIApp.paradasAgrupadas) {
                    Intent(this, ListadoParadasAgrupadas::class.java)
                } else {
                    Intent(this, ListadoParadas::class.java)
                }.apply {
                    putExtra(EXTRA_FOUNDED_PARADAS, foundParadas as Serializable)
                    putExtra(EXTRA_IS_NFC_READED, true)
                }
                // These flags make the list the root of a fresh task and clear the back stack,
                // unlike the single-stop path, which keeps the stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                startActivity(intent)
                finish()
            }
        }

    }
}
