/*
 * Describes one anomaly; every field has a default, so flags start false and the id zero.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class Anomalia(
    val RequiereDescripcion: Boolean = false,
    val PermiteTratamientoAutomatico: Boolean = false,
    val Activo: Boolean = false,
    val Descripcion: String = "",
    val IdAnomalia: Int = 0
)
