/*
 * Lets the user get a photo from the camera or the gallery, runs on-device text recognition on it,
 * draws a box over each recognized line, and returns the photo and its text to the caller. Both
 * photo sources end in recognize(), which sets recognized when recognition succeeds.
 * returnResult() needs both recognized and photoFile, so scanning before a recognition has
 * succeeded only shows a toast. pendingPhotoFile holds the camera's target file until the camera
 * answers, and only then becomes photoFile. The recognizer client is used for the activity's whole
 * life and closed in onDestroy.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityStillImageBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain.addOnFailureListener
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain.addOnSuccessListener
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.Album
import com.google.gson.Gson
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.io.IOException

/**
 * Reads the text of one photo (camera or gallery) on the device. The photo is shown with a box
 * over each line recognized; "Escanear" returns the photo and its text.
 *
 * Result (RESULT_OK): "textResponse" (the text), "jsonResponse" (blocks and lines with their
 * boxes, as JSON), "pickedPhoto" (file URI), "realPhotoPath", "fetchedByUser" (true for a gallery
 * pick). The caller's "ETipoRef", "OrdenTransicion" and "Position" extras are handed back.
 */
class StillImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStillImageBinding
    /**
     * One recognizer client serves every photo of this screen; onDestroy closes it.
     */
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    private var photoFile: File? = null
    /**
     * The file the camera is told to write to; it becomes photoFile only if the camera returns
     * RESULT_OK and the file is not empty.
     */
    private var pendingPhotoFile: File? = null
    /**
     * Sent back as "fetchedByUser": a gallery pick sets it true, a camera shot sets it false.
     */
    private var fetchedByUser = false
    /**
     * The last successful recognition; null while none has succeeded for the current photo, which
     * makes returnResult refuse to scan.
     */
    private var recognized: Text? = null

    private val takePicture =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val file = pendingPhotoFile
            // A zero-length file means the camera wrote nothing, so it is not recognized and the
            // previous photo stays.
            if (result.resultCode == RESULT_OK && file != null && file.length() > 0) {
                photoFile = file
                fetchedByUser = false
                recognize(file)
            }
        }

    private val pickPicture =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == RESULT_OK && uri != null) {
                try {
                    // A gallery photo is copied into the app's album so the caller gets a file path.
                    val file = Album.createImageFile()
                    // With a null stream nothing is copied and the new file is left as created.
                    contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                    photoFile = file
                    fetchedByUser = true
                    recognize(file)
                } catch (e: IOException) {
                    Toast.makeText(this, R.string.err_procesar_foto, Toast.LENGTH_LONG).show()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStillImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressBar.visibility = View.GONE

        binding.cameraButton.setOnClickListener { dispatchTakePicture() }
        binding.selectButton.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            pickPicture.launch(pick)
        }
        binding.scanButton.setOnClickListener { returnResult() }
    }

    private fun dispatchTakePicture() {
        try {
            val file = Album.createImageFile()
            // Kept before launching because the camera's result carries only a result code, not
            // the file.
            pendingPhotoFile = file
            // The authority passed is the package name, so it has to match the FileProvider
            // authority the app declares.
            val uri = FileProvider.getUriForFile(applicationContext, applicationContext.packageName, file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            takePicture.launch(intent)
        } catch (e: IOException) {
            Toast.makeText(this, R.string.error_tomar_foto, Toast.LENGTH_LONG).show()
        }
    }

    private fun recognize(file: File) {
        // Cleared first so that a scan while this photo is still being read, or after its
        // recognition fails, is refused and does not return the previous photo's text.
        recognized = null
        binding.progressBar.visibility = View.VISIBLE
        // The first pass reads only the image size; the overlay gets that width and height along
        // with the decoded bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        val preview = BitmapFactory.decodeFile(file.absolutePath)
        binding.preview.setImageBitmap(preview)
        binding.graphicOverlay.setImage(preview, bounds.outWidth, bounds.outHeight)
        try {
            val executor = ContextCompat.getMainExecutor(this)
            // InputImage.fromFilePath can throw IOException, which is caught below; both listeners
            // run on the main executor, so they may update views.
            recognizer.process(InputImage.fromFilePath(this, Uri.fromFile(file)))
                .addOnSuccessListener(executor) { text ->
                    binding.progressBar.visibility = View.GONE
                    recognized = text
                    // Only line boxes are drawn; a line with no bounding box is skipped.
                    for (block in text.textBlocks) {
                        for (line in block.lines) {
                            line.boundingBox?.let { binding.graphicOverlay.add(it, line.text) }
                        }
                    }
                }
                .addOnFailureListener(executor) {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, R.string.err_procesar_foto, Toast.LENGTH_LONG).show()
                }
        } catch (e: IOException) {
            binding.progressBar.visibility = View.GONE
            Toast.makeText(this, R.string.err_procesar_foto, Toast.LENGTH_LONG).show()
        }
    }

    private fun returnResult() {
        val text = recognized
        val file = photoFile
        if (text == null || file == null) {
            Toast.makeText(this, R.string.msg_tomar_foto_con_texto, Toast.LENGTH_LONG).show()
            return
        }
        val result = Intent()
        // The caller's own extras ("ETipoRef", "OrdenTransicion", "Position") go back with the result.
        intent.extras?.let { result.putExtras(it) }
        result.putExtra("textResponse", text.text)
        result.putExtra("jsonResponse", toJson(text))
        result.putExtra("pickedPhoto", Uri.fromFile(file).toString())
        result.putExtra("realPhotoPath", file.absolutePath)
        result.putExtra("fetchedByUser", fetchedByUser)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Builds nested maps for Gson: the full text plus a list of blocks, each with its text, its
     * box as left/top/right/bottom and its lines. A block or line with no box gets null for it.
     */
    private fun toJson(text: Text): String {
        val blocks = text.textBlocks.map { block ->
            mapOf(
                "text" to block.text,
                "boundingBox" to block.boundingBox?.let { mapOf("left" to it.left, "top" to it.top, "right" to it.right, "bottom" to it.bottom) },
                "lines" to block.lines.map { line ->
                    mapOf(
                        "text" to line.text,
                        "boundingBox" to line.boundingBox?.let { mapOf("left" to it.left, "top" to it.top, "right" to it.right, "bottom" to it.bottom) }
                    )
                }
            )
        }
        return Gson().toJson(mapOf("text" to text.text, "blocks" to blocks))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recognizer is released together with the activity.
        recognizer.close()
    }
}
