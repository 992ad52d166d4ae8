/*
 * The screen's state is the chosen Bitmap (document) and the camera's target file (photoFile).
 * openCamera or openGallery starts another app through startForResult. onActivityResult decodes
 * what comes back into document and enables the accept button. accept stores the bitmap and
 * returns only its Uri. Across a configuration change the Bitmap is passed as the
 * non-configuration instance, while the photo file's path goes through the saved-instance Bundle.
 */
package com.scanlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Document capture screen. The user takes a photo of the document (or, when the caller allows it
 * with "handleMedia", picks an image from the gallery), checks it in the preview and accepts it.
 * The image is saved with Utils.getUri and returned as the Parcelable extra "scannedResult".
 * "selectContent" -1 lets the user choose the source.
 */
public class ScanActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_CONTENT = "selectContent";
    public static final String EXTRA_HANDLE_MEDIA = "handleMedia";
    public static final String EXTRA_SCANNED_RESULT = "scannedResult";

    /**
     * The request code is how onActivityResult tells a camera result from a gallery result.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    private static final String STATE_PHOTO_FILE = "photoFile";

    private ImageView preview;
    private TextView hint;
    private Button acceptButton;
    private Bitmap document;
    // File the camera writes into, when a FileProvider serves it; null for the thumbnail path.
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan);
        setTitle(R.string.scan_titulo);

        preview = findViewById(R.id.scan_preview);
        hint = findViewById(R.id.scan_hint);
        acceptButton = findViewById(R.id.scan_btn_accept);
        Button cameraButton = findViewById(R.id.scan_btn_camera);
        Button galleryButton = findViewById(R.id.scan_btn_gallery);

        boolean handleMedia = getIntent().getBooleanExtra(EXTRA_HANDLE_MEDIA, false);
        galleryButton.setVisibility(handleMedia ? View.VISIBLE : View.GONE);
        // Accept stays disabled until a bitmap is held. It is enabled again only on restore below
        // or after a successful onActivityResult.
        acceptButton.setEnabled(false);

        // The path is restored because the activity can be recreated while the camera app runs.
        // Without it, the camera branch of onActivityResult would find photoFile null and look
        // only in the "data" extra.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PHOTO_FILE) != null) {
            photoFile = new File(savedInstanceState.getString(STATE_PHOTO_FILE));
        }
        // The value is whatever onRetainCustomNonConfigurationInstance returned before the change.
        // The instanceof check also rejects null, when no bitmap was held.
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained instanceof Bitmap) {
            document = (Bitmap) retained;
            preview.setImageBitmap(document);
            hint.setText(R.string.scan_confirmar);
            acceptButton.setEnabled(true);
        }

        cameraButton.setOnClickListener(v -> openCamera());
        galleryButton.setOnClickListener(v -> openGallery());
        acceptButton.setOnClickListener(v -> accept());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return document;
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Reset first, so that if the provider lookup below throws, photoFile stays null. The
        // result is then read from the thumbnail extra, not from a file left by an earlier
        // attempt.
        photoFile = null;
        try {
            File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when external storage is unavailable, and the cache
            // dir is used then. The file name is fixed, so each capture overwrites the previous
            // one.
            File file = new File(dir != null ? dir : getCacheDir(), "scan_document.jpg");
            // The package name is used as the provider authority. getUriForFile throws
            // IllegalArgumentException when no provider path covers the file, which the catch
            // below handles.
            Uri output = FileProvider.getUriForFile(this, getPackageName(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The camera app writes through the content Uri, so it needs this write grant.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoFile = file;
        } catch (IllegalArgumentException e) {
            // No FileProvider covers the folder: the camera hands back a thumbnail in "data".
            Log.w("ScanActivity", "camera without output file: " + e.getMessage());
        }
        // Reached both with and without EXTRA_OUTPUT set.
        startForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, REQUEST_GALLERY);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the intent. A toast is shown instead of letting the
            // exception end the activity.
            Toast.makeText(this, R.string.scan_sin_aplicacion, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current document, preview and button as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                // File.length() is 0 for a missing or empty file, so a camera that wrote nothing
                // falls through to the "data" thumbnail.
                if (photoFile != null && photoFile.length() > 0) {
                    bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                } else if (data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                // Utils.getBitmap can throw IOException, which is caught below.
                bitmap = Utils.getBitmap(this, data.getData());
            }
        } catch (IOException e) {
            Log.e("ScanActivity", "image not read", e);
        }
        // Every case that produced no bitmap ends here with one error toast: an undecodable file,
        // missing extras, a missing Uri or an IOException.
        if (bitmap == null) {
            Toast.makeText(this, R.string.scan_error_imagen, Toast.LENGTH_LONG).show();
            return;
        }
        document = bitmap;
        preview.setImageBitmap(bitmap);
        hint.setText(R.string.scan_confirmar);
        acceptButton.setEnabled(true);
    }

    private void accept() {
        if (document == null) {
            return;
        }
        // A null Uri means the image was not stored. The activity then stays open, so the user can
        // retry.
        Uri uri = Utils.getUri(this, document, Utils.documentFileName());
        if (uri == null) {
            Toast.makeText(this, R.string.scan_error_imagen, Toast.LENGTH_LONG).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_SCANNED_RESULT, uri);
        // Only the Uri goes back to the caller; the Bitmap itself is not put in the result.
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
