/*
 * Models one order for Gson. Each property maps to the Spanish JSON key named in its
 * @SerializedName. Every constructor parameter has a default, so Kotlin emits a no-arg
 * constructor, and absent keys keep the shown defaults. The nested client, operation, status, item
 * and order fields are nullable, so a JSON null replaces their non-null defaults. setAddress fills
 * the location fields from an Address.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order

import com.google.gson.annotations.SerializedName

/**
 * Only the three constructor properties take part in the generated equals, hashCode, copy and
 * toString, so two instances with the same reference, date and operation id compare equal whatever
 * their other fields hold.
 */
data class OrderBase(
    @SerializedName("ReferenciaExterna") var referenciaExterna: String = "",
    @SerializedName("Fecha") var fecha: String = "",
    @SerializedName("IdOperacion") var idOperacion: Int = -1,
) {
    @SerializedName("Bultos") var bultos: Int = 0
    @SerializedName("IdPedido") var idPedido: Int = 0
    @SerializedName("Latitud") var latitud =  0.0
    @SerializedName("Longitud") var longitud =  0.0

    @SerializedName("Pallets") var pallets: Int = 0
    @SerializedName("Peso") var peso: Double = 0.0
    @SerializedName("Volumen") var volumen: Double = 0.0

    @SerializedName("ReferenciaAdicional") var referenciaAdicional: String = ""

    @SerializedName("Descripcion") var descripcion: String = ""

    @SerializedName("IdDomicilioOrden") var idDomicilioOrden: Int =  -1
    @SerializedName("Direccion") var direccion: String = ""
    @SerializedName("Localidad") var localidad: String = ""
    @SerializedName("Partido") var partido: String = ""
    @SerializedName("CodigoPostal") var codigoPostal: String = ""
    @SerializedName("Provincia") var provincia: String = ""
    @SerializedName("Pais") var pais: String = ""

    @SerializedName("Telefono") var telefono: String = ""
    @SerializedName("Email") var email: String = ""
    /**
     * Email and EMail are separate JSON keys bound to separate fields, and neither is filled from
     * the other here.
     */
    @SerializedName("EMail") var eMail: String = ""

    @SerializedName("Varchar1") var varchar1: String = ""
    @SerializedName("Varchar2") var varchar2: String = ""
    @SerializedName("Varchar3") var varchar3: String = ""
    @SerializedName("Varchar4") var varchar4: String = ""
    @SerializedName("Int1") var int1: String = ""
    @SerializedName("Int2") var int2: String = ""
    @SerializedName("EstadoPedido") var estadoPedido: String = ""
    @SerializedName("EstadoP") var estadoP: EstadoPedido? = EstadoPedido()
    @SerializedName("Items") var items: List<PedidoItem>? = emptyList()
    @SerializedName("Ordenes") var ordenes: List<Order>? = emptyList()

    @SerializedName("Cliente") var cliente: Cliente? = Cliente()
    @SerializedName("OperacionP") var operacionP: Operation? = Operation()

    @SerializedName("CantidadItems") var cantidadItems: Int? = 0
    @SerializedName("FechaEntrega") var fechaEntrega: String? = ""

    /**
     * Copies the address id, street, locality, district, province, country and coordinates onto
     * this order, overwriting what it held. The !! on latitud and longitud throws
     * NullPointerException when either is null, after the earlier fields have already been
     * overwritten.
     */
    fun setAddress(address: Address) {
        this.idDomicilioOrden =address.idDomicilioOrden
        this.direccion =address.direccion
        this.localidad =address.localidad
        this.partido =address.partido
        this.provincia =address.provincia
        this.pais =address.pais
        this.latitud =address.latitud!!
        this.longitud =address.longitud!!
    }
}
