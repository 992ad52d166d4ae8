/*
 * Gson fills these mutable properties from the capitalized JSON keys named in @SerializedName: a
 * validity flag, an error flag and two messages.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import com.google.gson.annotations.SerializedName

class OCRValidationResponse(
    @SerializedName("IsValid") var isValid: Boolean,
    @SerializedName("HasError") var hasError: Boolean,
    @SerializedName("ValidationMessage") var validationMessage: String,
    @SerializedName("ErrorMessage") var errorMessage: String
) {
}
