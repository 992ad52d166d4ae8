/*
 * Abstract source of the directory where an album's pictures are stored.
 */
package com.scanlibrary;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
