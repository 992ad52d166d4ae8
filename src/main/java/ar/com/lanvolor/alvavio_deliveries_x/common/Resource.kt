package ar.com.lanvolor.alvavio_deliveries_x.common

/**
 * Een generieke klasse van de resource die gebruikt wordt bij het laden van data.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    /**
     * Success carries data only; message stays null.
     */
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
