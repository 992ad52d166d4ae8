/*
 * Shows the answer options of one survey question as a RecyclerView list: radio rows for question
 * types 1, 11, 12 and 13, checkbox rows for any other type. The options are copied once at
 * construction. On each bind, the check state is read from SurveyViewModel.answerExist rather than
 * kept in the widget. Taps are reported to the view model and the widget's own toggle is undone,
 * so the shown state only changes when the row is bound again. Checkbox rows can open a dialog to
 * record a free-text observation, and options with an IdArchivo show a matching image file.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.adapter

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveyViewModel

import com.bumptech.glide.Glide

import java.io.File

class RadioSelectionAdapter(
    val encuestaPregunta: Maquina.EncuestaPregunta?,
    val context: Context,
    private val surveyViewModel: SurveyViewModel
) : RecyclerView.Adapter<RadioSelectionAdapter.Holder>() {

    /**
     * Copy of the question's options taken in init; a null question or null Opciones leaves it
     * empty, giving zero rows.
     */
    private val opcionesEncuestaPregunta = ArrayList<Maquina.EncuestaPreguntaOpcionRespuesta>()
    var index:Int = 0
    /**
     * Question that the tap listeners record answers against; reassigning it does not refresh the
     * option list above.
     */
    var actualEncuestaPregunta : Maquina.EncuestaPregunta? = encuestaPregunta

    init {
        opcionesEncuestaPregunta.addAll(encuestaPregunta?.Opciones.orEmpty())
    }


    /**
     * Radio row whose label gets "TRACTO" appended in onBindViewHolder, while
     * SecondaryvehicleHolder gets "REMOLQUE".
     */
    inner class PrimaryVehicleHolder (itemView: View) : RadioViewHolder(itemView)

    inner class SecondaryvehicleHolder (itemView: View): RadioViewHolder(itemView)

    inner class CheckViewHolder(itemView: View) : Holder(itemView) {
        private val radioOption : CheckBox = itemView.findViewById(R.id.i_encuesta_child_check_button)
        private val options : RelativeLayout = itemView.findViewById(R.id.i_encuesta_child_options)

        override fun buildQuestion(preguntaOpcionRespuesta: Maquina.EncuestaPreguntaOpcionRespuesta?,actualSurveyQuestion : Maquina.EncuestaPregunta) {
            radioOption.text = preguntaOpcionRespuesta?.OpcionRespuesta ?: ""
            radioOption.tag = preguntaOpcionRespuesta?.IdEncuestaPreguntaOpcionRespuesta ?: ""
            // Clearing the listener first stops the checked assignment below, on a recycled
            // holder, from firing the previous option's listener and recording a wrong answer.
            radioOption.setOnCheckedChangeListener(null)
            radioOption.isChecked = surveyViewModel.answerExist(preguntaOpcionRespuesta!!,actualSurveyQuestion)
            // The observation area is shown only for options that require one; its click handler
            // is set in onBindViewHolder.
            options.visibility = if (preguntaOpcionRespuesta.RequiereObservacion) View.VISIBLE else View.GONE
            radioOption.setOnCheckedChangeListener{_, bool ->
                actualEncuestaPregunta?.let {
                    // Undo the user's toggle so the box keeps showing what the view model has
                    // stored; CompoundButton does not notify again while already broadcasting, so
                    // this does not recurse.
                    radioOption.isChecked = !bool
                    surveyViewModel.answerCheckQuestion(it,preguntaOpcionRespuesta,bool)
                }
            }
        }

        fun setOptionClick(l :View.OnClickListener){
            options.setOnClickListener(l)
        }
    }
    open inner class RadioViewHolder(itemView: View) :
        Holder(itemView) {

        private val radioOption: RadioButton =
            itemView.findViewById(R.id.i_encuesta_child_radio_button)

        override fun buildQuestion(preguntaOpcionRespuesta: Maquina.EncuestaPreguntaOpcionRespuesta?,actualSurveyQuestion : Maquina.EncuestaPregunta) {

            radioOption.text = preguntaOpcionRespuesta?.OpcionRespuesta ?: ""
            radioOption.tag = preguntaOpcionRespuesta?.IdEncuestaPreguntaOpcionRespuesta ?: ""
            radioOption.setOnCheckedChangeListener(null)
            radioOption.isChecked = surveyViewModel.answerExist(preguntaOpcionRespuesta!!,actualSurveyQuestion)
            radioOption.setOnCheckedChangeListener { _, bool ->
                if(bool) {
                        actualEncuestaPregunta?.let {
                            // Reverted at once, as with checkboxes, so the selection appears only
                            // after the view model stores it and the row is bound again.
                            radioOption.isChecked = false
                            surveyViewModel.answerRadioQuestion(
                                it,
                                preguntaOpcionRespuesta
                            )
                        }
                }
            }
        }

        fun setTex(text: String) {
                // Appends to the label already set by buildQuestion, so it must run after it; for
                // example "Si" becomes "Si TRACTO".
                radioOption.text = radioOption.text.toString() + " " + text
        }
    }

    /**
     * Base for both row kinds: holds the image view every row layout must contain and the file
     * lookup used by onBindViewHolder; buildQuestion does nothing unless overridden.
     */
    abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.i_encuesta_child_image_view)

        open fun buildQuestion(preguntaOpcionRespuesta: Maquina.EncuestaPreguntaOpcionRespuesta?,actualSurveyQuestion: Maquina.EncuestaPregunta) {

        }

        /**
         * Searches the folder that Utils resolves for "SurveyFiles"; returns null when that folder
         * is null, not a directory, or has no matching file.
         */
        fun verArchivoOpcionRespuesta(IdArchivo: Int): File? {
            val foto: File?
            foto = BuscarArchivos(
                Utils.ObtenerRutaDocumentsDirALVAVIO(File("SurveyFiles").path, true),
                IdArchivo
            )
            return foto
        }

        /**
         * Returns the first file whose name starts with "<id>.".
         */
        fun BuscarArchivos(carpeta: File?, nombreFichero:Int): File? {
            var valor: File? = null
            if (carpeta != null) {
                if (carpeta.isDirectory) {
                    try {
                        // listFiles returns null when the folder cannot be read, and iterating it
                        // throws the NullPointerException caught below, leaving the result null.
                        val ficheros = carpeta.listFiles()
                        for (fichero in ficheros) {
                            if (fichero.isFile) {
                                // The dot is part of the prefix, so with id 42 "42.jpg" matches
                                // but "420.jpg" does not; if several files match, the first in
                                // listFiles order wins, and that order is not fixed.
                                if (fichero.name.startsWith("$nombreFichero.")) {
                                    valor = fichero
                                    break
                                }
                            }
                        }
                    } catch (e: NullPointerException) {
                        // Ignorar si no se pudo listar el directorio
                    }
                }
            }
            return valor
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder = when (viewType) {

        // Types 1, 11, 12 and 13 all inflate the same radio layout; every other type falls to the
        // checkbox row.
        1 -> RadioViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_encuesta_radio_option, parent, false)
        )

        11 -> RadioViewHolder(LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_encuesta_radio_option, parent, false))

        12 -> RadioViewHolder(LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_encuesta_radio_option, parent, false))

        13 -> RadioViewHolder(LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_encuesta_radio_option,parent,false))

            else -> CheckViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_encuesta_check_option, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val respuesta = opcionesEncuestaPregunta[position]
        // A default-constructed EncuestaPregunta is passed when no question is set, because
        // buildQuestion takes a non-null one.
        holder.buildQuestion(respuesta,actualEncuestaPregunta ?: Maquina.EncuestaPregunta())
        // Runs after buildQuestion so the suffix is appended to the final label.
        if(holder is PrimaryVehicleHolder) (holder).setTex("TRACTO")
        if(holder is SecondaryvehicleHolder) (holder).setTex("REMOLQUE")
        if(holder is CheckViewHolder){
            // A new listener is set on every bind so the dialog refers to this row's option, not
            // one from before recycling.
            holder.setOptionClick(View.OnClickListener {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setTitle(respuesta?.OpcionRespuesta ?: "")
                val input = EditText(context)
                input.hint = context.getString(R.string.txt_observaciones)
                input.inputType = InputType.TYPE_CLASS_TEXT
                builder.setView(input)
                builder.setPositiveButton("OK") { _, _ ->
                    respuesta?.let {
                        // Sent only on OK, paired with the constructor's encuestaPregunta rather
                        // than actualEncuestaPregunta; Cancel discards the typed text.
                        surveyViewModel.makeObservation(Pair(encuestaPregunta,input.text.toString()),it)
                    }
                }
                builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
                builder.show()

            })

        }
        // Elvis binds tighter than !=, so a null option or an IdArchivo of 0 takes the else
        // branch.
        if (respuesta?.IdArchivo ?: 0 != 0) {
            val foto: File? = holder.verArchivoOpcionRespuesta(respuesta?.IdArchivo ?: 0)
            Glide.with(context).load(foto).override(800,800).into(holder.image)
        } else {
            // Clearing cancels any pending load and removes the image left by the option this
            // recycled row showed before.
            Glide.with(context).clear(holder.image)
            holder.image.setImageDrawable(null)
        }

    }

    override fun getItemCount(): Int = opcionesEncuestaPregunta.size

    /**
     * Every row gets the same view type, the question's Tipo, so all options of one question share
     * one layout.
     */
    override fun getItemViewType(position: Int) = actualEncuestaPregunta?.Tipo!!
}
