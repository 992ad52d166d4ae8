package com.scanlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    private Utils() {

    }

    private static final String JPEG_FILE_SUFFIX = ".jpg";
    private static final String JPEG_DOCUMENT_PREFIX = "DOC";

    public static Uri getUri(Context context,Bitmap bitmap,String fileName) {
        File mydir = null;
        FileOutputStream fOut = null;
        Uri outputFileUri = null;

        try {

            mydir = new File(getAlbumDir(), fileName); // Getting a file within the dir.
            fOut = new FileOutputStream(mydir); // Enable to write to the file, we want.

            //    Immediately after you create the Bitmap object, you must compress it to the OutputStream using compress().
            //          It takes three parameters. It requires that you specify the file's compression format,
            //          using a Bitmap.CompressFormat. The second parameter is the file compression quality from 0-100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            //  Finally, close the stream when you're done with the file.

            fOut.close();
        } catch (Exception e) {
            Log.e("Document",e.getMessage());
        }finally {
            // Closes the stream on the exception path too. A second close after a successful write
            // has no effect.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    Log.e("Document Error",e.getMessage());
                }
            }
        }
        // The media store entry is built from the in-memory bitmap with the file path as its
        // title, so it is inserted even if the file write above failed.
        String insertedUri = mydir != null
            ? MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, mydir
                .getAbsolutePath(), null) : "";
        if (insertedUri != null) {
            outputFileUri = Uri.parse(insertedUri);
        }
    return outputFileUri;

    }

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    public static String documentFileName()
    {
       // Joins prefix, random int (may be negative), HHmmss and suffix. For example, -42 at
       // 14:30:05 gives DOC-42143005.jpg.
       return String.format("%s%s%s",JPEG_DOCUMENT_PREFIX, getRandomInt().toString() + new SimpleDateFormat("HHmmss").format(new Date())
               ,JPEG_FILE_SUFFIX);
    }

    private static Integer getRandomInt()
    {
        SecureRandom random = new SecureRandom();
        return random.nextInt();
    }
    /**
     * Returns null if the directory cannot be created. When storage is not mounted, storageDir is
     * still null and is returned as is.
     */
    private static File getAlbumDir() {
        File storageDir = null;
        AlbumStorageDirFactory mAlbumStorageDirFactory = new FroyoAlbumDirFactory();

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))

        {

            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir("ALVAVIO");

            // mkdirs also returns false when the directory already exists, so existence is checked
            // before treating it as a failure.
            if (!storageDir.mkdirs())

            {

                if (!storageDir.exists())

                {

                    Log.d("CambioEstadoParada", "failed to create directory");

                    return null;

                }

            }

        } else

        {

            Log.e("ALVAVIO Mobile", "External storage is not mounted READ/WRITE.");

        }
        return storageDir;
    }
}
