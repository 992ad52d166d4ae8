package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

import kotlin.comparisons.compareValues

/**
 * Define un comparador para ordenar una lista de preguntas.
 */
class SortQuestionsComparator : Comparator<Maquina.EncuestaPregunta> {

    /**
     * Ascending by Orden, with a null Orden before any non-null value.
     */
    override fun compare(p0: Maquina.EncuestaPregunta, p1: Maquina.EncuestaPregunta): Int {
        return compareValues(p0.Orden, p1.Orden)
    }
}
