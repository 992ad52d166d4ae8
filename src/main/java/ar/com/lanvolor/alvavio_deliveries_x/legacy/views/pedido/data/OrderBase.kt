package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order

/**
 * As a data class, only ReferenciaExterna, Fecha and IdOperacion take part in equals, hashCode,
 * toString and copy; the body properties below are ignored by them.
 */
data class OrderBase(
    var ReferenciaExterna: String = "",
    var Fecha: String = "",
    var IdOperacion: Int = -1,
) {
    var Bultos: Int = 0
    var IdPedido: Int = 0
    var Latitud =  0.0
    var Longitud =  0.0

    var Pallets: Int = 0
    var Peso: Double = 0.0
    var Volumen: Double = 0.0

    var ReferenciaAdicional: String = ""

    var Descripcion: String = ""

    var IdDomicilioOrden: Int =  -1
    var Direccion: String = ""
    var Localidad: String = ""
    var Partido: String = ""
    var CodigoPostal: String = ""
    var Provincia: String = ""
    var Pais: String = ""

    var Telefono: String = ""
    var Email: String = ""
    var EMail: String = ""

    var Varchar1: String = ""
    var Varchar2: String = ""
    var Varchar3: String = ""
    var Varchar4: String = ""
    var Int1: String = ""
    var Int2: String = ""
    var EstadoPedido: String = ""
    var EstadoP: EstadoPedido? = EstadoPedido()
    var Items: List<PedidoItem>? = emptyList()
    var Ordenes: List<Order>? = emptyList()

    var Cliente: Cliente? = Cliente()
    var OperacionP: Operation? = Operation()

    var CantidadItems: Int? = 0
    var FechaEntrega: String? = ""

    /**
     * Copies the location fields only. CodigoPostal, Telefono and Email stay unchanged.
     */
    fun setAddress(address: Address) {
        this.IdDomicilioOrden =address.IdDomicilioOrden
        this.Direccion =address.Direccion
        this.Localidad =address.Localidad
        this.Partido =address.Partido
        this.Provincia =address.Provincia
        this.Pais =address.Pais
        // The address must carry both Latitud and Longitud, because a null throws
        // NullPointerException.
        this.Latitud =address.Latitud!!
        this.Longitud =address.Longitud!!
    }
}
