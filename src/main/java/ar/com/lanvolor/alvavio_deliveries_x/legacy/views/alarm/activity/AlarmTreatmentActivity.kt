/*
 * Shows one alarm's detail, its recorded actions and its treatment stage, and lets the user log an
 * anomaly action or close the alarm through a remote service. onCreate reads the alarm and
 * shipment from the intent, builds the anomaly spinner from the app-wide catalog, shows the loader
 * and calls refreshAlarmState, which posts two independent Volley requests. The detail reply fills
 * the panel and picks a treatment stage, and the actions reply fills the list. Saving checks the
 * form with getError, posts a single action, then refreshes and, for anomalies that allow
 * automatic treatment, chains the close request. currentAlarm and currentAnomaly are mutable state
 * shared by every request builder and reply callback.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.format.DateFormat
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Alarm
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmAction
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmType
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Anomalia
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.adapter.AlarmActionsAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmActionsResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmDetailRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmDetailResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmsActionHandleRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmsActionRequest

import com.android.volley.Request
import com.google.gson.Gson

import org.joda.time.DateTime
import org.json.JSONObject

/**
 * The nullable fields below hold the screen's state, and Volley delivers each reply callback on
 * the main thread, so the callbacks can touch views directly.
 */
class AlarmTreatmentActivity : AppCompatActivity() {

    /**
     * Comes from the intent and is patched in place with the treatment fields of each detail
     * reply; the save and close requests read it with !!, so they throw if the intent carried no
     * alarm.
     */
    private var currentAlarm: Alarm? = null
    private var currentShipment: Viaje? = null
    private var alarmActionsAdapter: AlarmActionsAdapter? = null
    private var alarmType: AlarmType? = null
    /**
     * The last anomaly taken from the spinner. Choosing the placeholder does not clear it, and
     * saveAlarmAction overwrites it by matching the selected text, so after a save it drives the
     * automatic-treatment branches.
     */
    private var currentAnomaly: Anomalia? = null
    /**
     * Written by handleTreatment with the stage derived from the latest detail reply.
     */
    private var actualState: AlertState = AlertState.WITHOUT_TREATMENT
    /**
     * Replaced as a whole by each actions reply.
     */
    private var alarmActions: MutableList<AlarmAction> = ArrayList()
    private var alarmTypes: MutableList<AlarmType> = ArrayList()
    /**
     * Index 0 is the placeholder entry added in onCreate, and the catalog entries follow in the
     * catalog's index order.
     */
    private var anomalyList: MutableList<Anomalia> = ArrayList()
    var adapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_treatment)

        // Flips the detail panel between shown and gone each time the button is pressed.
        findViewById<Button>(R.id.a_alarm_treatment_alarm_detail_visibility_button).setOnClickListener{
            findViewById<LinearLayout>(R.id.a_alarm_treatment_alarm_detail_container).visibility =
                if (findViewById<LinearLayout>(R.id.a_alarm_treatment_alarm_detail_container).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // The detail panel starts collapsed; only the finished stage expands it again on its own.
        findViewById<LinearLayout>(R.id.a_alarm_treatment_alarm_detail_container).visibility = View.GONE

        // A nullable cast: a missing extra gives null, but an extra of another type throws
        // ClassCastException.
        currentAlarm = intent.extras?.get("currentAlarm") as Alarm?
        currentShipment = intent.extras?.get("currentShipment") as Viaje?

        val  tiposAlarma = UNIApp.getMaquina().tiposAlarma

        // Copies the values by index; the keys are not kept.
        for ( i in 0 until tiposAlarma.size() ) {
            tiposAlarma.keyAt(i)
            val item = tiposAlarma.valueAt(i)
            alarmTypes.add(item)
        }

        val anomalias = UNIApp.getMaquina().anomalias

        // The placeholder is marked active so that it survives the filter below and stays at
        // spinner position 0, which keeps spinner positions equal to indexes in the filtered list.
        anomalyList.add(Anomalia(Activo = true,Descripcion = getString(R.string.seleccione_una_opcion)))
        for ( i in 0 until anomalias.size() ) {
            anomalias.keyAt(i)
            val item = anomalias.valueAt(i)
            anomalyList.add(item)
        }

        // An alarm with no id falls back to type 0.
        alarmType = UNIApp.getMaquina().getTipoAlarma(currentAlarm?.IdTipoAlarma ?: 0)
        // Only active entries appear. For example, with the catalog [A active, B inactive, C
        // active] the items are [placeholder, A, C], and position 2 maps to C.
        val items =  anomalyList.filter { it.Activo }.map { it.Descripcion }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).adapter = adapter
        findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder, so currentAnomaly and the comment box keep their
                // previous values.
                if (position>0){
                    // Filtering again gives the same list the adapter was built from, so the
                    // position indexes it directly.
                    currentAnomaly = anomalyList.filter { it.Activo }[position]
                    findViewById<LinearLayout>(R.id.a_alarm_treatment_action_comment_container).visibility = if (currentAnomaly?.RequiereDescripcion == true) View.VISIBLE else View.GONE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // The loader stays up until the detail reply, or its error, switches to the loaded state.
        handleScreenState(ScreenState.INITIAL_STATE)
        refreshAlarmState()
        findViewById<Button>(R.id.a_alarm_treatment_cancel_button).setOnClickListener{
            finish()
        }
    }

    /**
     * Fires both requests with no ordering between them; either reply may arrive first, and each
     * one updates only its own part of the screen.
     */
    private fun refreshAlarmState() {
        retrieveAlarmDetail()
        retrieveActions()
    }

    /**
     * Fills the detail panel from currentAlarm and derives the treatment stage, and does nothing
     * when there is no alarm. It runs after each detail reply has copied the treatment fields in.
     */
    private fun buildAlarmDetail() {
        currentAlarm?.let { alarm ->
            val color: Int = Parser.parse_color(alarm.Color)
            findViewById<TextView>(R.id.a_alarm_treatment_alarm_criticality_text_view).setTextColor(color)
            // The cast expects the container background to be a GradientDrawable; any other
            // drawable throws ClassCastException here.
            val bgShape = findViewById<RelativeLayout>(R.id.a_alarm_treatment_alarm_criticality_container).background as GradientDrawable
            bgShape.setStroke(1, color)
            findViewById<TextView>(R.id.a_alarm_treatment_alarm_value_text_view).text = alarm.IdAlarma.toString()
            findViewById<TextView>(R.id.a_alarm_treatment_alarm_criticality_text_view).text = alarm.Criticidad.trim()
            findViewById<TextView>(R.id.a_alarm_treatment_alarm_type_value_text_view).text = alarmType?.Descripcion
            findViewById<TextView>(R.id.a_alarm_treatment_shipment_value_text_view).text = alarm.IdViaje.toString()
            findViewById<ULabelValueRow>(R.id.a_alarm_treatment_carrier_name_text_view).setValueText(
                alarm.Transporte
            )
            findViewById<ULabelValueRow>(R.id.a_alarm_treatment_domain_text_view).setValueText(
                alarm.Dominio
            )
            findViewById<ULabelValueRow>(R.id.a_alarm_treatment_output_deposit_text_view).setValueText(
                currentShipment?.depositoSalidaDescripcion
            )
            val timeCloseAlarm = Utils.parseDate(alarm.FechaCierre)
            // A timestamp is shown only when it is positive; otherwise the row keeps whatever text
            // it had.
            if (timeCloseAlarm > 0) {
                findViewById<ULabelValueRow>(R.id.a_alarm_treatment_event_text_view).setValueText(
                    DateFormat.format("d/MM/yy HH:mm", timeCloseAlarm)
                )
            }
            val dateInitLoadAndUnload = Utils.parseDate(alarm.FechaHoraEvento)
            if (dateInitLoadAndUnload > 0) {
                findViewById<ULabelValueRow>(R.id.a_alarm_treatment_load_init_date_text_view).setValueText(
                    DateFormat.format("d/MM/yy HH:mm", dateInitLoadAndUnload)
                )
            }
            findViewById<ULabelValueRow>(R.id.a_alarm_treatment_shipment_reference_text_view).setValueText(
                alarm.Viaje__ReferenciaExterna
            )
            findViewById<ULabelValueRow>(R.id.a_alarm_treatment_procedure_text_view).setValueText(
                alarmType?.Procedimiento ?: ""
            )
            // Stage precedence: finished wins over any user name, a null or blank user means
            // untreated, and any other name means in progress. For example, Tratada=false with
            // UsuarioEnTratamiento="x" gives TREATMENT_IN_PROGRESS.
            val userName: String = alarm.UsuarioEnTratamiento  ?: ""
            if (alarm.Tratada) {
                handleTreatment(AlertState.TREATMENT_FINISHED)
            } else if (userName.isEmpty()) {
                handleTreatment(AlertState.WITHOUT_TREATMENT)
            } else {
                handleTreatment(AlertState.TREATMENT_IN_PROGRESS)
            }
        }
    }

    /**
     * Records the stage, then repaints the indicators and controls for it.
     */
    private fun handleTreatment(state: AlertState) {
        actualState = state
        handleAlarmState(state)
    }

    /**
     * Resets every stage indicator to gray and hides every stage-dependent control, then colors
     * and reveals only what the given stage needs, so repeated refreshes never leave controls from
     * an earlier stage visible.
     */
    private fun handleAlarmState(state: AlertState) {

        var color: Int = resources.getColor(R.color.gray)
        findViewById<TextView>(R.id.a_alarm_treatment_init_state_text_view).setTextColor(color)
        findViewById<ImageView>(R.id.a_alarm_treatment_init_state_icon).setColorFilter(color)
        findViewById<View>(R.id.a_alarm_treatment_start_divider).setBackgroundColor(color)

        findViewById<TextView>(R.id.a_alarm_treatment_in_progress_state_text_view).setTextColor(color)
        findViewById<ImageView>(R.id.a_alarm_treatment_in_progress_state_icon).setColorFilter(color)
        findViewById<TextView>(R.id.a_alarm_treatment_finished_state_text_view).setTextColor(color)
        findViewById<ImageView>(R.id.a_alarm_treatment_finished_state_icon).setColorFilter(color)
        findViewById<View>(R.id.a_alarm_treatment_end_divider).setBackgroundColor(color)

        findViewById<LinearLayout>(R.id.a_alarm_treatment_actions_detail_section_container).visibility = View.GONE
        findViewById<Button>(R.id.a_alarm_treatment_reverse_treatment_button).visibility = View.GONE
        findViewById<Button>(R.id.a_alarm_treatment_finish_treatment_button).visibility = View.GONE
        findViewById<LinearLayout>(R.id.a_alarm_treatment_action_comment_container).visibility = View.GONE
        // Returning to the placeholder and clearing the text empties the form on each refresh.
        // This does not reset currentAnomaly, because the listener ignores position 0.
        findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).setSelection(0)
        findViewById<EditText>(R.id.a_alarm_treatment_description_edit_text).setText("")

        when (state) {
            // Untreated: red start marker and no treatment buttons. The comment box follows the
            // alarm type's description flag, which overrides whatever the anomaly listener set.
            AlertState.WITHOUT_TREATMENT -> {
                color = resources.getColor(R.color.red)
                findViewById<TextView>(R.id.a_alarm_treatment_init_state_text_view).setTextColor(color)
                findViewById<ImageView>(R.id.a_alarm_treatment_init_state_icon).setColorFilter(color)
                findViewById<View>(R.id.a_alarm_treatment_start_divider).setBackgroundColor(color)
                findViewById<LinearLayout>(R.id.a_alarm_treatment_treatment_actions_button_container).visibility = View.GONE
                alarmType?.let {
                    findViewById<LinearLayout>(R.id.a_alarm_treatment_action_comment_container).visibility = if (alarmType?.RequiereDescripcion == true) View.VISIBLE else View.GONE
                }
            }
            // In progress: an orange marker, the treatment buttons with finish shown, and the
            // comment box following the alarm type's flag.
            AlertState.TREATMENT_IN_PROGRESS -> {
                color = resources.getColor(R.color.orange)
                findViewById<TextView>(R.id.a_alarm_treatment_in_progress_state_text_view).setTextColor(color)
                findViewById<ImageView>(R.id.a_alarm_treatment_in_progress_state_icon).setColorFilter(color)
                findViewById<View>(R.id.a_alarm_treatment_end_divider).setBackgroundColor(color)
                findViewById<LinearLayout>(R.id.a_alarm_treatment_treatment_actions_button_container).visibility = View.VISIBLE
                findViewById<Button>(R.id.a_alarm_treatment_finish_treatment_button).visibility = View.VISIBLE
                alarmType?.let {
                    findViewById<LinearLayout>(R.id.a_alarm_treatment_action_comment_container).visibility = if (alarmType?.RequiereDescripcion == true) View.VISIBLE else View.GONE
                }
            }
            // Finished: hides the action form, shows the recorded actions and expands the alarm
            // detail.
            AlertState.TREATMENT_FINISHED -> {
                color = resources.getColor(R.color.colorLime_x)
                findViewById<TextView>(R.id.a_alarm_treatment_finished_state_text_view).setTextColor(color)
                findViewById<ImageView>(R.id.a_alarm_treatment_finished_state_icon).setColorFilter(color)
                findViewById<View>(R.id.a_alarm_treatment_end_divider).setBackgroundColor(color)
                findViewById<LinearLayout>(R.id.a_alarm_treatment_actions_section_container).visibility = View.GONE
                findViewById<LinearLayout>(R.id.a_alarm_treatment_actions_detail_section_container).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.a_alarm_treatment_alarm_detail_container).visibility = View.VISIBLE
            }
            else -> { }
        }

    }

    /**
     * Switches between the loader and the main content; the initial and loading states look the
     * same.
     */
    private fun handleScreenState(screenState: ScreenState) {
        when(screenState) {
            ScreenState.EMPTY_RESULT_STATE -> {
                throw NotImplementedError()
            }
            ScreenState.ERROR_STATE -> {
                throw NotImplementedError()
            }
            ScreenState.INITIAL_STATE -> {
                findViewById<RelativeLayout>(R.id.a_alarm_treatment_loader_container).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.a_alarm_treatment_main_container).visibility = View.GONE
            }
            ScreenState.LOADED_STATE -> {
                findViewById<RelativeLayout>(R.id.a_alarm_treatment_loader_container).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.a_alarm_treatment_main_container).visibility = View.VISIBLE
            }
            ScreenState.LOADING_STATE -> {
                findViewById<RelativeLayout>(R.id.a_alarm_treatment_loader_container).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.a_alarm_treatment_main_container).visibility = View.GONE
            }
        }
    }

    /**
     * Public with a single View parameter, the signature that layout onClick attributes need.
     */
    fun alarmListButtonHandler(v: View) {
        finish()
    }

    /**
     * Closes the alarm right away, without saving an action first.
     */
    fun handleAlarmButtonHandler(v: View) {
        handleAlarmAction()
    }

    fun showTreatmentDialogDialog(v: View) {

    }

    /**
     * Saves only when validation returns -1; otherwise getError has already shown the matching
     * warning dialog.
     */
    fun saveActionButtonHandler(v: View) {
        if (getError() == -1) {
            saveAlarmAction()
        }
    }

    /**
     * A dismiss-only warning; the save has already been stopped by the caller.
     */
    private fun requiredAnomalyDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.txt_warning))
        builder.setMessage(getString(R.string.provideAnAnomaly))
        builder.setPositiveButton(getString(R.string.action_aceptar)) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * A dismiss-only warning shown when the chosen anomaly needs a description and none was typed.
     */
    private fun requiredDescriptionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.txt_warning))
        builder.setMessage(getString(R.string.error_descripcion_invalida))
        builder.setPositiveButton(getString(R.string.action_aceptar)) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Builds a new adapter on each actions reply and passes it the full anomaly list, placeholder
     * included, together with the actions.
     */
    private fun configAlarmActionsRecyclerView(actions: MutableList<AlarmAction>) {
        findViewById<RecyclerView>(R.id.a_alarm_treatment_actions_recycler_view).layoutManager = LinearLayoutManager(this)
        alarmActionsAdapter = AlarmActionsAdapter(this, anomalyList, actions)
        findViewById<RecyclerView>(R.id.a_alarm_treatment_actions_recycler_view).adapter = alarmActionsAdapter
    }

    // Returns -1 when the form is valid, 1 when no anomaly is selected, 2 when a required description is missing
    fun getError(): Int {
        val anomalyName: String = findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).selectedItem.toString()
        val descriptionEditText: Editable? = findViewById<EditText>(R.id.a_alarm_treatment_description_edit_text).text
        // This value is the selected spinner position, so the placeholder at 0 counts as no
        // anomaly.
        val descriptionLen =  findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).selectedItemPosition
        var error = -1
        if (anomalyName.length == 0 || descriptionLen == 0) {
            error = 1
        } else  if (currentAnomaly?.RequiereDescripcion == true && (descriptionEditText == null || descriptionEditText.toString().length == 0 )) {
            error = 2
        }

        // The dialog is shown here, so callers only need to test the returned code.
        handleError(error)

        return error
    }

    private fun handleError(error: Int) {
        when(error) {
            1 -> requiredAnomalyDialog()
            2 -> requiredDescriptionDialog()
        }
    }

    /**
     * Posts the alarm id to obtenerAlarma. When currentAlarm is null, Kotlin's nullable toString
     * turns the id into the text "null".
     */
    private fun retrieveAlarmDetail() {
        val gson = Gson()
        val alarmDetailRequest: AlarmDetailRequest = AlarmDetailRequest(currentAlarm?.IdAlarma.toString())
        val alarmDetailData: String = gson.toJson(alarmDetailRequest, AlarmDetailRequest::class.java)
        val jsonBody = JSONObject(alarmDetailData)
        val url: String = RequestUtils.makeUrl("obtenerAlarma")

        val req = JSONReq(
            Request.Method.POST,
            url,
            jsonBody,
            { response ->
                handleScreenState(ScreenState.LOADED_STATE)
                // Only the three treatment fields are copied into currentAlarm; the rest of the
                // panel still comes from the intent extra.
                val alarmDetailResponse = gson.fromJson<AlarmDetailResponse>(response.toString(),AlarmDetailResponse::class.java)

                // A null parse result shows a no-results toast and leaves the panel and stage as
                // they were.
                alarmDetailResponse?.let {
                    currentAlarm?.let { alarmToShow ->
                        alarmToShow.UsuarioTratamiento = alarmDetailResponse.d.UsuarioTratamiento
                        alarmToShow.UsuarioEnTratamiento = alarmDetailResponse.d.UsuarioEnTratamiento
                        alarmToShow.Tratada = alarmDetailResponse.d.Tratada
                    }

                    buildAlarmDetail()

                } ?: run {
                            Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.without_results), Toast.LENGTH_LONG).show()
                }
            },
            { error ->
                handleScreenState(ScreenState.LOADED_STATE)
                // On failure the main content is still revealed, and any values a reply would have
                // filled stay as they were.
                Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show() }
        )

        // Caching is off so that every refresh reads the server's current state.
        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    /**
     * Sends the same body as the detail request, but to obtenerAcciones. It never touches the
     * loader, so the list may fill while the loader still covers it.
     */
    private fun retrieveActions() {
        val gson = Gson()
        val alarmDetailRequest: AlarmDetailRequest = AlarmDetailRequest(currentAlarm?.IdAlarma.toString())
        val alarmDetailData: String = gson.toJson(alarmDetailRequest, AlarmDetailRequest::class.java)
        val jsonBody = JSONObject(alarmDetailData)
        val url: String = RequestUtils.makeUrl("obtenerAcciones")

        val req = JSONReq(
            Request.Method.POST,
            url,
            jsonBody,
            { response ->
                val alarmActionsResponse = gson.fromJson<AlarmActionsResponse>(response.toString(),AlarmActionsResponse::class.java)
                alarmActionsResponse?.let {
                    // Copies the reply's list into a mutable list and then hands it to a fresh
                    // adapter.
                    alarmActions =  alarmActionsResponse.d.toMutableList()
                    configAlarmActionsRecyclerView(alarmActions)
                } ?: run {
                            Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.without_results), Toast.LENGTH_LONG).show()
                }
            },
            { error ->
                Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show()
            }
        )

        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    /**
     * Posts the given actions to guardarAcciones with the alarm id, showing the loader until the
     * reply or error arrives.
     */
    private fun saveAlarmActions(alarmActions:  MutableList<AlarmAction>) {
        val gson = Gson()
        val alarmsActionRequest: AlarmsActionRequest = AlarmsActionRequest(IdAlarma = currentAlarm!!.IdAlarma, acciones = alarmActions)
        val alarmsActionData: String = gson.toJson(alarmsActionRequest, AlarmsActionRequest::class.java)
        val jsonBody = JSONObject(alarmsActionData)
        val url: String = RequestUtils.makeUrl("guardarAcciones")

        handleScreenState(ScreenState.LOADING_STATE)

        val req = JSONReq(
            Request.Method.POST,
            url,
            jsonBody,
            { response ->
                handleScreenState(ScreenState.LOADED_STATE)

                val booleanResponse = gson.fromJson<BooleanResponse>(response.toString(),BooleanResponse::class.java)
                booleanResponse?.let {
                    Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.datos_cargados_exitosamente), Toast.LENGTH_LONG).show()
                    // After a successful save the screen refreshes, and if the resolved anomaly
                    // allows automatic treatment the close request is also posted. The refresh and
                    // the close then run in parallel.
                    refreshAlarmState()
                    currentAnomaly?.let {
                        if (it.PermiteTratamientoAutomatico) {
                            handleAlarmAction()
                        }
                    }
                } ?: run {
                            Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.without_results), Toast.LENGTH_LONG).show()
                }
            },
            { error ->
                handleScreenState(ScreenState.LOADED_STATE)
                Toast.makeText(this@AlarmTreatmentActivity, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show()
            }
        )

        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    /**
     * Closes the alarm through tratarAlarma with an empty action list and the given closing
     * timestamp.
     */
    private fun handleAlarmActions(treatmentDate: String) {
        val gson = Gson()

        val alarmsActionRequest: AlarmsActionHandleRequest = AlarmsActionHandleRequest(IdAlarma = currentAlarm!!.IdAlarma, acciones = emptyList(), fechaCierre = treatmentDate)
        val alarmsActionData: String = gson.toJson(alarmsActionRequest, AlarmsActionHandleRequest::class.java)
        val jsonBody = JSONObject(alarmsActionData)
        val url: String = RequestUtils.makeUrl("tratarAlarma")

        handleScreenState(ScreenState.LOADING_STATE)
        val req = JSONReq(
            Request.Method.POST,
            url,
            jsonBody,
            { response ->
                handleScreenState(ScreenState.LOADED_STATE)
                val booleanResponse = gson.fromJson<BooleanResponse>(response.toString(),BooleanResponse::class.java)
                booleanResponse?.let {
                    // With automatic treatment the screen closes instead of refreshing;
                    // currentAnomaly is whatever the last save or spinner selection left behind.
                    if (currentAnomaly?.PermiteTratamientoAutomatico == true) {
                        finish()
                    } else {
                        refreshAlarmState()
                    }
                } ?: run {
                            // A null parse result only shows a toast; the stage is not refreshed.
                            Toast.makeText(this@AlarmTreatmentActivity, "Sin resultados", Toast.LENGTH_LONG).show()
                }
            },
            { error -> handleScreenState(ScreenState.LOADED_STATE)
                Toast.makeText(this@AlarmTreatmentActivity, "error", Toast.LENGTH_LONG).show()
            }
        )

        // Caching is off, as for the other requests.
        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    /**
     * Builds one action stamped with the current time from the typed description and the selected
     * anomaly, then saves it.
     */
    private fun saveAlarmAction() {
        // Joda's DateTime.toString gives an ISO 8601 timestamp with the zone offset.
        val treatmentDate =  DateTime.now().toString()
        val anomalyName: String = findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner).selectedItem.toString()
        val description = findViewById<EditText>(R.id.a_alarm_treatment_description_edit_text).text.toString()
        // Resolves the anomaly by its visible text, so the first entry with that description wins,
        // inactive ones included; no match yields a default Anomalia, and its id is the one sent.
        currentAnomaly = anomalyList.firstOrNull { it.Descripcion == anomalyName } ?: Anomalia()
        // The !! calls throw if there is no alarm; the anomaly is never null here because of the
        // fallback above.
        val alarmAction = AlarmAction(Descripcion = description, FechaHora = treatmentDate, IdAlarma = currentAlarm!!.IdAlarma, IdAnomalia = currentAnomaly!!.IdAnomalia)
        val actionList: MutableList<AlarmAction> =  ArrayList<AlarmAction>()
        actionList.add(alarmAction)

        saveAlarmActions(actionList)
    }

    /**
     * Stamps the close with the device's current time and sends it.
     */
    private fun handleAlarmAction() {
        val treatmentDate = DateTime.now().toString()
        handleAlarmActions(treatmentDate)
    }
}
