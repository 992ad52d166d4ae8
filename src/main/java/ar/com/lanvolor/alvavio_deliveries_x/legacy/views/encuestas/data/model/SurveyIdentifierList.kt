/*
 * Wraps a list of SurveyIdentifier entries in a single object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class SurveyIdentifierList(
    val surveysList: List<SurveyIdentifier>
)
