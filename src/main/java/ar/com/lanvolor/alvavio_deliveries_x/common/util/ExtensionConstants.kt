/*
 * Shared constants: an AES/GCM cipher transformation, a `PASSWORD_LENGTH` of 16, and format
 * patterns. The Double extensions pair these patterns with the kg and m3 unit suffixes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.util

class ExtensionConstants {
    companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val PASSWORD_LENGTH = 16

        const val ALGORITHM = "AES"

        const val FORMAT_COLON = ":"
        const val FORMAT_DECIMAL = "%.2f"
        const val FORMAT_NUMBER = "%.0f"
        const val FORMAT_NUMBER_SUFFIX = "%.0f %s"
        const val FORMAT_KILO = "kg"
        const val FORMAT_CUBIC_METER = "m3"
    }
}
