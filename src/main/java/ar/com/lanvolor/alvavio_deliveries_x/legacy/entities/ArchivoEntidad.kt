/*
 * Mutable record linking an entity id and name to a photo string with its classification,
 * description, checksum and an optional category id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class ArchivoEntidad (
    var IdEntidad: Int,
    var Entidad: String,
    var User: String,
    var Foto: String,
    var Clasificacion: String,
    var Descripcion: String,
    var Checksum: String,
    var IdCategoriaFoto: Int?
)
