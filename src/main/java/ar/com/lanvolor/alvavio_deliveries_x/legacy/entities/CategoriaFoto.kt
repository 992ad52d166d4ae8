package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class CategoriaFoto(
    val IdCategoriaFoto: Int = 0,
    val Descripcion: String = "",
    val ValidacionOCR: Boolean = false
) {
    /**
     * Shows only Descripcion, so categories sharing that text display identically.
     */
    override fun toString(): String {
        return Descripcion
    }
}
