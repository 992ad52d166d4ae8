/*
 * Holds an application's name, description, version text and mandatory-update flag, all required.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class ApplicationMobile(
    val Application: String,
    val Descripcion: String,
    val Version: String,
    val ActualizacionObligatoria: Boolean
)
