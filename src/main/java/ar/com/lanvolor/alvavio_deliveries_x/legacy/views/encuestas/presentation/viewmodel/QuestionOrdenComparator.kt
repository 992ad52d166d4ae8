/*
 * Orders survey questions by ascending Orden value, for sorting calls that take a Comparator.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

import kotlin.comparisons.compareValues

class QuestionOrdenComparator : Comparator<Maquina.EncuestaPregunta> {
    /**
     * Negative when o1 has the smaller Orden; zero when both are equal.
     */
    override fun compare(o1: Maquina.EncuestaPregunta, o2: Maquina.EncuestaPregunta): Int =
        compareValues(o1.Orden, o2.Orden)
}
