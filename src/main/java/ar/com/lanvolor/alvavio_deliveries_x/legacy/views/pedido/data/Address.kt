/*
 * Mutable address whose equals, hashCode and copy use only idDomicilioOrden, because every other
 * field is declared in the class body.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class Address(
    val idDomicilioOrden: Int = -1
) {
    var checked = false
    var latitud = 0.0
    var longitud = 0.0
    var refDomicilioExterno = ""
    var descripcion = ""
    var direccion = ""
    var calle = ""
    var numeroPuerta = ""
    var entreCalle = ""
    var barrio = ""
    var localidad = ""
    var partido = ""
    var provincia = ""
    var pais = ""
    var telefono = ""
    var email = ""
}
