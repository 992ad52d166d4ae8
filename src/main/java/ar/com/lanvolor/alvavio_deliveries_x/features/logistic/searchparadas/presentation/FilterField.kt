/*
 * Criteria a search can filter stops by, passed in the launching intent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.presentation

enum class FilterField {
    DOMICILIO_ORDEN
}
