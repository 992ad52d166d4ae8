/*
 * Holds the DataStore preferences file name as a constant.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.util

class DiClass {
    companion object {
        const val DATASTORE_PREFERENCES_FILE = "prefs"
    }
}
