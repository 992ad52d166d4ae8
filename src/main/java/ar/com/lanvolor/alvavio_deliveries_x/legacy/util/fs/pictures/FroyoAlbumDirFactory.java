package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

import java.io.File;

/**
 * The album under the shared public Pictures directory, as the scan library's
 * FroyoAlbumDirFactory places it (that class is final, so this one hands the call to it).
 */
public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    private final com.scanlibrary.FroyoAlbumDirFactory pictures = new com.scanlibrary.FroyoAlbumDirFactory();

    @Override
    public File getAlbumStorageDir(String albumName) {
        return pictures.getAlbumStorageDir(albumName);
    }
}
