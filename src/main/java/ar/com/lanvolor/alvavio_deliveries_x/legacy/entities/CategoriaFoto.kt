/*
 * Photo category read through Gson. Every property has a default, so a missing key leaves id 0, an
 * empty description and OCR validation off.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import com.google.gson.annotations.SerializedName

data class CategoriaFoto(
    @SerializedName("IdCategoriaFoto") val idCategoriaFoto: Int = 0,
    @SerializedName("Descripcion") val descripcion: String = "",
    @SerializedName("ValidacionOCR") val validacionOCR: Boolean = false
) {
    /**
     * Returns only the description, so anything shown from toString displays that text alone.
     */
    override fun toString(): String {
        return descripcion
    }
}
