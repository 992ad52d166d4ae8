package com.alvavio.mobile.android.commonui.view.commonwebview.chase

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap

class ChasePdfViewerHelper {
    companion object {
        /**
         * The %s slot takes the single argument passed to the JavaScript handler.
         */
        const val SCRIPT_CALL_SHOULD_NATIVE_HANDLE_BUTTON_PRESSED = "require('appkit-utilities/jsBridge/handlers').jsHandlers.shouldNativeHandleButtonPressed(\"%s\")"
        const val PDF_DISPLAY_ERROR_JS_BRIDGE_STATUS: String = "CANCEL"
        const val APP_PDF_PROVIDER = "com.united.mobile.android.commonui.fileprovider"
        private const val APPLICATION_CONTENT_TYPE_PDF = "application/pdf"
        private const val DIR_NAME = "Chase/pdf_agreements"
        private const val TAG = "PdfViewerHelper"
    }

    /**
     * Write the pdf as a file
     * @param bytes The pdf bytes
     * @param applicationNumber The application number used in the pdf file name
     */
    @Throws(Exception::class)
    fun writeBytesAsFile(bytes: ByteArray?, applicationNumber: String?): File {
        if (bytes == null) throw Exception("No pdf data is available")
        // A null or empty application number falls back to local midnight in milliseconds, so
        // every such agreement written on the same day gets the same file name.
        val fileNamePrefix = if (applicationNumber.isNullOrEmpty()) {
            todayDate()
        } else {
            applicationNumber
        }

        val pathToFile = "agreement_$fileNamePrefix.pdf"
        // The file goes under Downloads/Chase/pdf_agreements. The authority passed to viewPdfFile
        // must cover this path, or getUriForFile throws IllegalArgumentException.
        val cacheDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),DIR_NAME)
        try {
            // mkdirs returns false instead of throwing when it cannot create the folder; that case
            // then shows up as an IOException when the stream opens.
            cacheDir.mkdirs()
        } catch (expt: SecurityException) {
            Log.e(TAG, expt.message.toString())
            throw Exception("Permissions issue")
        }

        try {
            val file = File(cacheDir, pathToFile)
            // An existing file with the same name is truncated and overwritten.
            val stream = FileOutputStream(file)
            stream.use { it.write(bytes) }
            return file
        } catch (expt: IOException) {
            Log.e(TAG, expt.message.toString())
            throw Exception("Error writing pdf data bytes to cache")
        }
    }

    /**
     * Get today's date as a timestamp in milliseconds
     */
    private fun todayDate(): String {
        val now = GregorianCalendar()
        now[Calendar.HOUR] = 0
        // HOUR is the 12-hour field; setting HOUR_OF_DAY after it leaves the result at 00:00 local
        // time.
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        return now.timeInMillis.toString()
    }

    /**
     * Attempt to open the pdf file using an installed pdf viewer
     * @param file The opened pdf file
     * @param activity The current active activity
     * @param authority The file provider authority
     */
    @Throws(Exception::class)
    fun viewPdfFile(file: File, activity: Activity, authority: String) {
        try {
            val uri = FileProvider.getUriForFile(activity, authority, file)
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.setDataAndType(uri, APPLICATION_CONTENT_TYPE_PDF)
            // The flags are assigned before addFlags; the other order would drop the read grant
            // that the viewer needs to open the content URI.
            viewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // This throws ActivityNotFoundException when no app handles PDFs; only its message is
            // kept.
            activity.startActivity(viewIntent)
        } catch (expt: Exception) {
            Log.e(TAG, expt.message.toString())
            throw Exception(expt.message)
        }
    }

    /**
     * Convert a dictionary query param string to a map object
     * @param params A data dictionary query object
     */
    fun convertJavaScriptParamsToMap(params: String?): Map<String, String>? {
        var queryMap: MutableMap<String, String>? = null
        if (!params.isNullOrEmpty()) {
            queryMap = HashMap()
            // "a=1&b=2" gives {a=1, b=2}. A repeated key keeps its last value, "a=b=c" keeps only
            // "b", and a pair without '=' throws IndexOutOfBoundsException.
            val queryParams = params.split("&".toRegex()).toTypedArray()
            for (keyValues in queryParams) {
                val pairs = keyValues.split("=".toRegex()).toTypedArray()
                queryMap[pairs[0]] = pairs[1]
            }
        }
        return queryMap
    }
}
