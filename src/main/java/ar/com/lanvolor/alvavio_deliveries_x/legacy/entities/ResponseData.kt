/*
 * Generic wrapper whose single property d carries a payload of any type T.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class ResponseData<T>(
    val d: T
)
