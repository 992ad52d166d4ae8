/*
 * Holds two mutable strings, IdViaje and qr, together in one value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class ObtenerRecursosEncuesta(
    var IdViaje: String,
    var qr: String
)
