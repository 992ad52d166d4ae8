package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

import kotlin.comparisons.compareValues

/**
 * Define un comparador para ordenar una lista de preguntas.
 */
class FilterSourceQuestionComparator : Comparator<Maquina.EncuestaPregunta> {

    /**
     * Ascending by Orden; equal values return 0, so a stable sort keeps their original order.
     */
    override fun compare(p0: Maquina.EncuestaPregunta, p1: Maquina.EncuestaPregunta): Int {
        return compareValues(p0.Orden, p1.Orden)
    }
}
