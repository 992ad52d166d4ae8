/*
 * Vehicle with a mutable, nullable external reference and a required Dominio.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class Vehicle(
    var ReferenciaExterna: String?,
    val Dominio: String
)
