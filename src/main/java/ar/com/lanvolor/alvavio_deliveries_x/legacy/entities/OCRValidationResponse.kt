package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

/**
 * Not a data class, so equals compares identity; every field stays mutable after construction.
 */
class OCRValidationResponse(
    var IsValid: Boolean,
    var HasError: Boolean,
    var ValidationMessage: String,
    var ErrorMessage: String
) {
}
