/*
 * Generic result that carries error, warning and rollback flags with a typed entity; ErrorMessage
 * is typed Any.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class TypedBooleanResponse<T>(
    val ErrorMessage: Any,
    val HasError: Boolean,
    val HasWarning: Boolean,
    val Rollback: Boolean,
    val entity: T
)
