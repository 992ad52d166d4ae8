/*
 * Lists the screen phases RouteStateActivity uses to swap loading and content views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas

enum class ScreenState {
    INITIAL_STATE,
    LOADING_STATE,
    ERROR_STATE,
    EMPTY_RESULT_STATE,
    LOADED_STATE
}
