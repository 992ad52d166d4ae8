/*
 * Shows one page of survey questions in a RecyclerView and expands only the row at actualPosition
 * to show its answer widgets. Each row gets a view holder chosen from the question's numeric Tipo.
 * Two SurveyViewModel LiveData observers reload the list from formattedQuestions, and the
 * currentPage observer also resets actualPosition from the model's currentQuestionIndex. Text
 * typed into the current row is held in the adapter's answer and observation pairs until
 * nextQuestion passes them to the view model through evaluateQuestion, which stops navigation on
 * an error code. Date and time pickers write directly to the view model, and the Context is cast
 * to EncuestaActivity for observing, loading options, photos, QR and messages.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.adapter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.EncuestaPregunta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.EncuestaActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveyViewModel

import com.azimolabs.maskformatter.MaskFormatter
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The Context must be an EncuestaActivity, because init and several handlers cast it to that
 * class; any other Context throws at construction.
 */
class EncuestaAdapter(
    private val context: Context,
    private val surveyViewModel: SurveyViewModel
) : RecyclerView.Adapter<EncuestaAdapter.ViewHolder>() {

    /**
     * Index of the single expanded row: only this row shows its answers, photo picker, QR and
     * progress containers. Init clamps it into range, and changeIndex moves it.
     */
    private var actualPosition: Int = 0
    /**
     * Replaced as a whole whenever either observer fires; falls back to an empty list when
     * formattedQuestions has no value.
     */
    private var surveyQuestionList: List<EncuestaPregunta> = arrayListOf()
    /**
     * Captured in onAttachedToRecyclerView; changeIndex dereferences it with !!, so navigation
     * needs the adapter to be attached first.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Buffers the current row's observations text together with its question. evaluateQuestion
     * sends it only when the buffered question equals the one being checked, and cleanCache resets
     * it to a fresh EncuestaPregunta with empty text.
     */
    private var observation: Pair<EncuestaPregunta, String> =
        Pair(EncuestaPregunta(), "")
    /**
     * Buffers the current row's typed answer; it is written by the watchers of the EditText and
     * mask holders and matched by IdEncuestaPregunta in evaluateQuestion.
     */
    private var answer: Pair<EncuestaPregunta, String> =
        Pair(EncuestaPregunta(), "")
    private var isWarning: Boolean = false

    init {
        // Observe the currentPage LiveData
        surveyViewModel.currentPage.observe(context as EncuestaActivity) { currentPage ->
            surveyQuestionList = surveyViewModel.formattedQuestions.value ?: arrayListOf()

            val surveyModel = surveyViewModel.surveyModel.value
            val index = surveyModel?.currentQuestionIndex ?: 0
            // Clamps the stored index to a valid row. With 3 questions, index 2 stays 2, while
            // index 5 or -1 becomes 0; with an empty list, size - 1 is -1, so any index becomes 0.
            actualPosition = if (index == -1 || index > surveyQuestionList.size - 1) 0 else index

            // A full rebind is used because changing actualPosition changes which row is expanded,
            // and more than one row can be affected.
            notifyDataSetChanged()
        }

        // Observe the surveyModel LiveData
        surveyViewModel.surveyModel.observe(context as LifecycleOwner) { surveyModel ->
            surveyQuestionList = surveyViewModel.formattedQuestions.value ?: arrayListOf()
            // Model updates refresh the list but keep actualPosition, so loading options or
            // answers rebinds the rows without moving the expanded one.
            notifyDataSetChanged()
        }
    }

    /**
     * Every type inflates the same item_encuesta layout; the holder subclass decides which
     * sections of it become visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_encuesta, parent, false)
        // Maps the question's Tipo, returned by getItemViewType, to a holder. Any value not
        // listed, including 7, which ViewHolderEditText turns into numeric input, gets the plain
        // text holder.
        return when (viewType) {
            1 -> ViewHolderMultipleOptionRadio(view)
            2 -> ViewHolderMultipleOptionCheck(view)
            4 -> ViewHolderDatePicker(view)
            5 -> ViewHolderMaskFormatter(view)
            8 -> ViewHolderDateRangePicker(view)
            9 -> ViewHolderTimeRangePicker(view)
            10 -> ViewHolderWithoutTimeDatePicker(view)
            11 -> ViewHolderDriverSelection(view)
            12 -> ViewHolderVehicleSelection(view)
            13 -> ViewHolderSecondaryVehicleSelection(
                view
            )

            else -> ViewHolderEditText(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mPregunta: EncuestaPregunta = surveyQuestionList[position]
        // Only the row at actualPosition is treated as active; all the container visibilities
        // below follow this flag.
        val isActual: Boolean = position == actualPosition
        holder.apply {
            setPregunta(mPregunta.Pregunta)
            setPhotoCountIndicator(mPregunta.totalFotos.toString())
            setPhotoPickerVisibility(mPregunta, isActual)
            // The connector to the next step is hidden on the last row, so a list of 4 hides it on
            // position 3 only.
            setStepVisibility(position == surveyQuestionList.size - 1)
            setAnswersVisibility(isActual)
            setActiveAnswerStep(isActual)
            setProgressBarContainerVisibility(isActual)
            setPlaceHolderContainerVisibility(isActual)
            setQrContainerVisibility(isActual)
            setQRVisibility(isActual)
            setQRVisibility(isActual)
            // The index label is 1-based, so position 0 shows "1".
            setAnswersIndex(position + 1)
        }
        // The branch order matters: the secondary vehicle holder extends the vehicle holder, and
        // the vehicle and driver holders extend ViewHolderMultipleOptionRadio, so each subclass
        // has to be tested before its parent.
        if (holder is ViewHolderSecondaryVehicleSelection) {
            holder.buildQuestion(mPregunta)
            holder.setQRVisibility(true)
            // The spinner is reset to hidden on every bind and turned on again below only while
            // options are still missing, so it does not stay visible on a recycled holder.
            holder.setProgressbarVisibility(false)
            // The placeholder appears only after a fetch has been recorded as returning no
            // options.
            holder.setPlaceHolderVisibility(mPregunta.EmptyOptionsRetrieved)
            if (mPregunta.EmptyOptionsRetrieved) {
                holder.setPlaceHolder(context.getString(R.string.without_options))
            }

            // Starts an options fetch only when nothing is loaded yet and no empty result has been
            // recorded, so a question whose options came back empty is not fetched again on each
            // bind.
            if (mPregunta.Opciones.isNullOrEmpty() && !mPregunta.EmptyOptionsRetrieved) {
                (context as EncuestaActivity).retrieveSurveyOptionsVehicle(mPregunta, isSecondVehicle = true)
                holder.setProgressbarVisibility(true)
            }
        }  else if (holder is ViewHolderVehicleSelection) {
            holder.buildQuestion(mPregunta)
            holder.setQRVisibility(true)
            holder.setProgressbarVisibility(false)
            holder.setPlaceHolderVisibility(mPregunta.EmptyOptionsRetrieved)
            if (mPregunta.EmptyOptionsRetrieved) {
                holder.setPlaceHolder(context.getString(R.string.without_options))
            }

            if (mPregunta.Opciones.isNullOrEmpty() && !mPregunta.EmptyOptionsRetrieved) {
                (context as EncuestaActivity).retrieveSurveyOptionsVehicle(mPregunta)
                holder.setProgressbarVisibility(true)
            }
        } else if (holder is ViewHolderDriverSelection) {
            holder.buildQuestion(mPregunta)
            holder.setQRVisibility(true)
            holder.setProgressbarVisibility(false)
            holder.setPlaceHolderVisibility(mPregunta.EmptyOptionsRetrieved)
            if (mPregunta.EmptyOptionsRetrieved) {
                holder.setPlaceHolder(context.getString(R.string.without_options))
            }

            if (mPregunta.Opciones.isNullOrEmpty() && !mPregunta.EmptyOptionsRetrieved) {
                (context as EncuestaActivity).retrieveSurveyOptionsDriver(mPregunta)
                holder.setProgressbarVisibility(true)
            }
        } else if (holder is ViewHolderMultipleOptionRadio) {
            holder.buildQuestion(mPregunta)
        } else if (holder is ViewHolderMultipleOptionCheck) {
            holder.buildQuestion(mPregunta)
            // Hides the observations box here, and the check below leaves this holder out of the
            // general observations rule.
            holder.setObservationsVisibility(false, mPregunta)
        } else if (holder is ViewHolderDatePicker) {
            holder.buildQuestion(mPregunta)
            // The date answer model provides separate date, initial time and end time strings, and
            // each one fills its own text view.
            val model = surveyViewModel.getDateAnswer(mPregunta)
            holder.setInitDate(model.date)
            holder.setEndTime(model.endTime)
            holder.setInitTime(model.initTime)
        } else if (holder is ViewHolderWithoutTimeDatePicker) {
            holder.buildQuestion(mPregunta)
            val model = surveyViewModel.getDateAnswer(mPregunta)
            holder.setInitDate(model.date)
        } else if (holder is ViewHolderMaskFormatter) {
            holder.setAnswerVisibility(true)
            holder.buildQuestion(mPregunta)
        } else if (holder is ViewHolderDateRangePicker) {
            // A date range is read back as a single answer string and shown whole in the initial
            // date text view.
            val model = surveyViewModel.getAnswer(mPregunta)
            holder.buildQuestion(mPregunta)
            holder.setDate(model)
        } else if (holder is ViewHolderTimeRangePicker) {
            holder.buildQuestion(mPregunta)
            val model = surveyViewModel.getDateAnswer(mPregunta)
            holder.setInitTime(model.initTime)
            holder.setendTime(model.endTime)
        } else if (holder is ViewHolderEditText) {
            holder.setAnswerVisibility(true)
            holder.buildQuestion(mPregunta)
        }
        // Every holder except the check holder shows the observations box according to
        // RequiereObservaciones.
        if (holder !is ViewHolderMultipleOptionCheck)
            holder.setObservationsVisibility(mPregunta.RequiereObservaciones, mPregunta)
        // Radio holders, which by inheritance include the vehicle and driver holders, get a second
        // call. This call also opens the box when a selected option needs comments, and it
        // replaces the watcher set by the first call.
        if (holder is ViewHolderMultipleOptionRadio)
            holder.setObservationsVisibility(surveyViewModel.hasSelectedOptionWithoutRequiredComments(mPregunta) || mPregunta.RequiereObservaciones, mPregunta)
        // Both listeners are set again on every bind so that they capture this row's question and
        // not one left over from a recycled holder.
        holder.setFotosPickerOnClickListener {
            (context as EncuestaActivity).requiereFoto(mPregunta)
        }
        holder.setQrOnClickListener {
            (context as EncuestaActivity).launchQr(mPregunta)
        }
    }

    override fun getItemCount(): Int {
        return surveyQuestionList.size
    }

    /**
     * The returned value becomes the viewType that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return surveyQuestionList[position].Tipo
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Moves the expanded row in this order: set the index, scroll to it, save it in the view
     * model, then rebind everything so the old row collapses and the new one expands.
     */
    private fun changeIndex(index: Int) {
        actualPosition = index
        recyclerView!!.smoothScrollToPosition(actualPosition)
        surveyViewModel.saveActualPosition(actualPosition)
        notifyDataSetChanged()
    }

    /**
     * Returns true when the question fails validation, which blocks navigation. It first flushes
     * the buffered observation and answer to the view model, then asks for an error code, where -1
     * means no error. For example, code 102 shows the fotografias_faltantes message and returns
     * true.
     */
    private fun evaluateQuestion(surveyQuestion: EncuestaPregunta): Boolean {
        // Observations are not flushed for Tipo 2, whose holder keeps its observations box hidden
        // and so never fills that buffer.
        if (surveyQuestion.Tipo != 2)
            if (surveyQuestion == observation.first) {
                surveyViewModel.makeObservation(
                    Pair(
                        surveyQuestion,
                        observation.second
                    )
                )
            }
        // The answer is sent only if the buffer belongs to this question by id; otherwise nothing
        // is sent and only a log line is written.
        if (answer.first?.IdEncuestaPregunta == surveyQuestion.IdEncuestaPregunta) {
            surveyViewModel.answerQuestion(answer, surveyQuestion)
        } else {
            Log.e("answerQuestion: ", surveyQuestion.Pregunta + " - " + answer.second)
        }
        // The error is read after flushing, so validation sees the values that were just sent.
        val error = surveyViewModel.getError(surveyQuestion)
        if (error == -1) {
            return false
        }
        val msg: String = when (error) {
            103 -> context.getString(R.string.observaciones_requeridas)
            102 -> context.getString(R.string.fotografias_faltantes)
            101 -> context.getString(R.string.formato_no_valido)
            100 -> context.getString(R.string.seleccione_una_opcion)
            104 -> context.getString(R.string.formato_fuera_de_rango)
            else -> "Error!"
        }
        // The message is shown only while the adapter is attached to a RecyclerView, but the error
        // is still reported through the return value.
        if (recyclerView != null) {
            (context as EncuestaActivity).showMsg(
                msg,
                Toast.LENGTH_SHORT
            )
        }
        return true
    }


    /**
     * Validates the current row before moving. With 4 questions, position 1 moves to 2, while
     * position 3 (the last) either opens the iterable category dialog or asks the view model for
     * the next page.
     */
    fun nextQuestion() {
        val mPregunta: EncuestaPregunta = surveyQuestionList[actualPosition]
        if (evaluateQuestion(mPregunta)) return
        // The buffers are cleared only after validation passes, so on an error the user's typed
        // text stays buffered for the next attempt.
        cleanCache()
        if (actualPosition < surveyQuestionList.size - 1) {
            changeIndex(actualPosition + 1)
        } else if (actualPosition == surveyQuestionList.size - 1) {
            if (surveyViewModel.isIterableCategory(mPregunta)) {
                surveyViewModel.showIterableCategoryDialog()
            } else {
                surveyViewModel.nextPage()
            }
        }
    }


    /**
     * Moves back without validating and clears the buffers, so any text typed on the current row
     * that was not sent is dropped. On the first row, iterable surveys are blocked with a message,
     * and other surveys go to the previous page.
     */
    fun previousQuestion() {
        val mPregunta = surveyQuestionList[actualPosition]
        cleanCache()
        if (actualPosition > 0) {
            changeIndex(actualPosition - 1)
        } else if (actualPosition == 0) {
            if (surveyViewModel.isIterableSurvey()) {
                Toast.makeText(context, context.getString(R.string.action_not_allowed), Toast.LENGTH_LONG).show()
            }
            else {
                surveyViewModel.previousPage()
            }
        }
    }

    /**
     * Resets both buffers to a fresh EncuestaPregunta with empty text, so they no longer belong to
     * the question just left.
     */
    private fun cleanCache() {
        observation = Pair(EncuestaPregunta(), "")
        answer = Pair(EncuestaPregunta(), "")
    }

    /**
     * The one hook each holder subclass overrides to build its answer widgets for a question.
     */
    interface SurveyHolder {
        fun buildQuestion(mPregunta: EncuestaPregunta)
    }

    /**
     * Base holder: it looks up every view of item_encuesta once and provides setters that
     * onBindViewHolder calls. Its buildQuestion hides all optional sections, so a holder reused
     * for another question shows only what its subclass turns on again.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SurveyHolder {
        lateinit var iEncuestaRespuestaContainer: RelativeLayout
        private lateinit var iEncuestaObervacionesContainer: LinearLayout
        /**
         * Nullable because it is looked up with a nullable cast; it is dereferenced with !! only
         * after the observations container has been made visible.
         */
        private var iEncuestaObservacionesEditText: TextInputEditText? = null
        /**
         * Kept so that the next bind can remove it; otherwise a recycled holder's old watcher
         * would keep writing the earlier question's text into the observation buffer.
         */
        private var observationWatcher: TextWatcher? = null
        private lateinit var iEncuestaFotosContainer: LinearLayout
        private lateinit var iEncuestaFotosIndicador: TextView
        private lateinit var iEncuestaFotosImaggeButon: ImageButton
        lateinit var pregunta: TextView
        private lateinit var respuestasContainer: LinearLayout
        lateinit var initDatePickerContainer: LinearLayout
        lateinit var initDatePickerTextView: TextView
        lateinit var endDatePickerContainer: LinearLayout
        lateinit var endDatePickerTextView: TextView
        lateinit var initTimePickerContainer: LinearLayout
        lateinit var initTimePickerTextView: TextView
        lateinit var endTimePickerContainer: LinearLayout
        lateinit var endTimePickerTextView: TextView
        /**
         * Nullable lookup; the option holders dereference it with !!, so their layout must contain
         * this RecyclerView.
         */
        var childRecyclerView: RecyclerView? = null
        private lateinit var stepView: View
        private lateinit var indicePreguntaTextView: TextView
        private lateinit var questionStepCountContainer: RelativeLayout
        lateinit var iEncuestaQrImaggeButon: ImageButton
        lateinit var iEncuestaQRContainer: RelativeLayout
        lateinit var iEncuestaProgressbar: ProgressBar
        lateinit var iEncuestaProgressbarContainer: RelativeLayout
        lateinit var iEncuestaPlaceHolderContainer: RelativeLayout
        var checkList: List<CheckBox>? = null
        lateinit var iPlaceholder: TextView

        /**
         * The non-null casts throw while the holder is created if an id is missing or its view has
         * a different widget type.
         */
        init {
            pregunta =
                itemView.findViewById<View>(R.id.i_encuesta_pregunta_text_view) as TextView
            iEncuestaObservacionesEditText =
                itemView.findViewById<View>(R.id.i_encuesta_observaciones_edit_text) as TextInputEditText?
            iEncuestaObervacionesContainer =
                itemView.findViewById<View>(R.id.i_encuesta_observaciones_container) as LinearLayout
            iEncuestaRespuestaContainer =
                itemView.findViewById<View>(R.id.i_encuesta_respuesta_container) as RelativeLayout
            iEncuestaFotosImaggeButon =
                itemView.findViewById<View>(R.id.i_encuesta_fotos_image_button) as ImageButton
            iEncuestaQrImaggeButon =
                itemView.findViewById<View>(R.id.i_encuesta_qr_image_button) as ImageButton
            iEncuestaQRContainer =
                itemView.findViewById<View>(R.id.i_encuesta_qr_container) as RelativeLayout
            iEncuestaProgressbar =
                itemView.findViewById<View>(R.id.i_encuesta_progressbar_indicator) as ProgressBar
            iEncuestaProgressbarContainer =
                itemView.findViewById<View>(R.id.i_encuesta_progressbar_container) as RelativeLayout
            iEncuestaPlaceHolderContainer =
                itemView.findViewById<View>(R.id.i_encuesta_placeholder_container) as RelativeLayout

            iEncuestaFotosContainer =
                itemView.findViewById<View>(R.id.i_encuesta_fotos_container) as LinearLayout
            iEncuestaFotosIndicador =
                itemView.findViewById<View>(R.id.i_encuesta_indicador_fotos_text_view) as TextView
            stepView =
                itemView.findViewById<View>(R.id.i_encuesta_pregunta_postion_marker_b) as View
            respuestasContainer =
                itemView.findViewById<View>(R.id.i_encuesta_respuestas_container) as LinearLayout
            indicePreguntaTextView =
                itemView.findViewById<View>(R.id.i_encuesta_pregunta_indice_text_view) as TextView
            questionStepCountContainer =
                itemView.findViewById<View>(R.id.i_encuesta_pregunta_postion_textview) as RelativeLayout
            initDatePickerContainer =
                itemView.findViewById<View>(R.id.i_encuesta_date_picker_container) as LinearLayout
            initDatePickerTextView =
                itemView.findViewById<View>(R.id.i_encuesta_date_picker_text_view) as TextView
            endDatePickerContainer =
                itemView.findViewById<View>(R.id.i_encuesta_end_date_picker_container) as LinearLayout
            endDatePickerTextView =
                itemView.findViewById<View>(R.id.i_encuesta_end_date_picker_text_view) as TextView
            initTimePickerContainer =
                itemView.findViewById<View>(R.id.i_encuesta_init_time_picker_container) as LinearLayout
            initTimePickerTextView =
                itemView.findViewById<View>(R.id.i_encuesta_init_time_picker_text_view) as TextView
            endTimePickerContainer =
                itemView.findViewById<View>(R.id.i_encuesta_end_time_picker_container) as LinearLayout
            endTimePickerTextView =
                itemView.findViewById<View>(R.id.i_encuesta_end_time_picker_text_view) as TextView
            childRecyclerView =
                itemView.findViewById<View>(R.id.i_encuesta_child_recyclerView) as RecyclerView?
            iPlaceholder =
                itemView.findViewById<View>(R.id.i_encuesta_placeholder_text_view) as TextView
        }

        fun setFotosPickerOnClickListener(l: View.OnClickListener?) {
            iEncuestaFotosImaggeButon.setOnClickListener(l)
        }

        fun setQrOnClickListener(l: View.OnClickListener?) {
            iEncuestaQrImaggeButon.setOnClickListener(l)
        }

        fun setPregunta(pregunta: String?) {
            this.pregunta.text = pregunta
        }

        fun setPlaceHolder(placeHolder: String?) {
            iPlaceholder.text = placeHolder
        }

        fun setPhotoCountIndicator(indicador: String?) {
            iEncuestaFotosIndicador.text = indicador
        }

        /**
         * First detaches the previous watcher, then sets the box visibility. Only on the expanded
         * row with a visible box does it load the saved observation, seed the buffer with it and
         * attach a new watcher. If the saved text was empty, every edit updates the buffer;
         * otherwise an edit updates it when the text differs from the saved one, so saved "ok"
         * edited to "ok!" buffers "ok!".
         */
        fun setObservationsVisibility(requiereObservaciones: Boolean, mPregunta: EncuestaPregunta) {
            observationWatcher?.let { iEncuestaObservacionesEditText?.removeTextChangedListener(it) }
            observationWatcher = null
            iEncuestaObervacionesContainer.visibility =
                if (requiereObservaciones) View.VISIBLE else View.GONE
            // The position is found with indexOf, which uses the question's equals and returns the
            // first match in the list.
            val isActual =
                actualPosition == surveyQuestionList.indexOf(mPregunta)
            if (iEncuestaObervacionesContainer.visibility == View.VISIBLE && isActual) {
                val comment: String = surveyViewModel.getObservation(mPregunta)
                if (iEncuestaObervacionesContainer.visibility == View.VISIBLE) {
                    // The saved text is set before the watcher is attached, so loading it does not
                    // trigger the watcher.
                    iEncuestaObservacionesEditText!!.setText(comment)
                    Log.e("", actualPosition.toString() + " - " + mPregunta.Pregunta)
                    val originalText = iEncuestaObservacionesEditText!!.text.toString()
                    // Seeding the buffer means evaluateQuestion sends the saved observation again
                    // even when the user does not edit it.
                    observation = Pair(mPregunta, originalText)
                    observationWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            if (originalText == "") {
                                observation = Pair(mPregunta, s.toString())
                                Log.e(s.toString(), mPregunta.Pregunta)
                            } else if (s.toString() != originalText && isActual == true) {
                                observation = Pair(mPregunta, s.toString())
                            }
                        }
                    }
                    iEncuestaObservacionesEditText!!.addTextChangedListener(observationWatcher!!)
                }
            }
        }

        /**
         * The photo picker appears only on the expanded row, and only when the question asks for
         * at least one photo.
         */
        fun setPhotoPickerVisibility(mEncuestaPregunta: EncuestaPregunta, isActual: Boolean) {
            iEncuestaFotosContainer.visibility =
                if (mEncuestaPregunta.totalFotos > 0 && isActual) View.VISIBLE else View.GONE
        }

        fun setQRVisibility(visible: Boolean) {
            iEncuestaQrImaggeButon.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setProgressbarVisibility(visible: Boolean) {
            iEncuestaProgressbar.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setPlaceHolderVisibility(visible: Boolean) {
            iPlaceholder.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setPlaceHolderContainerVisibility(visible: Boolean) {
            iEncuestaPlaceHolderContainer.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setQrContainerVisibility(visible: Boolean) {
            iEncuestaQRContainer.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setProgressBarContainerVisibility(visible: Boolean) {
            iEncuestaProgressbarContainer.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setAnswerVisibility(visible: Boolean) {
            iEncuestaRespuestaContainer.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        fun setStepVisibility(isTheLast: Boolean) {
            // INVISIBLE rather than GONE keeps the marker's space, so the last row lines up with
            // the others.
            stepView.visibility = if (isTheLast) View.INVISIBLE else View.VISIBLE
        }

        fun setAnswersVisibility(isAnswersActive: Boolean) {
            respuestasContainer.visibility =
                if (isAnswersActive) View.VISIBLE else View.GONE
        }

        fun setAnswersIndex(index: Int) {
            indicePreguntaTextView.text = index.toString()
        }

        /**
         * The active row gets a filled circle with white text; the other rows get an outlined
         * circle with black text.
         */
        fun setActiveAnswerStep(isActive: Boolean) {
            questionStepCountContainer.background =
                if (isActive) context.resources.getDrawable(R.drawable.bg_fill_red_circle) else
                    context.resources.getDrawable(R.drawable.bg_red_circle)
            indicePreguntaTextView.setTextColor(
                if (isActive) context.resources.getColor(R.color.white) else
                    context.resources.getColor(R.color.black)
            )
        }

        /**
         * Resets every optional section to GONE; subclasses call this first and then show their
         * own parts.
         */
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            initDatePickerContainer.visibility = View.GONE
            endDatePickerContainer.visibility = View.GONE
            initTimePickerContainer.visibility = View.GONE
            endTimePickerContainer.visibility = View.GONE
            iEncuestaRespuestaContainer.visibility = View.GONE
            iEncuestaObervacionesContainer.visibility = View.GONE
            iEncuestaQrImaggeButon.visibility = View.GONE
            iEncuestaProgressbar.visibility = View.GONE
            iPlaceholder.visibility = View.GONE
        }

    }

    /**
     * Builds a new EditText on every bind and puts it in the answer container. Tipo 7 gets signed
     * decimal numeric input, and every other type gets default text input.
     */
    inner class ViewHolderEditText(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            val inputEditText = EditText(context)
            iEncuestaRespuestaContainer.visibility = View.VISIBLE
            // Clearing the container first stops inputs from piling up when the holder is rebound.
            iEncuestaRespuestaContainer.removeAllViews()
            inputEditText.background =
                context.resources.getDrawable(R.drawable.rounded_rectangle_red_border)
            if (mPregunta.Tipo == 7) {
                inputEditText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
            inputEditText.width = 50000
            inputEditText.height = 150
            inputEditText.hint =
                context.resources.getString(R.string.txt_ingrese_una_respuesta)
            iEncuestaRespuestaContainer.addView(inputEditText)
            // Only the expanded row is filled with its saved answer and given a watcher; other
            // rows get an empty input with no watcher.
            if (actualPosition == surveyQuestionList.indexOf(mPregunta)) {
                val answer = surveyViewModel.getAnswer(mPregunta)
                inputEditText.setText(answer)
                val originalText = inputEditText.text.toString()
                // The buffer is seeded with the saved answer, so an unedited answer is still sent
                // by evaluateQuestion.
                this@EncuestaAdapter.answer = Pair(mPregunta, answer)
                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // Inside the watcher, `answer` is the local saved string, which hides the
                    // adapter field of the same name; the field is reached through
                    // this@EncuestaAdapter.
                    override fun afterTextChanged(s: Editable) {
                        if (originalText == "") {
                            this@EncuestaAdapter.answer = Pair(mPregunta, s.toString())
                            Log.e(s.toString(), mPregunta.Pregunta)
                        } else if (s.toString() != answer) {
                            this@EncuestaAdapter.answer = Pair(mPregunta, s.toString())
                            Log.e(s.toString(), mPregunta.Pregunta)
                        }
                    }
                })
            }
        }
    }

    /**
     * Shows the options in a nested RecyclerView. Each time surveyModel emits, the observer
     * creates a new RadioSelectionAdapter for the question. LiveData also delivers the current
     * value to a new observer while the owner is active, so the list is filled right away when the
     * model already has a value.
     */
    open inner class ViewHolderMultipleOptionRadio(view: View) : ViewHolder(view) {
        var view: View = itemView
        private var optionsObserver: Observer<Any?>? = null

        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            childRecyclerView!!.layoutManager = mLayoutManager
            childRecyclerView!!.setHasFixedSize(true)
            // answers checkboxList
            optionsObserver?.let { surveyViewModel.surveyModel.removeObserver(it) }
            optionsObserver = null
            // No observer is registered when Opciones is null, so this bind sets no new child
            // adapter.
            if (mPregunta.Opciones != null) {
                val observer = Observer<Any?> { surveyModel ->
                    val mEncuestaRespuestasAdapter =
                        RadioSelectionAdapter(mPregunta, childRecyclerView!!.context, surveyViewModel)
                    childRecyclerView!!.adapter = mEncuestaRespuestasAdapter
                }
                optionsObserver = observer
                surveyViewModel.surveyModel.observe(context as LifecycleOwner, observer)

            }
        }
    }

    /**
     * Uses the same observer pattern as the radio holder and starts a new checkList on every bind.
     */
    inner class ViewHolderMultipleOptionCheck(itemView: View) : ViewHolder(itemView) {
        private var optionsObserver: Observer<Any?>? = null
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            checkList = ArrayList()
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            childRecyclerView!!.layoutManager = mLayoutManager
            childRecyclerView!!.setHasFixedSize(true)
            // answers checkboxList
            optionsObserver?.let { surveyViewModel.surveyModel.removeObserver(it) }
            optionsObserver = null
            if (mPregunta.Opciones != null) {
                val observer = Observer<Any?> { surveyModel ->
                    val mEncuestaRespuestasAdapter = RadioSelectionAdapter(
                        mPregunta,
                        childRecyclerView!!.context,
                        surveyViewModel
                    )
                    childRecyclerView!!.adapter = mEncuestaRespuestasAdapter
                }
                optionsObserver = observer
                surveyViewModel.surveyModel.observe(context as LifecycleOwner, observer)
            }
        }
    }

    /**
     * Shows a date picker and two time pickers. Each choice goes straight to answerDateQuestion
     * with a slot number: 0 for the date, 1 for the initial time, 2 for the end time. The text
     * views are filled only in onBindViewHolder.
     */
    inner class ViewHolderDatePicker(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            initDatePickerContainer.visibility = View.VISIBLE
            initTimePickerContainer.visibility = View.VISIBLE
            endTimePickerContainer.visibility = View.VISIBLE
            initDatePickerContainer.setOnClickListener { showDatePicker(mPregunta) }
            initTimePickerContainer.setOnClickListener { showTimePicker(1, mPregunta) }
            endTimePickerContainer.setOnClickListener { showTimePicker(2, mPregunta) }
        }

        /**
         * The dialog opens at the current time in 12-hour mode, and the result is built as
         * hour:minute without zero padding, so 9:05 gives "9:5".
         */
        private fun showTimePicker(i: Int, mPregunta: EncuestaPregunta) {
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]
            val minute = cal[Calendar.MINUTE]
            val mTimePicker = TimePickerDialog(
                context,
                { _, hourOfDay, minuteOfDay ->
                    val date = "$hourOfDay:$minuteOfDay"
                    surveyViewModel.answerDateQuestion(mPregunta, Pair(i, date))
                },
                hour,
                minute,
                false
            )
            mTimePicker.setTitle(context.resources.getString(R.string.txt_selecciona_horario))
            mTimePicker.show()
        }

        /**
         * The dialog opens on today's date. The picker's month is 0-based, so 1 is added: day 7 of
         * month index 0 gives "7/1/" followed by the year.
         */
        private fun showDatePicker(mPregunta: EncuestaPregunta) {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val datePicker = DatePickerDialog(
                context,
                { view, year, month, dayOfMonth ->
                    val date = "$dayOfMonth/" + (month + 1) + "/$year"
                    surveyViewModel.answerDateQuestion(mPregunta, Pair(0, date))
                },
                year,
                month,
                day
            )
            datePicker.setTitle(context.resources.getString(R.string.txt_selecciona_Fecha))
            datePicker.show()
        }

        fun setInitDate(initDate: String) {
            initDatePickerTextView.text = initDate
        }

        fun setInitTime(initTime: String) {
            initTimePickerTextView.text = initTime
        }

        fun setEndTime(endTime: String) {
            endTimePickerTextView.text = endTime
        }
    }

    /**
     * Date only: stores slot 0 through answerDateQuestion in the same day/month/year format as the
     * full date holder.
     */
    inner class ViewHolderWithoutTimeDatePicker(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            initDatePickerContainer.visibility = View.VISIBLE
            initDatePickerContainer.setOnClickListener { showDatePicker(mPregunta) }
        }

        private fun showDatePicker(mPregunta: EncuestaPregunta) {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val datePicker = DatePickerDialog(
                context,
                { view, year, month, dayOfMonth ->
                    val date = "$dayOfMonth/" + (month + 1) + "/$year"
                    surveyViewModel.answerDateQuestion(mPregunta, Pair(0, date))
                },
                year,
                month,
                day
            )
            datePicker.setTitle(context.resources.getString(R.string.txt_selecciona_Fecha))
            datePicker.show()
        }

        fun setInitDate(initDate: String) {
            initDatePickerTextView.text = initDate
        }
    }

    /**
     * Picks a date range with a MaterialDatePicker, shown under a fragment tag equal to the
     * question id.
     */
    inner class ViewHolderDateRangePicker(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            initDatePickerContainer.visibility = View.VISIBLE
            initDatePickerContainer.setOnClickListener { showDatePicker(mPregunta) }
        }

        private fun showDatePicker(mPregunta: EncuestaPregunta) {
            val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setTitleText("Select dates")
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .build()
            dateRangePicker.show(
                (context as EncuestaActivity).supportFragmentManager,
                mPregunta.IdEncuestaPregunta.toString()
            )
            // MaterialDatePicker reports its selection as UTC milliseconds, so the formatter is
            // set to UTC to keep each chosen day from moving to the day before in zones behind
            // UTC.
            dateRangePicker.addOnPositiveButtonClickListener { timeMillsDatePair ->
                val date1 = Date(timeMillsDatePair.first)
                val date2 = Date(timeMillsDatePair.second)
                val dateFormat =
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val startDate = dateFormat.format(date1)
                val endDate = dateFormat.format(date2)
                // Stores the range as two locale-formatted medium dates; onBindViewHolder later
                // shows the single string that getAnswer returns.
                surveyViewModel.answerDateRangeQuestion(mPregunta, Pair(startDate, endDate))
            }
        }

        fun setDate(date: String) {
            initDatePickerTextView.text = date
        }
    }

    /**
     * Shows only the two time pickers, stored as slots 1 and 2 in the same unpadded hour:minute
     * form as the full date holder.
     */
    inner class ViewHolderTimeRangePicker(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            initTimePickerContainer.visibility = View.VISIBLE
            endTimePickerContainer.visibility = View.VISIBLE
            initTimePickerContainer.setOnClickListener { showTimePicker(1, mPregunta) }
            endTimePickerContainer.setOnClickListener { showTimePicker(2, mPregunta) }
        }

        private fun showTimePicker(i: Int, mPregunta: EncuestaPregunta) {
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]
            val minute = cal[Calendar.MINUTE]
            val mTimePicker = TimePickerDialog(
                context,
                { view, hourOfDay, minuteOfDay ->
                    val date = "$hourOfDay:$minuteOfDay"
                    surveyViewModel.answerDateQuestion(mPregunta, Pair(i, date))
                },
                hour,
                minute,
                false
            )
            mTimePicker.setTitle(context.resources.getString(R.string.txt_selecciona_horario))
            mTimePicker.show()
        }

        fun setInitTime(date: String) {
            initTimePickerTextView.text = date
        }

        fun setendTime(date: String) {
            endTimePickerTextView.text = date
        }
    }

    /**
     * Builds a new EditText filled with the saved answer. Its watcher fills the answer buffer only
     * after an edit, so an unedited saved answer is not sent again by evaluateQuestion. The mask
     * applies only on the expanded row.
     */
    inner class ViewHolderMaskFormatter(itemView: View) : ViewHolder(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
            val answer = surveyViewModel.getAnswer(mPregunta)
            val inputEditText = EditText(context)
            iEncuestaRespuestaContainer.visibility = View.VISIBLE
            iEncuestaRespuestaContainer.removeAllViews()
            inputEditText.background =
                context.resources.getDrawable(R.drawable.rounded_rectangle_red_border)
            inputEditText.width = 50000
            inputEditText.height = 140
            inputEditText.hint =
                context.resources.getString(R.string.txt_ingrese_una_respuesta)
            // The text is set before the watcher is attached, so loading the saved answer does not
            // write to the buffer.
            inputEditText.setText(answer)
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    val value = s.toString()
                    if (answer == "") {
                        this@EncuestaAdapter.answer = Pair(mPregunta, value)
                        Log.e(value, mPregunta.Pregunta)
                    } else if (s.toString() != answer) {
                        this@EncuestaAdapter.answer = Pair(mPregunta, value)
                    }
                }
            })
            // Before the format is given to MaskFormatter, a leading '*' is removed and every
            // "~DVC" is deleted; for example "*99-99~DVC" becomes "99-99".
            if (surveyViewModel.hasFormat(mPregunta)) {
                if (mPregunta.IdEncuestaPregunta == surveyQuestionList[actualPosition].IdEncuestaPregunta) {
                    var format = mPregunta.Formato
                    if (mPregunta.Formato[0] == '*') {
                        format = mPregunta.Formato.substring(1, mPregunta.Formato.length)
                    }
                    format = format.replace("~DVC", "")
                    inputEditText.addTextChangedListener(MaskFormatter(format, inputEditText))
                    // numeric input unless the format consists only of letters
                    if (!format.matches("[a-zA-Z]+".toRegex())){
                        inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
            }
            iEncuestaRespuestaContainer.addView(inputEditText)
        }
    }

    /**
     * Adds nothing of its own: the vehicle and driver holders inherit the radio option list, and
     * onBindViewHolder adds the options fetch, spinner and placeholder for them.
     */
    abstract inner class ViewHolderAsyncMultipleOptionCheck(itemView: View) : ViewHolderMultipleOptionRadio(itemView) {

    }

    open inner class ViewHolderVehicleSelection(itemView: View) : ViewHolderAsyncMultipleOptionCheck(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
        }
    }

    /**
     * Differs from the vehicle holder only by its class, which onBindViewHolder uses to pass
     * isSecondVehicle = true when fetching options.
     */
    inner class ViewHolderSecondaryVehicleSelection(itemView: View) : ViewHolderVehicleSelection(itemView) {

    }

    /**
     * Uses the inherited radio option list; onBindViewHolder fetches its options through
     * retrieveSurveyOptionsDriver rather than the vehicle fetch.
     */
    open inner class ViewHolderDriverSelection(itemView: View) : ViewHolderAsyncMultipleOptionCheck(itemView) {
        override fun buildQuestion(mPregunta: EncuestaPregunta) {
            super.buildQuestion(mPregunta)
        }
    }



}
