/*
 * Drives a survey screen: it loads questions, arranges them into pages, records each kind of
 * answer, checks answers and saves progress in SharedPreferences. init filters the questions by
 * operation and builds surveyPageList, either grouped by category or one question per page for a
 * branched survey, and setCurrentPage then publishes a page through the LiveData fields. The
 * answer methods find or create a Parada.ParadaEncuestaRespuesta keyed by question id, origin
 * question id and iteration, plus option id for per-option answers, and call setValue. setValue
 * reassigns surveyModel and writes the whole model as JSON under CURRENT_SURVEY, so a later init
 * for the same survey, shipment and stop can restore it. Moving past the last page runs
 * finishSurvey, and a separate JSON list under SURVEY_IDENTIFIER records the survey, shipment,
 * stop and state combinations that have been started or finished.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.EncuestaCategoria
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.EncuestaPregunta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.EncuestaPreguntaOpcionRespuesta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.Driver
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyIdentifier
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyIdentifierList
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.Vehicle
import com.google.gson.Gson
import java.util.Calendar
import kotlin.random.Random
import org.joda.time.Days
import org.joda.time.Instant

/**
 * Holds all survey state for one screen. init must run before the page, answer and validation
 * methods, because they read surveyModel and surveyPageList, which stay null or empty until then.
 */
class SurveyViewModel : ViewModel() {

    /**
     * LENGTH_ERROR, FORMAT_ERROR, PHOTO_SIZE_ERROR, OBSERVATIONS_ERROR, WRONG_RANGE_ERROR and DVC
     * are values that getError can return. SURVEY_ID, SHIPMENT_ID, STOP_ID, STATE_ID,
     * CURRENT_SURVEY and SURVEY_IDENTIFIER are the SharedPreferences keys used below.
     */
    companion object {
        const val LENGTH_ERROR = 100
        const val FORMAT_ERROR = 101
        const val PHOTO_SIZE_ERROR = 102
        const val OBSERVATIONS_ERROR = 103
        const val WRONG_RANGE_ERROR = 104
        const val OPTIONAL_OBSERVATION = 105
        const val ACTUAL_SURVEY = "encuesta"
        const val ANSWERS = "respuestas"
        const val ANSWER = "respuesta"
        const val OBSERVATION = "observacion"
        const val SURVEY_ID = "encuestaId"
        const val SHIPMENT_ID = "viajeId"
        const val CURRENT_SURVEY = "encuestaActualRespuestas"
        const val DVC = 104
        const val SURVEY_IDENTIFIER = "surveyIdentifier"
        const val STATE_ID = "stateId"
        const val STOP_ID = "stopId"
    }

    /**
     * Holds the questions, answers, page position and page list. Every change goes through
     * setValue, so observers are notified and the stored JSON copy stays current.
     */
    val surveyModel = MutableLiveData<SurveyModel>()
    /**
     * Pair of the current page index into surveyPageList and the question index within that page,
     * set at the end of setCurrentPage.
     */
    val currentPage = MutableLiveData<Pair<Int, Int>>()
    val finishedSurvey = MutableLiveData<Boolean>()
    val surveyStatus = MutableLiveData<SurveyStatus>()
    /**
     * The questions of the page that setCurrentPage just selected.
     */
    val formattedQuestions = MutableLiveData<List<EncuestaPregunta>>()
    val list: MutableList<EncuestaPreguntaOpcionRespuesta> = mutableListOf()
    val currentCategory = MutableLiveData<String>()
    /**
     * Pair of the current page name and the Iteracion of the page's first question.
     */
    val iterableCategory = MutableLiveData<Pair<String, Int>>()

    /**
     * Pages in display order, each a name and its questions. In category mode the name is the
     * category, in branched mode it is the page index as text, and formatSurveyPage adds pages
     * named "category n". configBranchedAnswer rebuilds this list.
     */
    private var surveyPageList: MutableList<Pair<String, MutableList<EncuestaPregunta>>> =
        mutableListOf()
    /**
     * Categories passed to init, read by isIterableQuestion to decide whether a question's
     * category allows repeated pages.
     */
    private var surveyCategoriesList: List<EncuestaCategoria> = mutableListOf()

    /**
     * Builds the page list for a survey and opens the first or restored page. Status becomes EMPTY
     * when the operation filter leaves no questions, and WRONG_QUESTIONS when every page ends up
     * empty.
     */
    fun init(
        questions: List<EncuestaPregunta>,
        isRestoredFromStorage: Boolean,
        shipmentId: Int,
        stopId: Int,
        operationId: Int,
        surveyId: Int,
        surveyCategory: List<EncuestaCategoria>,
        stateId: Int
    ) {
        // Records this survey, shipment, stop and state as not finished, replacing any entry with
        // the same four ids, unless storeSurveyIdentifier returns early.
        storeSurveyIdentifier(surveyId, shipmentId, stopId, stateId, false)

        // Stored answers are used only when the caller asks for them and the ids saved in
        // SharedPreferences match. Any other case starts fresh and wipes the stored answers.
        val isRestored = isRestoredFromStorage && isTheSameSurvey(shipmentId, stopId, surveyId)
        if (isRestored)
            restoreAnswers()
        else
            initConfiguration(surveyId, shipmentId, stopId, questions, stateId)


        val format = mutableListOf<Pair<String, MutableList<EncuestaPregunta>>>()
        // The question list comes from the restored model or from the fresh one that
        // initConfiguration just built.
        val questionListToFormat: List<EncuestaPregunta> = surveyModel.value?.questionList ?: mutableListOf()


        currentCategory.value = ""
        surveyCategoriesList = surveyCategory.toMutableList()

        operationFilter(questionListToFormat, operationId).run {
            if (isEmpty())
                surveyStatus.value = SurveyStatus.EMPTY
            else {
                // A branched survey starts with only its root questions, one per page. A question
                // named as the next question of some option appears only after that option is
                // chosen.
                if (isBranchedSurvey()) {
                    val sourceQuestionList =
                        filterSourceQuestion(this, retrieveOptionsList(this)).toMutableList()

                    // A restored branched survey keeps its saved page list, so the branches chosen
                    // earlier come back. Without a saved list, pages are rebuilt from the roots.
                    if (isRestored)
                        format.addAll(
                            surveyModel.value?.surveyPageList ?: formatBranchedSurveyPage(
                                sourceQuestionList
                            )
                        )
                    else
                        format.addAll(formatBranchedSurveyPage(sourceQuestionList))

                } else {

                    if (isRestored)
                        format.addAll(surveyModel.value?.surveyPageList ?: mutableListOf())
                    else {
                        // Groups questions by Categoria in first-seen order, with null categories
                        // collected under "Sin Categoria". For example, categories A, B, A give
                        // two pages, A holding the first and third question.
                        forEach {
                            val category = it.Categoria ?: "Sin Categoria"

                            if (!format.any { mPair -> mPair.first == category })
                                format.add(Pair(category, mutableListOf()))

                            format.find { mFormat -> mFormat.first == category }?.second?.add(it)
                        }
                    }

                    // Each page is sorted by Orden, and its Tipo 1 and Tipo 2 questions whose
                    // Opciones are null or empty are dropped. This also runs on a restored page
                    // list.
                    format.forEach { mPair ->
                        if (mPair.second.size > 1)
                            mPair.second.sortWith(compareBy { it.Orden })

                        mPair.second.filter {
                            if (it.Tipo == 1)
                                return@filter it.Opciones.isNullOrEmpty().not()
                            true
                        }
                            .filter {
                                if (it.Tipo == 2)
                                    return@filter it.Opciones.isNullOrEmpty().not()
                                true
                            }.run {
                                // The Pair is read-only, so the filtered result is copied back
                                // into the same inner list instead of replacing it.
                                mPair.second.clear()
                                mPair.second.addAll(this)
                            }
                    }
                }

                surveyStatus.value = SurveyStatus.QUESTIONS_LOADED

                // Pages left empty by the filtering are removed. For example, a category whose
                // only question had no options disappears.
                val validQuestions: MutableList<Pair<String, MutableList<EncuestaPregunta>>> =
                    format.filter { it.second.size > 0 }.toMutableList()

                if (validQuestions.isEmpty())
                    surveyStatus.value = SurveyStatus.WRONG_QUESTIONS
                else {
                    surveyPageList = validQuestions
                    // For a fresh survey, setCurrentPage moves forward one page from the model's
                    // stored index. For a restored survey, it reopens the saved page without
                    // moving.
                    setCurrentPage(true, isRestored)
                }
            }
        }

    }

    /**
     * Starts a survey from scratch. It saves the ids that isTheSameSurvey compares later, clears
     * the stored answers and installs a new model holding the given questions and no answers.
     */
    private fun initConfiguration(
        surveyId: Int,
        shipmentId: Int,
        stopId: Int,
        questions: List<EncuestaPregunta>,
        stateId: Int
    ) {
        SharedPreferencesHelper.put(SURVEY_ID, surveyId)
        SharedPreferencesHelper.put(SHIPMENT_ID, shipmentId)
        SharedPreferencesHelper.put(STOP_ID, stopId)
        SharedPreferencesHelper.put(STATE_ID, stateId)
        // With an empty CURRENT_SURVEY, hasStoredAnswers reports false until the first setValue
        // writes the model again.
        SharedPreferencesHelper.put(CURRENT_SURVEY, "")
        storeSurveyIdentifier(surveyId, shipmentId, stopId, stateId, false)

        surveyModel.value = SurveyModel(
            -1,
            -1,
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            false
        )
        surveyModel.value!!.questionList = questions
    }

    /**
     * Rebuilds the branched question sequence. With no next question it returns the first question
     * of each page. Otherwise it keeps pages up to the current one, appends a copy of the chosen
     * target and merges the roots back in. Example: roots A, B, C on page 1; an option on B
     * pointing to X gives A, B, X, C.
     */
    private fun formatBranchedQuestions(
        nextQuestionId: Int = -1,
        previousQuestionId: Int = -1
    ): MutableList<EncuestaPregunta> {
        val format = mutableListOf<EncuestaPregunta>()

        // In branched mode each page holds one question, so this yields the current sequence of
        // questions.
        val sourceQuestionList = surveyPageList.map { it.second.first() }.toMutableList()

        if (nextQuestionId == -1) {
            format.addAll(sourceQuestionList)
            return format
        }

        // The page index plus one is the exclusive end for subList, so the current page is kept.
        // Page 1 gives subList(0, 2).
        val currentQuestionIndex = (currentPage.value?.first ?: 0) + 1

        surveyModel.value?.questionList
            ?.filter {
                if (it.Tipo == 1)
                    return@filter it.Opciones != null

                true
            }
            ?.find { it.IdEncuestaPregunta == nextQuestionId }
            ?.run {
                // A copy is used so that setting the origin id does not change the shared question
                // in questionList. The copy is what separates the same target reached from
                // different origins.
                val nextQuestion = copy()

                if (previousQuestionId != -1)
                    nextQuestion.IdEncuestaPreguntaOrigen = previousQuestionId

                sourceQuestionList.subList(0, currentQuestionIndex).toMutableList()
                    .apply {
                        add(nextQuestion)
                    }.run {
                        return mergeSurveyQuestions(this)
                    }
            }

        // When the target id is not among the loaded questions, the pages after the current one
        // are dropped and only the roots are merged back.
        return mergeSurveyQuestions(sourceQuestionList.subList(0, currentQuestionIndex).toMutableList())
    }

    /**
     * Drops every stored answer whose question is no longer in the given sequence, then appends
     * the root questions not already present. Answers on a branch that was switched away from are
     * discarded this way.
     */
    private fun mergeSurveyQuestions(list: MutableList<EncuestaPregunta>): MutableList<EncuestaPregunta> {
        val toAdd: MutableList<EncuestaPregunta> = mutableListOf()
        val sourceQuestionList = surveyModel.value?.questionList ?: mutableListOf()
        val nextQuestionsList =
            filterSourceQuestion(sourceQuestionList, retrieveOptionsList(sourceQuestionList))
        val otherSoultionList: MutableList<Parada.ParadaEncuestaRespuesta>? =
            surveyModel.value?.answerList?.filter {
                list.any { question ->
                    question.IdEncuestaPregunta == it.IdPregunta
                }
            }?.toMutableList()

        // setValue also saves the pruned answers at once.
        setValue(otherSoultionList ?: mutableListOf())

        // union keeps the order of the given list first and then adds roots not equal to an
        // element already present. This is how a chosen target lands before the remaining roots.
        toAdd.addAll(list.union(nextQuestionsList))

        return toAdd
    }

    /**
     * Wraps each question in its own page named by its position, so [A, B] becomes ("0", [A]) and
     * ("1", [B]).
     */
    private fun formatBranchedSurveyPage(questionList: MutableList<EncuestaPregunta>): MutableList<Pair<String, MutableList<EncuestaPregunta>>> {
        val format: MutableList<Pair<String, MutableList<EncuestaPregunta>>> = mutableListOf()

        questionList.forEachIndexed { index, question ->
            val newElement = Pair(index.toString(), mutableListOf<EncuestaPregunta>())
            format.add(newElement)
            newElement.second.add(question)
        }

        return format
    }

    /**
     * Inserts a repeat of the current page right after it and moves to it. Example: page "Carga"
     * with one answered question at Iteracion 0; that question and its answer become iteration 1,
     * and a new page "Carga 2" holds copies at iteration 2.
     */
    fun formatSurveyPage() {
        val currentPageIndex = currentPage.value?.first ?: -1

        val currentPage = surveyPageList[currentPageIndex].second
        currentCategory.value = currentPage.first().Categoria
        val category: String? = currentCategory.value

        // On the first repeat, only questions that already have an answer are moved, together with
        // that answer, from iteration 0 to 1. Unanswered questions stay at 0, so with no answers
        // at all the new page gets iteration 1.
        if (currentPage.first().Iteracion == 0) {
            currentPage.forEach {
                val mAnswerList = surveyModel.value?.answerList ?: mutableListOf()
                val mAnswer = getAnswers(mAnswerList, it)

                if (mAnswer.IdPregunta > 0 && mAnswer.Iteracion == 0) {
                    it.Iteracion = 1
                    mAnswer.Iteracion = 1
                }
            }

            setValue(surveyModel.value!!)
        }
        // The new iteration is one above the highest on the page, so repeating "Carga 2" produces
        // iteration 3.
        val iteration: Int = currentPage.maxOf { it.Iteracion } + 1

        val newIteration = Pair("$category $iteration", mutableListOf<EncuestaPregunta>())

        surveyPageList.add(currentPageIndex + 1, newIteration)

        // Each copy is a new object carrying the new Iteracion. Answers for it are then keyed
        // separately from the original questions, since every answer lookup compares Iteracion.
        currentPage.forEach {
            val newQuestion = EncuestaPregunta().also { mQuestion ->
                mQuestion.Categoria = it.Categoria
                mQuestion.IdEncuestaPregunta = it.IdEncuestaPregunta
                mQuestion.IdEncuestaPreguntaOrigen = it.IdEncuestaPreguntaOrigen
                mQuestion.IdEncuesta = it.IdEncuesta
                mQuestion.Pregunta = it.Pregunta
                mQuestion.Tipo = it.Tipo
                mQuestion.Orden = it.Orden
                mQuestion.Formato = it.Formato
                mQuestion.Opciones = it.Opciones
                mQuestion.Fotos = it.Fotos
                mQuestion.RequiereObservaciones = it.RequiereObservaciones
                mQuestion.IdOperacion = it.IdOperacion
                mQuestion.Iteracion = iteration
            }
            newIteration.second.add(newQuestion)
        }

        // The new page sits at the current index plus one, so nextPage opens it.
        nextPage()
    }

    /**
     * Returns the root questions sorted by Orden. A question is dropped when any option names it
     * as the next question, and a Tipo 1 question is dropped when its Opciones is null.
     */
    private fun filterSourceQuestion(
        questionList: List<EncuestaPregunta>,
        optionsList: List<EncuestaPreguntaOpcionRespuesta>
    ): MutableList<EncuestaPregunta> =
        questionList.sortedBy { it.Orden }
            .filter { question ->
                !optionsList.any { op ->
                    op.IdEncuestaPreguntaSiguiente == question.IdEncuestaPregunta
                }
            }
            .filter {
                if (it.Tipo == 1)
                    return@filter it.Opciones != null

                true
            }.toMutableList()

    /**
     * Flattens all options of all questions into one list. Questions with null Opciones add
     * nothing.
     */
    private fun retrieveOptionsList(questionList: List<EncuestaPregunta>): MutableList<EncuestaPreguntaOpcionRespuesta> {
        val list: MutableList<EncuestaPreguntaOpcionRespuesta> = mutableListOf()

        questionList.forEach {
            list.addAll(it.Opciones ?: mutableListOf())
        }

        return list
    }

    /**
     * Returns a sorted copy, so the caller's list is not reordered. A null list gives an empty
     * list.
     */
    private fun sortQuestions(questionList: MutableList<EncuestaPregunta>?): MutableList<EncuestaPregunta> {
        val list = questionList?.toMutableList() ?: mutableListOf()

        if (list.size > 1)
            list.sortBy { it.Orden }

        return list
    }

    /**
     * Does nothing for a survey that isn't branched. Otherwise it replaces surveyPageList with one
     * page per question of the rebuilt branched sequence.
     */
    private fun configBranchedAnswer(
        nextQuestionId: Int = -1,
        previousQuestionId: Int = -1
    ) {
        if (isBranchedSurvey()) {
            val branchedSurveyPage = formatBranchedSurveyPage(
                formatBranchedQuestions(nextQuestionId, previousQuestionId)
            )
            surveyPageList = branchedSurveyPage
        }
    }

    /**
     * A positive operationId keeps questions whose IdOperacion is 0 or less or equal to it. With
     * operationId 3, questions with IdOperacion 0 and 3 stay and 5 is dropped; operationId 0 keeps
     * all of them.
     */
    private fun operationFilter(
        questionList: List<EncuestaPregunta>,
        operationId: Int
    ): List<EncuestaPregunta> {
        val filteredList: MutableList<EncuestaPregunta> = mutableListOf()

        filteredList.addAll(questionList)

        if (operationId > 0)
            filteredList.filterNot {
                if (it.IdOperacion > 0)
                    return@filterNot operationId != it.IdOperacion

                false
            }.run {
                return this
            }

        return filteredList
    }

    /**
     * Stores a free-text answer for answer.first under the iteration of surveyQuestion, creating
     * the answer record on first use. A question id of 0 means there is nothing to record.
     */
    fun answerQuestion(
        answer: Pair<EncuestaPregunta?, String?>,
        surveyQuestion: EncuestaPregunta
    ) {
        if (answer.first?.IdEncuestaPregunta == 0) return

        val question = answer.first!!
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, question)

        // A null text and "" count as equal, so a null input does not overwrite an empty stored
        // answer.
        if ((mAnswer.Respuesta ?: "") != (answer.second ?: ""))
            mAnswer.Respuesta = answer.second

        // getAnswers returns a new, unlisted record with IdPregunta 0 when none matches. It is
        // added here and keyed by the assignments that follow.
        if (mAnswer.IdPregunta == 0) answerList.add(mAnswer)

        mAnswer.IdPregunta = question.IdEncuestaPregunta
        mAnswer.IdEncuestaPreguntaOrigen = question.IdEncuestaPreguntaOrigen
        mAnswer.Iteracion = surveyQuestion.Iteracion

        answer.first?.let { question ->
            if (hasFormat(question)) {
                val answerText = answer.second ?: ""

                val formatCount = question.Formato.length

                // Type 5 answers are cut to the format's length
                if (hasFormat(question) && answerText.length > formatCount && question.Tipo == 5) {
                    // Example: a Formato of length 7 and the answer "ABC-1234" keep "ABC-123".
                    val subAnswer = answerText.substring(0, formatCount)
                    mAnswer.Respuesta = subAnswer
                }
            }
        }

        setValue(answerList)
    }

    /**
     * Stores the chosen option as the question's single answer, replacing any earlier choice for
     * that question and iteration. The text is the option's IdRecurso when it has one, otherwise
     * its OpcionRespuesta.
     */
    fun answerRadioQuestion(
        surveyQuestion: EncuestaPregunta,
        surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta
    ) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion)

        mAnswer.IdEncuestaPreguntaOpcionRespuesta =
            surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta

        if (surveyQuestionOptionResponse.IdRecurso.isNullOrEmpty())
            mAnswer.Respuesta = surveyQuestionOptionResponse.OpcionRespuesta
        else
            mAnswer.Respuesta = surveyQuestionOptionResponse.IdRecurso

        if (mAnswer.IdPregunta == 0) answerList.add(mAnswer)

        mAnswer.IdPregunta = surveyQuestion.IdEncuestaPregunta
        mAnswer.IdEncuestaPreguntaOrigen = surveyQuestion.IdEncuestaPreguntaOrigen
        mAnswer.Iteracion = surveyQuestion.Iteracion

        setValue(answerList)

        // The branch is rebuilt after the answer is saved, so the chosen option's next question
        // follows the current page.
        configBranchedAnswer(
            surveyQuestionOptionResponse.IdEncuestaPreguntaSiguiente,
            surveyQuestionOptionResponse.IdEncuestaPregunta
        )
    }

    /**
     * Keeps one answer record per checked option, found by question, origin, option id and
     * iteration. Checking adds the record with the option's text and unchecking removes it.
     */
    fun answerCheckQuestion(
        surveyQuestion: EncuestaPregunta,
        surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta,
        isChecked: Boolean
    ) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion, surveyQuestionOptionResponse)

        if (mAnswer.IdPregunta == 0) {
            mAnswer.IdPregunta = surveyQuestion.IdEncuestaPregunta
            mAnswer.IdEncuestaPreguntaOrigen = surveyQuestion.IdEncuestaPreguntaOrigen
            mAnswer.IdEncuestaPreguntaOpcionRespuesta =
                surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta
            mAnswer.Respuesta = surveyQuestionOptionResponse.OpcionRespuesta
            mAnswer.Iteracion = surveyQuestion.Iteracion
            // A new record is listed only when the option is checked. An unchecked new record
            // never enters the list, so the remove below does nothing.
            if (isChecked) answerList.add(mAnswer)
        } else mAnswer.Respuesta = surveyQuestionOptionResponse.OpcionRespuesta

        if (!isChecked) answerList.remove(mAnswer)

        setValue(answerList)
    }

    /**
     * Updates one part of a date answer kept as DateAnswer JSON in Respuesta. date.first picks the
     * part: 0 for date, 1 for initTime, 2 for endTime. The other parts keep their stored values.
     */
    fun answerDateQuestion(
        surveyQuestion: EncuestaPregunta,
        date: Pair<Int, String>
    ) {
        val gson = Gson()
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion)
        // Gson returns null for an empty string, so a first answer starts from an empty
        // DateAnswer.
        val answer: DateAnswer =
            gson.fromJson(mAnswer.Respuesta ?: "", DateAnswer::class.java) ?: DateAnswer()

        if (mAnswer.IdPregunta == 0) {
            mAnswer.IdPregunta = surveyQuestion.IdEncuestaPregunta
            mAnswer.IdEncuestaPreguntaOrigen = surveyQuestion.IdEncuestaPreguntaOrigen
            mAnswer.Iteracion = surveyQuestion.Iteracion
            if (date.first == 0) answer.date = date.second
            if (date.first == 1) answer.initTime = date.second
            if (date.first == 2) answer.endTime = date.second
            mAnswer.Respuesta = gson.toJson(answer)
            answerList.add(mAnswer)
        } else {
            if (date.first == 0) answer.date = date.second
            if (date.first == 1) answer.initTime = date.second
            if (date.first == 2) answer.endTime = date.second
            mAnswer.Respuesta = gson.toJson(answer)
        }

        setValue(answerList)
    }

    /**
     * Stores the range as "start-end", for example "01/02-05/02". finishSurvey leaves this text
     * unchanged.
     */
    fun answerDateRangeQuestion(surveyQuestion: EncuestaPregunta, date: Pair<String, String>) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion)

        mAnswer.Respuesta = date.first + "-" + date.second

        if (mAnswer.IdPregunta == 0) {
            mAnswer.IdPregunta = surveyQuestion.IdEncuestaPregunta
            mAnswer.IdEncuestaPreguntaOrigen = surveyQuestion.IdEncuestaPreguntaOrigen
            mAnswer.Iteracion = surveyQuestion.Iteracion
            answerList.add(mAnswer)
        }

        setValue(answerList)
    }

    /**
     * Appends a photo path to the answer. Once the list holds totalFotos paths, the last one is
     * replaced: with totalFotos 3 and [a, b, c], adding d gives [a, b, d].
     */
    fun addPhotos(surveyQuestion: EncuestaPregunta, photoPath: String) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion)

        if (mAnswer.IdPregunta == 0) {
            mAnswer.IdPregunta = surveyQuestion.IdEncuestaPregunta
            mAnswer.IdEncuestaPreguntaOrigen = surveyQuestion.IdEncuestaPreguntaOrigen
            mAnswer.FotosEncuestaPath = mutableListOf()
            mAnswer.FotosEncuestaPath.add(photoPath)
            mAnswer.Iteracion = surveyQuestion.Iteracion
            answerList.add(mAnswer)
        } else {
            if (mAnswer.FotosEncuestaPath.isNullOrEmpty()) mAnswer.FotosEncuestaPath =
                mutableListOf()

            if (mAnswer.FotosEncuestaPath.size >= surveyQuestion.totalFotos)
                mAnswer.FotosEncuestaPath.removeAt(mAnswer.FotosEncuestaPath.size - 1)

            mAnswer.FotosEncuestaPath.add(photoPath)
        }

        setValue(answerList)
    }

    /**
     * Stores the observation text for a question, creating its answer record if needed. It follows
     * the same key and null rules as answerQuestion but uses the question's own Iteracion.
     */
    fun makeObservation(comment: Pair<EncuestaPregunta?, String?>) {
        if (comment.first?.IdEncuestaPregunta == 0) return

        val question = comment.first!!
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, question)

        if ((mAnswer.Observaciones ?: "") != (comment.second ?: ""))
            mAnswer.Observaciones = comment.second

        if (mAnswer.IdPregunta == 0) answerList.add(mAnswer)

        mAnswer.IdPregunta = question.IdEncuestaPregunta
        mAnswer.IdEncuestaPreguntaOrigen = question.IdEncuestaPreguntaOrigen
        mAnswer.Iteracion = question.Iteracion

        setValue(answerList)
    }

    /**
     * Same as makeObservation, but the record is keyed by the option too, so each option of a
     * multi-option question carries its own observation.
     */
    fun makeObservation(
        comment: Pair<EncuestaPregunta?, String?>,
        surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta
    ) {
        if (comment.first?.IdEncuestaPregunta == 0) return

        val question = comment.first!!
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, question, surveyQuestionOptionResponse)

        if ((mAnswer.Observaciones ?: "") != (comment.second ?: ""))
            mAnswer.Observaciones = comment.second

        mAnswer.Observaciones = comment.second

        if (mAnswer.IdPregunta == 0) answerList.add(mAnswer)

        mAnswer.IdPregunta = question.IdEncuestaPregunta
        mAnswer.IdEncuestaPreguntaOrigen = question.IdEncuestaPreguntaOrigen
        mAnswer.IdEncuestaPreguntaOpcionRespuesta =
            surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta
        mAnswer.Iteracion = question.Iteracion

        setValue(answerList)
    }

    /**
     * Returns the observation matching question id, origin and iteration, or "" when there is
     * none.
     */
    fun getObservation(surveyQuestion: EncuestaPregunta): String {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()

        return answerList.find {
            it.IdPregunta == surveyQuestion.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.Iteracion == surveyQuestion.Iteracion

        }?.Observaciones ?: ""
    }

    /**
     * Returns the answer text matching question id, origin and iteration, or "" when the question
     * is unanswered.
     */
    fun getAnswer(surveyQuestion: EncuestaPregunta): String {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()

        return answerList.find {
            it.IdPregunta == surveyQuestion.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.Iteracion == surveyQuestion.Iteracion
        }?.Respuesta ?: ""
    }

    /**
     * Parses the stored DateAnswer JSON. An empty answer or JSON that does not parse gives an
     * empty DateAnswer instead of an exception.
     */
    fun getDateAnswer(surveyQuestion: EncuestaPregunta): DateAnswer {
        return try {
            val gson = Gson()
            val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
                surveyModel.value?.answerList ?: mutableListOf()
            val answer = answerList.find {
                it.IdPregunta == surveyQuestion.IdEncuestaPregunta  && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.Iteracion == surveyQuestion.Iteracion
            }?.Respuesta ?: ""

            gson.fromJson(answer, DateAnswer::class.java) ?: DateAnswer()
        } catch (e: Exception) {
            DateAnswer()
        }
    }

    /**
     * Returns null for any text that is not an integer, such as "" or "4.5", which getError
     * reports as LENGTH_ERROR.
     */
    private fun getNumericAnswer(surveyQuestion: EncuestaPregunta): Int? {
        return try {
            getAnswer(surveyQuestion).toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Counts the entries of FotosEncuesta on the matching answer, or 0 when there is no answer.
     */
    fun getPhotos(surveyQuestion: EncuestaPregunta): Int {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        return answerList.find {
            it.IdPregunta == surveyQuestion.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.Iteracion == surveyQuestion.Iteracion
        }?.FotosEncuesta?.size ?: 0
    }

    /**
     * Finds the answer for a question by id, origin and iteration, or a new unlisted record when
     * none matches. Callers detect that case by IdPregunta being 0 and add the record themselves.
     */
    private fun getAnswers(
        newList: MutableList<Parada.ParadaEncuestaRespuesta>,
        surveyQuestion: EncuestaPregunta = EncuestaPregunta(),
        surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta = EncuestaPreguntaOpcionRespuesta()
    ): Parada.ParadaEncuestaRespuesta {
        var answer: Parada.ParadaEncuestaRespuesta

        // A default option has IdEncuestaPregunta 0 and means lookup by question only. A real
        // option also matches on its option id.
        if (surveyQuestionOptionResponse.IdEncuestaPregunta == 0) {
            answer = newList.find {
                it.IdPregunta == surveyQuestion.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.Iteracion == surveyQuestion.Iteracion
            } ?: Parada.ParadaEncuestaRespuesta()
        } else {
            answer = newList.find {
                it.IdPregunta == surveyQuestion.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && it.IdEncuestaPreguntaOpcionRespuesta == surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta && it.Iteracion == surveyQuestion.Iteracion
            } ?: Parada.ParadaEncuestaRespuesta()
        }
        if ((surveyQuestion.IdEncuestaPregunta != answer.IdPregunta) && answer.IdPregunta != 0) {
            Log.e("answerQuestion: ", surveyQuestion.Pregunta + " - " + answer.Respuesta)
        }

        return answer
    }

    /**
     * Finds a loaded question by id, or an empty EncuestaPregunta when none matches. finishSurvey
     * skips that empty result.
     */
    private fun getQuestion(
        idPregunta: Int = -1,
        surveyQuestion: EncuestaPregunta = EncuestaPregunta()
    ): EncuestaPregunta {
        val questionList = surveyModel.value?.questionList
        return questionList?.find {
            it.IdEncuestaPregunta == idPregunta
        } ?: EncuestaPregunta()
    }


    /**
     * Runs the checks in order, and each later failure overwrites the earlier code. Example: a
     * missing observation gives 103, but an empty answer turns it into 100. It returns -1 when
     * every check passes.
     */
    fun getError(mPregunta: EncuestaPregunta): Int {
        var mError = -1
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val answer = getAnswers(answerList, mPregunta)

        // For questions other than Tipo 2 that require observations, the question's own answer
        // record must carry one.
        if (mPregunta.Tipo != 2 && mPregunta.RequiereObservaciones) {
            if (answer.Observaciones.isNullOrEmpty())
                mError = OBSERVATIONS_ERROR
        }
        // Option-level observations: see hasMissingComments.
        if(hasMissingComments(mPregunta)){
            mError = OBSERVATIONS_ERROR

        }

        if (answer.Respuesta.isNullOrEmpty()) mError = LENGTH_ERROR

        // A Formato containing '[' holds two integer bounds. The regex takes runs of digits and
        // '-', so "[-5,10]" gives -5 and 10 and the range -5..10. Fewer than two numbers, or a run
        // like "0-30" that is not an integer, gives FORMAT_ERROR.
        if (mPregunta.Formato?.contains('[') == true) {
            val nums: MutableList<String> = mutableListOf()
            val matches = """(-|\d)+""".toRegex().findAll(mPregunta.Formato)
            for (m in matches) {
                nums.add(m.value)
            }

            if (nums.size >= 2) {
                val lower = nums[0].toIntOrNull()
                val upper = nums[1].toIntOrNull()

                if (lower != null && upper != null) {
                    val range = IntRange(lower, upper)

                    // Tipo 7 answers must be integers inside the range.
                    if (mPregunta.Tipo == 7) {
                        val mAnswer = getNumericAnswer(mPregunta)
                        if (mAnswer == null) mError = LENGTH_ERROR
                        else if (!range.contains(mAnswer)) mError = WRONG_RANGE_ERROR
                    } else if ((mPregunta.Tipo == 4 || mPregunta.Tipo == 10) && getDateAnswer(mPregunta).date.isNullOrEmpty()) {
                        mError = LENGTH_ERROR
                    } else if (mPregunta.Tipo == 4 || mPregunta.Tipo == 10) {
                        // The date is read as day/month/year. With "[0,30]", dates from today
                        // through 30 days ahead pass, and a date in the past gives a negative day
                        // count and fails.
                        val date = getDateAnswer(mPregunta).date
                        val splitDate = date.split('/')
                        val mSplitDate: List<Int> = splitDate.map { mSplitDate ->
                            mSplitDate.trim().toInt()
                        }

                        Calendar.getInstance().also {
                            // Calendar months start at 0, hence the minus one. The time of day
                            // stays the current one, so today counts as 0 days.
                            it.set(mSplitDate[2], mSplitDate[1] - 1, mSplitDate[0])
                        }.run {
                            val modelInstant = Instant.ofEpochMilli(this.timeInMillis)

                            val daysCount =
                                Days.daysBetween(Instant.ofEpochMilli(System.currentTimeMillis()), modelInstant)

                            if (!range.contains(daysCount.days))
                                mError = WRONG_RANGE_ERROR
                        }
                    }
                } else mError = FORMAT_ERROR
            } else mError = FORMAT_ERROR
        }

        // A '*' in Formato marks either a check-digit format, when it also contains "~DVC", or a
        // required photo count.
        if (mPregunta.Formato?.contains('*') == true) {
            if (mPregunta.Formato.contains("~DVC")) {
                // The answer is split on spaces. When it has at least two parts, the second must
                // equal Utils.digitoVerificadorChile of the first; an answer without a space is
                // not checked.
                val dvcList = answer.Respuesta?.split(" ") ?: mutableListOf()

                 if (dvcList.size > 1)
                     if (Utils.digitoVerificadorChile(dvcList[0]) != dvcList[1])
                         mError = DVC
            } else if (mPregunta.totalFotos != answer.FotosEncuestaPath?.size ?: 0)
                mError = PHOTO_SIZE_ERROR
        }

        // A question whose option list was loaded empty by addDriverQuestionOptions or
        // addVehicleQuestionOptions may stay unanswered.
        if(mError == LENGTH_ERROR && mPregunta.EmptyOptionsRetrieved)
            mError = -1

        return mError
    }

    /**
     * True only when the stored model parses and has questions. An empty stored string parses to
     * null and gives false.
     */
    fun hasStoredAnswers(): Boolean {
        val answer = SharedPreferencesHelper.get(CURRENT_SURVEY, "").toString()
        val model = Gson().fromJson(answer, SurveyModel::class.java)

        return !model?.questionList.isNullOrEmpty()
    }

    /**
     * True when Formato is neither null nor "".
     */
    fun hasFormat(mPregunta: EncuestaPregunta): Boolean {
        //Devuelve si el formato es vacio o no
        if (mPregunta.Formato != null) {
            if (mPregunta.Formato == "") {

            }
        }
        return mPregunta.Formato != null && mPregunta.Formato != ""
    }

    /**
     * Drops one leading '*', so "*##" gives "##".
     */
    fun getFormat(mPregunta: EncuestaPregunta): String {
        //Separa el formato el cual puede tener un *
        return if (mPregunta.Formato[0] == '*') mPregunta.Formato.substring(
            1,
            mPregunta.Formato.length
        )
        else mPregunta.Formato
    }

    /**
     * Compares the ids saved by initConfiguration; stateId is not part of the match. restartSurvey
     * resets SURVEY_ID to -1, so a finished survey no longer matches.
     */
    fun isTheSameSurvey(shipmentId: Int, stopId: Int, surveyId: Int): Boolean {
        val currentSurveyId = SharedPreferencesHelper.get(SURVEY_ID, -1)
        val currentShipmentId = SharedPreferencesHelper.get(SHIPMENT_ID, -1)
        val currentStopId = SharedPreferencesHelper.get(STOP_ID, -1)
        return (currentSurveyId == surveyId) && (currentShipmentId == shipmentId) && currentStopId == stopId
    }

    /**
     * Uses the question type's equals.
     */
    fun isTheSameQuestion(
        surveyQuestion: EncuestaPregunta,
        secondSurveyQuestion: EncuestaPregunta
    ): Boolean {
        return surveyQuestion == secondSurveyQuestion
    }

    /**
     * True when an answer with text exists for this option in the question's iteration and origin.
     * The match uses the option id instead of the question id.
     */
    fun answerExist(
        surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta,
        actualSurveyQuestion: EncuestaPregunta
    ): Boolean {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val answer: String? = answerList.find {
            it.IdEncuestaPreguntaOpcionRespuesta == surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta && it.Iteracion == actualSurveyQuestion.Iteracion && it.IdEncuestaPreguntaOrigen == actualSurveyQuestion.IdEncuestaPreguntaOrigen
        }?.Respuesta
        return !answer.isNullOrBlank()
    }

    /**
     * True when any answer for this option has both an observation and a non-blank text, in any
     * iteration.
     */
    fun answerExistAndHasObservation(surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta): Boolean {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val answer = answerList.find {
            it.IdEncuestaPreguntaOpcionRespuesta == surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta && it.Observaciones?.isNotEmpty() == true
        }?.Respuesta

        return !answer.isNullOrBlank()
    }

    /**
     * True when an answered record for this option has no observation.
     */
    private fun questionHaveOptionsWithoutObservations(surveyQuestionOptionResponse: EncuestaPreguntaOpcionRespuesta): Boolean {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val answer = answerList.find {
            it.IdEncuestaPreguntaOpcionRespuesta == surveyQuestionOptionResponse.IdEncuestaPreguntaOpcionRespuesta && it.Observaciones.isNullOrEmpty() && !it.Respuesta.isNullOrEmpty()
        }?.Respuesta

        return !answer.isNullOrBlank()
    }

    /**
     * Tipo 2: true if any option that requires an observation has an answer without one. Tipo 1:
     * true if the selected option requires an observation and the question's answer has none.
     * Other types, or null Opciones, give false.
     */
    private fun hasMissingComments(mPregunta: EncuestaPregunta): Boolean {

        val results: Boolean

        val list = mPregunta.Opciones ?: return false


        if (mPregunta.Tipo == 2) {

            results = list.filter { option ->

                option.RequiereObservacion

            }.any { opts ->

                questionHaveOptionsWithoutObservations(opts)

            }

        } else if (mPregunta.Tipo == 1) {
            results = if(hasSelectedOptionWithoutRequiredComments(mPregunta)){
                val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
                val answer=getAnswers(answerList,mPregunta).Observaciones
                answer.isNullOrEmpty()
            }
            else{
                false
            }


        } else results = false

        return results

    }


    /**
     * Returns the RequiereObservacion flag of the option currently recorded for the question. It
     * returns false when nothing matches or Opciones is null.
     */
    fun hasSelectedOptionWithoutRequiredComments(surveyQuestion: EncuestaPregunta):Boolean{
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val selectedOptionId= getAnswers(answerList,surveyQuestion).IdEncuestaPreguntaOpcionRespuesta
        val selectedOption= (surveyQuestion.Opciones ?: return false).find { it.IdEncuestaPreguntaOpcionRespuesta == selectedOptionId }
        selectedOption?.run {
            return this.RequiereObservacion
        }
        return false

    }


    /**
     * A survey is branched when some Tipo 1 question has an option with a non-zero next question
     * and at least one root question remains. It also stores the result in the model's isBranched.
     */
    private fun isBranchedSurvey(): Boolean {
        var result = false
        surveyModel.value?.questionList?.forEach { question ->
            question.Opciones?.forEach {
                if (it.IdEncuestaPreguntaSiguiente != 0) {
                    if (question.Tipo == 1) result = true
                }
            }
        }

        val questionList: List<EncuestaPregunta> =
            surveyModel.value?.questionList ?: mutableListOf()

        // If every question is some option's target, no root page could be built, so the survey is
        // treated as not branched.
        filterSourceQuestion(
            questionList,
            retrieveOptionsList(questionList)
        ).ifEmpty { result = false }

        surveyModel.value?.isBranched = result

        return surveyModel.value?.isBranched ?: false
    }

    /*
     Si una pregunta tiene al menos 1 opcion que requiere una observacion se devuelve true.
      */
    fun optionsRequireComments(mPregunta: EncuestaPregunta): Boolean {
        return mPregunta.Opciones?.any {
            it.RequiereObservacion
        } == true
    }

    /**
     * True when any loaded question belongs to an iterative category.
     */
    fun isIterableSurvey(): Boolean {
        return surveyModel.value?.questionList?.any {
            isIterableQuestion(it)
        } == true

    }

    /**
     * A question is iterable when its Categoria equals an iterative category's Descripcion and the
     * survey is not branched, so branched surveys never repeat pages.
     */
    fun isIterableQuestion(surveyQuestion: EncuestaPregunta): Boolean {
        return surveyCategoriesList.any {
            it.Descripcion.equals(surveyQuestion.Categoria) && it.EsIterativa && !isBranchedSurvey()
        }

    }

    /**
     * Offers another iteration only from the latest copy of a question. If "Carga 2" already holds
     * a higher Iteracion of this question, the page at iteration 1 returns false.
     */
    fun isIterableCategory(surveyQuestion: EncuestaPregunta): Boolean {
        if (
            surveyPageList.filter {
                it.second.any { question ->
                    question.IdEncuestaPregunta == surveyQuestion.IdEncuestaPregunta && question.IdEncuestaPreguntaOrigen == surveyQuestion.IdEncuestaPreguntaOrigen && question.Iteracion > surveyQuestion.Iteracion
                }
            }.isEmpty() && isIterableQuestion(surveyQuestion)
        ) {
            return true
        }
        return false
    }

    /**
     * Saves the whole model, answers and page list included, as JSON under CURRENT_SURVEY.
     */
    private fun storeAnswers() {
        val jsonStr = Gson().toJson(surveyModel.value)
        SharedPreferencesHelper.put(CURRENT_SURVEY, jsonStr)
    }

    /**
     * Loads the model saved by storeAnswers and makes it current, which also saves it again.
     */
    private fun restoreAnswers() {
        val answer = SharedPreferencesHelper.get(CURRENT_SURVEY, "").toString()
        val model = Gson().fromJson(answer, SurveyModel::class.java) as SurveyModel

        setValue(model)
    }

    /**
     * Null answer texts and observations become "", and answers with both empty are dropped. Date
     * answers are turned from JSON into text. Tipo 10 keeps the date, Tipo 9 becomes "init - end
     * ", and Tipo 4 becomes "date init - end ", each with a trailing space. Tipo 8 is stored as
     * plain "start-end" text and is kept as it is.
     */
    private fun finishSurvey() {
        val answerList = surveyModel.value?.answerList

        // Null texts are turned into "" before the filter, so the filter drops exactly the records
        // where both fields are "".
        answerList?.forEach {
            if (it.Respuesta.isNullOrEmpty()) it.Respuesta = ""
            if (it.Observaciones.isNullOrEmpty()) it.Observaciones = ""
        }

        val save = answerList?.filterNot {
            it.Respuesta.isNullOrEmpty() && it.Observaciones.isNullOrEmpty()
        }?.toMutableList()

        save?.forEach {
            // Answers whose question is not found keep their text unchanged.
            val question = getQuestion(it.IdPregunta)
            if (question.IdEncuestaPregunta != 0) if (question.Tipo == 10 ||
                question.Tipo == 4 ||
                question.Tipo == 9
            ) {
                val dateAnswer: DateAnswer =
                    try {
                        Gson().fromJson(it.Respuesta ?: "", DateAnswer::class.java) ?: DateAnswer()
                    } catch (e: Exception) {
                        DateAnswer()
                    }

                it.Respuesta = when (question.Tipo) {
                    10 -> dateAnswer.date
                    9 -> "${dateAnswer.initTime} - ${dateAnswer.endTime} "
                    else -> "${dateAnswer.date} ${dateAnswer.initTime} - ${dateAnswer.endTime} "
                }
            }
        }

        surveyModel.value?.answerList = save ?: mutableListOf()

        // Clears the stored survey before signalling completion, so reopening the screen starts
        // fresh.
        restartSurvey()

        finishedSurvey.value = true
    }

    /**
     * Clears the stored answers and the saved survey id, so isTheSameSurvey no longer matches and
     * the next init starts over.
     */
    fun restartSurvey() {
        SharedPreferencesHelper.put(CURRENT_SURVEY, "")
        SharedPreferencesHelper.put(SURVEY_ID, -1)
    }

    /**
     * Records the question position inside the current page and saves it with the model.
     */
    fun saveActualPosition(index: Int) {
        surveyModel.value?.currentQuestionIndex = index
        setValue(surveyModel.value!!)
    }

    /**
     * Moves one page forward or back, or keeps the restored index, then publishes the page.
     * Example with 3 pages: index 0 forward gives 1; index 2 forward runs finishSurvey instead;
     * index 0 back stays 0.
     */
    private fun setCurrentPage(
        isNext: Boolean,
        isRestored: Boolean
    ): List<EncuestaPregunta> {
        var currentPageIndex: Int = surveyModel.value?.currentPageIndex ?: -1
        var currentList: List<EncuestaPregunta>

        if (!isRestored) {
            if (isNext) {
                if (currentPageIndex < surveyPageList.size - 1) {
                    // Moving forward starts at the page's first question.
                    currentPageIndex++
                    currentList = surveyPageList[currentPageIndex].second
                    surveyModel.value?.currentQuestionIndex = 0
                } else if (currentPageIndex == surveyPageList.size - 1) { //estoy en la ultima pagina, finalizar
                    // Past the last page the survey finishes, and the LiveData page fields are not
                    // updated.
                    finishSurvey()
                    return surveyPageList[currentPageIndex].second
                }
            } else {
                if (currentPageIndex > 0) {
                    currentPageIndex--
                    currentList = surveyPageList[currentPageIndex].second
                    // Moving back lands on the previous page's last question.
                    surveyModel.value?.currentQuestionIndex = currentList.size - 1
                }
            }
        }

        currentList = surveyPageList[currentPageIndex].second

        formattedQuestions.value = currentList

        // The first question's Iteracion stands for the page, since every question on a repeated
        // page carries the same iteration.
        iterableCategory.value =
            Pair(surveyPageList[currentPageIndex].first, currentList[0].Iteracion)

        surveyModel.value?.currentPageIndex = currentPageIndex

        // Saved into the model so that a restored branched or repeated survey reuses the same
        // pages.
        surveyModel.value?.surveyPageList = surveyPageList

        currentPage.value =
            Pair(
                currentPageIndex, surveyModel.value?.currentQuestionIndex ?: 0
            )

        setValue(surveyModel.value!!)

        // Rebuilds the branched page list from one question per page, renaming the pages by index.
        // It has no effect on other surveys.
        configBranchedAnswer()

        return currentList
    }

    /**
     * Moves one page forward, or finishes on the last page.
     */
    fun nextPage() {
        setCurrentPage(true, false)
    }

    /**
     * Moves one page back; on the first page it republishes that page.
     */
    fun previousPage() {
        setCurrentPage(false, false)
    }

    /**
     * Replaces the answer list, reassigns surveyModel to itself so that observers are notified,
     * and saves the model.
     */
    fun setValue(newList: MutableList<Parada.ParadaEncuestaRespuesta>) {
        surveyModel.value?.answerList = newList
        surveyModel.value = surveyModel.value

        storeAnswers()
    }

    /**
     * Replaces the whole model and saves it.
     */
    private fun setValue(surveyModel: SurveyModel) {
        this.surveyModel.value = surveyModel

        storeAnswers()
    }

    /**
     * Replaces the question's options with one per driver and clears the current answer text. Each
     * option's IdRecurso is the driver's ReferenciaExterna, or IdConductor when it is null, and
     * its label is that value followed by the first name and last name.
     */
    fun addDriverQuestionOptions(
        surveyQuestion: EncuestaPregunta,
        driverList: List<Driver>
    ) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()
        val mAnswer = getAnswers(answerList, surveyQuestion)

        mAnswer.Respuesta = ""

        // With no drivers, getError no longer reports an empty answer for this question.
        if (driverList.isEmpty()) surveyQuestion.EmptyOptionsRetrieved = true

        val newOptions: MutableList<EncuestaPreguntaOpcionRespuesta> =
            driverList.map {
                val newQuestion = EncuestaPreguntaOpcionRespuesta()
                newQuestion.IdEncuestaPregunta = surveyQuestion.IdEncuestaPregunta
                // Option ids are drawn at random from 0 to 99999, since drivers bring no option id
                // of their own.
                newQuestion.IdEncuestaPreguntaOpcionRespuesta = Random.nextInt(0, 100000)
                newQuestion.IdRecurso = (it.ReferenciaExterna ?: it.IdConductor).toString()
                newQuestion.OpcionRespuesta =
                    "${(it.ReferenciaExterna ?: it.IdConductor)} ${it.Nombre.trim()} ${it.Apellido.trim()}"

                newQuestion
            }.toMutableList()

        surveyQuestion.Opciones = newOptions

        setValue(surveyModel.value!!)
    }

    /**
     * Same as addDriverQuestionOptions for vehicles. IdRecurso is ReferenciaExterna or Dominio,
     * and the label adds "REMOLQUE" when isSecondary is true and "TRACTO" otherwise.
     */
    fun addVehicleQuestionOptions(
        surveyQuestion: EncuestaPregunta,
        vehicleList: List<Vehicle>,
        isSecondary: Boolean
    ) {
        val answerList: MutableList<Parada.ParadaEncuestaRespuesta> =
            surveyModel.value?.answerList ?: mutableListOf()

        getAnswers(answerList, surveyQuestion).Respuesta = ""

        if (vehicleList.isEmpty()) surveyQuestion.EmptyOptionsRetrieved = true

        val newOptions: MutableList<EncuestaPreguntaOpcionRespuesta> =
            vehicleList.map {
                val newQuestion = EncuestaPreguntaOpcionRespuesta()
                newQuestion.IdEncuestaPregunta = surveyQuestion.IdEncuestaPregunta
                newQuestion.IdEncuestaPreguntaOpcionRespuesta = Random.nextInt(0, 100000)

                val vehicleType = if (isSecondary) "REMOLQUE" else "TRACTO"

                newQuestion.IdRecurso = it.ReferenciaExterna ?: it.Dominio
                newQuestion.OpcionRespuesta = "${(it.ReferenciaExterna ?: it.Dominio)}  $vehicleType"

                newQuestion
            }.toMutableList()

        surveyQuestion.Opciones = newOptions

        setValue(surveyModel.value!!)
    }

    /**
     * Asks the screen to show the iterable category dialog.
     */
    fun showIterableCategoryDialog() {
        surveyStatus.value = SurveyStatus.REQUEST_ITERABLE_CATEGORY
    }

    /**
     * Records a survey, shipment, stop and state combination with its finished flag and optional
     * solution. The JSON list under SURVEY_IDENTIFIER is updated, and findSurvey reads it back.
     */
    fun storeSurveyIdentifier(
        surveyId: Int,
        shipmentId: Int,
        stopId: Int,
        stateId: Int,
        isFinished: Boolean,
        solution: Parada.ParadaEncuestaSolucion? = null
    ) {
        // When the "PermiteRepetirEncuestaFinalizada" preference is true, nothing is recorded, so
        // findSurvey finds no new entries.
        if(SharedPreferencesHelper.getBoolean(UNIApp.getAppContext(), "PermiteRepetirEncuestaFinalizada", false)){
            return
        }

        val newIdentifier =
            SurveyIdentifier(surveyId, shipmentId, stopId, stateId, isFinished, solution)
        val identifier: SurveyIdentifierList? = restoreSurveyIdentifier()
        val updatedList: MutableList<SurveyIdentifier> = mutableListOf()

        if (identifier != null) {
            // The first entry with the same four ids is removed and the new one appended. From [A,
            // B, C] with B matching, the list becomes [A, C, B'].
            if (identifier.surveysList.any { it.surveyId == surveyId && it.shipmentId == shipmentId && it.stopId == stopId && it.stateId == stateId }) {
                val mFilteredListIndex = identifier.surveysList.indexOfFirst {
                    it.surveyId == surveyId && it.shipmentId == shipmentId && it.stopId == stopId && it.stateId == stateId
                }
                updatedList.addAll(
                    identifier.surveysList.filterIndexed { index, _ ->
                        index != mFilteredListIndex
                    })
            } else updatedList.addAll(identifier.surveysList)
            updatedList.add(newIdentifier)
        } else updatedList.add(newIdentifier)

        val list = SurveyIdentifierList(updatedList)

        val json = Gson().toJson(list)
        SharedPreferencesHelper.put(SURVEY_IDENTIFIER, json)
    }

    /**
     * An empty stored string parses to null, which storeSurveyIdentifier treats as an empty list.
     */
    private fun restoreSurveyIdentifier(): SurveyIdentifierList? {
        val json = SharedPreferencesHelper.get(SURVEY_IDENTIFIER, "").toString()

        return Gson().fromJson(json, SurveyIdentifierList::class.java)
    }

    /**
     * Returns only an entry marked finished for all four ids, or null.
     */
    fun findSurvey(surveyId: Int, shipmentId: Int, stopId: Int, stateId: Int): SurveyIdentifier? {
        return restoreSurveyIdentifier()?.surveysList?.find {
            it.surveyId == surveyId && it.shipmentId == shipmentId && it.stopId == stopId && it.stateId == stateId && it.finished
        }
    }

    /**
     * States published through surveyStatus. init sets EMPTY, QUESTIONS_LOADED and
     * WRONG_QUESTIONS, and showIterableCategoryDialog sets REQUEST_ITERABLE_CATEGORY.
     */
    enum class SurveyStatus {
        QUESTIONS_LOADED,
        EMPTY,
        ERROR,
        REQUEST_ITERABLE_CATEGORY,
        WRONG_QUESTIONS
    }
}
