/*
 * Holds a list of survey answers. For each local answer that has photo paths, it looks up the held
 * answer with the same question id and origin question id. It then passes every photo path to
 * RequestUtils.createEncuestaSolucionArchivo, filed under that held answer's id, together with the
 * resource id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuesta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils

data class SurveyAnswerOfflineListResponse(
    val ListadoEncuestaSolcuionRespuesta: List<EncuestaSolucionRespuesta>
) {
    // Registers the photos of each local answer against the matching stored answer id (-1 if none matches)
    fun filter(
        remoteAnwers: List<EncuestaSolucionRespuesta>,
        localAnswers: List<EncuestaSolucionRespuesta>,
        resourceId: Int
    ) {
        for (respuesta: EncuestaSolucionRespuesta in localAnswers) {
            // find returns only the first match, so any later duplicates are ignored; when nothing
            // matches, respuesta2 is null.
            val respuesta2 = ListadoEncuestaSolcuionRespuesta.find {
                it.IdEncuestaPregunta == respuesta.IdEncuestaPregunta &&
                        it.IdEncuestaPreguntaOrigen == respuesta.IdEncuestaPreguntaOrigen
            }
            val integer = respuesta2?.IdEncuestaSolucionRespuesta
            val fotos = respuesta.FotosEncuestaPath
            // Answers without photo paths produce no calls.
            if (fotos != null) {
                // The extension argument is empty when RequestUtils.isMajor(10, 162, 0) holds,
                // otherwise ".jpg".
                val s: String = if (RequestUtils.isMajor(10, 162, 0)) "" else ".jpg"
                for (s1 in fotos) {
                    RequestUtils.createEncuestaSolucionArchivo(
                        resourceId,
                        integer ?: -1,
                        "Parada",
                        s1,
                        s,
                        "",
                        "guardarEncuestaSolucionRespuestaArchivo"
                    )
                }
            }
        }
    }
}
