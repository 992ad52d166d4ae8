/*
 * Holds one transition from an origin route state id to a destination route state id, with several
 * loosely typed, non-null fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EstadoRutaTransicion(
    val CambioEstadoDistribuido: Boolean,
    val EstadoRutaDestino: Any,
    val Grupos: Any,
    val IdEmpresa: Any,
    val IdEstadoJornada: Any,
    val IdEstadoRutaDestino: Int,
    val IdEstadoRutaOrigen: Int,
    val IdEstadoRutaTransicion: Int,
    val IdEstadoViaje: Any,
    val IdOperacion: Any,
    val IdTipoOperacion: Any
)
