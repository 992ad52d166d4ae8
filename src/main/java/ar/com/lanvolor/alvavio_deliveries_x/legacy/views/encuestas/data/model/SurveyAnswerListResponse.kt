/*
 * Holds the stored survey answers, and in filter matches each local answer to one of them by
 * question id and origin question id, then submits every photo path of that local answer through
 * RequestUtils.createEncuestaSolucionArchivo.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuesta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils

data class SurveyAnswerListResponse(
    val ListadoEncuestaSolcuionRespuesta: List<EncuestaSolucionRespuesta>,
) {

    // Queues each local answer's photos, linked to the matching stored answer id (-1 when none matches).
    fun filter(
        remoteAnwers: List<EncuestaSolucionRespuesta>,
        localAnswers: List<Parada.ParadaEncuestaRespuesta>,
        resourceId: Int
    ) {
        for (respuesta in localAnswers) {

            // Both ids must match, and firstOrNull takes the earliest hit, so later duplicates in
            // the stored list are never used.
            val respuesta2 = ListadoEncuestaSolcuionRespuesta.firstOrNull {
                it.IdEncuestaPregunta == respuesta.IdPregunta && it.IdEncuestaPreguntaOrigen == respuesta.IdEncuestaPreguntaOrigen
            }

            val idEncuestaSolucionRespuesta = respuesta2?.IdEncuestaSolucionRespuesta

            // A null photo list skips this answer, and an empty one queues nothing.
            respuesta.FotosEncuestaPath?.let { paths ->
                val extension = if (RequestUtils.isMajor(10, 162, 0)) "" else ".jpg"
                // Every photo of one answer shares the same answer id and extension.
                paths.forEach { filePath ->
                    RequestUtils.createEncuestaSolucionArchivo(
                        resourceId,
                        idEncuestaSolucionRespuesta ?: -1,
                        "Parada",
                        filePath,
                        extension,
                        "",
                        "guardarEncuestaSolucionRespuestaArchivo"
                    )
                }
            }
        }
    }
}
