/*
 * Lists the photos taken for one category of a stop inside a dialog. The user can delete any
 * photo, and photos flagged as needing it can have their recognized text sent to the server for
 * validation. The adapter edits the photo list it was given and reports deletions and validation
 * results to the hosting activity through OnDeletePhotoListener. One verifying flag allows only
 * one validation request at a time across all rows, and both the success and error callbacks clear
 * it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OCRCategoriaFoto
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OCRValidationResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.TakeCategorizedPhotosActivity
import com.android.volley.Request
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File

class DialogShowCategoryPhotosAdapter(
    val activity: Activity,
    val context: Context,
    private val idPhotoCategory: Int,
    private val idStop: Int,
    var photos: MutableList<TakeCategorizedPhotosActivity.TakenPhoto>
) : RecyclerView.Adapter<DialogShowCategoryPhotosAdapter.DSCPHolder>() {

    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The cast runs at construction, so an activity that does not implement OnDeletePhotoListener
     * throws ClassCastException as soon as the adapter is created.
     */
    private val callback: OnDeletePhotoListener = activity as OnDeletePhotoListener
    /**
     * Set while a validation request is in flight; verifyPhoto returns early while it is true.
     */
    private var verifying = false

    inner class DSCPHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mContentForm: View = itemView.findViewById(R.id.dialog_take_categorized_photos_content_form)
        var mLoadingForm: View = itemView.findViewById(R.id.dialog_take_categorized_photos_loading_form)
        var ivPhoto: ImageView = itemView.findViewById(R.id.id_img_taken_photo)
        var btnDelete: Button = itemView.findViewById(R.id.btn_delete_categorized_photo)
        var btnVerify: Button = itemView.findViewById(R.id.btn_status_categorized_photo)
        var tvStatus: TextView = itemView.findViewById(R.id.tv_dialog_categorized_photo_status)
        // Status text and drawables as inflated from the layout, shown for unchecked photos.
        val defaultStatusText: CharSequence = tvStatus.text
        val defaultStatusDrawables = tvStatus.compoundDrawables
    }

    interface OnDeletePhotoListener {
        fun updatePhotosByCategoryAfterDelete(idPhotoCategory: Int, wasValid: Boolean?)
        fun checkToCloseDialog()
        fun loading(show: Boolean)
        fun updatePhotoStatus(idPhotoCategory: Int, position: Int, status: Boolean?)
    }

    /**
     * Gson serializes these property names as the JSON keys of the validation request body, so
     * renaming them changes what the server receives.
     */
    private data class ValidarFoto(val ocr_cf: OCRCategoriaFoto,
                                   val entidad: String,
                                   val IdEntidad: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSCPHolder {
        return DSCPHolder(inflater.inflate(R.layout.dialog_categorized_photos_row, parent, false))
    }

    override fun onBindViewHolder(holder: DSCPHolder, position: Int) {

        val file = File(photos[position].path)
        // A photo whose file is missing keeps whatever image the recycled holder showed before.
        if (file.exists()) holder.ivPhoto.setImageURI(Uri.fromFile(file))

        if (photos[position].requiresValidation) {
            holder.btnVerify.setOnClickListener {
                // The non-null assertion throws if a photo marked as requiring validation has no
                // recognized text.
                val text = photos[position].text!!
                verifyPhoto(
                    position,
                    text,
                    holder.mLoadingForm,
                    holder.mContentForm,
                    holder.tvStatus
                )
            }


            // isValid has three states: true and false come from a past validation, and null means
            // not checked yet.
            if (photos[position].isValid == true) {
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_baseline_check_circle_outline_24_green
                    ), null, null, null
                )
                holder.tvStatus.text = context.getString(R.string.msg_img_validado)
            } else if (photos[position].isValid == false) {
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_baseline_error_outline_24_red
                    ), null, null, null
                )
                holder.tvStatus.text = context.getString(R.string.msg_img_invalido)
            } else {
                // Restores the layout's original text and icons, because a recycled holder may
                // still show a previous row's validated or invalid state.
                holder.tvStatus.text = holder.defaultStatusText
                holder.tvStatus.setCompoundDrawables(
                    holder.defaultStatusDrawables[0],
                    holder.defaultStatusDrawables[1],
                    holder.defaultStatusDrawables[2],
                    holder.defaultStatusDrawables[3]
                )
                holder.btnVerify.isEnabled = true
            }

            holder.tvStatus.visibility = View.VISIBLE
            holder.btnVerify.visibility = View.VISIBLE

        } else {

            holder.tvStatus.visibility = View.GONE
            holder.btnVerify.visibility = View.GONE
        }

        // The position is captured at bind time, so it stays correct only because deletePhoto
        // rebinds the rows that shift after a removal.
        holder.btnDelete.setOnClickListener {
            deletePhoto(position, photos[position].path);
        }

    }

    override fun getItemCount() = photos.size

    private fun deletePhoto(position: Int, path: String) {
        val file: File

        // Both values are read before removeAt, which discards the entry that holds them.
        val canDeleteFileFromDisk = photos[position].canDeleteFileFromDisk
        val isValid = photos[position].isValid

        photos.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed index onward so their click listeners capture their
        // new positions. For example, removing index 1 of four photos makes former items 2 and 3
        // become 1 and 2.
        notifyItemRangeChanged(position, photos.size)

        // The file is deleted from disk only when the photo's entry allows it; otherwise only the
        // list entry goes.
        if (canDeleteFileFromDisk) {
            file = File(path)
            if (file.exists()) file.delete()
        }

        // The deleted photo's validation state (true, false or null) is passed along with its
        // category.
        callback.updatePhotosByCategoryAfterDelete(idPhotoCategory, isValid)

        // Only after the last photo is removed is the listener asked whether the dialog should
        // close.
        if (photos.size == 0)
            callback.checkToCloseDialog()
    }

    /**
     * Posts the photo's text with its category and the stop id to the OCR validation endpoint. It
     * then updates the given status view and reports true, false or null for the position.
     */
    private fun verifyPhoto(
        pos: Int,
        text: String,
        mLoadingForm: View,
        mContentForm: View,
        tvStatus: TextView
    ) {

        if (verifying) return

        // Shows the row's loading form in place of its content and tells the activity that loading
        // started. Both callbacks undo this.
        UI.mostrarCargando(true, activity, mLoadingForm, mContentForm)
        callback.loading(true)

        val gson = Gson()
        // The data class is serialized with Gson and re-parsed into a JSONObject because the
        // request class takes a JSONObject body.
        val jsonBody = JSONObject(
            gson.toJson(ValidarFoto(
                OCRCategoriaFoto(
                    idPhotoCategory,
                    text
                ), "Parada", idStop
            )))

        verifying = true


        val jr = JSONReq(
            Request.Method.POST,
            RequestUtils.makeUrl("validarOCRCategoriaFoto"),
            jsonBody,
            { jresponse ->
                val response = gson.fromJson(
                    jresponse.getJSONObject("d").toString(),
                    OCRValidationResponse::class.java
                )
                // A null parse skips every status update, but the loading state below is still
                // cleared.
                if (response != null) {

                    // On a server-reported error the message is shown and the status is reported
                    // as null, meaning unchecked.
                    if (response.hasError) {
                        Toast.makeText(context, response.errorMessage, Toast.LENGTH_LONG).show()
                        callback.updatePhotoStatus(idPhotoCategory, pos, null)
                    } else {
                        if (response.isValid) {
                            tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_baseline_check_circle_outline_24_green
                                ),
                                null,
                                null,
                                null
                            )
                            tvStatus.text = context.getString(R.string.msg_img_validado)
                            // An empty validation message falls back to the app's default success
                            // text.
                            val resp = response.validationMessage.let {
                                if (it != "") it else context.getString(R.string.msg_imagen_validada_ok)
                            }
                            callback.updatePhotoStatus(idPhotoCategory, pos, true)
                            Toast.makeText(context, resp, Toast.LENGTH_LONG).show()
                        } else {
                            tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_baseline_error_outline_24_red
                                ),
                                null,
                                null,
                                null
                            )
                            tvStatus.text = context.getString(R.string.msg_img_invalido)
                            // An invalid result is reported as false, and the server's message is
                            // shown unchanged.
                            callback.updatePhotoStatus(idPhotoCategory, pos, false)
                            Toast.makeText(
                                context,
                                response.validationMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                // Reached for every parsed response, whatever its outcome, so the loading form and
                // the verifying flag never stay set after success.
                UI.mostrarCargando(false, activity, mLoadingForm, mContentForm)
                callback.loading(false)
                verifying = false

            },
            { error ->
                RequestUtils.manageServerErrors(context, error)
                // The error path mirrors the cleanup above so a failed request does not block
                // later verifications.
                UI.mostrarCargando(false, activity, mLoadingForm, mContentForm)
                callback.loading(false)
                verifying = false
            })

        // Caching is disabled so each tap on verify reaches the server.
        jr.setShouldCache(false)
        RequestManager.getInstance().queue().add(jr)
    }
}
