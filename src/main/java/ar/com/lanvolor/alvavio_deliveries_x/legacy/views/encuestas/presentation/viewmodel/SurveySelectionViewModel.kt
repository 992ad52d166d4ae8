package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository.SurveyRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Clase que prepara los datos de encuestas para ser consumidos por la vista
 *
 * @constructor
 *
 * @param surveyRepository se inyecta el debido repositorio desde donde se obtienen los datos
 */
@HiltViewModel
class SurveySelectionViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository
): ViewModel() {

    /**
     * Contenedor interno de la lista de encuestas disponibles en el dispositivos
     */
    private val _surveyList = MutableLiveData<List<Maquina.Encuesta>>()

    /**
     * Read-only view of _surveyList; only this class assigns its values.
     */
    val surveyList: LiveData<List<Maquina.Encuesta>> = _surveyList

    /**
     * Id de los recursos a confirmar
     */
    private val _confirmations = MutableLiveData<List<Int>>()

    val confirmations: LiveData<List<Int>> = _confirmations

    /**
     * Se obtiene la lista de encuestas disponibles en el dispositivo desde el repositorio
     */
    fun retrieveSurveys() {
        // viewModelScope runs on the main thread, so assigning .value directly is allowed, and the
        // coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _surveyList.value = surveyRepository.retrieveSurveys()
        }
    }

    /**
     * Envia la solución de la encuesta entregada por el usuario
     *
     * @param resourceId identificador del recurso / parada a la que se le agrega la solución creada de la encuesta
     * @param surveySolution solución de la encuesta a guardar
     */
    fun answerSurvey(
        resourceId: Int,
        surveySolution: Parada.ParadaEncuestaSolucion
    ) {
        viewModelScope.launch {
            val resources = surveyRepository.answerSurvey(
                resourceId = resourceId,
                surveySolution = surveySolution
            )

            // Photo uploads and the confirmation both happen only when Respuestas is non-null; a
            // null list leaves confirmations unchanged.
            surveySolution.Respuestas?.let { responses ->
                responses.forEach { response ->
                    val resultId = resources.firstOrNull { resource ->
                        resource.IdEncuestaPregunta == response.IdPregunta&& resource.IdEncuestaPreguntaOrigen == response.IdEncuestaPreguntaOrigen
                    }?.IdEncuestaSolucionRespuestaRecurso

                    response.FotosEncuestaPath?.let { photos ->
                        // Desde la versión 10.162.0 no se agrega la extensión del archivo
                        val versionAnswerResource = if (RequestUtils.isMajor(10, 162, 0)) "" else ".jpg"
                        photos.forEach {
                            // One upload per photo path; -1 is sent as the resource id when no
                            // resource matched the response.
                            RequestUtils.createEncuestaSolucionArchivo(resourceId, resultId?: -1, "Recurso", it, versionAnswerResource, "", "guardarEncuestaSolucionRespuestaArchivoRecurso")
                        }
                    }
                }
                // Aqui se informaran a la vista la finalización de la encuesta
                _confirmations.value = mutableListOf(resourceId)
            }
        }
    }

}
