/*
 * Holds one driver record; only ReferenciaExterna is nullable and reassignable.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class Driver(
    var ReferenciaExterna: String?,
    val IdConductor: Int,
    val Nombre: String,
    val Apellido: String
)
