/*
 * Holds one action taken on an alarm; every field defaults to empty text or zero.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class AlarmAction(
    val Descripcion: String = "",
    val FechaHora: String = "",
    val IdAccion: Int = 0,
    val IdAlarma: Int = 0,
    val IdAnomalia: Int = 0,
    val IdContacto: Int = 0,
    val Login: String = ""
)
