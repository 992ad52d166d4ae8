package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

import android.os.Environment;

import java.io.File;

/**
 * The album under the shared public Documents directory. Callers cut paths at "Documents"
 * (UNIApp.guardarArchivos, ParadaArchivosInteractor), so the path always goes through it. The
 * directory is not created here.
 */
public final class DocumentsDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), albumName);
    }
}
