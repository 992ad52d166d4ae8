/*
 * Mutable label entry with its id and two validation flags.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EtiquetaItem(
    var idLabel: Int,
    var label: String,
    var validated: Boolean,
    var toValidate: Boolean
)
