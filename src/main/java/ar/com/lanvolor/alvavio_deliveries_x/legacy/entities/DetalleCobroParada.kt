/*
 * Serializable record for one IdParada. Every property has a default, so a no-argument instance
 * holds zeros, false and a null NroComprobante.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class DetalleCobroParada (
    val IdParada: Int = 0,
    val ValorACobrar: Double = 0.0,
    val ValorCobrado: Double = 0.0,
    val IdFormaPago: Int = 0,
    val NroComprobante: String? = null,
    val CobroItemCalculadoMobile: Boolean = false,
    val valorCobradoProductos: Double = 0.0,
): Serializable
