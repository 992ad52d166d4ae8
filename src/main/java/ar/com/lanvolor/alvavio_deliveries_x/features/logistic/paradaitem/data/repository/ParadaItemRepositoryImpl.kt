/*
 * Builds the data for the ParadaItem screens from the shared ViajeParadaItem instance. It produces
 * a formatted label/value header for a viaje, and ParadaItem lists filtered by parada or by viaje.
 * Every call reads that instance afresh and keeps no state of its own. The injected application
 * context is used only to resolve label strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.data.repository

import android.content.Context
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.util.colonSuffix
import ar.com.lanvolor.alvavio_deliveries_x.common.util.cubicMeter
import ar.com.lanvolor.alvavio_deliveries_x.common.util.kilo
import ar.com.lanvolor.alvavio_deliveries_x.common.util.number
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository.ParadaItemRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ParadaItemRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ParadaItemRepository {
    /**
     * Yields at most three pairs, in the order peso, volumen, bultos. Each label comes from
     * resources through colonSuffix, and each value is formatted by kilo, cubicMeter or number.
     * The list stays empty when getInstance() or getViaje returns null.
     */
    override suspend fun getViajeHeaderDetail(idViaje: Int): MutableList<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        ViajeParadaItem.getInstance()?.run {
            getViaje(idViaje)?.let { viaje ->
                result.add(
                    context
                        .getString(R.string.peso).colonSuffix() to
                            viaje.peso.kilo()
                )
                result.add(
                    context
                        .getString(R.string.volumen).colonSuffix() to
                            viaje.volumen.cubicMeter()
                )
                result.add(
                    context
                        .getString(R.string.bultos).colonSuffix() to
                            viaje.bultos.number()
                )
            }
        }
        return result
    }

    override suspend fun getParadaHeaderDetail(idParada: Int): List<Pair<String, String>> {
        // Always empty in this implementation, whatever idParada is.
        return emptyList()
    }

    override suspend fun getParadaItemByParada(idParada: Int): List<ParadaItem>? {
        ViajeParadaItem.getInstance()?.run {
            paradaItems?.let {
                // This return exits the whole function with the filtered list, which may be empty;
                // execution reaches the null return only when getInstance() or paradaItems is
                // null.
                return it
                    .filter { paradaItem ->
                        paradaItem.idParada == idParada
                    }
            }
        }
        return null
    }

    override suspend fun getParadaItemByViaje(idViaje: Int): List<ParadaItem> {
        // consolidateByProduct receives null when getInstance() or paradaItems is null.
        return ViajeParadaItem.consolidateByProduct(
            ViajeParadaItem.getInstance()?.run {
            paradaItems?.let {
                it
                    .filter { unconsolidatedParadaItem ->
                        val idParadas = ViajeParadaItem.getInstance().getParadasByIdViaje(idViaje)
                            .map { parada ->
                                parada.idParada
                            }
                        idParadas.contains(unconsolidatedParadaItem.idParada)
                    }
            }
        }
        )
    }
}
