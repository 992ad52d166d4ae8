/*
 * Lets the user pick a photo category from a spinner, capture photos for it, and hand the
 * collected photos back to the calling activity as a list of FotoCategorizada. Categories with
 * validacionOCR are sent to StillImageActivity, which returns one photo with JSON and text. Other
 * categories are sent to TomarFotoActivity, which returns a list of paths. Both results are filed
 * in picsByCategory under the category id stored just before launch, and updateAdapter then
 * refreshes that category's summary row. Callbacks from the photo dialog report deletions and
 * validation status changes, and finalize weighs those statuses against the network class before
 * returning a result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CategoriaFoto
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FotoCategorizada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.CategoriaFotoAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.DialogShowCategoryPhotosAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.TakeCategorizedPhotosAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File

class TakeCategorizedPhotosActivity : BaseActivity(), TakeCategorizedPhotosAdapter.OnSelectCategoryListener, DialogShowCategoryPhotosAdapter.OnDeletePhotoListener {
    /**
     * Category id that the result callbacks file incoming photos under; dispatchTakePhotoActivity
     * sets it from the spinner just before each launch.
     */
    private var idCategorySel = 0
    private lateinit var categories: List<CategoriaFoto>
    private lateinit var mLoadingForm: View
    private lateinit var mContentForm: View
    private lateinit var spPhotosCategories: Spinner
    private lateinit var rvCategorizedPhotosTaken: RecyclerView
    private lateinit var mAdapter: TakeCategorizedPhotosAdapter
    /**
     * One mutable list of photos per category id; a category gets its entry when its first photo
     * arrives, so indexOfKey below zero means no photos yet.
     */
    private val picsByCategory: SparseArray<MutableList<TakenPhoto>> = SparseArray()
    private var dialogShowPhotos: AlertDialog? = null
    /**
     * Stop id read from the "IdParada" extra, or -1 when absent; it is only passed on to the
     * dialog adapter.
     */
    private var idStop = 0

    /**
     * Handles the OCR capture result, which carries one photo path plus optional JSON and text
     * responses.
     */
    private val getOCRPhotoResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val path = result.data!!.getStringExtra("realPhotoPath")
                val json: String? = result.data!!.getStringExtra("jsonResponse")
                val text: String? = result.data!!.getStringExtra("textResponse")
                // Photos the user fetched are marked not deletable, so deleteTakenPhotosFromDisk
                // only removes files this flow created.
                val isCameraPhoto = !result.data!!.getBooleanExtra("fetchedByUser", false)
                // A null or empty path drops the result without any message or adapter change.
                if (path != null && path != "") {
                    var isDuplicated = false
                    // requiresValidation is true and isValid starts null, so the photo counts as
                    // unverified until updatePhotoStatus reports a status.
                    val currentPhoto =
                        TakenPhoto(path, json, text, isCameraPhoto, true, null)
                    if (picsByCategory.indexOfKey(idCategorySel) >= 0) {
                        val pics = picsByCategory[idCategorySel]
                        // Duplicates are matched by path within the same category only; the same
                        // file in another category is accepted.
                        isDuplicated = pics!!.any { p -> p.path == path }
                        if (!isDuplicated) {
                            picsByCategory[idCategorySel]!!.add(currentPhoto)
                        }
                    } else {
                        val taken = ArrayList<TakenPhoto>()
                        taken.add(currentPhoto)
                        picsByCategory.append(idCategorySel, taken)
                    }

                    // A duplicate is only reported; the list and the adapter stay unchanged.
                    if (isDuplicated) {
                        showMsg("La foto elegida se seleccionó previamente")
                        return@registerForActivityResult
                    }
                    updateAdapter()
                }
            }
        }
    /**
     * Handles the plain capture result, a list of paths under "listado_fotos"; each path becomes a
     * deletable photo that needs no validation.
     */
    private val getTakePhotoResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result.data != null) {
                    val paths: List<String> =
                        result.data!!.getStringArrayListExtra("listado_fotos")!!
                    if (paths.isNotEmpty()) {
                        val taken = ArrayList<TakenPhoto>()
                        for (path in paths) {
                            taken.add(
                                TakenPhoto(
                                    path,
                                    null,
                                    null,
                                    true,
                                    false,
                                    null
                                )
                            )
                        }
                        // New paths are appended to the category's existing list, so repeated
                        // captures accumulate, with no duplicate check on this route.
                        if (picsByCategory.indexOfKey(idCategorySel) >= 0) {
                            picsByCategory[idCategorySel]!!.addAll(taken)
                        } else {
                            picsByCategory.append(idCategorySel, taken)
                        }
                        updateAdapter()
                    }
                }
            }
        }

    /**
     * Refreshes the summary row for idCategorySel. If the adapter already holds that category, the
     * row is updated in place; otherwise it is added and an insertion is notified at the position
     * the adapter returns. For example, the first photo for a category inserts its row, and a
     * second photo only updates it.
     */
    private fun updateAdapter() {
        val currentItem = categories.find { it.idCategoriaFoto == idCategorySel }
        val position = mAdapter.indexOf(currentItem)

        if (position >= 0) {
            mAdapter.updateCategorizedPhoto(position)
            mAdapter.notifyItemChanged(position)
        } else {
            val newItemPosition = mAdapter.addCategorizedPhoto(currentItem)
            mAdapter.notifyItemInserted(newItemPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_categorized_photos)

        val toolbar = findViewById<Toolbar>(R.id.take_categorized_photos_toolbar)
        toolbar.title = getString(R.string.action_capture_images)
        setSupportActionBar(toolbar)

        mLoadingForm = findViewById(R.id.take_categorized_photos_loading_form)
        mContentForm = findViewById(R.id.ll_contenedor_tomar_foto_categorizada)
        spPhotosCategories = findViewById(R.id.sp_categorias_foto)
        rvCategorizedPhotosTaken = findViewById(R.id.rv_fotos_tomadas_por_categoria)

        mAdapter = TakeCategorizedPhotosAdapter(this, context)
        rvCategorizedPhotosTaken.layoutManager = LinearLayoutManager(this)
        rvCategorizedPhotosTaken.adapter = mAdapter

        // Read before any dialog can open, because showCategoryPhotos passes idStop to the dialog
        // adapter.
        idStop = intent.getIntExtra("IdParada", -1)

        // The loading view is shown while the views and the spinner are set up, and hidden again
        // at the end of onCreate.
        loading(true)

        val dispatchTakePhotoButton = findViewById<Button>(R.id.btn_tomar_foto_por_categoria)
        val continuarButton =
            findViewById<FloatingActionButton>(R.id.take_categorized_photos_continuar)

        dispatchTakePhotoButton.setOnClickListener {
            dispatchTakePhotoActivity()
        }

        continuarButton.setOnClickListener { this.finalize() }

        // The same category list feeds the spinner and the lookups in updateAdapter and
        // showCategoryPhotos.
        categories = UNIApp.getMaquina().categoriasFoto
        val adapter = CategoriaFotoAdapter(
            this,
            R.layout.spinner_item_two_blocks,
            categories
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spPhotosCategories.adapter = adapter
        setBaseview(mContentForm)
        loading(false)
    }

    override fun setBaseview(v: View?) {
        baseview = v
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_action_bar, menu)
        // The shared action bar menu is reused with its refresh item hidden.
        menu.findItem(R.id.action_bar_refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return MenuHelper.handleOnItemSelected(item, this)
    }

    /**
     * Leaving with back finishes the activity and deletes the files this flow created, so no
     * result with photos is returned on this path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        deleteTakenPhotosFromDisk()
    }

    /**
     * Deletes each deletable photo file that still exists, and then the file whose name swaps
     * "_redim_uni.jpg" for ".jpg". For example, "x_redim_uni.jpg" also removes "x.jpg". The second
     * file is only tried when the first one existed, and a path without that suffix maps to
     * itself, which by then is already gone.
     */
    private fun deleteTakenPhotosFromDisk() {
        val size = picsByCategory.size()
        for (i in 0 until size) {
            val photosCategory = picsByCategory.valueAt(i)
            for (p in photosCategory!!) {
                if (p.canDeleteFileFromDisk) {
                    var f = File(p.path)
                    if (f.exists()) {
                        f.delete()
                        val originalPhotoFile = p.path.replace("_redim_uni.jpg", ".jpg")
                        f = File(originalPhotoFile)
                        if (f.exists()) f.delete()
                    }
                }
            }
        }
    }

    /**
     * The selected spinner category decides which capture activity is launched, and its id is
     * stored so the callback knows where to file the result.
     */
    private fun dispatchTakePhotoActivity() {
        val selectedCategory = spPhotosCategories.selectedItem as CategoriaFoto
        idCategorySel = selectedCategory.idCategoriaFoto
        if (selectedCategory.validacionOCR) {
            val nextActivity = Intent(this, StillImageActivity::class.java)
            nextActivity.putExtra("categorizedPhoto", true)
            getOCRPhotoResult.launch(nextActivity)
        } else {
            getTakePhotoResult.launch(Intent(this, TomarFotoActivity::class.java))
        }
    }

    /**
     * Builds the result list and two flags from OCR categories only: noSeVerifico when any photo
     * has no status yet, and noSeValido when any photo was marked invalid. The scan of a category
     * stops at its first invalid photo. That is harmless, because every branch with noSeValido
     * returns without sending the list.
     */
    fun finalize() {
        var categoria: CategoriaFoto
        val stop = ArrayList<FotoCategorizada>()
        val count = picsByCategory.size()
        var noSeValido = false
        var noSeVerifico = false

        val intentForResult = Intent()
        val networkClass = Utils.getNetworkClass(context)

        for (i in 0 until count) {
            val idCategory = picsByCategory.keyAt(i)
            categoria = UNIApp.getMaquina().getCategoriaFoto(idCategory)!!
            val categoryPhotos = picsByCategory.valueAt(i)
            for (tp in categoryPhotos) {
                if (categoria.validacionOCR) {
                    // Once noSeVerifico is set, later unverified photos fall through both tests,
                    // since the else branch needs a non-null status.
                    if (tp.isValid == null && !noSeVerifico) {
                        noSeVerifico = true
                    } else if (tp.isValid != null && !tp.isValid!!) {
                        noSeValido = true
                        break
                    }
                }

                // A missing OCR text is sent as an empty string.
                val text = if (tp.text != null) tp.text else ""
                // The validation field is true for any photo with a status, so photos from non-OCR
                // categories, whose status stays null, are sent with false.
                stop.add(
                    FotoCategorizada(
                        categoria.idCategoriaFoto,
                        tp.path,
                        text,
                        tp.isValid != null,
                        tp.canDeleteFileFromDisk
                    )
                )
            }
        }

        // With a "4G" or "WIFI" network, an invalid photo offers to discard everything, which
        // deletes the files and returns RESULT_CANCELED, and unverified photos block with a
        // message. With any other network, invalid photos block with a message, and unverified
        // photos can be sent after the user confirms.
        when (networkClass) {
            "4G", "WIFI" -> {
                if (noSeValido) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.txt_error))
                    builder.setMessage(context.getString(R.string.msg_cancelar_tomar_fotos_categorizadas))
                    builder.setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        deleteTakenPhotosFromDisk()
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                    builder.setNegativeButton(getString(R.string.cancelar)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                    return
                } else if (noSeVerifico) {
                    showMsg(getString(R.string.err_imagenes_sin_validar))
                    return
                }
            }

            else -> {
                if (noSeValido) {
                    showMsg(getString(R.string.err_imagenes_invalidas_ocr))
                    return
                } else if (noSeVerifico) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.txt_warning))
                    builder.setMessage(context.getString(R.string.msg_valida_fotos_categorizadas_offline))
                    builder.setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        intentForResult.putExtra("categorized_photos", stop)
                        setResult(RESULT_OK, intentForResult)
                        finish()
                    }
                    builder.setNegativeButton(getString(R.string.cancelar)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                    return
                }
            }
        }

        // Reached only with no invalid and no unverified photos, or when an empty selection leaves
        // both flags false.
        intentForResult.putExtra("categorized_photos", stop)
        setResult(RESULT_OK, intentForResult)
        finish()
        return
    }

    override fun loading(show: Boolean) {
        UI.mostrarCargando(show, this, mLoadingForm, mContentForm)
    }

    /**
     * isValid is null while a photo is unchecked and true or false after a check; path identifies
     * the photo, both for duplicate detection and for deletion.
     */
    inner class TakenPhoto(
        val path: String,
        val json: String?,
        val text: String?,
        val canDeleteFileFromDisk: Boolean,
        val requiresValidation: Boolean,
        var isValid: Boolean?
    )

    /**
     * Shows the photos of one category in a dialog, and does nothing while a dialog is already
     * showing. The dialog adapter gets the very list stored in picsByCategory, so deletions it
     * makes change the data that finalize later reads.
     */
    override fun showCategoryPhotos(idPhotoCategory: Int) {
        if (dialogShowPhotos != null && dialogShowPhotos!!.isShowing) return
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_category_photos, null)
        val rvCategoryTakenPhotos = dialogLayout.findViewById<RecyclerView>(
            R.id.rv_category_taken_photos
        )
        val builder = AlertDialog.Builder(this)
        val photosByCategory = picsByCategory[idPhotoCategory]
        val dialogAdapter = DialogShowCategoryPhotosAdapter(
            this,
            context,
            idPhotoCategory,
            idStop,
            photosByCategory
        )
        rvCategoryTakenPhotos.layoutManager = LinearLayoutManager(this)
        rvCategoryTakenPhotos.adapter = dialogAdapter

        val currentCategory = categories.find { c -> c.idCategoriaFoto == idPhotoCategory }
        /**
         * When the id matches no loaded category, the title shows the description as null.
         */
        builder.setTitle(getString(R.string.txt_categoria) + ": " + currentCategory?.descripcion)
        builder.setView(dialogLayout)
        dialogShowPhotos = builder.create()
        dialogShowPhotos!!.show()
    }

    /**
     * Keeps the summary row's counters in step after the dialog removes a photo, using the removed
     * photo's last status.
     */
    override fun updatePhotosByCategoryAfterDelete(idPhotoCategory: Int, wasValid: Boolean?) {
        mAdapter.decreaseCategoryPhotoTakenAmount(idPhotoCategory, wasValid)
    }

    /**
     * Called by the dialog adapter, for example when a category has no photos left to show.
     */
    override fun checkToCloseDialog() {
        if (dialogShowPhotos != null && dialogShowPhotos!!.isShowing) dialogShowPhotos!!.dismiss()
    }

    /**
     * Keeps the adapter counters in step with a photo's status. A first verification lowers the
     * pending count, a change from invalid to valid lowers the invalid count, and a change to
     * invalid raises it. A position past the end of the list is ignored.
     */
    override fun updatePhotoStatus(idPhotoCategory: Int, position: Int, status: Boolean?) {
        if (picsByCategory.indexOfKey(idPhotoCategory) >= 0) {
            val photosCategory = picsByCategory[idPhotoCategory]

            if (position < photosCategory!!.size) {
                val wasVerified = photosCategory[position].isValid != null
                val wasInvalid = photosCategory[position].isValid == false

                // The old status is captured before this assignment, so each counter moves at most
                // once per change. For example, null to false lowers the pending count and raises
                // the invalid count, while false to true only lowers the invalid count.
                photosCategory[position].isValid = status
                if (!wasVerified && status != null) {
                    mAdapter.decreasePhotosToValidateAmount(idPhotoCategory)
                }
                if (wasInvalid && status == true) {
                    mAdapter.decreaseInvalidImagesAmount(idPhotoCategory)
                }
                if (!wasInvalid && photosCategory[position].isValid == false) {
                    mAdapter.increaseInvalidImagesAmount(idPhotoCategory)
                }
            }
        }
    }
}
