/*
 * Immutable, Serializable record. Gson maps the JSON keys Tipo and ValorBonificacion onto the
 * lowercase properties, and the other properties use their own names as keys.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bonificacion(
    val Descripcion: String,
    val IdBonificacion: Int,
    val IdEntidad: Int,
    val ReferenciaExterna: String,
    @SerializedName("Tipo") val tipo: String,
    @SerializedName("ValorBonificacion") val valorBonificacion: Double
) : Serializable
