/*
 * Shows one RecyclerView row per photo category, with the number of photos taken, how many still
 * await validation and whether any are invalid. The hosting Activity must implement
 * OnSelectCategoryListener, and tapping a row hands that category's id back to it. Callers look a
 * category up with indexOf, then call addCategorizedPhoto for a new category or
 * updateCategorizedPhoto for an existing position; neither of these calls a notify method. The
 * increase and decrease methods find rows by category id and refresh them, and a row is removed
 * when its photo count reaches zero.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CategoriaFoto

class TakeCategorizedPhotosAdapter(val activity: Activity, val context: Context) : RecyclerView.Adapter<TakeCategorizedPhotosAdapter.TCPHolder>() {
    private var inflater: LayoutInflater
    private var takenPhotos: MutableList<PhotosByCategory>
    private val callback: OnSelectCategoryListener


    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        takenPhotos = ArrayList<PhotosByCategory>()
        // The cast throws ClassCastException during construction if the activity does not
        // implement OnSelectCategoryListener.
        callback = activity as OnSelectCategoryListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TCPHolder {

        val v = inflater.inflate(R.layout.categorized_photos_taken_row, parent, false)

        return TCPHolder(v)
    }

    override fun onBindViewHolder(holder: TCPHolder, position: Int) {
        val category = takenPhotos[position]
        holder.tvCategoryPhotoTaken.text = category.photoCategory.descripcion
        holder.tvAmountPhotos.text = category.amount.toString()

        if (category.toValidate > 0){
            // The plural form is chosen by toValidate, and the same number is substituted into the
            // text; for example, 2 selects the plural form, showing 2.
            holder.tvNeedsValidations.text = context.getResources().getQuantityString(R.plurals.numberOfPhotosToValidate, category.toValidate, category.toValidate)
            holder.tvNeedsValidations.visibility = View.VISIBLE
        } else
            holder.tvNeedsValidations.visibility = View.GONE

        // Only the visibility reflects invalid photos; their count is not displayed.
        holder.tvInvalidPhotos.visibility = if (category.invalidPhotos > 0) View.VISIBLE else View.GONE

        // A new listener replaces the previous one on each bind, and it passes the category id,
        // not the row position.
        holder.view.setOnClickListener {
            showTakenPhotos(category.photoCategory.idCategoriaFoto)
        }
    }

    override fun getItemCount(): Int {
        return takenPhotos.size
    }

    private fun showTakenPhotos(position: Int) {
        callback.showCategoryPhotos(position)
    }

    /**
     * Scans linearly by idCategoriaFoto and returns the first matching index, or -1 when nothing
     * matches or pc is null.
     */
    fun indexOf(pc: CategoriaFoto?): Int {
        if (pc == null)
            return -1

        var index = -1
        var i = 0
        for (category in takenPhotos) {
            if (category.photoCategory.idCategoriaFoto == pc.idCategoriaFoto) {
                index = i
                break
            }
            i++
        }
        return index
    }

    fun addCategorizedPhoto(pc: CategoriaFoto?): Int {
        if (pc == null)
            return -1

        // A new row starts with one photo, one awaiting validation if the category uses OCR
        // validation, and no invalid ones; the return value is its index, so with 3 existing rows
        // it is 3.
        takenPhotos.add(PhotosByCategory(pc, 1 , if (pc.validacionOCR) 1 else 0, 0))
        return takenPhotos.size - 1
    }


    fun updateCategorizedPhoto(pos:Int):Boolean {
        // A position out of range returns false and changes nothing.
        val pbcTmp = takenPhotos.getOrNull(pos)
        return if (pbcTmp != null) {
            takenPhotos[pos].amount = takenPhotos[pos].amount + 1
            if (takenPhotos[pos].photoCategory.validacionOCR) {
                takenPhotos[pos].toValidate = takenPhotos[pos].toValidate + 1
            }
            true
        } else {
            false
        }
    }

    fun decreaseCategoryPhotoTakenAmount(idPhotoCategory: Int, wasValid: Boolean?){
        val ix = takenPhotos.indexOfFirst { pt ->
            pt.photoCategory.idCategoriaFoto == idPhotoCategory
        }
        if (ix >= 0) {
            takenPhotos[ix].amount = takenPhotos[ix].amount - 1
            // null means the photo was still pending validation and false means it was counted as
            // invalid; true lowers only amount.
            if (wasValid == null){
                takenPhotos[ix].toValidate = takenPhotos[ix].toValidate - 1
            } else if (wasValid == false){
                takenPhotos[ix].invalidPhotos = takenPhotos[ix].invalidPhotos - 1
            }
            //Si se dejo la foto igual no la cuento

            if(takenPhotos[ix].amount == 0) {
                takenPhotos.removeAt(ix)

                // Removal shifts the later rows up, so the range from ix on is rebound to refresh
                // their positions.
                notifyItemRemoved(ix)
                notifyItemRangeChanged(ix, takenPhotos.size)
            } else
                notifyItemChanged(ix)
        }
    }

    fun increaseInvalidImagesAmount(idPhotoCategory: Int) {
        val ix = takenPhotos.indexOfFirst { pt ->
            pt.photoCategory.idCategoriaFoto == idPhotoCategory
        }
        if (ix >= 0) {
            takenPhotos[ix].invalidPhotos = takenPhotos[ix].invalidPhotos + 1
            notifyItemChanged(ix)
        }
    }

    fun decreaseInvalidImagesAmount(idPhotoCategory: Int) {
        val ix = takenPhotos.indexOfFirst { pt ->
            pt.photoCategory.idCategoriaFoto == idPhotoCategory
        }
        if (ix >= 0) {
            takenPhotos[ix].invalidPhotos = takenPhotos[ix].invalidPhotos - 1
            notifyItemChanged(ix)
        }
    }

    fun decreasePhotosToValidateAmount(idPhotoCategory: Int) {
        val ix = takenPhotos.indexOfFirst { pt ->
            pt.photoCategory.idCategoriaFoto == idPhotoCategory
        }
        if (ix >= 0) {
            // This guard keeps toValidate from going below zero.
            if(takenPhotos[ix].toValidate > 0) {
                takenPhotos[ix].toValidate = takenPhotos[ix].toValidate - 1
                notifyItemChanged(ix)
            }
        }
    }


    interface OnSelectCategoryListener {
        fun showCategoryPhotos(idPhotoCategory: Int)
    }

    /**
     * Holds the counters, which the adapter methods change in place.
     */
    inner class PhotosByCategory(val photoCategory: CategoriaFoto, var amount: Int, var toValidate: Int, var invalidPhotos: Int) {
    }

    inner class TCPHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View

        var tvCategoryPhotoTaken: TextView
        var tvAmountPhotos: TextView
        var tvNeedsValidations: TextView
        var tvInvalidPhotos: TextView

        /**
         * Looks up the four TextViews once for each inflated row, so binding does not repeat
         * findViewById.
         */
        init {
            view = itemView
            tvCategoryPhotoTaken =  itemView.findViewById<TextView>(R.id.tv_category_photo_taken)
            tvAmountPhotos =  itemView.findViewById<TextView>(R.id.tv_amount_cat_photo_taken)
            tvNeedsValidations = itemView.findViewById<TextView>(R.id.tv_category_photo_taken_to_validate)
            tvInvalidPhotos = itemView.findViewById<TextView>(R.id.tv_category_photo_taken_invalid)
        }
    }

}
