/*
 * Extends Parada.ParadaEncuestaRespuesta with one extra field, IdEncuestaPregunta, as a data
 * class.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada

data class DTORespuestas(
    val IdEncuestaPregunta: Int
): Parada.ParadaEncuestaRespuesta()
