/*
 * Mutable, Java-serializable record whose fields all have defaults, so it can be built with none
 * given.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class ParadaTraceEstado @JvmOverloads constructor(
    var MLTexto: String? = null,
    var MLJson: String? = null,
    var detalleCobro: DetalleCobroParada? = null,
    var ParadaOCRS: MutableList<ParadaOCR>? = null,
    var recursoDescartableAUsar: RecursoDescartableViaje? = null,
    var partidasAbiertas:List<ParadaItem> = emptyList(),
    var CategoriaFotosOCRText: MutableList<OCRCategoriaFoto>? = null,
    var TicketsControl: List<ParadaItem> = emptyList(),
    var DeliveriesXVersion: String? = null
) : Serializable
