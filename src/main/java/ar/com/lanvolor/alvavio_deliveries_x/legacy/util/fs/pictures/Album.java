package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New, empty files for photos and signatures in the app's album (Pictures/ALVAVIO), where the
 * camera writes through the FileProvider and the upload queues read from.
 */
public class Album {

    private static final String ALBUM_NAME = "ALVAVIO";
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String SIGNATURE_FILE_PREFIX = "FIRMA_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    private static final AlbumStorageDirFactory albumStorageDirFactory = new FroyoAlbumDirFactory();

    /**
     * The album directory, created when missing.
     *
     * @throws IOException when external storage is not mounted or the directory cannot be made
     */
    private static File getAlbumDir() throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("External storage is not mounted READ/WRITE.");
        }
        File storageDir = albumStorageDirFactory.getAlbumStorageDir(ALBUM_NAME);
        if (!storageDir.mkdirs() && !storageDir.exists()) {
            Log.d("Album", "failed to create directory " + storageDir);
            throw new IOException("Cannot create directory " + storageDir);
        }
        return storageDir;
    }

    private static File createFile(String prefix) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds a unique number, so two photos in the same second do not collide.
        return File.createTempFile(prefix + timeStamp + "_", JPEG_FILE_SUFFIX, getAlbumDir());
    }

    /**
     * A new empty .jpg file for a photo, e.g. Pictures/ALVAVIO/IMG_20240131_154501_123456.jpg.
     */
    public static File createImageFile() throws IOException {
        return createFile(JPEG_FILE_PREFIX);
    }

    /**
     * A new empty .jpg file for a signature image, e.g. Pictures/ALVAVIO/FIRMA_20240131_154501_123.jpg.
     */
    public static File createSignatureFile() throws IOException {
        return createFile(SIGNATURE_FILE_PREFIX);
    }
}
