/*
 * Lists the alarms of one shipment in two tabs, one for alarms with treatment and one for alarms
 * without. The shipment comes from the "Viaje" intent extra. Each tab switch or resume POSTs an
 * AlarmListRequest to obtenerAlarmas through the shared RequestManager queue. treatmentSelected
 * holds the current tab and lets the success callback drop replies meant for the other tab.
 * Results replace list and rebuild the adapter, while empty results and errors swap the recycler
 * for a placeholder message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Alarm
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.adapter.AlarmListAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmListRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data.AlarmListResponse
import com.android.volley.Request
import com.google.gson.Gson
import org.json.JSONObject

class AlarmListActivity  : AppCompatActivity() {
    private var alarmListAdapter: AlarmListAdapter? = null
    private var list:List<Alarm> = ArrayList()
    var shipment: Viaje? = null
    /**
     * True when the with-treatment tab is selected. It starts false, matching the tab that
     * onCreate selects, and onResume refetches whichever tab it names.
     */
    private var treatmentSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_list)
        val extras = intent.extras
        // A missing extra leaves shipment null, and the request then uses id 0. An extra of
        // another type throws ClassCastException here.
        this.shipment = extras?.get("Viaje") as Viaje?
        handleTreatmentTypeButton(false)
    }

    /**
     * Leaves exactly one selector visible: the with-treatment one when isActive is true, otherwise
     * the without-treatment one.
     */
    private fun handleTreatmentTypeButton(isActive: Boolean) {
        findViewById<View>(R.id.a_alarm_list_with_treatment_selector).visibility = View.GONE
        findViewById<View>(R.id.a_alarm_list_without_treatment_selector).visibility = View.GONE
        findViewById<View>(R.id.a_alarm_list_with_treatment_selector).visibility = if (isActive) View.VISIBLE else View.GONE
        findViewById<View>(R.id.a_alarm_list_without_treatment_selector).visibility = if (!isActive) View.VISIBLE else View.GONE

    }

    fun retrieveAlarmsWithTreatment(@Suppress("UNUSED_PARAMETER") view: View) {
        handleTreatmentTypeButton(true)
        // The flag must change before the fetch, since the response callback compares its own
        // hasTreatment against it.
        treatmentSelected = true
        retrieveAlarmsList(true)
    }

    fun retrieveAlarmsWithOutTreatment(@Suppress("UNUSED_PARAMETER") view: View) {
        handleTreatmentTypeButton(false)
        treatmentSelected = false
        retrieveAlarmsList(false)
    }

    private fun configAlarmListRecyclerView() {
        findViewById<RecyclerView>(R.id.a_alarms_list_recycler_view).layoutManager = LinearLayoutManager(this)
        // A new adapter is built over the current list on every call, so this is how both loaded
        // and cleared results reach the screen.
        alarmListAdapter = AlarmListAdapter(this, list, this.shipment)
        findViewById<RecyclerView>(R.id.a_alarms_list_recycler_view).adapter = alarmListAdapter
    }

    private fun showPLaceHolder(message: String?) {
        findViewById<RecyclerView>(R.id.a_alarms_list_recycler_view).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.a_alarm_list_placeholder_container).visibility = View.VISIBLE
        findViewById<TextView>(R.id.a_alarm_list_place_holder_text_view).text = message
    }

    private fun retrieveAlarmsList(hasTreatment: Boolean) {
        findViewById<RelativeLayout>(R.id.a_alarm_list_loader_container).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.a_alarm_list_placeholder_container).visibility = View.GONE

        val gson = Gson()

        val shipmentId = this.shipment?.idViaje ?: 0

        // Gson serialises the request, and the text is re-parsed into an org.json JSONObject, the
        // body type that JSONReq takes.
        val string = gson.toJson(AlarmListRequest(shipmentId, 0,0,0,hasTreatment), AlarmListRequest::class.java)
        val jsonObject = JSONObject(string)

        val alarmEndPoint = RequestUtils.makeUrl("obtenerAlarmas")

        val jsonReq = JSONReq(
                Request.Method.POST,
                alarmEndPoint,
                jsonObject,
                onAlarms@{ response ->
                    // A reply for a tab that is no longer selected is dropped.
                    if (hasTreatment != treatmentSelected) return@onAlarms
                    findViewById<RelativeLayout>(R.id.a_alarm_list_loader_container).visibility = View.GONE
                    val orderListResponse = gson.fromJson(response.toString(), AlarmListResponse::class.java)
                    if (orderListResponse != null) {
                        if (orderListResponse.d.isEmpty()) {
                            // Emptying the adapter first keeps rows from the other tab from
                            // reappearing if the recycler is shown again.
                            clearRecycler()
                            val message = if (hasTreatment) getString(R.string.withoutHandledAlarms) else getString(R.string.withoutUnhandledAlarms)
                            showPLaceHolder(message)
                        } else {
                            findViewById<RelativeLayout>(R.id.a_alarm_list_placeholder_container).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.a_alarms_list_recycler_view).visibility = View.VISIBLE
                            // toMutableList copies the response items, so list does not share
                            // storage with the parsed object.
                            this@AlarmListActivity.list = orderListResponse.d.toMutableList()
                            configAlarmListRecyclerView()
                        }
                    }else{
                        findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.VISIBLE
                    }
                },
                { _ ->
                    findViewById<RelativeLayout>(R.id.a_alarm_list_loader_container).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.a_alarm_list_placeholder_container).visibility = View.VISIBLE
                    // showPLaceHolder also hides the recycler, so after an error only the generic
                    // message is visible.
                    clearRecycler()
                    val genericMensajeError = getString(R.string.error_al_procesar)
                    showPLaceHolder(genericMensajeError)
                })
        // Turns off Volley's response cache, so each resume or tab switch reads fresh alarms.
        jsonReq.setShouldCache(false)
        RequestManager.getInstance().queue().add(jsonReq)
    }

    private fun clearRecycler() {
        list = ArrayList()
        configAlarmListRecyclerView()
    }

    override fun onResume() {
            // onCreate does not fetch, so the first load happens here. Later resumes reload the
            // tab last chosen, which keeps the list current.
            retrieveAlarmsList(treatmentSelected)

        super.onResume()
    }
}
