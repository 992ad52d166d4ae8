/*
 * Result envelope with error, warning and rollback flags plus an untyped entity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class D(
    val ErrorMessage: String,
    val HasError: Boolean,
    val HasWarning: Boolean,
    val Rollback: Boolean,
    val entity: Any
)
