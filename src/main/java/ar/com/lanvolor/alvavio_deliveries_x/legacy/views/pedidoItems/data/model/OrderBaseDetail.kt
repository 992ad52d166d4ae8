/*
 * Describes one order's header record: bundle count, weight, volume, departure and arrival depots,
 * address, status and operation, each given as ids and display text. It also has five mutable
 * slots for related objects, which start out empty and can be replaced later.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.EstadoPedido
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.Operation

/**
 * Only the five var properties have defaults, so every other value, including __type, must be
 * supplied when an instance is built. FechaInicioPlan and Vehiculo are typed Any, and Direccion is
 * the only nullable field.
 */
data class OrderBaseDetail(
    val Bultos: Int,
    val DepositoLlegada: String,
    val DepositoSalida: String,
    val Descripcion: String,
    val Domicilio: String,
    val Direccion: String?,
    val EstadoPedido: String,
    val FechaInicioPlan: Any,
    val IdDepositoLlegada: Int,
    val IdDepositoSalida: Int,
    val IdDomicilioOrden: Int,
    val IdEstadoPedido: Int,
    val IdOperacion: Int,
    val IdPedido: Int,
    val Operacion: String,
    val Peso: Double,
    val ReferenciaExterna: String,
    val Vehiculo: Any,
    val Volumen: Double,
    var EstadoP: EstadoPedido = EstadoPedido(),
    var Items: List<PedidoItem> = emptyList(),
    var Ordenes: List<Order> = emptyList(),
    var Cliente: Cliente = Cliente(),
    var OperacionP: Operation = Operation(),
    val __type: String
)
