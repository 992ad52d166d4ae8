/*
 * Describes an alarm kind; no field has a default, so each must be supplied.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class AlarmType(
    val Descripcion: String,
    val Procedimiento: String,
    val IdCriticidad: Int,
    val IdTipoAlarma: Int,
    val RequiereDescripcion: Boolean
)
