/*
 * Carries the creation call's error, warning and rollback flags, message and new order content.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseCreationBody(
    val HasError: Boolean,
    val HasWarning: Boolean,
    val Rollback: Boolean,
    val ErrorMessage: String,
    val entity: OrderBaseCreationContent
)
