/*
 * Serializable route record keyed by IdRuta and Orden, with nullable details that outside code can
 * only read, except Descripcion and ReferenciaExterna.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Jornada

import java.io.Serializable

/**
 * As a data class, only IdRuta and Orden feed equals, hashCode, copy and toString, so two Ruta
 * values with equal IdRuta and Orden compare equal whatever their other fields hold.
 */
data class Ruta(
    val IdRuta: Int,
    var Orden: Int = 0
) : Serializable {
    /**
     * Fields from here to IdJornada have private setters, so other classes can read but not assign
     * them; they start as null, or 0 for IdJornada.
     */
    var Conductor: Conductor? = null
        private set
    var DepositoLlegada: DepositoLlegada? = null
        private set
    var DepositoSalida: DepositoSalida? = null
        private set
    var Jornada: Jornada? = null
        private set
    var MuelleSalida: Muelle? = null
        private set
    var Ruta: Int? = null
        private set
    var Transporte: Transporte? = null
        private set
    var Vehiculo: Vehiculo? = null
        private set
    var EstadoRuta: EstadoRuta? = null
        private set
    var Zona: String? = null
        private set
    var HorarioCarga: String? = null
        private set
    var IdJornada = 0
        private set
    /**
     * These two have public setters, so callers may change them after construction.
     */
    var Descripcion: String? = null
    var ReferenciaExterna: String? = null

}
