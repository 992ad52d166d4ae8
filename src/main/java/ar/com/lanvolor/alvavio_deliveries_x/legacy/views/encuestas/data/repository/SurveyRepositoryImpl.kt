/*
 * Loads the resource's surveys from a JSON array cached in shared preferences and posts a
 * completed survey through Volley. Answering maps each stored answer to a DTORespuestas,
 * serializes the request with Gson and suspends the caller until a Volley listener resumes it.
 * Neither method throws to its caller: a failed read yields no surveys, and a failed request
 * yields no results.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.repository

import android.content.Context
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuestaRecurso
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.DTORespuestas
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveAnswerResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyListResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveySolutionRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository.SurveyRepository
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SurveyRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SurveyRepository {
    /**
     * The stored value must be a JSON array; if the key is missing, the default empty string makes
     * JSONArray throw and the catch below returns an empty list.
     */
    override suspend fun retrieveSurveys(): List<Maquina.Encuesta> = try {
        // aquí se obtiene la lista de encuestas del recurso desde sharedPreferences
        val surveys: String = SharedPreferencesHelper.getString(context,
            "EncuestasRecurso", "")

        // The array is wrapped as {"d": [...]} so that SurveyListResponse, which holds the list as
        // d, can parse it; for example a stored "[]" becomes {"d":[]} and returns no surveys.
        val surveysObject = JSONObject()
        surveysObject.put("d", JSONArray(surveys))

        val response =
            Gson().fromJson(surveysObject.toString(), SurveyListResponse::class.java)

        response.d
    } catch (e: Exception) {
        // se maneja la excepcion devolviendo la lista vacía
        emptyList()
    }

    /**
     * suspendCoroutine bridges Volley's callbacks, keeping the coroutine suspended until the
     * success or error listener calls resume.
     */
    override suspend fun answerSurvey(
        resourceId: Int,
        surveySolution: Parada.ParadaEncuestaSolucion
    ): List<EncuestaSolucionRespuestaRecurso> = suspendCoroutine { continuation ->
        val gson = Gson()

        val response = Response.Listener<JSONObject> {
            // The reply is read as SurveAnswerResponse and the caller receives its d.entity list.
            val parsedResponse = gson.fromJson(it.toString(), SurveAnswerResponse::class.java)
            continuation.resume(parsedResponse.d.entity)
        }

        val error = Response.ErrorListener {
            // Any request failure resumes with an empty list, and the error itself is not passed
            // on.
            continuation.resume(emptyList())
        }

        // Each answer becomes one DTORespuestas, in the same order, with its question id given to
        // the constructor and the other fields copied over.
        val answersList = surveySolution.Respuestas.map {
            DTORespuestas(it.IdPregunta).apply {
                IdEncuestaPreguntaOpcionRespuesta = it.IdEncuestaPreguntaOpcionRespuesta
                IdPregunta = it.IdPregunta
                IdEncuestaPreguntaOpcionRespuesta = it.IdEncuestaPreguntaOpcionRespuesta
                IdEncuestaPreguntaOrigen = it.IdEncuestaPreguntaOrigen
                Respuesta = it.Respuesta
                FotosEncuestaPath = it.FotosEncuestaPath
                FotosEncuesta = it.FotosEncuesta
                Observaciones = it.Observaciones
                Iteracion = it.Iteracion
            }
        }

        // The request is serialized by Gson and parsed back into a JSONObject, the body type
        // JSONReq takes.
        val json = JSONObject(
            gson.toJson(
                SurveySolutionRequest(
                    resourceId,
                    surveySolution.IdEncuesta,
                    answersList
                )
            )
        )


        JSONReq(
            Request.Method.POST,
            RequestUtils.makeUrl("responderEncuestasRecurso"),
            json,
            response,
            error
        ).apply {
            // Response caching is turned off, then the request is added to the queue held by
            // RequestManager's singleton.
            setShouldCache(false)
            RequestManager.getInstance().queue().add(this)
        }
    }
}
