package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

import java.io.Serializable

/**
 * Objeto que representa una contestación parcial durante el transcurso de una encuesta
 */
data class SurveyModel(
    var currentQuestionIndex: Int = -1,
    var currentPageIndex: Int = -1,
    var questionList: List<Maquina.EncuestaPregunta> = mutableListOf(),
    var answerList: MutableList<Parada.ParadaEncuestaRespuesta> = mutableListOf(),
    var surveyPageList: MutableList<Pair<String, MutableList<Maquina.EncuestaPregunta>>> = mutableListOf(),
    var isBranched: Boolean = false,
    var isIterative: Boolean = false,
    var isFinished: Boolean = false
): Serializable
