package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import java.io.Serializable

/**
 * Respuesta del tipo fecha con su fecha y hora (inicio y fin)
 */
data class DateAnswer (
    var date: String = "01 /01/ 2021",
    var initTime: String = "12:00",
    var endTime: String = "12:00"
): Serializable
