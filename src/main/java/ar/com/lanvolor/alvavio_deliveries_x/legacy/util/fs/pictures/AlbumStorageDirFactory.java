package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

/**
 * The app's album directory factory. It is the scan library's factory type: every factory here is
 * also a com.scanlibrary.AlbumStorageDirFactory, and getAlbumStorageDir(String) is declared there.
 */
public abstract class AlbumStorageDirFactory extends com.scanlibrary.AlbumStorageDirFactory {
}
