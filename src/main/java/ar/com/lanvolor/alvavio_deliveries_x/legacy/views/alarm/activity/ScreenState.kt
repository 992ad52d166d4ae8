package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity

/**
 * Five screen display states, from initial through loading to loaded.
 */
enum class ScreenState {
    INITIAL_STATE, LOADING_STATE, ERROR_STATE, EMPTY_RESULT_STATE, LOADED_STATE
}
