/*
 * getPath tries the Uri's kinds in order: a file Uri, then a document Uri chosen by its authority,
 * then any other content Uri. Document and content Uris both end in getDataColumn, which asks the
 * provider for the media _data column of the first matching row. Anything it cannot resolve gives
 * null, except a non-numeric download id, which throws.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Turns a photo's Uri (a file, a media store entry or a document) into the file's path.
 */
public final class PathUtil {

    /**
     * Holds only static helpers, so no instances are made.
     */
    private PathUtil() {
    }

    /**
     * The path of the file the Uri names; null when the provider does not expose one.
     *
     * @throws URISyntaxException when a document id does not name a file (a download id that is
     *                            not a number).
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris also use the content scheme, so they are checked before the generic
        // content branch.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Ids look like "primary:DCIM/a.jpg", which maps to the external storage directory
                // plus "/DCIM/a.jpg"; other volumes give null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // "raw:" ids carry the path after the prefix: "raw:/storage/x.jpg" gives
                    // "/storage/x.jpg".
                    return docId.substring(4);
                }
                long id;
                try {
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    throw new URISyntaxException(uri.toString(), "document id is not a download id");
                }
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Ids look like "image:123"; the part before the colon picks the media table and
                // the part after it is matched against _id.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // With no part after the colon, an empty string is passed as the _id argument.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is queried as it is, with no filter.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; query may also return null, which the next line
        // checks.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Null when the provider has no such column.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A provider that rejects the query or denies permission is logged and gives null; any
            // other exception goes on to the caller.
            e.printStackTrace();
        }
        return null;
    }
}
