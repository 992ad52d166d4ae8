/*
 * Request carrying viaje; modo defaults to 0 and isLPN to true.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class LoadControlLabelsRequest(
    val viaje: String,
    val modo: Int = 0,
    val isLPN: Boolean = true
)
