/*
 * Serializable value pairing a photo category id with its OCR text.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class OCRCategoriaFoto(
    val IdCategoriaFoto: Int,
    val OCRText: String
) : Serializable
