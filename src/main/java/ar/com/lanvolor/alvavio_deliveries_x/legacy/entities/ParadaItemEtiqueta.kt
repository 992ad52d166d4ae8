/*
 * Links an Etiqueta to IdParadaItem; only Validada is mutable, and Login may be null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class ParadaItemEtiqueta(
    val IdParadaItemEtiqueta: Int,
    val IdParadaItem: Int,
    val Etiqueta: String,
    var Validada: Boolean,
    val Login: String?
) {
}
