/*
 * Counts alarms for one trip, split by criticality, treatment, notifiability and temperature.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

/**
 * Serializable, so Java object serialization can write and read it.
 */
data class AlarmaViajeCantidad(
    val Alarmas: Int,
    val AlarmasCriticas: Int,
    val AlarmasCriticasNoTratadas: Int,
    val AlarmasNoNotificables: Int,
    val AlarmasNotificables: Int,
    val AlarmasTemperatura: Int,
    val IdViaje: Int
) : Serializable
