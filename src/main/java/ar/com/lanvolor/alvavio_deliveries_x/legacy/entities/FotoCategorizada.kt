/*
 * Describes a categorized photo: category id, file path, OCR text and two flags, with Gson names
 * matching the property names.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The flags have no defaults and must be passed; the other fields default to 0 or empty strings.
 */
data class FotoCategorizada(
    @SerializedName("IdCategoriaFoto")
    val IdCategoriaFoto: Int = 0,

    @SerializedName("Path")
    val Path: String = "",

    @SerializedName("OCRText")
    val OCRText: String = "",

    @SerializedName("AlreadyValidated")
    val AlreadyValidated: Boolean,

    @SerializedName("CanDeleteFromDisk")
    val CanDeleteFromDisk: Boolean
) : Serializable
