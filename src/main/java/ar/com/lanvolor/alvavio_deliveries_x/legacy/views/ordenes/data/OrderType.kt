/*
 * Describes an order type; only IdTipoOrden is a constructor property, so equals, hashCode and
 * copy use it alone, ignoring body fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderType(
    val IdTipoOrden: Int = 0
){
    var Color: Int = 0
        private set
    val Descripcion: String = ""
    var IdEmpresa: Int = 0
        private set

    var IdEstadoOrdenInicial: Int = 0
        private set

    var Nivel: Int = 0
        private set

    val ReferenciaExterna: String = ""
    var B2C: Boolean = false
        private set

    val __type: String = ""
}
