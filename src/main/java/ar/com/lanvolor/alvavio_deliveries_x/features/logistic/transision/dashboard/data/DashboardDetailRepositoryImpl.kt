/*
 * Builds the dashboard header rows for a stop from the shared ViajeParadaItem instance. Each row
 * pairs a label from string resources with a value taken from the stop, in the order reference,
 * description, address.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.data

import android.content.Context
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.util.colonSuffix
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.domain.DashboardDetailRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DashboardDetailRepositoryImpl @Inject constructor(
    @ApplicationContext
    private val context: Context
) : DashboardDetailRepository
{

    override suspend fun getDashboardDetail(idParada: Int): List<Pair<String, String>> {

        val headerValues = arrayListOf<Pair<String, String>>()

        // If there is no instance, or no stop with this id, the list comes back empty rather than
        // partly filled.
        ViajeParadaItem.getInstance()?.let { viajeItem ->

            viajeItem.getParada(idParada)?.let { parada ->

                val refExterna = context.getString(R.string.ref_externa).colonSuffix()
                val refExternaVal = parada.referenciaCompuesta
                headerValues.add(Pair(refExterna, refExternaVal))

                val desc = context.getString(R.string.descripci_n).colonSuffix()
                val descVal = parada.descripcion
                headerValues.add(Pair(desc, descVal))

                val address = context.getString(R.string.txt_direccion).colonSuffix()
                val addressVal = parada.direccionCompuesta
                headerValues.add(Pair(address, addressVal))
            }
        }

        // Holds either exactly three rows or none.
        return headerValues
    }
}
