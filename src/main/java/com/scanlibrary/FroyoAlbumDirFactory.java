/*
 * Resolves an album to a subdirectory of the public Pictures directory; nothing is created on
 * disk.
 */
package com.scanlibrary;

import android.os.Environment;

import java.io.File;

public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName));
    }

}
