package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

/**
 * Esta respuesta puede ser la serializacion de un Pedido o de una Etiqueta
 */
data class PedidoEtiquetaResponse(
    val IdObject: Int,
    val Object: OrderBase
)
