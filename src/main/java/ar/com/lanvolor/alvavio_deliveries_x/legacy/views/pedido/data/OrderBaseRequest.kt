/*
 * Builds a flat request from an OrderBase, plus a Fecha timestamp. Each class-body property copies
 * one OrderBase field when the object is constructed. Only orderBase and Fecha take part in the
 * generated equals, hashCode, toString and copy.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

import java.util.Date

data class OrderBaseRequest(
    var orderBase: OrderBase,
    var Fecha: Date = Date()
) {
    /**
     * These initializers read orderBase only once, so reassigning orderBase later leaves the
     * copied values unchanged. Calling copy() runs them again from the new orderBase.
     */
    var IdOperacion: Int = this.orderBase.idOperacion
    var ReferenciaExterna: String = this.orderBase.referenciaExterna
    var IdPedido: Int = this.orderBase.idPedido
    var ReferenciaAdicional: String = this.orderBase.referenciaAdicional
    var Descripcion: String = this.orderBase.descripcion
    var IdDomicilioOrden: Int = this.orderBase.idDomicilioOrden
    var Direccion: String = this.orderBase.direccion
    var Localidad: String = this.orderBase.localidad
    var Partido: String = this.orderBase.partido
    var CodigoPostal: String = this.orderBase.codigoPostal
    var Provincia: String = this.orderBase.provincia
    var Pais: String = this.orderBase.pais
    var Peso: Double = this.orderBase.peso
    var Volumen: Double = this.orderBase.volumen
    var Bultos: Int = this.orderBase.bultos
    var Pallets: Int = this.orderBase.pallets
    var Telefono: String = this.orderBase.telefono
    var Email: String = this.orderBase.email
    var Varchar1: String = this.orderBase.varchar1
    var Varchar2: String = this.orderBase.varchar2
    var Varchar3: String = this.orderBase.varchar3
    var Varchar4: String = this.orderBase.varchar4
    var Int1: String = this.orderBase.int1
    var Int2: String = this.orderBase.int2
    var Latitud: Double = this.orderBase.latitud
    var Longitud: Double = this.orderBase.longitud
}
