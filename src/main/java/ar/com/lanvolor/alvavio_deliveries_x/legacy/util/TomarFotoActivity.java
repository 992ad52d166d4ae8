/*
 * Collects a list of photo file paths, taken with the camera or picked from the gallery, and hands
 * it back to its caller. onCreate reads the AgregarOtra and MaxFotos extras and starts a capture
 * at once; after the permission check a file is pre-created with Album.createImageFile and the
 * camera is told to write into it. Each received photo is resized and recompressed in place, using
 * quality and size settings from the "user_session" preferences, appended to mFotosPath, and
 * RecepcionFoto is opened with the whole list. The result code RecepcionFoto returns decides
 * whether to take another photo, pick from the gallery, reprocess an edited photo, delete one or
 * finish; finalizar returns the list with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.Album;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.RecepcionFoto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TomarFotoActivity extends Activity {

    // Request codes
    private static final int TAKE_PHOTO_CODE = 7001;
    private static final int CODE_EDIT_PHOTOS_ACTIVITY_CODE = 7002;
    private static final int SELECT_PHOTO_FROM_GALERY_CODE = 7006;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 8004;

    // Result codes returned by RecepcionFoto
    private static final int CODE_FINISH_RESULT = 8000;
    /**
     * Compared against the resultCode RecepcionFoto returns under CODE_EDIT_PHOTOS_ACTIVITY_CODE;
     * a code matching none of them finishes this activity.
     */
    private static final int CODE_TAKE_PHOTO_RESULT = 8001;
    private static final int CODE_TAKE_PHOTO_PICK_RESULT = 8002;
    private static final int CODE_EDIT_PHOTO_RESULT = 8003;
    private static final int CODE_DELETE_PHOTO_RESULT = 8007;
    private static final int CODE_EDITED_PHOTO_RESULT = 8008;

    /**
     * Used when "user_session" has no imagen_calidad, imagen_width or imagen_height entry.
     */
    private static final int DEFAULT_IMAGE_QUALITY = 50;
    private static final int DEFAULT_IMG_WIDTH = 640;
    private static final int DEFAULT_IMG_HEIGHT = 480;

    /**
     * Path of the photo being processed; galleryAddPic reads it, and each hand-off to
     * RecepcionFoto resets it to null so the next photo can't reuse it.
     */
    private String mCurrentPhotoPath;
    /**
     * Output Uri of the current camera capture; the gallery and edited-photo paths set it to null
     * so galleryAddPic doesn't derive the path from an earlier capture.
     */
    private Uri fileUri;
    /**
     * The pre-created output file; a cancelled capture deletes it so no empty file is left.
     */
    private File photoFile;
    /**
     * Ordered list sent to RecepcionFoto on each round and returned by finalizar.
     */
    private final ArrayList<String> mFotosPath = new ArrayList<>();
    private boolean addAnother;
    /**
     * Incremented per received photo and decremented per deletion; with maxFotos it decides
     * whether another photo may be added.
     */
    private int contadorFotos = 0;
    private int maxFotos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomar_foto);

        addAnother = getIntent().getBooleanExtra("AgregarOtra",false);
        // A MaxFotos of 0 means no limit, but only when AgregarOtra is true.
        maxFotos = getIntent().getIntExtra("MaxFotos", 0);

        dispatchTakePictureIntent();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void dispatchTakePictureIntent() {
        // The permissions needed depend on the API level: 33 and up need CAMERA, READ_MEDIA_IMAGES
        // and READ_MEDIA_AUDIO; 23 to 32 need CAMERA plus read and write external storage; below
        // 23 nothing is checked at runtime. CAMERA is always put in the request list, even when
        // already granted.
        boolean hasCamera = Utils.hasPermission(Manifest.permission.CAMERA, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasImagePermission = Utils.hasPermission(Manifest.permission.READ_MEDIA_IMAGES, this);
            boolean hasAudioPermission = Utils.hasPermission(Manifest.permission.READ_MEDIA_AUDIO, this);

            if (hasCamera && hasAudioPermission && hasImagePermission) {
                NewerVersions();
            } else {
                List<String> lstPermissions = new ArrayList<String>();
                lstPermissions.add(Manifest.permission.CAMERA);

                if (!hasAudioPermission) lstPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                if (!hasImagePermission) lstPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);

                // The request code passed here is the one onRequestPermissionsResult checks before
                // launching the capture.
                Utils.checkForPermission(lstPermissions.toArray(new String[0]),
                        CAMERA_PERMISSIONS_REQUEST_CODE, this, this);//ask for permission
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasWriteStorePermission = Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
            boolean hasReadStorePermission = Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this);

            if (hasCamera && hasWriteStorePermission && hasReadStorePermission) {
                NewerVersions();
            } else {
                List<String> lstPermissions = new ArrayList<String>();
                lstPermissions.add(Manifest.permission.CAMERA);

                if (!hasWriteStorePermission) lstPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!hasReadStorePermission) lstPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                Utils.checkForPermission(lstPermissions.toArray(new String[0]),
                        CAMERA_PERMISSIONS_REQUEST_CODE, this, this);//ask for permission
            }
        } else {// <API23
            NewerVersions();
        }
    }

    /**
     * Creates the output file, builds its Uri and launches the capture under TAKE_PHOTO_CODE; the
     * camera writes into the file given as EXTRA_OUTPUT.
     */
    private void NewerVersions() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoFile = Album.createImageFile();

            // En Android 11 o superior se usa Open Camera si esta instalada
            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // On Android 11 and later, if the package named here is installed, the intent is
                // aimed at its main activity instead of letting the system choose.
                if (Utils.isPackageInstalled("net.sourceforge.opencamera", this)) {
                    takePictureIntent.setClassName("net.sourceforge.opencamera", "net.sourceforge.opencamera.MainActivity");
                }
            }

            // From API 24 a FileProvider content Uri is used, with the package name as authority;
            // API 23 and below use a plain file Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName(), photoFile);
            } else {
                fileUri = Uri.fromFile(photoFile);
            }

            hdrControl();

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @SuppressLint({"UnsupportedChromeOsCameraSystemFeature", "NewApi"})
    private void hdrControl() {
        // Once the flag in UNIApp is set, the camera scan and its toast are skipped.
        if(UNIApp.isMessageHDR) return;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CameraManager mCamMgr = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                boolean found = false;
                // Checks every camera's scene modes for HDR; if any has it, a toast asks the user
                // to turn it off.
                for (String id : mCamMgr.getCameraIdList()) {
                    int [] modes = mCamMgr.getCameraCharacteristics(id).get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
                    for (int mode : modes) {
                        if (mode == CameraMetadata.CONTROL_SCENE_MODE_HDR) {
                            found = true;
                            break;
                        }
                    }
                    // Without camera permission this returns after the first camera, before
                    // setting the flag, so the scan runs again on the next capture.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
                }

                if(found){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_desactivar_hdr), Toast.LENGTH_SHORT).show();
                }

                // Set whether or not HDR was found, so the check runs at most once while the flag
                // stays true.
                UNIApp.isMessageHDR = true;
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE: {
                // An empty result array counts as granted
                boolean permissionsGranted = true;
                // The loop stops at the first denial; a denial shows a toast and launches no
                // capture, leaving this activity open.
                for (int grantResult : grantResults) {
                    permissionsGranted = (grantResult == PackageManager.PERMISSION_GRANTED) ? true : false;
                    if (!permissionsGranted) break;
                }

                if (permissionsGranted) {
                    NewerVersions();
                } else {
                    Toast.makeText(this,  getResources().getString(R.string.error_permisos_camara_no_concedidos), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private boolean puedeAgregarOtraFoto(){
        // For example AgregarOtra true and MaxFotos 0 always allows more; MaxFotos 3 allows more
        // at count 2 and not at 3; AgregarOtra false with MaxFotos 0 never allows more.
        return (addAnother && maxFotos == 0) || (contadorFotos < maxFotos);
    }

    /**
     * Handles a camera result: galleryAddPic takes the path from fileUri, resizes the file and the
     * path is added. A result other than OK only logs, and nothing is shown next.
     */
    private void recibirFoto(int resultCode) {
        if (resultCode == RESULT_OK) {
            galleryAddPic();

            contadorFotos++;
            mFotosPath.add(mCurrentPhotoPath);
            Intent i = new Intent(this, RecepcionFoto.class);
            i.putStringArrayListExtra("fotos",mFotosPath);
            i.putExtra("AgregarOtra",puedeAgregarOtraFoto());
            mCurrentPhotoPath = null;
            startActivityForResult(i,CODE_EDIT_PHOTOS_ACTIVITY_CODE);
        }else{
            Log.e("Imagen","Imagen no guardada");
        }
    }

    /**
     * Handles a gallery pick: the content Uri is resolved to a file path through the DATA column
     * and the file is copied, so the later resize overwrites the copy and not the gallery's
     * original.
     */
    private void recibirFoto(int resultCode, Intent data){
        if (resultCode == RESULT_OK) {
            Uri selectedFiles = data.getData();
            String[] mediaStoreColumns = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContentResolver().query(selectedFiles, mediaStoreColumns, null, null, null);

            if (cursor != null) {
                // Only the first row of the query is read.
                cursor.moveToFirst();
                mCurrentPhotoPath = cursor.getString(cursor.getColumnIndex(
                        mediaStoreColumns[0]));
                cursor.close();
            }
            // If the copy fails this becomes null; galleryAddPic then shows an error toast,
            // nothing is added, but RecepcionFoto still opens with the current list.
            mCurrentPhotoPath = copiarFoto(mCurrentPhotoPath);


            fileUri = null;
            galleryAddPic();

            if (mCurrentPhotoPath != null && !mCurrentPhotoPath.equals("")) {
                contadorFotos++;
                mFotosPath.add(mCurrentPhotoPath);
            }
            Intent i = new Intent(this, RecepcionFoto.class);
            i.putStringArrayListExtra("fotos",mFotosPath);
            i.putExtra("AgregarOtra",puedeAgregarOtraFoto());
            mCurrentPhotoPath = null;
            startActivityForResult(i,CODE_EDIT_PHOTOS_ACTIVITY_CODE);

         }else{
             Log.e("Imagen","Imagen no guardada");
        }
    }

    /**
     * Copies in 8 KB chunks into a new Album file and returns its absolute path; a null or empty
     * path is returned unchanged, and an IOException returns null.
     */
    private String copiarFoto(String origen) {
        if (origen == null || origen.equals("")) return origen;
        try {
            File destino = Album.createImageFile();
            try (FileInputStream in = new FileInputStream(origen);
                 FileOutputStream out = new FileOutputStream(destino, false)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return destino.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reprocesses a path returned by RecepcionFoto: the file is resized again and the path is
     * appended and counted without checking whether it is already in the list.
     */
    private void recibirFoto(String selectedPhotoPath) {
        mCurrentPhotoPath = selectedPhotoPath;
        fileUri = null;
        galleryAddPic();

        contadorFotos++;
        mFotosPath.add(mCurrentPhotoPath);

        Intent i = new Intent(this, RecepcionFoto.class);
        i.putStringArrayListExtra("fotos",mFotosPath);
        i.putExtra("AgregarOtra",puedeAgregarOtraFoto());
        mCurrentPhotoPath = null;
        startActivityForResult(i,CODE_EDIT_PHOTOS_ACTIVITY_CODE);
    }


    @SuppressWarnings("ConstantConditions")
    private void galleryAddPic() {
        // The camera's path comes from fileUri with every "/root" removed, so a Uri path
        // "/root/storage/x.jpg" becomes "/storage/x.jpg".
        if (fileUri != null && fileUri.getPath() != null && !fileUri.equals(Uri.EMPTY)) {
            mCurrentPhotoPath = fileUri.getPath().replace("/root", "");
        }
        if (mCurrentPhotoPath != null && !mCurrentPhotoPath.equals("")){
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            File f = new File(mCurrentPhotoPath);
            Bitmap b = BitmapFactory.decodeFile(mCurrentPhotoPath);

            SharedPreferences sp = this.getSharedPreferences("user_session", Context.MODE_PRIVATE);
            // These settings come from the same "user_session" file that SharedPreferencesHelper's
            // Context methods use.
            int JPEG_COMPRESSION = sp.getInt("imagen_calidad", DEFAULT_IMAGE_QUALITY);
            int imgWidth = sp.getInt("imagen_width", DEFAULT_IMG_WIDTH);
            int imgHeight = sp.getInt("imagen_height", DEFAULT_IMG_HEIGHT);
            Bitmap resized = Utils.RedimensionarBitmap(getApplicationContext(), imgWidth, imgHeight, b, fileUri);

            // Overwrite the original file with the resized, compressed image
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESSION, bytes);
            // Opening with append set to false truncates the file first; a write failure is only
            // printed and the scan broadcast is still sent.
            try (FileOutputStream fo = new FileOutputStream(f,false)) {
                fo.write(bytes.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The media scanner is pointed at the file so the rewritten image is indexed.
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        }else{
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_procesar_foto), Toast.LENGTH_LONG).show();
        }
    }

    private void dispatchPickFromGallery() {
        // The pick result comes back under SELECT_PHOTO_FROM_GALERY_CODE and is handled by
        // recibirFoto(int, Intent).
        Intent gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setType("image/*");
        startActivityForResult(gallery, SELECT_PHOTO_FROM_GALERY_CODE);
    }
    private void eliminarFoto(String fotoPath) {
        // Removes the first matching path; the counter is decreased even when the path wasn't in
        // the list.
        mFotosPath.remove(fotoPath);
        contadorFotos--;
        Intent i = new Intent(this, RecepcionFoto.class);
        i.putStringArrayListExtra("fotos",mFotosPath);
        i.putExtra("AgregarOtra",puedeAgregarOtraFoto());
        mCurrentPhotoPath = null;
        startActivityForResult(i,CODE_EDIT_PHOTOS_ACTIVITY_CODE);
    }

    /**
     * Back to the review with the photos taken so far.
     */
    private void volverARevision() {
        // Reopens the review without adding anything; used when a capture or pick is cancelled
        // after photos were already taken.
        Intent i = new Intent(this, RecepcionFoto.class);
        i.putStringArrayListExtra("fotos",mFotosPath);
        i.putExtra("AgregarOtra",puedeAgregarOtraFoto());
        startActivityForResult(i,CODE_EDIT_PHOTOS_ACTIVITY_CODE);
    }

    private void finalizar(){
        Intent intent = new Intent();
        Bundle extra = new Bundle();
        // The caller reads the list under "listado_fotos".
        extra.putStringArrayList("listado_fotos",mFotosPath);
        intent.putExtras(extra);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PHOTO_CODE) {
            if (resultCode == RESULT_CANCELED) {
                // A cancelled capture deletes the empty pre-created file. With no photo taken it
                // finishes without setResult, so the caller sees RESULT_CANCELED; otherwise the
                // photos taken go back to the review.
                if (photoFile.exists()) photoFile.delete();
                if (mFotosPath.isEmpty()) finish(); else volverARevision();
            } else {
                recibirFoto(resultCode);
            }
        }else if(requestCode == SELECT_PHOTO_FROM_GALERY_CODE){
            // Cancelled, it finishes or goes back to the review as a cancelled capture does;
            // recibirFoto still runs and, with RESULT_CANCELED, only logs.
            if (resultCode == RESULT_CANCELED) {
                if (mFotosPath.isEmpty()) finish(); else volverARevision();
            }
            recibirFoto(resultCode, data);
        } else if (requestCode == CODE_EDIT_PHOTOS_ACTIVITY_CODE){
            // Both edit result codes read "pickedPhoto" and reprocess it through
            // recibirFoto(String); any other code, including RESULT_CANCELED when the user backs
            // out of the review, finishes without a result.
            if(resultCode == CODE_TAKE_PHOTO_RESULT) {
                dispatchTakePictureIntent();
            }else if(resultCode == CODE_TAKE_PHOTO_PICK_RESULT) {
                dispatchPickFromGallery();
            }else if(resultCode==CODE_EDIT_PHOTO_RESULT) {//devuelve a la edicion de fotos
                String path = data.getStringExtra("pickedPhoto");
                recibirFoto(path);
            }else if(resultCode == CODE_FINISH_RESULT) {
                finalizar();
            } else if(resultCode == CODE_EDITED_PHOTO_RESULT) {//devuelve la foto editada de edicion de fotos
                String path = data.getStringExtra("pickedPhoto");
                recibirFoto(path);

            } else if(resultCode == CODE_DELETE_PHOTO_RESULT) {
                String path = data.getStringExtra("pickedPhoto");
                eliminarFoto(path);
            }else{
                finish();
            }
        }
    }
}
