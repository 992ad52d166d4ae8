package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's images, read from the MediaStore, newest first.
 */
public class GalleryUtils {

    /**
     * One item per image file that still exists, with its path and display name. Without storage
     * permission, or when the query fails, the list is empty.
     */
    @SuppressWarnings("deprecation")
    public static List<GalleryItem> getImages(Context context) {
        List<GalleryItem> items = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return items;
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path == null || !new File(path).exists()) continue;
                items.add(new GalleryItem(path, cursor.getString(nameColumn)));
            }
        } catch (Exception e) {
            Log.e("GalleryUtils", "getImages: " + e.getMessage());
        }
        return items;
    }
}
