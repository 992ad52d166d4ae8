package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity

/**
 * Three alert states by treatment: none, in progress, finished.
 */
enum class AlertState {
    WITHOUT_TREATMENT,
    TREATMENT_IN_PROGRESS,
    TREATMENT_FINISHED
}
