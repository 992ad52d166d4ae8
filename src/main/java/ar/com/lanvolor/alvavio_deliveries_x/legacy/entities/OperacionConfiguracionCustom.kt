/*
 * Immutable value holding four strings; data class equality compares all four.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class OperacionConfiguracionCustom (
    val auth: String,
    val host: String,
    val ua: String,
    val url: String
)
